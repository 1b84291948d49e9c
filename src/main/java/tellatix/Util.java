package tellatix;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;

/**
 * Helpers for file names and coordinates. The same methods also appear in Utils.
 */
public class Util {

	public static final int WATER = 1; //water
	public static final int BUILT_UP = 2; //builtup
	public static final int CONIFEROUS_F = 3; //coniferous_forest

	public static DecimalFormat formatter2 = new DecimalFormat("00");
	public static DecimalFormat formatter4 = new DecimalFormat("0000");
	public static DecimalFormat formatter01 = new DecimalFormat("###.#");

		/**
		 * Returns the absolute base name, including the directory path
		 * Example: path/to/foo.txt --> path/to/foo 
		 * */
		public static String getAbsoluteBaseName(String filename) {
			// Returns null when there is no dot, when the dot is the first character, or when the
			// dot is the last character.
			String base = null;
			String s = filename;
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
			String s = filename;
			int i = s.lastIndexOf('.');
			if (i > 0 &&  i < s.length() - 1) {
				// The extension is lower-cased, so "A.TXT" gives "txt".
				ext = s.substring(i+1).toLowerCase();
			}
			return ext;
		}
		
		/**
		 * The base name must end in yyyyMMddhh. For example, "run2004031512.swr" gives year 2004,
		 * month 03, day 15, hour 12. A base shorter than 10 characters throws instead of returning
		 * false.
		 */
		public static boolean isGoodFormat(String filename){
			boolean isGood = true;
			String base = getAbsoluteBaseName(filename) ;
			String year = base.substring(base.length()-10,base.length()-6);
			String month = base.substring(base.length()-6,base.length()-4);
			String day = base.substring(base.length()-4,base.length()-2);
			String hour = base.substring(base.length()-2);
			int i;
			for(i = 0;i<year.length();i++){
				if(!Character.isDigit(year.charAt(i))){
					break;
				}
			}
			if(i != year.length())
				isGood = false;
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

		
		public static Point2D.Float transformDrawingAreaPixelToRaster(Point dAreaP, DrawingArea dArea){
			// Screen pixels are divided by the zoom and scaled by the adjust factor, then the
			// upper-left raster offset is removed. The x factor is used for both axes.
			float x = (float) (dAreaP.getX()/dArea.getZoom()*dArea.getAdjustRasX()-dArea.getXulRCoord()*dArea.getAdjustRasX());
			float y = (float) (dAreaP.getY()/dArea.getZoom()*dArea.getAdjustRasX()-dArea.getYulRCoord()*dArea.getAdjustRasX());
			Point2D.Float rasP = new Point2D.Float(x, y);
			return rasP;
		}
	}
