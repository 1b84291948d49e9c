package tellatix;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;

import javax.swing.JRadioButton;

/**
 * Creates an image based on a Raster representation of a data map. All the
 * data maps from different file types (e.g. DEM, snow.nc,...) is stored by
 * objects of this class.
 */
public class RasterImage{
	private String filename;
	private int fileSpecifier;
	private SurfaceArea sArea = new SurfaceArea();
	private float xulCorner;
	private float yulCorner;
	private ColorModel colorModel;
	private SampleModel sampleModel;
	private DataBuffer dataBuffer;
	private WritableRaster raster;
	private Image image;
	private byte[] reds;
	private byte[] greens;
	private byte[] blues;
	private byte[] alphas;
	private int numOfColors;
	private float upperLimit;
	private float lowerLimit;
	private String[] limit;
	private boolean limitsAreSet = false;
	private JRadioButton radioButton;
	private FileSpecIF strategy;
	
	public RasterImage(int fileSpec, String filename, int alpha) throws IOException{
		// The strategy chosen by file specifier supplies colours, pixel indices, limit labels and
		// the radio button text; an unmapped specifier leaves it null and later calls fail.
		this.strategy = (FileSpecIF) Utils.fileSpecStrategyMap.get(new Integer(fileSpec));
		// Specifier 101 is read with the surface-code reader; every other specifier is read as an
		// ASCII grid into the same sArea.
		if(fileSpec == Utils.FIELD_CAPACITY){ // force read surface code
			new SurfaceCodeReader(new File(filename), sArea);
		}else{// everything else is read as an ASCII grid
			new ASCIIFileReader(new File(filename), sArea);
		}
		this.fileSpecifier = fileSpec;
		this.filename = filename;
		// Limits start at the data range, so the first image spans the full minimum-to-maximum
		// range.
		lowerLimit = sArea.getMinValue();
		upperLimit = sArea.getMaxValue();
		radioButton = new JRadioButton(strategy.checkBoxLabel());
		// For specifiers 100, 101 and 102 the action command is the number followed by the file
		// name, e.g. 101 and "a.asc" give "101a.asc"; others use the bare name.
		if(fileSpec == Utils.LANDUSE || fileSpec == Utils.SOIL_DEPTH || fileSpec == Utils.FIELD_CAPACITY){
			radioButton.setActionCommand(fileSpec+filename); // prefixed with the file specifier
		}else{
			radioButton.setActionCommand(filename);
		}
		radioButton.setToolTipText(filename);
		// The upper-left x is taken from the lower-left x getter, since both corners share one x.
		xulCorner = sArea.getXllCorner();
		yulCorner = sArea.getYulCorner();
		image = generateBufferedImage(alpha);
	}
	/**
	 * Changes transparency of the image
	 * @param alpha value which determines the current transparency
	 */
	public void changeAlpha(int alpha){
		// Only the colour model is rebuilt; the existing raster is reused, so the pixel indices
		// and limits stay unchanged.
		colorModel = generateColorModel(alpha);
		image = new BufferedImage(colorModel,raster,false, null);
	}
	/**
	 * Change limits (lower and upper) of the map to be displayed.
	 * @param lowerLimit the lower limit of the map.
	 * @param upperLimit the upper limit of the map.
	 * @param alpha the transparency of the image (0-255).
	 */
	public void changeLimits(float lowerLimit, float upperLimit, int alpha){
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
		image = generateBufferedImage(alpha);
	}
	/**
	 * Deletes (min and max) limits of the map to be displayed.
	 */
	public void deleteLimits(){
		// Resets the stored limits but does not rebuild the image; callers must regenerate it to
		// see the change.
		lowerLimit = sArea.getMinValue();
		upperLimit = sArea.getMaxValue();
		limitsAreSet = false;
	}
	/**
	 * The colour model must be built first because it sets numOfColors, which generateDataBuffer
	 * passes to the strategy.
	 */
	private Image generateBufferedImage(int alpha){
		colorModel = generateColorModel(alpha);
		dataBuffer = generateDataBuffer();
		sampleModel = generateSampleModel(dataBuffer,sArea.getNCols(), sArea.getNRows());
		raster = Raster.createWritableRaster(sampleModel,dataBuffer,null);
		return new BufferedImage(colorModel, raster, false, null);
	}
	private ColorModel generateColorModel(int alpha){
		// The strategy's colour arrays are fetched again on every call; their first array fixes
		// the palette size.
		numOfColors = strategy.setColorArrays()[0].length; // determines no of colors in the colormodel.
		reds = new byte[numOfColors];
		greens = new byte[numOfColors];
		blues = new byte[numOfColors];
		alphas = new byte[numOfColors];
		
		// Every palette entry gets the same alpha, so transparency is uniform across colours.
		for (int i = 0; i < numOfColors; i++)
			alphas[i] = (byte) (alpha);
		reds = strategy.setColorArrays()[0];
		greens = strategy.setColorArrays()[1];
		blues = strategy.setColorArrays()[2];
		// 5 bits per pixel allows at most 32 palette entries, so numOfColors must not exceed 32.
		return new IndexColorModel(5, numOfColors, reds, greens, blues,alphas);
	}
	private DataBuffer generateDataBuffer(){
		// This array is replaced by the strategy's result on the next line; the strategy must
		// return one byte per cell, nRows times nCols.
		byte[] pixels = new byte[sArea.getNRows() * sArea.getNCols()];
		pixels = strategy.setDataBuffer(sArea, numOfColors, lowerLimit, upperLimit);
		// Limit labels are recomputed with every rebuild, so getLimit reflects the current limits
		// and palette size.
		limit = strategy.setLimits(numOfColors, lowerLimit, upperLimit);
		dataBuffer = new DataBufferByte(pixels, pixels.length);
		dataBuffer = new DataBufferByte(pixels, pixels.length);
		return dataBuffer;
	}
	private SampleModel generateSampleModel(DataBuffer dBuffer, int nCols, int nRows){
		// Mask 0x1F keeps the low 5 bits of each byte, matching the 5-bit colour model, so index
		// values range 0 to 31.
		int bitMasks[] = new int[]{0x1F};
		return sampleModel = new SinglePixelPackedSampleModel(DataBuffer.TYPE_BYTE, nCols, nRows, bitMasks);
		}
	/**
	 * Gets color of the object which is instantiation of this class.
	 * @param ind the index of the array, where the color info of the object
	 * is situated.
	 * @return Color the color of the object which is instantiation of this class.
	 */
	public Color getColor(int ind){
		int red, green, blue;
		// Bytes are signed in Java, so negative values are shifted back into 0..255; for example
		// byte -1 becomes 255.
		red = (reds[ind] >= 0 ? reds[ind] : reds[ind] + 256);
		green = (greens[ind] >= 0 ? greens[ind] : greens[ind] + 256);
		blue = (blues[ind] >= 0 ? blues[ind] : blues[ind] + 256);
		return new Color(red, green, blue);
	}
	/**
	 * Gets file specifier of the file which is instantiation of this class.
	 * @return the file specifier.
	 */
	public int getFileSpecifier(){
		return this.fileSpecifier;
	}
	/**
	 * Gets filename of the file which is instantiation of this class.
	 * @return the filename.
	 */
	public String getFilename(){
		return filename;
	}
	/**
	 * Gets image of the raster file which is instantiation of this class.
	 * @return the image.
	 */
	public Image getImage(){
		return image;
	}
/**
 * Gets the limit label at the given index.
 * @param ind the index of the limit.
 * @return the limit at that index.
 */
	public String getLimit(int ind){
		// Throws if called before any image is built or if ind is outside the strategy's label
		// array.
		return limit[ind];
	}
	/**
	 * Gets the lower limit of map data.
	 * @return lowerLimit the lower limit of the map.
	 */
	public float getLowerLimit(){
		return lowerLimit;
	}
	/**
	 * Gets the number of (color index) ranges, which the interval 
	 * (between lower and upper limits) is divided into 
	 * for the display of the map data .
	 * @return numOfColors the number of (color index) ranges.
	 */
	public int getNumOfColors(){
		return numOfColors;
	}
	/**
	 * Gets radiobutton belonging to the object.
	 * @return the radiobutton.
	 */
	public JRadioButton getRadioButton(){
		return radioButton;
	}
	/**
	 * Gets surface area of the map which is instantiation of this class.
	 * @return the surface area.
	 */
	public SurfaceArea getSurfaceArea(){
		return sArea;
	}
	/**
	 * Gets the upper limit of map data.
	 * @return upperLimit the upper limit of the map.
	 */
	public float getUpperLimit(){
		return upperLimit;
	}
	/**
	 * Gets x coordinate of upper left corner of the map.
	 * @return the x coordinate.
	 */
	public float getXulCorner(){
		return xulCorner;
	}
	/**
	 * Gets y coordinate of upper left corner of the map.
	 * @return the y coordinate.
	 */
	public float getYulCorner(){
		return yulCorner;
	}
	/**
	 * Determines if map data which is instantiation of this class has
	 * limits set or not.
	 * @param value true if the lower and upper limits are set.
	 */
	public void limitsAreSet(boolean value){
		this.limitsAreSet = value;
	}
	/**
	 * Checks if map data which is instantiation of this class has 
	 * limits set or not.
	 * @return true the lower and upper limits are set.
	 */
	public boolean limitsAreSet(){
		return limitsAreSet;
	}
	/**
	 * Regenerates the image from the current surface area, keeping the
	 * current lower and upper limits.
	 * @param alpha the transparency of the image (0-255).
	 */
	public void regImageKeepLimits(int alpha){
		// Only the corners and image are refreshed; the limits stay as they were, even if the new
		// data falls outside them.
		xulCorner = sArea.getXllCorner();
		yulCorner = sArea.getYulCorner();
		image = generateBufferedImage(alpha);
	}
	/**
	 * Regenerates the image from the current surface area, resetting the
	 * limits to the minimum and maximum values of the data.
	 * @param alpha the transparency of the image (0-255).
	 */
	public void regenerateImage(int alpha){
		xulCorner = sArea.getXllCorner();
		yulCorner = sArea.getYulCorner();
		// Limits are reset to the new data range before the rebuild.
		lowerLimit = sArea.getMinValue();
		upperLimit = sArea.getMaxValue();
		image = generateBufferedImage(alpha);
	}
	/**
	 * Sets filename.
	 * @param name the name of the current file.
	 */
	public void setFilename(String name){
		filename = name;
	}
	/**
	 * Sets surface area of the map which is instantiation of this class.
	 * @param sArea the surface area.
	 */
	public void setSurfaceArea(SurfaceArea sArea){
		// Does not rebuild the image; call regenerateImage or regImageKeepLimits afterwards to
		// display the new area.
		this.sArea = sArea;
	}
	/**
	 * Sets x coordinate of upper left corner of the map.
	 * @param value the x coordinate.
	 */
	public void setXllCorner(float value){
		// Despite the name, this sets the stored upper-left x value.
		xulCorner = value;
	}
	/**
	 * Sets y coordinate of upper left corner of the map.
	 * @param value the y coordinate.
	 */
	public void setYulCorner(float value){
		yulCorner = value;
	}
}
