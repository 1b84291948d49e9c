/*
 * Describes how shortwave radiation rasters are displayed: label, unit, a 32-entry palette, legend
 * widgets and the mapping of cell values to color indices. Index 0 marks no-data cells, 1 values
 * below lowerLimit, 2 through numOfColors-2 equal-width bins, and numOfColors-1 values above
 * upperLimit. setDataBuffer, setLimits and getLegendText share this layout, so a change to one
 * needs the others. Values are used as stored, since both transform methods return their input.
 */
package tellatix;

import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SWRStrategy implements FileSpecIF {
  	/**
  	 * Renders limits as whole numbers with no grouping, rounding half to even: 12.5 gives "12",
  	 * 13.5 gives "14".
  	 */
  	private DecimalFormat formatter = new DecimalFormat("###");

	public String checkBoxLabel() {
		return "SWR";
	}
	
	public int getEditIndex (TellaTix a3d) {
		return (-1);
	}
	
	public String getFiletype() {
		return "Shortwave Rad.";
	}   
	
	public Object[] getLegendColors(RasterImage rasImage){
    	JPanel[] panelArr = new JPanel[rasImage.getNumOfColors()];
    	for(int i=0;i<rasImage.getNumOfColors();i++){
    		panelArr[i] = new JPanel();
    		panelArr[i].setBackground(rasImage.getColor(i));
    	}
    	return panelArr;	
	}
	
	public Object[] getLegendText(RasterImage rasImage){
    	JLabel[] labelArr = new JLabel[rasImage.getNumOfColors()];
    	
    	labelArr[0] = new JLabel("No Data");
    	labelArr[1] = new JLabel("< " + rasImage.getLimit(0));
    	// Index numOfColors-3 is the top boundary when the limits are the numOfColors-2 strings
    	// that setLimits returns.
    	labelArr[rasImage.getNumOfColors()-1] = new JLabel("> " + rasImage.getLimit(rasImage.getNumOfColors()-3));
    	for(int i=2;i<rasImage.getNumOfColors()-1;i++){
    		// Slot i spans limits i-2 to i-1, e.g. limits "0" and "10" make slot 2 read "0  -
    		// 10".
    		labelArr[i] = new JLabel(rasImage.getLimit(i-2) + "  -  " + rasImage.getLimit(i-1));
    	}
    	
    	for (int i=0; i<rasImage.getNumOfColors(); i++) {
    		labelArr[i].setHorizontalAlignment(SwingConstants.CENTER);
    		labelArr[i].setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
    	}    	
    	return labelArr;
	}	
	
	public ArrayList getPointList(TellaTix a3d) {
		return null;
	}
	
	public java.util.Map getPointMap(TellaTix a3d) {
		return null;
	}
	
	public java.util.Map getUndoIndexMap(TellaTix a3d) {
		return null;
	}
	
	public String getUnit() {
		return "[W/m"+(char)178+"]";
	}
	
	public float getValue(SurfaceArea sArea, int row, int col) {
		return sArea.getSurfacePoint(row, col).getValue();
	}
	
	public float retransformeValue(float value) {
		return value;
	}
	public byte[][] setColorArrays() {	    	
    	// Rows 0-2 are red, green and blue; the (byte) casts keep the low eight bits, so 255 is
    	// stored as -1.
    	byte[][] colorMatrix = new byte[3][32];
		byte[] r = new byte[32];
		byte[] g = new byte[32];
		byte[] b = new byte[32];
		
		r[0] = (byte)255;
		b[0] = (byte)255;
		g[0] = (byte)255;
		
		// After white for no data, entries rise through dark-to-full blue (139, 197, 255), then
		// blue to cyan, to green, to yellow and to red, ending with red darkening 255, 217, 178,
		// 139.
		for(int i=1;i<4;i++){
			r[i] = (byte)0;
			g[i] = (byte)0;
			b[i] = (byte)(139+(i-1)*(255-139)/2);
		}
		for(int i=4;i<12;i++){
			r[i] = (byte)0;
			// Integer division makes the steps uneven: green runs 0, 36, 72, 109, 145, 182, 218,
			// 255.
			g[i] = (byte)(0+(i-4)*255/7);
			b[i] = (byte)255;
		}
		for(int i=12;i<16;i++){
			r[i] = (byte)0;
			g[i] = (byte)255;
			b[i] = (byte)(255-(i-12)*255/3);
		}
		for(int i=16;i<20;i++){
			r[i] = (byte)(0+(i-16)*255/3);
			g[i] = (byte)255;
			b[i] = (byte)0;
		}
		for(int i=20;i<28;i++){
			r[i] = (byte)255;
			g[i] = (byte)(255-(i-20)*255/7);
			b[i] = (byte)0;
		}
		for(int i=28;i<32;i++){
			r[i] = (byte)(255-(i-28)*(255-139)/3);
			g[i] = (byte)0;
			b[i] = (byte)0;
		}
		
		colorMatrix[0] = r;
		colorMatrix[1] = g;
		colorMatrix[2] = b;
	    
	    return colorMatrix;
	}
	
	public byte [] setDataBuffer(SurfaceArea sArea, int numOfColors, float lowerLimit, float upperLimit){
    	// One byte per cell in row-major order; i advances once in every branch to keep that
    	// order.
    	byte [] dataBuffer = new byte[sArea.getNRows() * sArea.getNCols()];
    	// E.g. limits 0 and 290 with 32 colors give 29 bins 10 wide, so 25 falls in bin 2 (index
    	// 4), -5 gets index 1 and 300 gets 31.
    	double mult = (upperLimit - lowerLimit) / (numOfColors - 3);
    	float fBound = 0.0f; 
    	int i = 0;
    	for (int r=0; r < sArea.getNRows(); r++ ) {
			for (int c=0; c < sArea.getNCols(); c++ ) {
				// No-data is checked first, so a no-data value inside the range still gets index
				// 0.
				if (getValue(sArea, r, c) == sArea.getNoDataValue()) {
					dataBuffer[i] = 0;
					i++;
				}else{
					// A value exactly at upperLimit joins the last bin, index numOfColors-2,
					// rather than the over-range index.
					if(getValue(sArea, r, c) == upperLimit) {
						dataBuffer[i] = (byte)(numOfColors - 2);
						i++;
					}
					else if(getValue(sArea, r, c) > upperLimit){
						dataBuffer[i] = (byte)(numOfColors - 1);
						i++;
					}else if(getValue(sArea, r, c) < lowerLimit){
						dataBuffer[i] = (byte)1;
						i++;
					}else{
						// The byte counter limits this to fewer than 128 bins. The last bin runs up
						// to upperLimit, which its float-rounded top may miss. i advances once per
						// cell; a NaN matches no bin and stays 0.
						for(byte m=0;m<(numOfColors - 3);m++){
							float lBound = lowerLimit + (float)(m*mult);
							fBound = lowerLimit + (float)((m+1)*mult);
							if(lBound <= getValue(sArea, r, c) && (getValue(sArea, r, c) < fBound || m == numOfColors - 4)){
								dataBuffer[i] = (byte)(m + 2);
							}
						}	
						i++;
					}
				}
		    }
    	}
    	return dataBuffer;
	}
	
	public void setEditIndex (TellaTix a3d, int value) {}
	
	public String [] setLimits(int numOfColors, float lowerLimit, float upperLimit){
       	// Builds numOfColors-3 lower bin bounds plus the last bin's top: 0 to 290 with 32 colors
       	// gives "0", "10", ... "280", "290".
       	double mult = (upperLimit - lowerLimit) / (numOfColors - 3);
    	String [] limits = new String[numOfColors-2];
    	float fBound = 0.0f;
    	for(byte m=0;m<(numOfColors - 3);m++){
			float lBound = lowerLimit + (float)(m*mult);
			fBound = lBound + (float)mult;
			limits[m] = formatter.format(lBound);
		}
		// fBound holds the final bin's upper bound; with numOfColors 3 no bin runs and it stays 0,
		// giving "0".
		limits[numOfColors - 3] = formatter.format(fBound);
    	return limits;
    }
    
	public void setValue(float value, SurfaceArea sArea, int row, int col) {
		sArea.getSurfacePoint(row, col).setValue(value);
	}
	
	public float transformeValue(float value) {
		return value;
	}
	
	public String valueToString(float value) {
		return String.valueOf(value);
	}
}
