package tellatix;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * Ein Objekt dieser Klasse schreibt und abspeichert Daten in einem Surface Code File.
 */
public class SurfaceCodeWriter {

  /** Formatierung der Landuse Nummer auf zwei Stellen. */
  DecimalFormat formatter = new DecimalFormat("00");

  /** Constructeur. */
  public SurfaceCodeWriter(File file, SurfaceArea sArea) throws IOException {
    // Writing happens entirely in the constructor; the object holds no state afterward besides the
    // formatter.
    writeFile(file, sArea);
  }

  /** Geht die Surfacepoints durch und schreibt die Daten ins File. */
  private void writeFile(File file, SurfaceArea sArea) throws IOException {
    FileWriter out = new FileWriter(file);

    // schreibt die Header Informationen
    out.write("ncols\t\t" + sArea.getNCols() + "\n");
    out.write("nrows\t\t" + sArea.getNRows() + "\n");
    out.write("xllcorner\t" + sArea.getXllCorner() + "\n");
    out.write("yllcorner\t" + sArea.getYllCorner() + "\n");
    out.write("cellsize\t" + sArea.getCellsize() + "\n");
    out.write("NODATA_value\t" + sArea.getNoDataValue() + " \n");

    // speichert die Daten ab
    for (int i = 0; i < sArea.getNRows(); i++) {
      for (int j = 0; j < sArea.getNCols(); j++) {
        if (sArea.sPoint[i][j].isNoDataValue()) {
          out.write( (new Integer(sArea.getNoDataValue())).toString() + " ");
        }
        else {
          // Builds the code as 1, the two-digit landuse, then soil depth and field capacity, e.g.
          // landuse 3, depth 4, capacity 5 gives 10345. Depth or capacity above 9 add extra
          // digits, which the reader would split differently.
          out.write("1" + formatter.format(sArea.sPoint[i][j].getLanduse()) + String.valueOf(
              sArea.sPoint[i][j].getSoilDepth()) +
                    String.valueOf(sArea.sPoint[i][j].getFieldCapacity()) + " ");
        }
      }
      out.write("\n");
    }
    out.close();
  }
}
