/*
 * Exercises editing of surface-code grids, whose cells each hold a landuse, a soil depth and a
 * field capacity. The edits go through the method, value and rectangle dialogs, mouse drawing on
 * the view, undo and redo, saving, closing and creating new codes. The helpers chain dialogs in
 * the order the GUI needs: the edit button opens the method dialog, whose OK leads on to that
 * method's dialog or the value dialog, and values() finishes it. Cells are read back from the
 * active layer as sPoint[row][col]. The expected coordinates imply a lower-left corner of 730000,
 * 180000 with 100 m cells.
 */
package tellatix;

import static org.junit.Assert.*;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JRadioButton;

import org.junit.Test;

/**
 * J3 surface code, J9 close, J10 save, J11 edit, J12 undo/redo, J13 create surface code.
 */
public class SurfaceCodeTest extends AppTest {
  /**
   * After choosing these list positions, landuse() reads 7 for Pasture and 15 for Rock, so list
   * index and landuse code differ.
   */
  static final int PASTURE = 6, ROCK = 12; // indices in the value dialog's landuse list

  /** A surface code of 4 columns and the given rows, every cell Pasture, depth 1, capacity 1. */
  File lus(int nrows) throws Exception {
    File f = grid("area.lus", 4, nrows, "10711 10711 10711 10711");
    open(f);
    return f;
  }

  int landuse(int col, int row) throws Exception {
    // Indexing is row first, so landuse(3, 1) reads sPoint[1][3].
    return active().getSurfaceArea().sPoint[row][col].getLanduse();
  }

  /** Edit (toolbar) with the chosen method button, then OK. */
  void method(javax.swing.AbstractButton button) {
    // The method button must be clicked between opening the method dialog and its OK, or the OK
    // has no method to go on.
    gui.editButton.doClick();
    button.doClick();
    gui.emd.okButton.doClick();
  }

  /**
   * Both combo boxes are set by list index, not by landuse code, and OK applies the choice.
   */
  void values(int oldIndex, int newIndex) {
    gui.evd.oldBox.setSelectedIndex(oldIndex);
    gui.evd.newBox.setSelectedIndex(newIndex);
    gui.evd.okButton.doClick();
  }

  @Test
  public void openSurfaceCodeGivesThreeLayersWithLanduseOnTop() throws Exception {
    // The code's digits split as landuse, depth and capacity: 10711 reads as landuse 7, depth 1,
    // capacity 1. The second cell, 11523, reads as Rock (15), depth 2, capacity 3, as the checks
    // below confirm.
    File f = grid("area.lus", 2, 1, 100, "10711 11523");
    open(f);
    String[] layers = {"Field Capacity", "Soil Depth", "Landuse"};
    for (int i = 0; i < 3; i++) {
      assertEquals(layers[i], ((JRadioButton)gui.chBoxPanel1.getComponent(i)).getText());
    }
    assertTrue(((JRadioButton)gui.chBoxPanel1.getComponent(2)).isSelected());
    assertEquals(100, active().getFileSpecifier());
    assertEquals(f.getAbsolutePath(), gui.statusBar.getText());
    List<String> legend = texts(gui.LegendTextPanel);
    // The legend counts back from No Data at index 24, so Pasture, landuse 7, sits at 24 - 7 = 17
    // and Grapes is at the top.
    assertEquals(25, legend.size());
    assertEquals("No Data", legend.get(24));
    assertEquals("Pasture", legend.get(24 - 7));
    assertEquals("Grapes", legend.get(0));
    // Pointing at the second cell shows its landuse name, while its depth and capacity digits are
    // checked on the stored point.
    mouse(java.awt.event.MouseEvent.MOUSE_MOVED, cell(1, 0), 0);
    assertEquals("Rock", gui.actValueLabel.getText());
    assertEquals("Landuse :", gui.actDeviceLabel.getText());
    assertEquals(2, active().getSurfaceArea().sPoint[0][1].getSoilDepth());
    assertEquals(3, active().getSurfaceArea().sPoint[0][1].getFieldCapacity());
  }

  @Test
  public void entireRasterEditWithNextPagesThenUndoRedoAndSave() throws Exception {
    File f = lus(2);
    // The entire-raster method walks three value pages, landuse then Soil Depth then Field
    // Capacity, each reached with Next; all three changes show in every cell after the final OK.
    method(gui.emd.entireButton);
    gui.evd.oldBox.setSelectedIndex(PASTURE);
    gui.evd.newBox.setSelectedIndex(ROCK);
    gui.evd.nextButton.doClick();
    assertEquals("For Soil Depth", gui.evd.forLabel.getText());
    gui.evd.oldBox.setSelectedIndex(1);
    gui.evd.newBox.setSelectedIndex(5);
    gui.evd.nextButton.doClick();
    assertEquals("For Field Capacity", gui.evd.forLabel.getText());
    values(1, 3);
    SurfacePoint p = active().getSurfaceArea().sPoint[1][3];
    // Traced for one cell: 10711 becomes landuse 15, depth 5, capacity 3, which the save below
    // writes as 11553.
    assertEquals(15, p.getLanduse());
    assertEquals(5, p.getSoilDepth());
    assertEquals(3, p.getFieldCapacity());

    // Undo takes the landuse back from 15 to 7, and redo from the Edit menu restores 15.
    gui.undoButton.doClick();
    assertEquals(7, landuse(3, 1));
    gui.jMenuEditRedo.doClick();
    assertEquals(15, landuse(3, 1));

    gui.saveButton.doClick();
    assertEquals("Saved " + f.getAbsolutePath(), gui.statusBar.getText());
    // Every one of the 4 values in a row is followed by a space, and the row ends with a newline.
    assertTrue(new String(Files.readAllBytes(f.toPath())).contains("11553 11553 11553 11553 \n"));
    // After the save this undo has nothing to revert, so the saved 15 stays.
    gui.undoButton.doClick(); // the history is gone after saving
    assertEquals(15, landuse(3, 1));
  }

  /** Edit within a rectangle with the corners typed in the rectangle dialog. */
  void rectangle(String xul, String yul, String xlr, String ylr) {
    method(gui.emd.rectangleButton);
    // The fields take map coordinates, upper-left x and y first, then lower-right x and y.
    gui.erd.xulField.setText(xul);
    gui.erd.yulField.setText(yul);
    gui.erd.xlrField.setText(xlr);
    gui.erd.ylrField.setText(ylr);
    gui.erd.okButton.doClick();
  }

  @Test
  public void rectangleEditsOnlyTheCellsInsideOnARasterTallerThanWide() throws Exception {
    lus(10);
    // With 10 rows the top edge is 181000. y from 180400 down to 180200 covers rows 6 and 7, and x
    // from 730000 to 730200 covers columns 0 and 1. So only those four cells may change, which
    // catches rows and columns being swapped on a grid taller than wide.
    rectangle("730000", "180400", "730200", "180200");
    values(PASTURE, ROCK);
    for (int row = 0; row < 10; row++) {
      for (int col = 0; col < 4; col++) {
        boolean inside = (row == 6 || row == 7) && col < 2;
        assertEquals("cell " + col + "," + row, inside ? 15 : 7, landuse(col, row));
      }
    }
  }

  @Test
  public void rectangleOfNoSizeIsRefused() throws Exception {
    lus(4);
    // msg[0] receives the text of the message the refused rectangle shows.
    String[] msg = message(new String[1]);
    // Lower-right x 730100 lies left of upper-left x 730200, a negative width, so the value dialog
    // must not open.
    rectangle("730200", "180400", "730100", "180200");
    assertTrue(msg[0], msg[0].startsWith("The chosen intervall is less than 0."));
    assertFalse(gui.evd.isShowing());
  }

  @Test
  public void polygonEditsTheCellsInsideIt() throws Exception {
    lus(4);
    method(gui.emd.polygonButton);
    // The zoom is pixels per cell, so multiples of it address cell positions on screen.
    double size = dArea.getZoom();
    // Corners at 0.9 and 3.1 cells enclose only the cell centres at 1.5 and 2.5, so the polygon
    // covers rows and columns 1 and 2.
    int lo = (int)(0.9 * size), hi = (int)(3.1 * size);
    click(new Point(lo, lo));
    click(new Point(hi, lo));
    click(new Point(hi, hi));
    // The answer is queued before the double click that closes the polygon, because the dialog it
    // answers appears during that click.
    answer("Yes");
    doubleClick(new Point(lo, hi));
    assertTrue(gui.evd.editInsideCheckBox.isSelected());
    values(PASTURE, ROCK);
    for (int row = 0; row < 4; row++) {
      for (int col = 0; col < 4; col++) {
        boolean inside = row >= 1 && row <= 2 && col >= 1 && col <= 2;
        assertEquals("cell " + col + "," + row, inside ? 15 : 7, landuse(col, row));
      }
    }
  }

  @Test
  public void lineEditsTheCellsItCrosses() throws Exception {
    lus(3);
    method(gui.emd.lineButton);
    click(cell(0, 1));
    answer("Yes");
    doubleClick(cell(3, 1));
    // With the input field at 1, a line along row 1 changes all four of its cells and neither
    // neighbouring row.
    gui.evd.inputTextField.setText("1");
    values(PASTURE, ROCK);
    for (int col = 0; col < 4; col++) {
      assertEquals(7, landuse(col, 0));
      assertEquals(15, landuse(col, 1));
      assertEquals(7, landuse(col, 2));
    }
    // A second line drawn from column 3 to column 0 must still cover every cell of row 2.
    method(gui.emd.lineButton); // drawn right to left
    click(cell(3, 2));
    answer("Yes");
    doubleClick(cell(0, 2));
    values(PASTURE, ROCK);
    for (int col = 0; col < 4; col++) {
      assertEquals(15, landuse(col, 2));
    }
  }

  @Test
  public void pointsOnMouseclickThenUndoOnMouseclick() throws Exception {
    lus(3);
    method(gui.emd.pointButton);
    // In point mode the values are chosen first; afterwards each click edits just the clicked
    // cell, so cell (1,1) keeps 7.
    gui.evd.inputTextField.setText("1");
    values(PASTURE, ROCK);
    click(cell(2, 1));
    click(cell(0, 0));
    assertEquals(15, landuse(2, 1));
    assertEquals(15, landuse(0, 0));
    assertEquals(7, landuse(1, 1));

    // Undo-points mode puts a clicked cell back to its earlier value and leaves the other edited
    // cell alone.
    method(gui.emd.undoPointsButton);
    click(cell(2, 1));
    assertEquals(7, landuse(2, 1));
    assertEquals(15, landuse(0, 0));
    // The click-undo and the point edit at (0,0) are separate history steps, so two menu undos
    // give 15 at (2,1) and then 7 at (0,0).
    gui.jMenuEditUndo.doClick(); // the undo on mouseclick is itself undone
    assertEquals(15, landuse(2, 1));
    gui.jMenuEditUndo.doClick();
    assertEquals(7, landuse(0, 0));
    click(cell(0, 0)); // already at its first value: nothing to undo
    assertEquals(7, landuse(0, 0));
  }

  @Test
  public void closeRemovesAllThreeSurfaceCodeLayers() throws Exception {
    open(grid("a.dem", 2, 2, "1 2"));
    lus(2);
    // One DEM button plus the three surface-code layers. Closing drops all three and makes the DEM
    // active and selected again; a second close empties the view and the unit label.
    assertEquals(4, gui.chBoxPanel1.getComponentCount());
    gui.jMenuFileClose.doClick();
    assertEquals(1, gui.chBoxPanel1.getComponentCount());
    assertEquals(1, active().getFileSpecifier());
    assertTrue(((JRadioButton)gui.chBoxPanel1.getComponent(0)).isSelected());
    gui.jMenuFileClose.doClick();
    assertEquals(0, gui.chBoxPanel1.getComponentCount());
    assertNull(active());
    assertEquals("", gui.deviceLabel.getText());
  }

  @Test
  public void createSurfaceCodeOfTheActiveLayersSize() throws Exception {
    open(grid("a.dem", 3, 2, "1 2 3"));
    // The create dialog starts on the active layer's extent, so the size dialog shows its 3
    // columns and 2 rows. The new grid is named temp.lus in the working directory, and cell [1][2]
    // shows it starts as No Data.
    gui.jMenuEditCreate.doClick();
    assertTrue(gui.sccd.radioButtSame.isSelected());
    gui.sccd.okButton.doClick();
    assertEquals("3", gui.scmd.ncolsTextField.getText());
    assertEquals("2", gui.scmd.nrowsTextField.getText());
    gui.scmd.okButton.doClick();
    assertEquals(new File("temp.lus").getAbsolutePath(), gui.statusBar.getText());
    assertEquals(100, active().getFileSpecifier());
    assertEquals(4, gui.chBoxPanel1.getComponentCount());
    assertTrue(active().getSurfaceArea().sPoint[1][2].isNoDataValue());
    mouse(java.awt.event.MouseEvent.MOUSE_MOVED, cell(1, 1), 0);
    assertEquals("No Data", gui.actValueLabel.getText());
  }

  @Test
  public void createSurfaceCodeOfATypedSize() throws Exception {
    gui.jMenuEditCreate.doClick();
    gui.sccd.xulTextField.setText("730000");
    gui.sccd.yulTextField.setText("180300");
    gui.sccd.xlrTextField.setText("730500");
    gui.sccd.ylrTextField.setText("180000");
    gui.sccd.cellsizeTextField.setText("100");
    gui.sccd.okButton.doClick();
    gui.scmd.okButton.doClick();
    // 730000 to 730500 at 100 m gives 5 columns, 180300 down to 180000 gives 3 rows, and the typed
    // lower y becomes the lower-left corner.
    assertEquals(5, active().getSurfaceArea().getNCols());
    assertEquals(3, active().getSurfaceArea().getNRows());
    assertEquals(180000f, active().getSurfaceArea().getYllCorner(), 0f);
  }

  @Test
  public void createSurfaceCodeOfADrawnRectangle() throws Exception {
    open(grid("a.dem", 4, 4, "1 2 3 4"));
    gui.jMenuEditCreate.doClick();
    gui.sccd.radioButtNew.doClick();
    // On the 4 by 4 DEM with its top at 180400, releasing at 2 and 3 cells sets the lower-right
    // corner to 730000 + 2 × 100 = 730200 and 180400 - 3 × 100 = 180100. That makes a 2 by 3 grid.
    double z = dArea.getZoom();
    mouse(java.awt.event.MouseEvent.MOUSE_PRESSED, new Point(0, 0), 1);
    mouse(java.awt.event.MouseEvent.MOUSE_DRAGGED, new Point((int)z, (int)z), 1);
    mouse(java.awt.event.MouseEvent.MOUSE_RELEASED, new Point((int)(2 * z), (int)(3 * z)), 1);
    assertEquals("730200", gui.sccd.xlrTextField.getText());
    assertEquals("180100", gui.sccd.ylrTextField.getText());
    gui.sccd.okButton.doClick();
    gui.scmd.okButton.doClick();
    assertEquals(2, active().getSurfaceArea().getNCols());
    assertEquals(3, active().getSurfaceArea().getNRows());
  }
}
