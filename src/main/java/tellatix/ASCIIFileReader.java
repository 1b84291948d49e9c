/*
 * Loads a grid text file into a SurfaceArea in two passes over the file. readHeader takes six
 * header lines by token position into the grid size, corner, cell size and no-data value.
 * readMatrix then reads the cell values row by row and tracks their minimum and maximum.
 * readMatrix relies on the nRows and nCols that readHeader sets, so the constructor's call order
 * must be kept.
 */
package tellatix;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StreamTokenizer;
import java.util.StringTokenizer;

public class ASCIIFileReader {

	int nRows;
	int nCols;

	public ASCIIFileReader(File file, SurfaceArea sArea) throws IOException {
		readHeader(file, sArea);
		readMatrix(file, sArea);
	}



	private void readHeader(File file, SurfaceArea sArea) throws IOException {
		int count = 0;
		String s;
		String[] header = new String[12];
        
		FileReader in = new FileReader(file);
		LineNumberReader lnr = new LineNumberReader(in);
		// The header is read through its own reader, closed here; readMatrix opens the file
		// again.
		try {
			while ((s = lnr.readLine()) != null && lnr.getLineNumber() < 7) {

				StringTokenizer token = new StringTokenizer(s,"\t ",false);
				while (token.hasMoreTokens()) {
					header[count] = token.nextToken();
					count++;
				}
			}
		} finally {
			lnr.close();
		}
		nCols = Integer.parseInt(header[1]);
		nRows = Integer.parseInt(header[3]);
		sArea.setNCols(nCols);
		sArea.setNRows(nRows);
		sArea.setXllCorner(Float.parseFloat(header[5]));
		sArea.setYllCorner(Float.parseFloat(header[7]));
		sArea.setCellsize(Float.parseFloat(header[9]));
		// The no-data value must be an integer literal, or Integer.parseInt throws.
		sArea.setNoDataValue(Integer.parseInt(header[11]));
	}   

	public void readMatrix(File file, SurfaceArea sArea) throws IOException {
		sArea.createSurfacePoints(nRows, nCols);

		FileReader in = new FileReader(file);
		StreamTokenizer tok = new StreamTokenizer(in);
		tok.parseNumbers();
		
		int countCols = 0;
		int countRows = 0;
			
		try {
			while (tok.nextToken() != StreamTokenizer.TT_EOF) {
				if (tok.ttype == StreamTokenizer.TT_NUMBER && tok.lineno() > 6) {
					double value = tok.nval;
					// The tokenizer stops before the exponent of a value such as 1.0E-5, as the
					// writer gives very small or large values; the exponent follows as a word.
					if (tok.nextToken() == StreamTokenizer.TT_WORD && tok.sval.matches("[eE]-?\\d+"))
						value = Double.parseDouble(value + tok.sval);
					else
						tok.pushBack();
					// The row advances only when the next value arrives, so with nCols 3 the
					// fourth value lands in [1][0]; values beyond nRows*nCols overrun sPoint.
					if (countCols == nCols) { 
						countCols = 0;
						countRows++;
					}
					sArea.sPoint[countRows][countCols].setValue((float)value);
					if (value != sArea.getNoDataValue()) {
						if (value < sArea.getMinValue()) 
							sArea.setMinValue((float)value);
						if (value > sArea.getMaxValue()) 
							sArea.setMaxValue((float)value);
					}
					countCols++;
				}
			}
		} finally {
			in.close();
		}
	}
}
