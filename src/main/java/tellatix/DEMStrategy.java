/*
 * Gives the height model its display rules: a 32-entry color table, a color index for each cell,
 * whole-number band limits and legend rows, with the unit [m]. setLimits and setDataBuffer split
 * the range the same way, into nColors-3 equal bands between lowerLimit and upperLimit. Legend
 * rows follow the buffer indices: 0 for no data, 1 below the range, the last above it. Values pass
 * through unchanged.
 */
package tellatix;

import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DEMStrategy implements FileSpecIF {
            
	/**
	 * Whole-number formatter for limits using the default locale's symbols; DecimalFormat rounds
	 * half-even, so 12.5 shows as 12.
	 */
	DecimalFormat formatter0;

	public DEMStrategy() {
		formatter0 = new DecimalFormat("###");
	}
	
	
	public String checkBoxLabel() {
		return "DEM";
	}
	
	public int getEditIndex(TellaTix a3d) {
		return -1;
	}
	
	public String getFiletype() {
		return "Height";
	}
	
	public Object[] getLegendColors(RasterImage rasImage) {
		JPanel[] panelArr = new JPanel[rasImage.getNumOfColors()];
		for (int i = 0; i < rasImage.getNumOfColors(); i++) {
			panelArr[i] = new JPanel();
			panelArr[i].setBackground(rasImage.getColor(i));
		}
				
		return panelArr;
	}
	
	/**
	 * With 32 colors, rows 2 to 30 each span one limit to the next over limits 0 to 29; row 1
	 * reads below limit 0 and row 31 above limit 29.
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
		return "[m]";
	}
	
	public float getValue(SurfaceArea sArea, int i, int j) {
		return sArea.sPoint[i][j].getValue();
	}
	
	public float retransformeValue(float value) {
		return value;
	}
	
	/**
	 * Red climbs from 0 to 239 over entries 0-15, then stays at 255. Green climbs from 100 to 245,
	 * then falls from 255 to 0 over entries 16-31. Blue is 0 except for 20 at entry 16. Entry 0 is
	 * set to white after the loop, replacing its ramp value.
	 */
	public byte[][] setColorArrays() {
		byte[][] colorMatrix = new byte[3][32];
		byte[] r = new byte[32];
		byte[] g = new byte[32];
		byte[] b = new byte[32];
	
		for (int i = 0; i < 16; i++) {
			r[i] = (byte)(0 + i * 255/16);
			r[i + 16] = (byte) 255;
			g[i] = (byte) (100 + i * 155/16);
			g[i + 16] = (byte) (255 - i * 255/15);
		}
		b[16] = 20;
	
		r[0] = (byte) 255;   g[0] = (byte) 255;   b[0] = (byte) 255;
	
		colorMatrix[0] = r;
		colorMatrix[1] = g;
		colorMatrix[2] = b;
		
		return colorMatrix;
	}
	
	/**
	 * Example: nColors 32 with limits 0 and 2900 gives bands 100 wide. A value of 150 falls in
	 * band 1 and gets index 3, while exactly 2900 gets index 30, shared with the last band.
	 */
	public byte[] setDataBuffer(SurfaceArea sArea, int nColors, float lowerLimit, float upperLimit) {
		
		byte[] newBuffer = new byte[sArea.getNRows() * sArea.getNCols()] ;
		float top = 0;
		int count = 0;
	
		double mult = (double)(upperLimit - lowerLimit)/(nColors-3) ;
	
	 	for (int i = 0; i < sArea.getNRows(); i++) {
			for (int j = 0; j < sArea.getNCols(); j++) {
     
				// No-data is tested first, so it wins even when the value lies inside the range.
				if (getValue(sArea, i,j) == sArea.getNoDataValue()) {
					newBuffer[count] = (byte) 0;
					count++;
				}
				else if (getValue(sArea, i,j) == upperLimit) {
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
					for (byte color = (byte) 0; color < nColors - 3; color++) {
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
	 * Gives nColors-2 strings; with 32 colors and limits 0 and 2900 they read 0, 100, 200, and so
	 * on up to 2900.
	 */
	public String[] setLimits(int nColors, float lowerLimit, float upperLimit) {
		
		float top = 0;
		double mult = (double)(upperLimit - lowerLimit)/(nColors-3) ;
	
		String[] limits = new String[nColors-2];
	
		for (byte color = 0; color< nColors - 3;color++) {
			float bottom = lowerLimit + (float) (color*mult) ;
			top = bottom + (float) mult; 
			limits[color] = formatter0.format(bottom);
		}
		limits[nColors-3] = formatter0.format(top);  
		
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
