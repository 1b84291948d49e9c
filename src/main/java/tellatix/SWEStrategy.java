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
 * Implementation of FileSpecIF to deal with files of kind
 * SWE (snowwater equivalent)
 *
 */
public class SWEStrategy implements FileSpecIF{
  /**
   * Shared formatter; setLimits changes its decimal separator in place.
   */
  DecimalFormat formatter2 = new DecimalFormat("##0.00");
  public SWEStrategy() {
  }

  /**
   * This method returns the filetype, which is used to show up in the "Layer Controls" pannel. Here it is "Snowwater Equ.".
   */

  public String getFiletype() {
    return "Snowwater Equ.";
  }

  /**
   * This method returns the unit of the specified *.asc-File, which is [mm].
   * @return The unit of this type of *.asc File [mm]
   */


  public String getUnit() {
    return "[mm]";
  }

    /**
   * This method returns the JCheckBox's label, which is "SWE".
   * @return The checkbox-label for SWE
   */
  public String checkBoxLabel() {
    return "SWE";
  }

  /**
   * This method returns the value of the point on i-th row and j-th column of the surface area.
   * @param sArea Surface area
   * @param i row of a surface area
   * @param j column of a surface area
   * @return The value of the point at the position (i,j) of the surface area
   */

  public float getValue(SurfaceArea sArea, int i, int j){
      return sArea.sPoint[i][j].getValue();
  }



  /**
   * SWE points are not editable, so these point collections are null and the edit index is -1.
   */
  public ArrayList getPointList(TellaTix am){
      return null;
  }
  
  public Map getPointMap(TellaTix am){
      return null;
  }

  public Map getUndoIndexMap(TellaTix am){
	  return null;
  }
  
  /**
   * This method sets the value sValue in the surface point on i-th row and j-th column of the surface area.
   * @param sValue the value to set
   * @param sArea surfacearea
   * @param i row of a surface area
   * @param j column of a surface area
   */

  public void setValue(float sValue, SurfaceArea sArea, int i, int j){
      sArea.sPoint[i][j].setValue(sValue);
  }


  public int getEditIndex(TellaTix am){
      return -1;
  }
  
    /**
   * This method does nothing, because SWE-Values are not edited.
   *
   */
  public void setEditIndex(TellaTix am, int i){
  }

  /**
   * This method gets all necessary labels for the ColorSlider (without Borders) concerning SWE-Values.
   * @param raster raster object
   * @return all necessary labels for the ColorSlider
   */
  public Object[] getLegendText(RasterImage raster){

      JLabel[] texts = new JLabel[raster.getNumOfColors()];
	  texts[0] = new JLabel("No Data");
	  texts[1] = new JLabel("< " + raster.getLimit(0));
	  // Last label uses the top limit, getLimit(numOfColors - 3), since there are numOfColors - 2
	  // limits.
	  texts[raster.getNumOfColors() - 1] = new JLabel("> "+raster.getLimit(raster.getNumOfColors()-3));
	  for (int i = 2; i < raster.getNumOfColors()-1; i++) {
		texts[i] = new JLabel(raster.getLimit(i-2) + "  -  " + raster.getLimit(i-1));
	  }
	  for (int i = 0; i < raster.getNumOfColors(); i++){
		texts[i].setHorizontalAlignment(SwingConstants.CENTER);
		texts[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
	  }

      return texts;

  }

  /**
   * This method gets all colored panels for the legend concerning SWE-Values.
   * @param raster raster object
   * @return one panel per color of the raster
   */
  public Object[] getLegendColors(RasterImage raster){

      JPanel[] label = new JPanel[raster.getNumOfColors()];
	  for (int i = 0; i < raster.getNumOfColors(); i++){
		label[i] = new JPanel();
		label[i].setBackground(raster.getColor(i));
	  }
      return label;

  }

  /**
   * This method returns a matrix, which contains 3 arrays. One array consists of the red color-values, the second array consists of the green color-values and the third array consists of the blue color-values.
   * @return a matrix, which contains the color-values for red,green and blue
   */

  public byte[][] setColorArrays(){

      // Palette runs forward from index 1, so low values are dark blue and high ones dark red, the
      // reverse of SDPStrategy.
      byte[][] cmatrix = new byte[3][32];
      byte[] reds = new byte[32];
      byte[] greens = new byte[32];
      byte[] blues = new byte[32];

      //No Data
      reds[0] = (byte) 255;
      blues[0] = (byte) 255;
      greens[0] = (byte) 255;

      //Dark blue to blue
      for (int l = 1; l < 4; l++){
          reds[l] = (byte) 0;
          greens[l] = (byte) 0;
          // l=1..3 gives blue 139, 197, 255.
          blues[l] = (byte) (139 + (l - 1) * (255 - 139)/2);
      }

      //Blue to cyan
      for (int l = 4; l < 12; l++){
          reds[l] = (byte) 0;
          greens[l] = (byte) ((l-4) * (255 - 0)/7);
          blues[l] = (byte) 255;
      }

      //Cyan to Green
      for (int l = 12; l < 16; l++){
          reds[l] = (byte) 0;
          greens[l] = (byte) 255;
          blues[l] = (byte) (255 - (l - 12) * (255 - 0)/3);
      }

      //Green to Yellow
      for (int l = 16; l < 20; l++){
          reds[l] = (byte) (0 + (l - 16) * (255 - 0)/3);
          greens[l] = (byte) 255;
          blues[l] = (byte)0;
      }

      //Yellow to Red
      for (int l = 20; l < 28; l++){
          reds[l] = (byte) 255;
          greens[l] = (byte)(255 - (l - 20) * (255 - 0)/7);
          blues[l] = (byte) 0;
      }

      //Red to dark red
      for (int l = 28; l < 32; l++){
          // l=28..31 gives red 255, 217, 178, 139.
          reds[l] = (byte) (255 - (l - 28) * (255 - 139)/3);
          greens[l] = (byte) 0;
          blues[l] = (byte) 0;
      }

      cmatrix[0] = reds;
      cmatrix[1] = greens;
      cmatrix[2] = blues;

      return cmatrix;
  }

  /**
   * This method formats the String-Array limits[] to two decimal places ("##0.00") and returns it.
   * @param numOfColors number of colors
   * @param min minimal value
   * @param max maximal value
   * @return The limits-array, which contains Strings of values of two decimal places
   */

  public String[] setLimits(int numOfColors, float min, float max){
      // numOfColors - 3 bands; with 32 colors and 0..290 mm each band is 10. numOfColors of 3
      // divides by zero.
      double mult = (max-min)/(numOfColors-3);
	  float from = 0.0f;
	  float to = 0.0f;
      String[] limits = new String[numOfColors-2];
	  DecimalFormatSymbols symb = this.formatter2.getDecimalFormatSymbols();
	  // Forces '.' so the legend does not depend on the locale.
	  symb.setDecimalSeparator('.');
	  this.formatter2.setDecimalFormatSymbols(symb);




      for (byte i = 0; i < numOfColors-3; i++) {
		  from = min + (float)(i*mult);
          to = from + (float) mult;
		  limits[i] = this.formatter2.format(from);
      }
	  // Upper edge of the last band, equal to max up to float rounding.
	  limits[numOfColors - 3] = this.formatter2.format(to);
      return limits;
  }

  /**
   * This method returns the dataBuffer consisting of pixels. There is a special handling in order to set the dataBuffer, for the limits can be set by hand.
   * @param sArea surfacearea object
   * @param numOfColors number of colors
   * @param min minimal value
   * @param max maximal value
   * @return The dataBuffer
   */

  public byte[] setDataBuffer(SurfaceArea sArea, int numOfColors, float min, float max){

      byte[] pixels = new byte[sArea.getNRows()*sArea.getNCols()];
	  float from;
	  float to;
	  // Same band width as setLimits so pixels match the legend.
	  double mult = (max-min)/(numOfColors-3);
      int k =0;
      for (int i=0; i<sArea.getNRows(); i++){
          for(int j = 0; j< sArea.getNCols(); j++){
              // No Data is compared first so it wins over the range tests.
              if (this.getValue(sArea, i, j) == sArea.getNoDataValue()){
                  pixels[k] = 0;
                  k++;
              }
              else if (this.getValue(sArea, i, j) == max){
                      pixels[k] = (byte) (numOfColors - 2);
                      k++;
              }
              else if (this.getValue(sArea, i, j) > max){
                      pixels[k] = (byte) (numOfColors - 1);
                      k++;
              }
              else if (this.getValue(sArea, i, j) < min){
                      pixels[k] = 1;
                      k++;
              }
              else {
                  // The last band runs up to max, which its float-rounded top may miss. k
                  // advances once per pixel; a NaN matches no band and stays 0.
                  for (byte l = 0; l < numOfColors - 3; l++) {
			    from = min + (float) (l * mult);
                    to = min + (float) ((l+1) * mult);
                    if (from <= this.getValue(sArea, i, j)
                        && (this.getValue(sArea, i, j) < to || l == numOfColors - 4)) {
                        pixels[k] = (byte) (l + 2);
                    }
                 }
                 k++;
              }
          }
      }
      return pixels;
  }

  /**
   * SWE values are shown as they are stored, so both directions pass them unchanged.
   */
  public float transformeValue(float value) {
    return value;
  }

  public float retransformeValue(float value) {
    return value;
  }

  public String valueToString(float value) {
    return String.valueOf(value);
  }
}
