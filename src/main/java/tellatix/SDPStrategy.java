package tellatix;

import java.awt.Font;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Implementation of FileSpecIF to deal with files of kind SDP (Snow Depth).
 *
 *
 */
public class SDPStrategy implements FileSpecIF {
  /**
   * Shared formatter; setLimits changes its decimal separator in place, so every later format call
   * on it uses '.'.
   */
  DecimalFormat formatter2 = new DecimalFormat("##0.00");
  public SDPStrategy() {
  }

  /**
   * This method returns the filetype, which is used to show up in the "Layer Controls" pannel. Here it is
   * "Snowdepth".
   */
  public String getFiletype() {
    return "Snowdepth";
  }

  /**
   * This method returns the unit of the specified *.asc-File, which is [m].
   *
   * @return The unit of this type of *.asc File [m]
   */


  public String getUnit() {
    return "[m]";
  }

  /**
   * This method returns the JCheckBox's label, which is "SDP" because it is a variable like snow depth.
   *
   * @return The checkbox-label for SDP
   */
  public String checkBoxLabel() {
    return "SDP";
  }

  /**
   * This method returns the value of the point on i-th row and j-th column of the surface area. Because
   * this method is only used for *.asc-File with SDP-Value, the value of the sSurface at i-th row and j-th
   * column can be casted to SDP-Value.
   *
   * @param sArea Surface area
   * @param i row of a surface area
   * @param j column of a surface area
   * @return The value of the point at the position (i,j) of the surface area
   */

  public float getValue(SurfaceArea sArea, int i, int j) {
    return sArea.sPoint[i][j].getValue();
  }




  /**
   * This method sets the value sDepth in the surface point on i-th row and j-th column of the surface area.
   *
   * @param sDepth snow depth value
   * @param sArea Surfacearea
   * @param i row of a surface area
   * @param j column of a surface area
   */

  public void setValue(float sDepth, SurfaceArea sArea, int i, int j) {
    sArea.sPoint[i][j].setValue(sDepth);
  }

  /**
   * This method returns the value as a string.
   *
   * @return The value
   */

  public String valueToString(float value) {
    return String.valueOf(value);
  }

  /**
   * This method transformes a float value. For *.asc-File with SDP-Values nothing changes.
   *
   * @param value A float value
   * @return the value
   */

  public float transformeValue(float value) {
    return value;
  }

  /**
   * This method trasnsformes a float values. For *.asc-File with SDP-Values nothing changes.
   *
   * @param value A float value
   * @return the value
   */

  public float retransformeValue(float value) {
    return value;
  }

  /**
   * Snow depth points are not editable, so there is no point list; callers must handle null.
   */
  public ArrayList getPointList(TellaTix am) {
    return null;

  }

  public Map getPointMap(TellaTix am) {
    return null;

  }

  public Map getUndoIndexMap(TellaTix am) {
    return null;
  }

  /**
   * -1 signals that this file type has no edit index.
   */
  public int getEditIndex(TellaTix am) {
    return -1;

  }

  /**
   * This method does nothing, because SDP-Values are not edited.
   *
   */
  public void setEditIndex(TellaTix am, int i) {
  }

  /**
   * This method gets all necessary labels for the ColorSlider (without Borders) concerning SDP-Values.
   *
   * @param raster raster object
   * @return all necessary labels for the ColorSlider
   */
  public Object[] getLegendText(RasterImage raster) {

    // Needs at least 3 colors: index 0 is No Data, 1 is below the first limit, the last is above
    // the last limit.
    JLabel[] texts = new JLabel[raster.getNumOfColors()];
    texts[0] = new JLabel("No Data");
    texts[1] = new JLabel("< " + raster.getLimit(0));
    // getLimit(numOfColors - 3) is the last entry of the numOfColors - 2 limits built by
    // setLimits.
    texts[raster.getNumOfColors() - 1] = new JLabel("> " +
						    raster.getLimit(raster.getNumOfColors() -
								    3));
    // Label i covers the band between limit i-2 and i-1; with 32 colors that is labels 2..30.
    for (int i = 2; i < raster.getNumOfColors() - 1; i++) {
      texts[i] = new JLabel(raster.getLimit(i - 2) + "  -  " +
			    raster.getLimit(i - 1));
    }
    for (int i = 0; i < raster.getNumOfColors(); i++){
      texts[i].setHorizontalAlignment(SwingConstants.CENTER);
      texts[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    }
    return texts;
  }

  /**
   * This method gets all colored panels for the legend concerning SDP-Values.
   *
   * @param raster raster object
   * @return one panel per color of the raster
   */
  public Object[] getLegendColors(RasterImage raster) {

    JPanel[] label = new JPanel[raster.getNumOfColors()];
    for (int i = 0; i < raster.getNumOfColors(); i++) {
      label[i] = new JPanel();
      label[i].setBackground(raster.getColor(i));
    }
    return label;
  }

  /**
   * This method returns a matrix, which contains 3 arrays. One array consists of the red color-values, the
   * second array consists of the green color-values and the third array consists of the blue
   * color-values. The color scale is stored in reverse order after the No Data entry.
   *
   * @return a matrix, which contains the color-values for red,green and blue
   */

  public byte[][] setColorArrays() {

    // The 32 entries must match the raster's number of colors, or setDataBuffer indexes fall
    // outside the palette.
    byte[][] cmatrix = new byte[3][32];
    byte[] reds = new byte[32];
    byte[] greens = new byte[32];
    byte[] blues = new byte[32];

    //No Data
    reds[0] = (byte) 255;
    blues[0] = (byte) 255;
    greens[0] = (byte) 255;

    //Dark blue to blue
    for (int l = 1; l < 4; l++) {
      reds[32 - l] = (byte) 0;
      greens[32 - l] = (byte) 0;
      // l=1..3 gives blue 139, 197, 255.
      blues[32 - l] = (byte) (139 + (l - 1) * (255 - 139) / 2);
    }

    //Blue to cyan
    for (int l = 4; l < 12; l++) {
      reds[32 - l] = (byte) 0;
      // Integer division: l=5 gives 255/7 = 36.
      greens[32 - l] = (byte) ( (l - 4) * (255 - 0) / 7);
      blues[32 - l] = (byte) 255;
    }

    //Cyan to Green
    for (int l = 12; l < 16; l++) {
      reds[32 - l] = (byte) 0;
      greens[32 - l] = (byte) 255;
      blues[32 - l] = (byte) (255 - (l - 12) * (255 - 0) / 3);
    }

    //Green to Yellow
    for (int l = 16; l < 20; l++) {
      reds[32 - l] = (byte) (0 + (l - 16) * (255 - 0) / 3);
      greens[32 - l] = (byte) 255;
      blues[32 - l] = (byte) 0;
    }

    //Yellow to Red
    for (int l = 20; l < 28; l++) {
      reds[32 - l] = (byte) 255;
      greens[32 - l] = (byte) (255 - (l - 20) * (255 - 0) / 7);
      blues[32 - l] = (byte) 0;
    }

    //Red to dark red
    for (int l = 28; l < 32; l++) {
      reds[32 - l] = (byte) (255 - (l - 28) * (255 - 139) / 3);
      greens[32 - l] = (byte) 0;
      blues[32 - l] = (byte) 0;
    }

    cmatrix[0] = reds;
    cmatrix[1] = greens;
    cmatrix[2] = blues;

    return cmatrix;
  }

  /**
   * This method formats the String-Array limits[] to two decimal places ("##0.00") and returns it.
   *
   * @param numOfColors number of colors
   * @param min minimal value
   * @param max maximal value
   * @return The limits-array, which contains Strings of values of two decimal places
   */

  public String[] setLimits(int numOfColors, float min, float max) {
    // numOfColors - 3 equal bands between min and max; with 32 colors and 0..29 each band is 1.0.
    // numOfColors of 3 divides by zero.
    double mult = (max - min) / (numOfColors - 3);
    float from = 0.0f;
    float to = 0.0f;
    String[] limits = new String[numOfColors - 2];
    DecimalFormatSymbols symb = this.formatter2.getDecimalFormatSymbols();
    // Forces '.' regardless of locale so the legend strings do not use a comma.
    symb.setDecimalSeparator('.');
    this.formatter2.setDecimalFormatSymbols(symb);
    // A byte counter limits this to fewer than 128 bands before it wraps.
    for (byte i = 0; i < numOfColors - 3; i++) {
      from = min + (float) (i * mult);
      to = from + (float) mult;
      limits[i] = this.formatter2.format(from);
    }
    // The final entry is the upper edge of the last band, which equals max up to float rounding.
    limits[numOfColors - 3] = this.formatter2.format(to);
    return limits;
  }

  /**
   * This method returns the dataBuffer consisting of pixels. There is a special handling in order to set
   * the dataBuffer, for the limits can be set by hand.
   *
   * @param sArea surfacearea object
   * @param numOfColors number of colors
   * @param min minimal value
   * @param max maximal value
   * @return The dataBuffer
   */

  public byte[] setDataBuffer(SurfaceArea sArea, int numOfColors, float min, float max) {

    byte[] pixels = new byte[sArea.getNRows() * sArea.getNCols()];
    float from;
    float to;
    // Must use the same band width as setLimits so pixel colors match the legend labels.
    double mult = (max - min) / (numOfColors - 3);
    int k = 0;
    for (int i = 0; i < sArea.getNRows(); i++) {
      for (int j = 0; j < sArea.getNCols(); j++) {
        // No Data is compared before the range tests, so a no-data value outside min..max still
        // maps to index 0.
        if (this.getValue(sArea, i, j) == sArea.getNoDataValue()) {
          pixels[k] = 0;
          k++;
        }
        else if (this.getValue(sArea, i, j) == max) {
          pixels[k] = (byte) (numOfColors - 2);
          k++;
        }
        else if (this.getValue(sArea, i, j) > max) {
          pixels[k] = (byte) (numOfColors - 1);
          k++;
        }
        else if (this.getValue(sArea, i, j) < min) {
          pixels[k] = 1;
          k++;
        }
        else {
          // Each value falls in at most one half-open band [from, to); the last band runs up to
          // max, which its float-rounded top may miss. k advances once per pixel; a NaN matches no
          // band and stays 0.
          for (byte l = 0; l < numOfColors - 3; l++) {
            from = min + (float) (l * mult);
            to = min + (float) ( (l + 1) * mult);
            if (from <= this.getValue(sArea, i, j) &&
                (this.getValue(sArea, i, j) < to || l == numOfColors - 4)) {
              // Bands start at index 2 because 0 is No Data and 1 is below min.
              pixels[k] = (byte) (l + 2);
            }
          }
          k++;
        }
      }
    }
    return pixels;
  }

}
