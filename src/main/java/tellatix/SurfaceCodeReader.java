package tellatix;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;

/**
 * Ein Objekt dieser Klasse liest ein Surface Code File ein und speichert die Daten
 * in ein SurfaceArea Objekt ab.
 *
 * Da das Surface Code File mit einem StreamTokenizer gelesen wird, muss es in ASCII Format abgespeichert sein.
 */
public class SurfaceCodeReader
    extends ASCIIFileReader {

  /** Constructeur. */
  public SurfaceCodeReader(File file, SurfaceArea sArea) throws IOException {
    super(file, sArea);
  }

  /** Liest das File und speichert die Daten in das SurfaceArea Objekt ab. */
  public void readMatrix(File file, SurfaceArea sArea) throws IOException {
    // nRows and nCols come from the header already read by the ASCIIFileReader constructor.
    sArea.createSurfacePoints(nRows, nCols);

    FileReader in = new FileReader(file);
    StreamTokenizer tok = new StreamTokenizer(in);
    tok.parseNumbers();

    int countCols = 0;
    int countRows = 0;
    int lus, sd, fc;

    try {
      while (tok.nextToken() != StreamTokenizer.TT_EOF) { // lest bis zum End of File
        // nur Zahlen nach den 6 Header Zeilen werden gelesen
        if (tok.ttype == StreamTokenizer.TT_NUMBER && tok.lineno() > 6) {
          // Wraps to the next row after nCols values; more values than nRows * nCols go past the
          // array end and throw.
          if (countCols == nCols) { // neue Zeile
            countCols = 0; // NullKolonne
            countRows++; // stellt auf neue Zeile
          }
          sArea.sPoint[countRows][countCols].setValue( (float) tok.nval);

          // Truncates to an integer so the digit layout can be cut out; the writer writes codes as a
          // leading 1, a two-digit landuse, then one digit each for soil depth and field capacity.
          String buffer = String.valueOf( (int) tok.nval); // liest es als Intager und nicht als Float
          // wenn der Wert des Surface Code Files gleich ist wie NoData
          if (Float.parseFloat(buffer) == sArea.getNoDataValue()) {
            sArea.sPoint[countRows][countCols].setIsNoDataValue(true);
            sArea.sPoint[countRows][countCols].setLanduse( Utils.INT_NODATA);
            sArea.sPoint[countRows][countCols].setFieldCapacity( Utils.INT_NODATA);
            sArea.sPoint[countRows][countCols].setSoilDepth( Utils.INT_NODATA);
          }
          else {
            // Digits 1-2 are landuse, 3 soil depth, 4 field capacity, e.g. 12345 gives 23, 4, 5.
            // Codes shorter than five digits throw StringIndexOutOfBoundsException.
            lus = Integer.parseInt(buffer.substring(1, 3));
            sd = Integer.parseInt(buffer.substring(3, 4));
            fc = Integer.parseInt(buffer.substring(4, 5));
            sArea.sPoint[countRows][countCols].setLanduse(lus);
            sArea.sPoint[countRows][countCols].setSoilDepth(sd);
            sArea.sPoint[countRows][countCols].setFieldCapacity(fc);
          } // end if
          countCols++;
        } // end if
      } // end while
    } finally {
      in.close();
    }
  }
}
