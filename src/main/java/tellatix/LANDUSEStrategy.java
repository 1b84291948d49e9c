/*
 * Maps landuse codes of surface points to palette indices for the raster display, and back to
 * class names for legends and value text. indexOf links the three tables: colour index k+1 uses
 * codes[k], names[k] and rgb[k+1], and index 0 uses rgb[0] for No Data. The point lists, maps and
 * edit index that it returns or sets all belong to TellaTix's landuse fields. Values are whole
 * codes, so both value transforms only truncate.
 */
package tellatix;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Implementation of FileSpecIF to deal with the landuse layer of a surface code file. Colour index
 * 0 is No Data, index k+1 the k-th landuse class; the classes are those of EditValueDialog's list,
 * in its order and with its codes.
 */
public class LANDUSEStrategy implements FileSpecIF {

  /** Landuse codes, in the order of EditValueDialog's list. */
  private static final int[] codes = { Utils.WATER, Utils.BUILT_UP, Utils.CONIFEROUS_F, Utils.DECIDUOUS_F,
      Utils.MIXED_F, Utils.CEREALS, Utils.PASTURE, Utils.BUSH, Utils.BRIDGE, Utils.ROAD, Utils.FIRN,
      Utils.BARE_ICE, Utils.ROCK, Utils.FRUITS, Utils.VEGETABLES, Utils.WHEAT, Utils.ALPINE_VEGETATION,
      Utils.WETLANDS, Utils.ROUGH_PASTURE, Utils.SUB_ALPINE_MEADOW, Utils.ALPINE_MEADOW,
      Utils.BARE_SOIL_VEGETATION, Utils.CORN, Utils.GRAPES };

  private static final String[] names = { "Water", "Buildings", "Coniferous F.", "Deciduous F.", "Mixed Forest",
      "Cereals", "Pasture", "Bush", "Bridge", "Road", "Firn", "Bare Ice", "Rock", "Fruits", "Vegetables", "Wheat",
      "Alpine Veg.", "Wetlands", "Rough Pasture", "Subalpine Meadow", "Alpine Meadow", "Bare Soil Veg.", "Corn",
      "Grapes" };

  /** RGB of No Data (white), then one colour per landuse class. */
  private static final int[] rgb = { 0xffffff, 0x0000ff, 0xff0000, 0x006400, 0x32cd32, 0x228b22, 0xf5deb3,
      0x9acd32, 0x808000, 0x8b4513, 0x404040, 0xe0ffff, 0x87ceeb, 0xa9a9a9, 0xff69b4, 0xff8c00, 0xffd700,
      0xbdb76b, 0x20b2aa, 0xdaa520, 0x98fb98, 0x7cfc00, 0xd2b48c, 0xffff00, 0x800080 };

  /**
   * Colour index of a landuse code: k+1 for the k-th class, 0 (No Data) for a code outside the
   * list.
   */
  private int indexOf(int code) {
    // Linear search. If a code were listed twice, the first position would win. Example:
    // Utils.WATER is codes[0], so it maps to index 1.
    for (int k = 0; k < codes.length; k++) {
      if (codes[k] == code) {
        return k + 1;
      }
    }
    return 0;
  }

  public String checkBoxLabel() {
    return "Landuse";
  }

  public int getEditIndex(TellaTix a3d) {
    return a3d.getLusEditIndex();
  }

  public String getFiletype() {
    return "Landuse";
  }

  public Object[] getLegendColors(RasterImage rasImage) {
    // One swatch per palette colour, so swatch i shows the colour that setDataBuffer's index i is
    // drawn with.
    JPanel[] legendColor = new JPanel[rasImage.getNumOfColors()];
    for (int i = 0; i < rasImage.getNumOfColors(); i++) {
      legendColor[i] = new JPanel();
      legendColor[i].setBackground(rasImage.getColor(i));
    }
    return legendColor;
  }

  public Object[] getLegendText(RasterImage rasImage) {
    JLabel[] legendText = new JLabel[rasImage.getNumOfColors()];
    // Entry 0 is No Data and entry i above 0 is names[i-1], following the k+1 scheme of indexOf.
    legendText[0] = new JLabel("No Data");
    for (int i = 1; i < rasImage.getNumOfColors(); i++) {
      legendText[i] = new JLabel(names[i - 1]);
    }
    for (int i = 0; i < rasImage.getNumOfColors(); i++) {
      legendText[i].setHorizontalAlignment(SwingConstants.CENTER);
      legendText[i].setFont(new Font("Dialog", Font.PLAIN, 11));
    }
    return legendText;
  }

  public ArrayList getPointList(TellaTix a3d) {
    return a3d.getLusPointList();
  }

  public Map getPointMap(TellaTix a3d) {
    return a3d.getLusPointMap();
  }

  public Map getUndoIndexMap(TellaTix a3d) {
    return a3d.getLusUndoIndexMap();
  }

  public String getUnit() {
    return "";
  }

  public float getValue(SurfaceArea sArea, int x, int y) {
    // The first coordinate selects the row of sPoint, which is why setDataBuffer passes (y, x).
    return sArea.sPoint[x][y].getLanduse();
  }

  public float retransformeValue(float value) {
    // The cast truncates toward zero, e.g. 7.9 gives 7.0; transformeValue does the same.
    return (int)value;
  }

  public byte[][] setColorArrays() {
    byte[][] colors = new byte[3][rgb.length];
    for (int i = 0; i < rgb.length; i++) {
      // The byte cast keeps the low eight bits. For 0xAABBCC the three rows get 0xAA, 0xBB and
      // 0xCC, and 0xAA is stored as the signed byte -86.
      colors[0][i] = (byte)(rgb[i] >> 16);
      colors[1][i] = (byte)(rgb[i] >> 8);
      colors[2][i] = (byte)rgb[i];
    }
    return colors;
  }

  public byte[] setDataBuffer(SurfaceArea sArea, int numOfColors, float minStep, float maxStep) {
    byte[] byteArray = new byte[sArea.getNRows() * sArea.getNCols()];
    int pos = 0;
    for (int y = 0; y < sArea.getNRows(); y++) {
      for (int x = 0; x < sArea.getNCols(); x++) {
        // Cells are stored row by row, one byte each. A no-data cell is skipped and keeps the new
        // array's 0, the No Data index, just as a code outside the list does.
        if (!sArea.sPoint[y][x].isNoDataValue()) {
          byteArray[pos] = (byte)indexOf((int)getValue(sArea, y, x));
        }
        pos++;
      }
    }
    return byteArray;
  }

  public void setEditIndex(TellaTix a3d, int value) {
    a3d.setLusEditIndex(value);
  }

  /**
   * Landuse uses fixed classes, so no limit labels are produced.
   */
  public String[] setLimits(int numOfColors, float minStep, float maxStep) {
    return null;
  }

  public void setValue(float value, SurfaceArea sArea, int x, int y) {
    // Stores the truncated code itself, not a palette index.
    sArea.sPoint[x][y].setLanduse((int)value);
  }

  public float transformeValue(float value) {
    return (int)value;
  }

  public String valueToString(float value) {
    int index = indexOf((int)value);
    if (index == 0) {
      // A code outside the list is shown as its plain number instead of a name.
      return String.valueOf((int)value);
    }
    return names[index - 1];
  }
}
