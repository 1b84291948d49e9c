/*
 * Checks the rules the program's jobs rest on: grid and surface-code round trips, the search order
 * for world files, date-stamped file names, landuse colour indexes, the undo and redo history, and
 * the coordinate transforms. Some tests call readers, writers and dialogs directly on files built
 * with AppTest.grid. Others open files through the GUI so that the active raster and the drawing
 * area are set up.
 */
package tellatix;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The rules the jobs rest on: readers and writers, the surface-code digit layout, the world files,
 * the date names, the landuse classes, the undo history and the coordinate transforms.
 */
public class RulesTest extends AppTest {

  @Test
  public void asciiGridRoundTripKeepsHeaderValuesAndRangeWithoutNoData() throws Exception {
    // The upper corner is yllcorner plus the rows times the cell size: 180000 + 2 * 25 = 180050.
    // The -9999 cell is NoData, so min and max come out as -2 and 5.
    File f = grid("a.asc", 3, 2, 25, "1.5E-5 -9999 3", "4 5 -2");
    SurfaceArea a = new SurfaceArea();
    new ASCIIFileReader(f, a);
    assertEquals(-2f, a.getMinValue(), 0f);
    assertEquals(5f, a.getMaxValue(), 0f);
    assertEquals(180050f, a.getYulCorner(), 0f);
    File out = new File(tmp.getRoot(), "b.asc");
    new ASCIIFileWriter(out, a);
    SurfaceArea b = new SurfaceArea();
    new ASCIIFileReader(out, b);
    assertEquals(3, b.getNCols());
    assertEquals(-9999, b.getNoDataValue());
    assertEquals(25f, b.getCellsize(), 0f);
    assertEquals(1.5E-5f, b.sPoint[0][0].getValue(), 0f);
    assertEquals(-2f, b.sPoint[1][2].getValue(), 0f);
  }

  @Test
  public void surfaceCodeDigitsAreLanduseSoilDepthFieldCapacity() throws Exception {
    // Digits after the leading 1: 12345 gives landuse 23, soil depth 4 and field capacity 5, while
    // 10102 gives landuse 01, depth 0 and capacity 2.
    File f = grid("a.lus", 3, 1, 100, "12345 10102 -9999");
    SurfaceArea a = new SurfaceArea();
    new SurfaceCodeReader(f, a);
    assertEquals(23, a.sPoint[0][0].getLanduse());
    assertEquals(4, a.sPoint[0][0].getSoilDepth());
    assertEquals(5, a.sPoint[0][0].getFieldCapacity());
    assertEquals(1, a.sPoint[0][1].getLanduse());
    assertEquals(0, a.sPoint[0][1].getSoilDepth());
    assertTrue(a.sPoint[0][2].isNoDataValue());
    // Setting landuse 7 rewrites its two digits, so 10102 becomes 10702. Index 6 of the written
    // lines is the first value row after six header lines, and each value is followed by a space.
    a.sPoint[0][1].setLanduse(7);
    File out = new File(tmp.getRoot(), "b.lus");
    new SurfaceCodeWriter(out, a);
    assertEquals("12345 10702 -9999 ", Files.readAllLines(out.toPath()).get(6));
  }

  File image(String name) throws IOException {
    File png = new File(tmp.getRoot(), name);
    ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
    return png;
  }

  @Test
  public void worldFilesAreTriedInOrder() throws Exception {
    // Without any world file the map is not georeferenced, exFinal holds a message, and the
    // defaults are cell size 1 and corner 0.
    File png = image("m.png");
    MapImage none = new MapImage(png);
    assertFalse(none.isGeoreferenced());
    assertNotNull(none.exFinal.getMessage());
    assertEquals(1f, none.getXCellsize(), 0f);
    assertEquals(0f, none.getYulCorner(), 0f);

    // The .wld file is the third one tried. Its corner is half a pixel back from the given centre:
    // 101 - 2 / 2 = 100 and 198 + 4 / 2 = 200.
    Files.write(new File(tmp.getRoot(), "m.wld").toPath(), "2\n0\n0\n-4\n101\n198\n".getBytes());
    MapImage third = new MapImage(png);
    assertTrue(third.isGeoreferenced());
    assertNotNull(third.ex2.getMessage());
    assertNull(third.exFinal.getMessage());
    assertEquals(4f, third.getYCellsize(), 0f);
    assertEquals(100f, third.getXulCorner(), 0f);
    assertEquals(200f, third.getYulCorner(), 0f);
    open(png, ADD, 0); // the status names the world file that placed the map
    assertEquals("Load Map with WorldFile " + third.getWorldFileName3(), gui.statusBar.getText());

    // The .pngw file is tried second, so once it exists its cell size 5 wins over the .wld file.
    Files.write(new File(tmp.getRoot(), "m.pngw").toPath(), "5\n0\n0\n-5\n2.5\n97.5\n".getBytes());
    MapImage second = new MapImage(png);
    assertNotNull(second.ex1.getMessage());
    assertNull(second.ex2.getMessage());
    assertEquals(5f, second.getXCellsize(), 0f);
    open(png, ADD, 0);
    assertEquals("Load Map with WorldFile " + second.getWorldFileName2(), gui.statusBar.getText());

    // The .pgw file is tried first; its non-numeric line makes it fail, and the search continues
    // to .pngw.
    Files.write(new File(tmp.getRoot(), "m.pgw").toPath(), "1\n0\n0\n-1\nnorth\n".getBytes());
    assertEquals(5f, new MapImage(png).getXCellsize(), 0f); // a broken first world file falls through
    try {
      // A text grid named .png cannot be read as an image, so the constructor throws IOException.
      new MapImage(grid("x.png", 1, 1, "1"));
      fail("not an image");
    } catch (IOException expected) {
    }
  }

  @Test
  public void timeStampedNamesFollowThePattern() {
    DateFormatDialog d = gui.dfd;
    // A good name ends in ten digits for year, month, day and hour, followed by .tss. Month 13, a
    // missing extension and too few digits are all rejected.
    assertTrue(d.isGoodFormat("/d/run2004031523.tss"));
    assertFalse(d.isGoodFormat("/d/run2004133023.tss"));
    assertFalse(d.isGoodFormat("/d/run2004031523"));
    assertFalse(d.isGoodFormat("/d/a1.tss"));
    // Hour 23 plus one rolls over to 00 of the next day and keeps the extension's case. One hour
    // before 1 March 00 is 29 February 23, since 2004 is a leap year.
    assertEquals(new File("/d/run2004031600.TSS"), d.getNextFile("/d/run2004031523.TSS"));
    assertEquals(new File("/d/run2004022923.tss"), d.getPreviousFile("/d/run2004030100.tss"));
  }

  @Test
  public void landuseCodesOutsideTheClassesShowAsNoDataAndNumber() throws Exception {
    // 10911 gives landuse 09, a code outside the classes, and 12911 gives 29, which is Grapes.
    open(grid("a.lus", 3, 1, 100, "10911 12911 -9999"));
    FileSpecIF landuse = (FileSpecIF)Utils.fileSpecStrategyMap.get(Integer.valueOf(100));
    assertEquals("9", landuse.valueToString(9));
    assertEquals("Grapes", landuse.valueToString(29));
    // With 25 colours, code 9 gets index 0 just like the NoData cell, Grapes gets 24, and colour 0
    // is white.
    byte[] pixels = landuse.setDataBuffer(active().getSurfaceArea(), 25, 0, 0);
    assertArrayEquals(new byte[] {0, 24, 0}, pixels);
    assertEquals(active().getColor(0), java.awt.Color.white);
  }

  @Test
  public void everyCellGetsOneColourUpToTheUpperLimit() throws Exception {
    SurfaceArea a = new SurfaceArea();
    new ASCIIFileReader(grid("a.asc", 3, 1, 100, "7.9999995 -5.56 8"), a);
    for (int type : new int[] {1, 3, 4, 5, 6, 7, 8, 9, 10}) { // the types with equal colour bands
      FileSpecIF s = (FileSpecIF)Utils.fileSpecStrategyMap.get(Integer.valueOf(type));
      // Over the range -5.56 to 8 with 32 colours, the upper limit 8 gets the same index 30 as
      // 7.9999995, and the minimum gets 2.
      assertArrayEquals("type " + type, new byte[] {30, 2, 30}, s.setDataBuffer(a, 32, -5.56f, 8f));
    }
  }

  /**
   * Runs an edit of the entire raster: the edit-mode dialog picks Entire, then the value dialog
   * maps one old class index to one new one.
   */
  void entire(int oldIndex, int newIndex) {
    gui.editButton.doClick();
    gui.emd.entireButton.doClick();
    gui.emd.okButton.doClick();
    gui.evd.oldBox.setSelectedIndex(oldIndex);
    gui.evd.newBox.setSelectedIndex(newIndex);
    gui.evd.okButton.doClick();
  }

  @Test
  public void aNewEditAfterUndoDropsTheUndoneOnes() throws Exception {
    open(grid("a.lus", 2, 1, 100, "10711 10711"));
    entire(6, 12); // Pasture -> Rock
    entire(12, 0); // Rock -> Water
    // After undo the cells are back to Rock. The new edit Rock -> Bush drops the undone step, so
    // redo changes nothing and landuse stays 8.
    gui.undoButton.doClick();
    entire(12, 7); // Rock -> Bush
    gui.redoButton.doClick();
    assertEquals(8, active().getSurfaceArea().sPoint[0][1].getLanduse());
    // Undo walks back through Rock -> Bush to 15, then through Pasture -> Rock to 7.
    gui.undoButton.doClick();
    assertEquals(15, active().getSurfaceArea().sPoint[0][1].getLanduse());
    gui.undoButton.doClick();
    assertEquals(7, active().getSurfaceArea().sPoint[0][1].getLanduse());
    entire(6, 12);
    // This edit matches no cell, so it is not recorded, and undo reverts the earlier Pasture ->
    // Rock instead.
    entire(0, 12); // Water -> Rock: no cell matches, so no undo step
    gui.undoButton.doClick();
    assertEquals(7, active().getSurfaceArea().sPoint[0][1].getLanduse());
  }

  @Test
  public void undoOfAnEditOfNoDataChangesNoCell() throws Exception {
    open(grid("a.lus", 2, 1, 100, "10711 -9999"));
    gui.editButton.doClick();
    gui.emd.entireButton.doClick();
    gui.emd.okButton.doClick();
    // Choosing NoData together with Pasture turns the NoData cell into Rock (15) as well.
    gui.evd.oldBox.setSelectedIndices(new int[] {6, 24}); // Pasture and NoData
    gui.evd.newBox.setSelectedIndex(12);
    // Fills two further pages of the value dialog through Next before OK is pressed.
    for (int page = 1; page <= 2; page++) {
      gui.evd.nextButton.doClick();
      gui.evd.oldBox.setSelectedIndices(new int[] {1, 10});
      gui.evd.newBox.setSelectedIndex(1);
    }
    gui.evd.okButton.doClick();
    assertEquals(15, active().getSurfaceArea().sPoint[0][1].getLanduse());
    // Armed before the undo click because the refusal comes as a modal message.
    String[] msg = message(new String[1]);
    gui.undoButton.doClick();
    assertTrue(msg[0], msg[0].startsWith("No undo possible"));
    assertEquals(15, active().getSurfaceArea().sPoint[0][0].getLanduse());
  }

  @Test
  public void transformsBetweenPixelRasterAndGridAreInverse() throws Exception {
    open(grid("a.dem", 4, 2, 100, "1 2 3 4", "5 6 7 8"));
    // x: (730250 - 730000) / 100 = 2.5, so column 2. y: (180200 - 180020) / 100 = 1.8 below the
    // upper edge, so row 1.
    Point p = Utils.transformGridToRaster(new Point2D.Float(730250, 180020), active());
    assertEquals(new Point(2, 1), p);
    Point2D.Float r = Utils.transformDrawingAreaPixelToRaster(cell(3, 1), dArea);
    assertEquals(3, (int)r.x);
    assertEquals(1, (int)r.y);
    Point back = Utils.transformRasterToDrawingAreaPixel(r, dArea);
    assertEquals(cell(3, 1).x, back.x, 1);
    // The centre of cell (3, 1) is 730000 + 3.5 * 100 = 730350 and 180200 - 1.5 * 100 = 180050.
    Point2D.Float g = Utils.transformDrawingAreaPixelToGrid(cell(3, 1), null, active(), dArea);
    assertEquals(730350f, g.x, 1f);
    assertEquals(180050f, g.y, 1f);
    Point pixel = Utils.transformGridToDrawingAreaPixel(g, null, active(), dArea);
    assertEquals(cell(3, 1).x, pixel.x, 1);
    assertEquals(cell(3, 1).y, pixel.y, 1);
  }

  @Test
  public void specialPointsMustBeWholeNumbers() throws Exception {
    SpecialPointCreateDialog d = gui.spcd;
    File points = new File(tmp.getRoot(), "p.txt");
    d.fileTextField.setText(points.getAbsolutePath());
    // A file is set but the table has no rows yet.
    d.writePointFile();
    assertEquals("Double click on the raster to add special points", d.getStatusBarText());
    d.setPointToNextRow(new Point(1, 2));
    // Puts "x" into the y cell; parsing fails, and the file is never created.
    d.tableModel.setValueAt("x", 0, 1);
    d.writePointFile();
    assertEquals("The points must be whole numbers", d.getStatusBarText());
    assertFalse(points.exists());
    // The path names a directory, so FileWriter throws and the status begins with "Can't write".
    d.fileTextField.setText(tmp.getRoot().getAbsolutePath());
    d.tableModel.setValueAt("2", 0, 1);
    d.writePointFile();
    assertTrue(d.getStatusBarText().startsWith("Can't write"));
  }
}
