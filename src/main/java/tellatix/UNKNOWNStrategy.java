package tellatix;

import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Display strategy for rasters whose data type is not known: values are shown exactly as stored,
 * with a 32-entry color map and integer legend limits.
 */
public class UNKNOWNStrategy implements FileSpecIF{

	/**
	 * Pattern "###" rounds limits to whole numbers, so 12.6 is shown as "13".
	 */
	DecimalFormat formatter2 = new DecimalFormat("###");
	/**
	 * Returns the name of the check box menu item, which is used in view settings menu
	 */
	
	public String checkBoxLabel() {
		return "Unknown";
	}

	/**
	 * Returns -1, because the max edit index for the UNKNOWN category is not known
	 */
	public int getEditIndex(TellaTix a3d) {
		return -1;
	}

	/**
	 * Returns an empty string, because TellaTix doesn't know what it is
	 * Is used in show settings menu to set the title of the textarea,
	 * where the point informations are shown
	 */
	public String getFiletype() {
		return "";
	}

	/**
	 * Returns colored JPanels which are used for the legend 
	 */
	public Object[] getLegendColors(RasterImage rasImage){
		// Panel i takes color i of the map, so panels line up one to one with the labels from
		// getLegendText.
		JPanel[] panelArr = new JPanel[rasImage.getNumOfColors()];
		for (int i = 0;i < rasImage.getNumOfColors();i++){
			panelArr[i] = new JPanel();
			panelArr[i].setBackground(rasImage.getColor(i));
		}
		return panelArr;
	}
	
	/**
	 * Returns Limits for the legend as JLabels
	 */
	public Object[] getLegendText(RasterImage rasImage){
		// The label layout follows the color indexes of setDataBuffer: 0 = no data, 1 = below the
		// first limit, last = above the last limit, and each one between is a band between two
		// limits. This needs at least 3 colors.
		JLabel[] labelArr = new JLabel[rasImage.getNumOfColors()];
		//set the first Label -> No Data
		labelArr[0] = new JLabel("No Data");
		// set the second Label -> Small than the first limit
		labelArr[1] = new JLabel("< " + rasImage.getLimit(0));
		// set the last Label -> Greater than the last limit
		labelArr[rasImage.getNumOfColors()-1] = new JLabel("> " + rasImage.getLimit(rasImage.getNumOfColors()-3));
		// set the limits
		for (int i = 2;i < rasImage.getNumOfColors()-1;i++){
			// Label i shows band i-2. For example, with limits "0","10","20", label 2 reads "0  -
			// 10".
			labelArr[i] = new JLabel(rasImage.getLimit(i-2) + "  -  " + rasImage.getLimit(i-1));
		}
		
		for(int i = 0;i < rasImage.getNumOfColors();i++){
			labelArr[i].setHorizontalAlignment(SwingConstants.CENTER);
			labelArr[i].setFont(new Font("Dialog", Font.PLAIN, 11));
		}
		return labelArr;
	}

	/**
	 * Returns null, because it doesn't know if there is a PointList
	 * The PointList is used for Profiler (how the method name suggest!) 
	 */	
	public ArrayList getPointList(TellaTix a3d) {
		return null;
	}

	/**
	 * Returns null, because it doesn't know if there is a PointMap
	 * The PointMap is used for Filter (how the method name suggest!) 
	 */
	public Map getPointMap(TellaTix a3d) {
		return null;
	}

	/**
	 * Returns null, because it doesn't know if there is a UndoMap
	 * The UndoMap is used for undo (how the method name suggest!)
	 */
	public Map getUndoIndexMap(TellaTix a3d) {
		return null;
	}

	/**
	 * Returns the unit of the data type, which is shown in filter and edit window.
	 * in the menu is the abs corresponding unit added.
	 */
	public String getUnit() {
		return "Unknown Unit";
	}

	/**
	 * Return the value as it was saved in the files
	 */
	public float getValue(SurfaceArea sArea, int i, int j) {
		return sArea.sPoint[i][j].getValue();
	}

	/**
	 * Do nothing, because the value doesn't have to be transformed to be real
	 */
	public float retransformeValue(float value) {
		return value;
	}

	/**
	 * Set the color values for the loaded file in a byte array (r,g,b)
	 */
	public byte[][] setColorArrays(){
		// Java bytes are signed, so -1 stands for 255 and casts above 127 wrap. For example,
		// (byte)139 holds -117, which is read back as the unsigned value 139.
		byte[][] colorMatrix = new byte[3][32];
		byte[] r = new byte[32];
		byte[] g = new byte[32];
		byte[] b = new byte[32];
		//the rgb values for each color, which is used, to draw the image
		
		//set colors for no data, limbs 
		r[0] = -1;b[0] = -1;g[0]=-1; //no data -> white
		for(int i = 1; i<4; i++){ //limb 1
			// Blue steps 139, 197, 255 for indexes 1..3.
			r[i] = 0;g[i] = 0;b[i] = (byte)(139 + (i-1)*116/2); //light blue -> dark blue
		}
		for(int i = 4; i<12; i++){//limb 2
			// Green climbs 0..255 in eight steps (0, 36, 72, ... 255) while blue stays at 255.
			r[i] = 0;g[i] = (byte)(0+(i-4)*255/7);b[i] = -1;//dark blue -> turquoise
		}
		for(int i = 12; i<16; i++){//limb 3
			r[i] = 0;		g[i] = -1;	b[i] = (byte)(255-(i-12)*255/3);//dark green -> bright green
		}
		for(int i = 16; i<20; i++){//limb 4
			//transitions to bright red
			r[i] = (byte)(0+(i-16)*255/3);		g[i] = -1;	b[i] = 0;//from bright green... 
		}
		for(int i = 20; i<28; i++ ){
			r[i] = -1;	g[i] = (byte)(255-(i-20)*255/7);	b[i] = 0;//over yellow... 
		}
		for(int i = 28; i<32;i++){
			// Red falls 255, 217, 178, 139, ending at the same 139 level as the first blue entry.
			r[i] = (byte)(255-(i-28)*116/3);		g[i] = 0;		b[i] = 0; //	to dark red...					
		}
		//set the colors in the color matrix
		colorMatrix[0] =  r;
		colorMatrix[1] =  g;
		colorMatrix[2] =  b;
		return colorMatrix;
	}
	
	/**
	 * Sets the values of the complete array new, to use these values, to draw the image
	 * Every value -> 1 pixel
	 */
	public  byte[] setDataBuffer(SurfaceArea sArea, int nColors,float lowerLimit, float upperLimit){
		float top = 0;
		byte [] pixels = new byte [sArea.getNRows()*sArea.getNCols()]; //the normal pixels of the actual limit
		// Fill the pixels with color index numbers in the colormap
		double mult = (upperLimit-lowerLimit)/(nColors-3);
		int k = 0;
		for ( int i = 0; i < sArea.getNRows(); ++i ){ 
			for (int j = 0; j < sArea.getNCols(); ++j){
				// Order matters: the no-data test runs first, so a no-data value that falls inside
				// the limits still gets index 0.
				if (this.getValue(sArea,i,j) == sArea.getNoDataValue()){
					pixels[k] = 0; //pixel no-data
					k++;
				}else if (this.getValue(sArea,i,j) == upperLimit){
					pixels[k] = (byte)(nColors-2); //pixel equal to the upper limit
					k++;
				}else if(this.getValue(sArea,i,j) > upperLimit){
					pixels[k] = (byte)(nColors-1); //pixel bigger than the upper limit
					k++;
				}else if(this.getValue(sArea,i,j) < lowerLimit){
					pixels[k] = 1; //pixel small than the lower limit
					k++;
				}else{
					// Bands are half-open. With the example above, 15 lies in [10,20), so color is
					// 1 and the pixel index is 3.
					// The last band runs up to upperLimit, which its float-rounded top may miss.
					// k advances once per pixel; a NaN matches no band and stays 0.
					for (byte color=0; color < nColors-3; color++){
						float bottom = lowerLimit + (float)(color*mult);
						top = lowerLimit + (float)((color+1)*mult);
						if (bottom <= this.getValue(sArea,i,j) && (this.getValue(sArea,i,j)  < top || color == nColors-4)){
							pixels[k] = (byte) (color + 2); //+2 because 0 = no-data, 1 smaller than limit 
						}
					}
					k++;
				}
			}
		}
		return pixels;
	}

	/**
	 * Do nothing, because TellaTix doesn't have to save a max edit index
	 */
	public void setEditIndex(TellaTix a3d, int value) {
		
	}

	/**
	 * Return a array of Strings, which is used to set the limits of the image
	 */
	public String[] setLimits(int nColors,float lowerLimit, float upperLimit){
		float top = 0;
		// Gives nColors-2 strings: nColors-3 band bottoms plus the final top. For example, nColors
		// 32 with limits 0..290 gives "0","10",...,"280","290".
		double mult = (upperLimit-lowerLimit)/(nColors-3);
		String[] limits = new String [nColors-2];
		for (byte color=0; color < nColors-3; color++){
			float bottom = lowerLimit + (float)(color*mult);
			top = bottom + (float)mult;
			limits[color]= formatter2.format(bottom); 
		}
		// top keeps the value from the last pass, which is the upper limit apart from float
		// rounding. It stays 0 only if nColors is 3.
		limits[nColors-3]= formatter2.format(top); 
		return limits;
	}

	/**
	 * Set the value
	 */
	public void setValue(float value, SurfaceArea sArea, int i, int j) {
		sArea.sPoint[i][j].setValue(value);
	}

	/**
	 * Does noting, because the value does not have to be changed for show the right value
	 */
	public float transformeValue(float value) {
		return value;
	}

	
	/**
	 * Return the value as a String
	 */
	public String valueToString(float value) {
		return String.valueOf(value);
	}

}
