/*
 * Turns an albedo surface into indexed color: a 32-entry color table, a color index per cell, band
 * limit strings and legend rows. setDataBuffer and setLimits cut [lowerLimit, upperLimit] into
 * nColors-3 equal bands the same way. getLegendText lays out its rows in the buffer's index order:
 * 0 for no data, 1 below the range, the bands, then nColors-1 above it. Cell values are read and
 * written on the surface points as they are, with no transform.
 */
package tellatix;

import java.awt.Font;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ALBStrategy implements FileSpecIF{

	/**
	 * Two-decimal formatter for limits; the constructor sets the decimal separator to '.' whatever
	 * the default locale uses.
	 */
	DecimalFormat formatter2;
	
	public ALBStrategy() {
		DecimalFormatSymbols symb = new DecimalFormatSymbols();
		symb.setDecimalSeparator('.');
		formatter2 = new DecimalFormat("##0.00",symb);
	}
	
	
	public String checkBoxLabel() {
		return "Albedo";
	}
	
	public int getEditIndex(TellaTix a3d) {
		return -1;
	}
	
	public String getFiletype() {
		return "Albedo";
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
		return "Albedo";
	}
	
	/**
	 * Row 0 is no data, row 1 is below limit 0, and the last row is above limit nColors-3; each
	 * row i between spans limit i-2 to limit i-1, so with 32 colors rows 2 to 30 cover limits 0 to
	 * 29.
	 */
	public Object[] getLegendText(RasterImage rasImage) {
		JLabel[] labelArr = new JLabel[rasImage.getNumOfColors()];
		
		labelArr[0] = new JLabel("No Data");
		labelArr[1] = new JLabel("< " + rasImage.getLimit(0));
		labelArr[rasImage.getNumOfColors() - 1] = new JLabel("> " + rasImage.getLimit(rasImage.getNumOfColors() - 3));
	
		for (int i = 2; i < rasImage.getNumOfColors() - 1; i++)
			labelArr[i] = new JLabel(rasImage.getLimit(i-2) + "  -  " +  rasImage.getLimit(i - 1));
		
		for (int i = 0; i < rasImage.getNumOfColors(); i++) {
			labelArr[i].setHorizontalAlignment(SwingConstants.CENTER);		
			labelArr[i].setFont(new Font("Dialog", Font.PLAIN, 11));
		}
		
		return labelArr;
	}
	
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
		return "";
	}
	
	public float getValue(SurfaceArea sArea, int i, int j) {
		return sArea.sPoint[i][j].getValue();
	}
	
	public float retransformeValue(float value) {
		return value;
	}
	
	/**
	 * Entry 0 is white for no data, and the rest ramp through blue, cyan, green, yellow and red.
	 * For example, blue runs 139, 197, 255 over entries 1-3 and red runs 255, 217, 178, 139 over
	 * entries 28-31. The byte casts keep 0-255 in eight bits, so 255 is stored as -1.
	 */
	public byte[][] setColorArrays() {
		byte[][] colorMatrix = new byte[3][32];
		byte[] r = new byte[32];
		byte[] g = new byte[32];
		byte[] b = new byte[32];
		
		r[0] = (byte) 255;  b[0] = (byte) 255; g[0] = (byte) 255;
		
		for (int i = 1; i < 4; i++) { 
			r[i] = 0;
			g[i] = 0;
			b[i] = (byte)(139 + (i-1) * (255 - 139)/2);
		}	
		
		for (int i = 4; i < 12; i++) { 
			r[i] = 0;
			g[i] = (byte)(0 + (i-4) * (255 - 0)/7);
			b[i] = (byte)255;
		}
		
		for (int i = 12; i < 16; i++) { 
			r[i] = 0;
			g[i] = (byte)255;
			b[i] = (byte)(255 - (i-12) * 255/3);
		}	
		for (int i = 16; i < 20; i++) { 
			r[i] = (byte)(0 + (i-16) * 255/3);
			g[i] = (byte)255;
			b[i] = 0;
		}
		for (int i = 20; i < 28; i++) { 
			r[i] = (byte)255;
			g[i] = (byte)(255 - (i-20) * 255/7);
			b[i] = 0;
		}
		for (int i = 28; i < 32; i++) { 
			r[i] = (byte)(255 - (i-28) * (255 - 139)/3); 
			g[i] = 0;
			b[i] = 0;
		}
		
		colorMatrix[0] = r;
		colorMatrix[1] = g;
		colorMatrix[2] = b;
		
		return colorMatrix;
	}
	
	/**
	 * Example: nColors 32 with limits 0 and 1 gives mult 1/29. A value of 0.5 falls in band 14,
	 * from 0.483 to 0.517, and gets index 16, while exactly 1.0 gets 30, the same index as the
	 * last band.
	 */
	public byte[] setDataBuffer(SurfaceArea sArea, int nColors, float lowerLimit, float upperLimit) {
		
		byte[] newBuffer = new byte[sArea.getNRows() * sArea.getNCols()] ;
	
		int count = 0;
		float top = 0;
	
	
		// With nColors of 3 or less there is no band, and in-range cells keep index 0.
		double mult = (double)(upperLimit - lowerLimit)/(nColors-3) ;
      
		for (int i = 0; i < sArea.getNRows() ; i++) {
			for (int j = 0; j < sArea.getNCols(); j++) {
	  
				// The no-data test comes first, so a no-data value that lies inside the range
				// still gets index 0.
				if (getValue(sArea, i,j) == sArea.getNoDataValue()) {
					newBuffer[count] = (byte) 0;
					count++;
				}
				else if (getValue(sArea, i, j) == upperLimit) {
						newBuffer[count] = (byte)(nColors - 2);
						count++;
				}
				else if (getValue(sArea, i,j) > upperLimit) {
						newBuffer[count] = (byte)(nColors - 1);
						count++;
				}
				else if (getValue(sArea, i,j) < lowerLimit) {
						newBuffer[count] = (byte) 1;
						count++;
				}
				else {
					// The last band runs up to upperLimit, which its float-rounded top may miss.
					// count advances once per cell; a NaN matches no band and stays 0.
					for (byte color = (byte)0; color < nColors - 3; color++) {
						float bottom = lowerLimit + (float) (color*mult) ;
						top = lowerLimit + (float) ((color + 1)*mult); 
						if (bottom <= getValue(sArea, i, j) && (getValue(sArea, i, j) < top || color == nColors - 4)) {
							newBuffer[count] = (byte)(color + 2);   
						}
					}
					count++;
				}
			}
		}
	
		return newBuffer;
	}
	
	public void setEditIndex(TellaTix a3d, int value) {}
	
	/**
	 * Gives nColors-2 strings: each band's bottom, then the last band's top. With 32 colors and
	 * limits 0 and 1 they read 0.00, 0.03, 0.07, and so on up to 1.00.
	 */
	public String[] setLimits(int nColors, float lowerLimit, float upperLimit) {
 		
		float top = 0;
		double mult = (double)(upperLimit - lowerLimit)/(nColors-3) ;
	
		String[] limits = new String[nColors-2];
	
		for (byte color = 0; color< nColors - 3;color++) {
			float bottom = lowerLimit + (float) (color*mult) ;
			top = bottom + (float) mult; 
			limits[color] = formatter2.format(bottom);
		}
		// After the loop, top is the top of the last band: upperLimit up to rounding.
		limits[nColors-3] = formatter2.format(top);  
		
		return limits;
	}
	
	public void setValue(float value, SurfaceArea sArea, int i, int j) {
		sArea.sPoint[i][j].setValue(value);
	}
	
	public float transformeValue(float value) {
		return value;
	}
	
	public String valueToString(float value) {
		return String.valueOf(value);
	}
}
