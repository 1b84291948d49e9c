package tellatix;

import java.awt.Point;
import java.io.File;

/**
 * A class to describe or wrap a File consisting of snowpack datas
 *
 */
public class SNOWPACKFile {
  private String filename;
  private Point location;
  private String name;

  public SNOWPACKFile(File file, SurfaceArea sArea) {
    this.filename = file.getAbsolutePath();
    this.name = file.getName();
    // Location is computed once at construction; it is null if the name lacks two underscores.
    this.location = this.getLocation(file, sArea);

  }

  /**
   * Returns the filename of this snowpack file
   *
   * @return String filename of this snowpack file
   */
  public String getFilename() {
    return filename;
  }

  /**
   * It returns the location of this snowpack file
   *
   * @param file File to get the location from
   * @param sArea surface area which includes the given file
   * @return Point location, which is calculated out of the filename of the given file
   */
  private Point getLocation(File file, SurfaceArea sArea) {
    // Expects a base name ending in "_x_y", e.g. "pt_12_5" with 20 rows gives x=12, y=20-5-1=14.
    String base = Utils.getAbsoluteBaseName(file);
    int count = 0;
    int last = -1, secLast = -1;
    // Scans from the end so only the last two underscores count; earlier ones in the name are
    // ignored.
    for (int i = base.length() - 1; i >= 0; i--) {
      if (base.charAt(i) == '_') {
        count++;
        if (count == 1) {
          last = i;
        }
        else if (count == 2) {
          secLast = i;
        }
      }
    }
    if (last == -1 || secLast == -1) {
      return null;
    }
    // Non-numeric parts between the underscores throw NumberFormatException.
    int xCoord = Integer.parseInt(base.substring(secLast + 1, last));
    // The row is flipped so the file's count is measured from the bottom row while the Point uses
    // top-down rows.
    int yCoord = sArea.getNRows() -
        Integer.parseInt(base.substring(last + 1)) - 1;
    Point loc = new Point(xCoord, yCoord);
    return loc;
  }

  /**
   * It returns the location of this snowpack file.
   *
   * @return Point location
   */
  public Point getLocation() {
    return location;
  }

  /**
   * It returns the name of this snowpack file.
   *
   * @return String name
   */
  public String getName() {
    return name;
  }

  /**
   * It returns the x-coordinate of this snowpack file
   *
   * @return int xCoord
   */
  public int getXCoord() {
    // Throws NullPointerException when the name did not carry coordinates.
    return (int) location.getX();
  }

  /**
   * It returns the y-coordinate of this snowpack file
   *
   * @return int yCoord
   */
  public int getYcoord() {
    return (int) location.getY();
  }

}
