package tellatix;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Implementation of FileSpecIF to deal with files of kind SOIL_DEPTH (Soildepth).
 *
 *
 */
public class SOIL_DEPTHStrategy implements FileSpecIF {

  public SOIL_DEPTHStrategy() {
  }

  /**
   * This method returns the filetype, which is used to show up in the "Layer Controls" pannel. Here it is
   * "Soil Depth".
   */

  public String getFiletype() {
    return "Soil Depth";
  }

  /**
   * This method returns the unit of the specified *.asc-File, which is "". This meand the unit is unspecified.
   *
   * @return The unit of this type of *.asc File ""
   */
  public String getUnit() {
    return "";
  }

  /**
   * This method returns the JCheckBox's label, which is "Soil Depth".
   *
   * @return The checkbox-label for soil depth
   */

  public String checkBoxLabel() {
    return "Soil Depth";
  }

  /**
   * This method returns the soil depth of the point on i-th row and j-th column of the surface area.
   *
   * @param sArea Surface area
   * @param i row of a surface area
   * @param j column of a surface area
   * @return The soil depth of the point at the position (i,j) of the surface area
   */


  public float getValue(SurfaceArea sArea, int i, int j) {
    return sArea.sPoint[i][j].getSoilDepth();

  }




  /**
   * This method sets the soil depth hSoil (truncated to int) in the surface point on i-th row and j-th column
   * of the surface area.
   *
   * @param hSoil soil depth value
   * @param sArea Surfacearea
   * @param i row of a surface area
   * @param j column of a surface area
   *
   */

  public void setValue(float hSoil, SurfaceArea sArea, int i, int j) {
    // The point stores an int, so fractional depths are truncated toward zero.
    sArea.sPoint[i][j].setSoilDepth((int) hSoil);
  }

  /**
   * This method returns the value as a string.
   *
   * @return The value
   */
  public String valueToString(float value) {
    // Shown as an integer to match the stored, truncated value.
    return String.valueOf( (int) value);
  }

  /**
   * This method truncates a float value to an integer value.
   *
   * @param value A float value
   * @return the truncated value
   */

  public float transformeValue(float value) {
    return (int) value;
  }

  /**
   * This method truncates a float value to an integer value.
   *
   * @param value A float value
   * @return the truncated value
   */

  public float retransformeValue(float value) {
    return (int) value;
  }

  public ArrayList getPointList(TellaTix am) {
    // Soil depth is editable, so the point collections and edit index come from TellaTix.
    return am.getSDPointList();

  }

  public Map getPointMap(TellaTix am) {
    return am.getSDPointMap();

  }

  public Map getUndoIndexMap(TellaTix am) {
    return am.getSDUndoIndexMap();
  }

  public int getEditIndex(TellaTix am) {
    return am.getSDEditIndex();

  }

  /**
   * This method sets the soil depth edit index to the given value.
   *
   */
  public void setEditIndex(TellaTix am, int i) {
    am.setSDEditIndex(i);
  }

  /**
   * This method sets and gets all necessary labels for the ColorSlider (without Borders) concerning SoilDepth-Values.
   *
   * @param raster raster object
   * @return all necessary labels for the ColorSlider
   */
  public Object[] getLegendText(RasterImage raster) {

    JLabel[] texts = new JLabel[raster.getNumOfColors()];
    // Index 0 is No Data; index i is labelled depth i-1, matching setDataBuffer's value + 1
    // mapping.
    texts[0] = new JLabel();
    texts[0].setText("No Data");
    texts[0].setHorizontalAlignment(SwingConstants.CENTER);
    texts[0].setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    for (int i = 1; i < raster.getNumOfColors(); i++) {
      texts[i] = new JLabel(new Integer(i-1).toString());
      texts[i].setHorizontalAlignment(SwingConstants.CENTER);
      texts[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    }
    return texts;

  }

  /**
   * This method gets all colored panels for the legend concerning SoilDepth-Values.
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
   * second array consists of the green color-values and the third array consists of the bluecolor-values.
   *
   * @return a matrix, which contains the color-values for red,green and blue
   */

  public byte[][] setColorArrays( ) {
    // 11 entries cover No Data plus depths 0 through 9.
    byte[][] cmatrix = new byte [3][11];
    byte[] reds = new byte[11];
    byte[] greens = new byte[11];
    byte[] blues = new byte[11];

    // No Data
    reds[0] = (byte) 255;
    greens[0] = (byte) 255;
    blues[0] = (byte) 255;
    // 0
    reds[1] = (byte) 0;
    greens[1] = (byte) 0;
    blues[1] = (byte) 255;
    // 1
    reds[2] = (byte) 30;
    greens[2] = (byte) 144;
    blues[2] = (byte) 255;
    // 2
    reds[3] = (byte) 0;
    greens[3] = (byte) 191;
    blues[3] = (byte) 255;
    // 3
    reds[4] = (byte) 135;
    greens[4] = (byte) 206;
    blues[4] = (byte) 235;
    // 4
    reds[5] = (byte) 238;
    greens[5] = (byte) 221;
    blues[5] = (byte) 130;
    // 5
    reds[6] = (byte) 244;
    greens[6] = (byte) 164;
    blues[6] = (byte) 96;
    // 6
    reds[7] = (byte) 250;
    greens[7] = (byte) 128;
    blues[7] = (byte) 114;
    // 7
    reds[8] = (byte) 255;
    greens[8] = (byte) 99;
    blues[8] = (byte) 71;
    // 8
    reds[9] = (byte) 255;
    greens[9] = (byte) 69;
    blues[9] = (byte) 0;
    // 9
    reds[10] = (byte) 255;
    greens[10] = (byte) 0;
    blues[10] = (byte) 0;

    cmatrix[0] = reds;
    cmatrix[1] = greens;
    cmatrix[2] = blues;


    return cmatrix;
  }

  /**
   * This method returns nothing because there is no need of the the limits-Array concerning this filetype.
   *
   * @param numOfColors number of colors
   * @param min minimal value
   * @param max maximal value
   * @return null
   */

  public String[] setLimits(int numOfColors, float min, float max) {
    // Limits are not used because each integer depth gets its own color.
    return null;
  }

  /**
   * This method returns the dataBuffer consisting of pixels. Each soil depth value is mapped to the color
   * index value + 1; index 0 is used for No Data.
   *
   * @param sArea surfacearea object
   * @param numOfColors number of colors
   * @param min minimal value
   * @param max maximal value
   * @return The dataBuffer
   */

  public byte[] setDataBuffer(SurfaceArea sArea, int numOfColors, float min, float max) {

    byte[] pixels = new byte[sArea.getNRows() * sArea.getNCols()];
    int k = 0;
    for (int i = 0; i < sArea.getNRows(); i++) {
      for (int j = 0; j < sArea.getNCols(); j++) {
        // Uses the point's own no-data flag rather than comparing against the area's no-data
        // value.
        if (sArea.sPoint[i][j].isNoDataValue()){
          pixels[k] = 0;
          k++;
        }
        else{
          // Depth d maps to index d+1; depths above 9 or below 0 fall outside the 11-color
          // palette.
          pixels[k] = (byte) (this.getValue(sArea, i, j) + 1);
          k++;
        }
      }
    }

    return pixels;
  }


}
