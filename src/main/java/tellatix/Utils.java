/*
 * Holds shared constants (file-type extension strings, numeric data-type and land-use codes,
 * number formatters and a static strategy map) and static helpers for file names and coordinates.
 * The file-name helpers split a name at its last dot to get the base name or the lower-cased
 * extension, and check the yyyyMMddhh stamp at the end of a base name. The transforms convert
 * between three spaces: drawing-area pixels, grid coordinates and raster cell indices. They depend
 * on the DrawingArea's zoom and upper-left offsets and on the cell size of the MapImage or
 * RasterImage given.
 */
package tellatix;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class Utils {
	public static final int INT_NODATA = -9999;
	public static final String txt = "txt";
	public static final String dem = "dem";
	public static final String swr = "swr";
	public static final String alb = "alb";
	public static final String lwr = "lwr";
	public static final String tss = "tss";
	public static final String swe = "swe";
	public static final String sdp = "sdp";
	public static final String lus = "lus";
	public static final String grd = "grd";
	public static final String wet = "wet";

	/**
	 * Pads to two digits, so 5 becomes "05"; formatter4 turns 7 into "0007", and formatter01 turns
	 * 3.14 into "3.1" and 2.0 into "2".
	 */
	public static DecimalFormat formatter2 = new DecimalFormat("00");
	public static DecimalFormat formatter4 = new DecimalFormat("0000");
	public static DecimalFormat formatter01 = new DecimalFormat("###.#");
	
	/**
	 * Static, raw and initially empty; every caller shares the one instance.
	 */
	public static Map fileSpecStrategyMap = new HashMap();

	public static final int DEM = 1;
	public static final int SURFACE_CODE = 2;
	public static final int SWR = 3;
	public static final int LWR = 4;
	public static final int ALB = 5;
	public static final int TSS = 6;
	public static final int SWE = 9;
	public static final int SDP = 8;
	public static final int WET = 7; 
	public static final int LANDUSE = 100;
	public static final int FIELD_CAPACITY = 101;
	public static final int SOIL_DEPTH = 102;
	
	public static final int WATER = 1; //water
	public static final int BUILT_UP = 2; //builtup
	public static final int CONIFEROUS_F = 3; //coniferous_forest
	public static final int DECIDUOUS_F = 4; //deciduous_forest
	public static final int MIXED_F = 5; //mixed_forest
	public static final int CEREALS = 6; //cereals
	public static final int PASTURE = 7; //pasture
	public static final int	BUSH = 8; //shrub
	public static final int	ALPINE_MEADOW = 25; //alpine_meadow
	public static final int	FIRN = 13; //firnfield
	public static final int	BARE_ICE = 14; //bare_ice
	public static final int	ROCK = 15; //bare_rock
	public static final int	BRIDGE = 10; //bridge
	public static final int	ROAD = 11; //road
	public static final int	UNKNOWN = 10; //unknown
	public static final int	ROUGH_PASTURE = 23; //rough pasture
	public static final int	SUB_ALPINE_MEADOW = 24; //sub alpine meadow
	public static final int	ALPINE_VEGETATION = 21; //alpine vegetation
	public static final int	WETLANDS = 22; //wetlands
	public static final int	FRUITS = 18; //fruits
	public static final int	VEGETABLES = 19; //vegetables
	public static final int	WHEAT = 20; //wheat
	public static final int	GRAPES = 29; //grapes
	public static final int	BARE_SOIL_VEGETATION = 26; //bare soil vegetation
	public static final int	CORN = 28; //corn
	

		/**
		 * Returns the absolute base name, including the directory path
		 * Example: path/to/foo.txt --> path/to/foo 
		 * Same rules as the File overload: null without a usable extension. This one keeps the
		 * path as given.
		 */
		public static String getAbsoluteBaseName(String filename) {
			String base = null;
			int i = filename.lastIndexOf('.');
			// Requiring i > 0 rejects ".txt", and i < length-1 rejects "foo.". The dot search runs
			// over the whole path, so "dir.v2/foo" gives "dir".
			if (i > 0 &&  i < filename.length() - 1) {
				base = filename.substring(0,i);
			}
			return base;
		}

		/**
		 * Works on the absolute path, so a relative File is first resolved against the working
		 * directory; it returns null in the same cases as the String overload.
		 */
		public static String getAbsoluteBaseName(File f) {
			String base = null;
			String s = f.getAbsolutePath() ;
			int i = s.lastIndexOf('.');
			if (i > 0 &&  i < s.length() - 1) {
				base = s.substring(0,i);
			}
			return base;
		}

		/**
		 * Returns the extension
		 * Example: foo.txt --> txt */
		public static String getExtension(String filename) {
			String ext = null;
			int i = filename.lastIndexOf('.');
			// Only the text after the last dot counts, and it is lower-cased: "data.tar.GZ" gives
			// "gz".
			if (i > 0 &&  i < filename.length() - 1) {
				ext = filename.substring(i+1).toLowerCase();
			}
			return ext;
		}

		/**
		 * Uses getName, so dots in directory names are never mistaken for an extension.
		 */
		public static String getExtension(File f) {
			String ext = null;
			String s = f.getName();
			int i = s.lastIndexOf('.');
			if (i > 0 &&  i < s.length() - 1) {
				ext = s.substring(i+1).toLowerCase();
			}
			return ext;
		}

		public static boolean isEven(int n){
			// Also correct for negative input: -3 % 2 is -1, so the result is false.
			return n % 2 == 0;
		}

		/**
		 * Test if the date number at the end of the base name (yyyyMMddhh) is in right format
		 * @param filename absolute path + filename
		 * @return true if year, month, day and hour are well formed
		 * The base name must end in yyyyMMddhh. For example, "run2004031512.swr" gives year 2004,
		 * month 03, day 15, hour 12. A base shorter than 10 characters throws instead of returning
		 * false.
		 */
		public static boolean isGoodFormat(String filename){
			boolean isGood = true;
			// A name without a usable extension yields null here, and the substring calls below
			// then throw.
			String base = getAbsoluteBaseName(filename) ;
			String year = base.substring(base.length()-10,base.length()-6);
			String month = base.substring(base.length()-6,base.length()-4);
			String day = base.substring(base.length()-4,base.length()-2);
			String hour = base.substring(base.length()-2);
			int i;
			// The loop stops at the first non-digit, so i equals 4 only when all four year
			// characters are digits.
			for(i = 0;i<year.length();i++){
				if(!Character.isDigit(year.charAt(i))){
					break;
				}
			}
			if(i != year.length())
				isGood = false;
			// Only upper bounds are tested, so month 00 and day 00 pass and hour 24 is accepted.
			// isGood only ever goes from true to false, and every check runs.
			if((Character.isDigit(month.charAt(0)) && Character.isDigit(month.charAt(1)))){
				if(Integer.parseInt(month)>12)
					isGood = false;
			}else
				isGood = false;
			if((Character.isDigit(day.charAt(0)) && Character.isDigit(day.charAt(1)))){
				if(Integer.parseInt(day)>31)
					isGood = false;
			}else{
				isGood = false;
			}
			if((Character.isDigit(hour.charAt(0)) && Character.isDigit(hour.charAt(1)))){
				if(Integer.parseInt(hour)>24)
					isGood = false;
			}else{
				isGood = false;
			}
			return isGood;
		}


		public static boolean isImage(File f) {
			// The extension is lower-cased first, so "MAP.PNG" matches; a file with no extension
			// gives false.
			String ext = getExtension(f);
			if (ext != null && ((ext.equals("png")) || 
					(ext.equals("jpg")) || 
					(ext.equals("gif")) )) {
				return true;
			}
			return false;
		}

		public static boolean isSNOWPACKFile(File f) {
			String ext = getExtension(f);
			if (ext != null && ((ext.equals("met")) || 
					(ext.equals("pro")))) {
				return true;
			}
			return false;
		}

		public static boolean isYear(String test){
			try {
				int year = Integer.parseInt(test);
				// Accepts 1000 to 9999 only: "2004" is true, while "0999" parses to 999 and is
				// false.
				if (year < 10000 && year > 999) {
					return true;
				} else {
					return false;
				}
			} catch (NumberFormatException ex) {
				return false;
			}
		}

		public static Point2D.Float transformDrawingAreaPixelToGrid(Point dAreaP, MapImage mImage, RasterImage rImage, DrawingArea dArea
				){
			float x,y;
			// The map image wins when both images are given; when neither is, the result is (0,0).
			// Grid y grows upward while pixel y grows downward, hence the -1. Example: pixel
			// (10,20), cell size 25, zoom 2, upper-left grid (1000,5000) gives x = 10*25/2+1000 =
			// 1125 and y = -20*25/2+5000 = 4750.
			if(mImage!=null){
				x = (float) (dAreaP.getX() * mImage.getXCellsize()/dArea.getZoom() +  dArea.getXulGrid());
				y = (float) (dAreaP.getY() * -1 * mImage.getYCellsize()/dArea.getZoom() +  dArea.getYulGrid());
			}else if(rImage!=null){
				x = (float) (dAreaP.getX() * rImage.getSurfaceArea().getCellsize()/dArea.getZoom() +  dArea.getXulGrid());
				y = (float) (dAreaP.getY() * -1 * rImage.getSurfaceArea().getCellsize()/dArea.getZoom() +  dArea.getYulGrid());
			}else
				return new Point2D.Float(0, 0);
			Point2D.Float grid = new Point2D.Float(x, y);
			return grid;
		}

		public static Point2D.Float transformDrawingAreaPixelToRaster(Point dAreaP, DrawingArea dArea){
			// Equals (pixel/zoom - upper-left raster coordinate) * adjust, the inverse of
			// transformRasterToDrawingAreaPixel. Both axes scale by getAdjustRasX.
			float x = (float) (dAreaP.getX()/dArea.getZoom()*dArea.getAdjustRasX()-dArea.getXulRCoord()*dArea.getAdjustRasX());
			float y = (float) (dAreaP.getY()/dArea.getZoom()*dArea.getAdjustRasX()-dArea.getYulRCoord()*dArea.getAdjustRasX());
			Point2D.Float rasP = new Point2D.Float(x, y);
			return rasP;
		}

		public static Point transformGridToDrawingAreaPixel(Point2D.Float grid, MapImage mImage1, RasterImage actRImage, DrawingArea dArea
				){
			int x,y;
			// Inverse of transformDrawingAreaPixelToGrid: grid (1125,4750) with the values above
			// gives back pixel (10,20). The int cast truncates toward zero, and with no image the
			// result is null, not (0,0).
			if(mImage1!=null){
				x = (int) ((grid.getX()- dArea.getXulGrid())*dArea.getZoom()/mImage1.getXCellsize());					
				y = (int) ((grid.getY()- dArea.getYulGrid())* -1 * dArea.getZoom()/mImage1.getYCellsize());
			}else if(actRImage!=null){
				x = (int) ((grid.getX()- dArea.getXulGrid())*dArea.getZoom()/actRImage.getSurfaceArea().getCellsize());					
				y = (int) ((grid.getY()- dArea.getYulGrid())* -1 * dArea.getZoom()/actRImage.getSurfaceArea().getCellsize());
			}else
				return null;
			Point pixel = new Point(x,y);
			return pixel;
		}
		public static Point transformGridToRaster(Point2D.Float grid, RasterImage rImage){
			// The column is counted from the lower-left x corner and the row from the upper y
			// corner, negated so that rows grow downward. Example: xll 1000, yul 5000, cell size
			// 25 and grid (1125,4750) give column 5, row 10. Truncation toward zero maps points up
			// to one cell left of or above the raster to 0 rather than -1.
			int x = (int) ((grid.getX() -rImage.getSurfaceArea().getXllCorner()) / rImage.getSurfaceArea().getCellsize()); 
			int y =  (int) ((-1 * (grid.getY()-rImage.getSurfaceArea().getYulCorner())) / rImage.getSurfaceArea().getCellsize());
			return new Point(x, y);
		}
		public static Point transformRasterToDrawingAreaPixel(Point2D.Float rasP, DrawingArea dArea){
			// Computes raster*zoom/adjust + upper-left raster coordinate*zoom, undoing
			// transformDrawingAreaPixelToRaster up to int truncation.
			int x = (int) (rasP.getX()*dArea.getZoom()/dArea.getAdjustRasX()+dArea.getXulRCoord()*dArea.getZoom());
			int y = (int) (rasP.getY()*dArea.getZoom()/dArea.getAdjustRasX()+dArea.getYulRCoord()*dArea.getZoom());
			Point pixel = new Point(x,y);
			return pixel;
		}
	}
