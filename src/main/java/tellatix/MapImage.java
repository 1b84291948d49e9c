package tellatix;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A map image (png, jpg or gif) placed on the grid by its world file. The world files are tried in
 * order: map.pgw (first and last letter of the extension + "w"), map.pngw, map.wld. Without any,
 * the map is not georeferenced and is shown in pixel coordinates.
 */
public class MapImage {
  /**
   * Exceptions without message until the matching world file fails: ex1 for the first, ex2 for the
   * second, exFinal for the third (then the map is not georeferenced).
   */
  public Exception ex1 = new Exception();
  public Exception ex2 = new Exception();
  public Exception exFinal = new Exception();

  private Image image;
  private String worldFileName1;
  private String worldFileName2;
  private String worldFileName3;
  private boolean georeferenced = false;
  private float xCellsize = 1;
  private float yCellsize = 1;
  private float xulCorner = 0;
  private float yulCorner = 0;

  public MapImage(File file) throws IOException {
    image = ImageIO.read(file);
    // ImageIO.read returns null when no installed reader handles the format. That case is turned
    // into an IOException, so callers see a single kind of failure.
    if (image == null) {
      throw new IOException("Can't read image " + file.getAbsolutePath());
    }
    String base = Utils.getAbsoluteBaseName(file);
    String ext = Utils.getExtension(file);
    // Needs a non-empty extension, because charAt fails otherwise. For example, map.png gives
    // map.pgw and map.jpg gives map.jgw.
    worldFileName1 = base + "." + ext.charAt(0) + ext.charAt(ext.length() - 1) + "w";
    worldFileName2 = base + "." + ext + "w";
    worldFileName3 = base + ".wld";
    // Each later name is tried only when the earlier one failed. Each failure's text is kept, so
    // the caller can tell which world files could not be used.
    try {
      readWorldFile(worldFileName1);
    } catch (Exception e1) {
      ex1 = new Exception(e1.toString());
      try {
        readWorldFile(worldFileName2);
      } catch (Exception e2) {
        ex2 = new Exception(e2.toString());
        try {
          readWorldFile(worldFileName3);
        } catch (Exception e3) {
          exFinal = new Exception(e3.toString());
        }
      }
    }
  }

  /**
   * Reads the six numbers of a world file: x size of a pixel, two rotation terms, y size of a pixel
   * (negative), x and y of the centre of the upper-left pixel.
   */
  private void readWorldFile(String name) throws IOException {
    float[] v = new float[6];
    BufferedReader in = new BufferedReader(new FileReader(name));
    try {
      for (int i = 0; i < 6; i++) {
        String line = in.readLine();
        if (line == null) {
          throw new IOException(name + " has less than six lines");
        }
        // A malformed number throws NumberFormatException, which the constructor's catch of
        // Exception also handles.
        v[i] = Float.parseFloat(line.trim());
      }
    } finally {
      in.close();
    }
    // All six numbers are parsed before any field changes, so a bad file leaves the previous
    // values in place.
    xCellsize = v[0];
    // The world file's y pixel size is negative; the absolute value is stored, and the sign is
    // applied when computing the corner.
    yCellsize = Math.abs(v[3]);
    // Moves from the centre of the upper-left pixel to its outer corner. For example, x 1000.5
    // with a size of 1 gives 1000.0, and y gains half a pixel because y grows upward.
    xulCorner = v[4] - xCellsize / 2;
    yulCorner = v[5] + yCellsize / 2;
    georeferenced = true;
  }

  public Image getImage() {
    return image;
  }

  public String getWorldFileName1() {
    return worldFileName1;
  }

  public String getWorldFileName2() {
    return worldFileName2;
  }

  public String getWorldFileName3() {
    return worldFileName3;
  }

  public float getXCellsize() {
    return xCellsize;
  }

  public float getXulCorner() {
    return xulCorner;
  }

  public float getYCellsize() {
    return yCellsize;
  }

  public float getYulCorner() {
    return yulCorner;
  }

  public boolean isGeoreferenced() {
    return georeferenced;
  }
}
