/*
 * Writes a SurfaceArea as text: six tab-separated header lines in the order readHeader expects by
 * position, then one line per row with each value followed by a space. Floats go through
 * String.valueOf, so small or large values may appear in exponent form.
 */
package tellatix;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ASCIIFileWriter {


	public ASCIIFileWriter(File file, SurfaceArea sArea) throws IOException {
		writeFile(file, sArea);
	}

	private void writeFile(File file, SurfaceArea sArea) throws IOException {
	
		FileWriter out = new FileWriter(file);
		
		out.write("ncols\t\t" + sArea.getNCols() + "\n");
		out.write("nrows\t\t" + sArea.getNRows() + "\n");
		out.write("xllcorner\t" + sArea.getXllCorner() + "\n");
		out.write("yllcorner\t" + sArea.getYllCorner() + "\n");
		out.write("cellsize\t" + sArea.getCellsize() + "\n");
		out.write("NODATA_value\t" + sArea.getNoDataValue() + " \n");
		
		for (int i = 0; i < sArea.getNRows(); i++) {
			for (int j = 0; j < sArea.getNCols(); j++) {
				out.write(String.valueOf(sArea.sPoint[i][j].getValue()) + " ");
			}
			out.write("\n");
		}
		
		out.close();
	}
}
