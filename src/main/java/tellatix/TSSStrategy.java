/*
 * Describes how surface temperature rasters are handled for display and editing: their labels,
 * unit, legend, a 32-entry color table and the mapping of cell values to color indices. Values
 * above 100 are treated as Kelvin and values up to 100 as Celsius, and each conversion method here
 * applies that same threshold. readValue stores a cell and widens the area's min/max. setLimits
 * and setDataBuffer both cut the range into nColors-3 bands of width
 * (upperLimit-lowerLimit)/(nColors-3), so legend boundaries and pixel indices line up.
 */
package tellatix;

import java.awt.Font;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TSSStrategy
    implements FileSpecIF {

  DecimalFormat formatter1;

  /**
   * The decimal separator is forced to '.', so legend limits print the same in any default locale.
   */
  public TSSStrategy() {
    DecimalFormatSymbols withPoint = new DecimalFormatSymbols();
    withPoint.setDecimalSeparator('.');
    formatter1 = new DecimalFormat("##0.0", withPoint);
  }

  public String checkBoxLabel() {
    return "Surface Temp.";
  }

  public int getEditIndex(TellaTix a3d) {
    return -1;
  }

  public String getFiletype() {
    return "Surface Temp.";
  }

  public Object[] getLegendColors(RasterImage rasImage) {
    JPanel[] panelArr = new JPanel[rasImage.getNumOfColors()];
    for (int i = 0; i < rasImage.getNumOfColors(); i++) {
      panelArr[i] = new JPanel();
      panelArr[i].setBackground(rasImage.getColor(i));
    }
    return panelArr;
  }

  public String getLegendHeader() {
    return "Surface Temp. [°C]";
  }

  /**
   * Label slots follow the pixel indices of setDataBuffer: 0 is no data, 1 is below the lowest
   * limit, the last is above the highest, and slot i between them spans limits i-2 to i-1.
   */
  public Object[] getLegendText(RasterImage rasImage) {
    JLabel[] labelArr = new JLabel[rasImage.getNumOfColors()];
    labelArr[0] = new JLabel("No Data");
    labelArr[1] = new JLabel("< " + rasImage.getLimit(0));
    labelArr[rasImage.getNumOfColors() - 1] = new JLabel("> " +
        rasImage.getLimit(rasImage.getNumOfColors() - 3));
    for (int i = 2; i < rasImage.getNumOfColors() - 1; i++) {
      labelArr[i] = new JLabel(rasImage.getLimit(i - 2) + "  -  " + rasImage.getLimit(i - 1));
    }
    for (int i = 0; i < rasImage.getNumOfColors(); i++) {
      labelArr[i].setHorizontalAlignment(JLabel.CENTER);
      labelArr[i].setFont(new Font("Dialog", Font.PLAIN, 11));
    }
    return labelArr;
  }

  public float getMaxValue(SurfaceArea sArea) {
    return sArea.getMaxValue();
  }

  public float getMinValue(SurfaceArea sArea) {
    return sArea.getMinValue();
  }

  /**
   * These three methods return null and getEditIndex returns -1, and setEditIndex ignores its
   * input.
   */
  public ArrayList getPointList(TellaTix a3d) {
    return null;
  }

  public Map getPointMap(TellaTix a3d) {
    return null;
  }

  public Map getUndoIndexMap(TellaTix a3d) {
    return null;
  }

  public String getUnit() {
    return "[°C]";
  }

  /**
   * Returns the stored value unconverted, in whatever unit it was read.
   */
  public float getValue(SurfaceArea sArea, int i, int j) {
    return sArea.sPoint[i][j].getValue();
  }

  /**
   * SurfaceArea starts with min 1000000 and max -1000000, so the first value read replaces both.
   */
  public void readValue(float value, SurfaceArea sArea, int i, int j) {
    setValue(value, sArea, i, j);
    if (value < getMinValue(sArea)) {
      setMinValue(value, sArea);
    }
    if (value > getMaxValue(sArea)) {
      setMaxValue(value, sArea);
    }
  }

  /**
   * 20 becomes 293.15 Kelvin, while 300 is already above 100 and is returned unchanged.
   */
  public float retransformeValue(float value) {
    float kelvin;
    if (value > 100) {
      kelvin = value;
    }
    else {
      kelvin = (float) (value + 273.15);
    }
    return kelvin;
  }

  /**
   * Casting to byte keeps the low 8 bits, so 255 is stored as -1. The last loop yields red 255,
   * 217, 178 and 139, and the first blue loop yields 139, 197 and 255.
   */
  public byte[][] setColorArrays() {
    byte[][] colorMatrix = new byte[3][32];
    byte[] r = new byte[32];
    byte[] g = new byte[32];
    byte[] b = new byte[32];

    // No Data Wert weiss
    r[0] = (byte) 255;
    b[0] = (byte) 255;
    g[0] = (byte) 255;

    // Blau
    for (int i = 1; i < 4; i++) {
      r[i] = (byte) 0;
      g[i] = (byte) 0;
      b[i] = (byte) (139 + ( (i - 1) * 116 / 2));
    }

    // Blau bis Hellblau
    for (int i = 4; i < 12; i++) {
      r[i] = (byte) 0;
      g[i] = (byte) (0 + ( (i - 4) * 255 / 7));
      b[i] = (byte) (255);
    }

    // Hellblau bis gruen
    for (int i = 12; i < 16; i++) {
      r[i] = (byte) 0;
      g[i] = (byte) (255);
      b[i] = (byte) (255 - ( (i - 12) * 255 / 3));
    }

    // Gruen bis Gelb
    for (int i = 16; i < 20; i++) {
      r[i] = (byte) (0 + ( (i - 16) * 255 / 3));
      g[i] = (byte) (255);
      b[i] = (byte) (0);
    }

    // Gelb bis Rot
    for (int i = 20; i < 28; i++) {
      r[i] = (byte) 255;
      g[i] = (byte) (255 - ( (i - 20) * 255 / 7));
      b[i] = (byte) (0);
    }

    // Rot bis Dunkelrot
    for (int i = 28; i < 32; i++) {
      r[i] = (byte) (255 - ( (i - 28) * 116 / 3));
      g[i] = (byte) (0);
      b[i] = (byte) (0);
    }

    colorMatrix[0] = r;
    colorMatrix[1] = g;
    colorMatrix[2] = b;

    return colorMatrix;
  }

  /**
   * Pixels are written row by row, so cell (i, j) lands at index i*nCols+j. The no-data test comes
   * first, so a no-data cell below lowerLimit still gets index 0 rather than 1.
   */
  public byte[] setDataBuffer(SurfaceArea sArea, int nColors, float lowerLimit, float upperLimit) {
    /*
     * Anz Farben:
     * 1 Farbe ist reserviert fuer no data area
     * 1 Farbe ist reserviert fuer Werte, die unter dem niedrigsten Limit liegen
     * 1 Farbe ist reserviert fuer Werte, die ueber dem hoechsten Limit liegen
     */
    byte[] pixels = new byte[sArea.getNRows() * sArea.getNCols()];
    // With lowerLimit 0, upperLimit 29 and nColors 32, mult is 1, so 5.5 falls in band 5 and gets
    // pixel 7.
    double mult = ( (upperLimit - lowerLimit) / (nColors - 3));
    float bottom;
    float top = 0;
    int k = 0;

    for (int i = 0; i < sArea.getNRows(); i++) {
      for (int j = 0; j < sArea.getNCols(); j++) {
        // 1. Ueberprueft auf No Data Area -> weiss
        if (getValue(sArea, i, j) == sArea.getNoDataValue()) {
          pixels[k] = (byte) 0;
          k++;
        }
        // 2. Ueberprueft auf Gleichheit mit dem hoechsten Limit -> vorletzte Farbe
        else if (getValue(sArea, i, j) == upperLimit) {
          pixels[k] = (byte) (nColors - 2);
          k++;
        }
        // 3. Ueberprueft auf hoehere Werte -> letzte Farbe
        else if (getValue(sArea, i, j) > upperLimit) {
          pixels[k] = (byte) (nColors - 1);
          k++;
        }
        // 4. Ueberprueft auf tiefere Farbe -> 2.Farbe (unterstes Low Limit)
        else if (getValue(sArea, i, j) < lowerLimit) {
          pixels[k] = (byte) (1);
          k++;
        }
        else {
          // Bands are half-open [bottom, top); the last one runs up to upperLimit, which its
          // float-rounded top may miss. k advances once per pixel; a NaN matches no band and
          // stays 0.
          for (byte color = 0; color < nColors - 3; color++) {
            bottom = lowerLimit + (float) (color * mult);
            top = lowerLimit + (float) ( (color + 1) * mult);
            if (bottom <= getValue(sArea, i, j) && (getValue(sArea, i, j) < top || color == nColors - 4)) {
              pixels[k] = (byte) (color + 2);
            }
          }
          k++;
        }
      }
    }
    // k ends at nRows*nCols.
    System.out.println(k);
    return pixels;
  }

  public void setEditIndex(TellaTix a3d, int value) {}

  /**
   * Returns nColors-2 strings: a bottom for each band, then the top of the last band. For example,
   * 263.15 to 293.15 Kelvin gives "-10.0" first and about "20.0" last.
   */
  public String[] setLimits(int nColors, float lowerLimit, float upperLimit) {
    double mult = ( (upperLimit - lowerLimit) / (nColors - 3));
    String[] limits = new String[nColors - 2];
    float bottom;
    float top = 0;
    for (byte color = 0; color < nColors - 3; color++) {
      bottom = lowerLimit + (float) (color * mult);
      // top is rebuilt from bottom plus mult, which can differ from setDataBuffer's
      // lowerLimit+(color+1)*mult in the last float digit.
      top = bottom + (float) (mult);
      if (bottom > 100) {
        limits[color] = formatter1.format( (bottom - 273.15F));
      }
      else {
        limits[color] = formatter1.format(bottom);
      }
    }

    if (top > 100) {
      limits[nColors - 3] = formatter1.format( (top - 273.15F));
    }
    else {
      limits[nColors - 3] = formatter1.format(top);
    }

    return limits;
  }

  public void setMaxValue(float value, SurfaceArea sArea) {
    sArea.setMaxValue(value);
  }

  public void setMinValue(float value, SurfaceArea sArea) {
    sArea.setMinValue(value);
  }

  public void setValue(float value, SurfaceArea sArea, int i, int j) {
    sArea.sPoint[i][j].setValue(value);
  }

  /**
   * 300 becomes about 26.85, while 20 is taken as Celsius already and returned unchanged.
   */
  public float transformeValue(float value) {
    float celsius;
    if (value > 100) {
      celsius = value - 273.15F;
    }
    else {
      celsius = value;
    }
    return celsius;
  }

  /**
   * Applies the same conversion as transformeValue but returns an unformatted string, so float
   * rounding digits can appear.
   */
  public String valueToString(float value) {
    String celsius;
    if (value > 100) {
      celsius = String.valueOf( (value - 273.15F));
    }
    else {
      celsius = String.valueOf(value);
    }
    return celsius;
  }

}
