/*
 * Checks view behaviour on a 4 by 2 elevation grid with one No Data cell: zoom and the scale
 * labels, the position and value under the mouse, the colour-limit dialog, Save As for both grid
 * kinds, and the About box. The expected numbers follow from an 822-pixel fit width and 100 m
 * cells.
 */
package tellatix;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.JDialog;

import org.junit.Test;

/**
 * J10 save as, J14 zoom, J15 position and value, J17 colour limits, J23 about.
 */
public class ViewTest extends AppTest {

  File dem() throws Exception {
    return grid("a.dem", 4, 2, 100, "1 2 3 4", "5 -9999 7 8");
  }

  @Test
  public void zoomScalesTheViewAndTheScaleLabelsFollow() throws Exception {
    open(dem());
    // The scale panel has no width until it is laid out, and the label check below divides that
    // width.
    waitUntil(() -> gui.scaleSectionPanel.getWidth() > 0);
    // 822 pixels over 4 columns fits at 205.5 pixels per cell.
    double fit = 822.0 / 4;
    assertEquals(fit, dArea.getZoom(), 1e-9);
    DecimalFormat f = new DecimalFormat("###");
    int sixth = gui.scaleSectionPanel.getWidth() / 6;
    // The sixth label turns five sixths of the panel width into metres: a 600-pixel panel gives
    // 100 × 100 / 205.5 × 5 ≈ 243 m.
    assertEquals(f.format(sixth * 100 / fit * 5) + " m", gui.scaleNr6.getText());
    gui.zoomInButton.doClick();
    assertEquals(fit * 1.25, dArea.getZoom(), 1e-9);
    assertEquals(f.format(sixth * 100 / (fit * 1.25) * 5) + " m", gui.scaleNr6.getText());
    assertEquals((int)(4 * fit * 1.25), dArea.getPreferredSize().width);
    gui.jMenuViewZoomOut.doClick();
    // One zoom-in then two zoom-outs leave 1.25 / 1.25 / 1.25 = 0.8 of the fit.
    gui.jMenuViewZoomOut.doClick();
    assertEquals(fit * 0.8, dArea.getZoom(), 1e-9);
    gui.resetViewButton.doClick();
    assertEquals(fit, dArea.getZoom(), 1e-9);
  }

  @Test
  public void mouseShowsGridPositionAndValue() throws Exception {
    open(dem());
    mouse(MouseEvent.MOUSE_MOVED, cell(2, 0), 0);
    // Centre of column 2, row 0: 730000 + 2.5 × 100 = 730250, and 180200 - 50 = 180150.
    assertEquals("730250", gui.posXValueLabel.getText());
    assertEquals("180150", gui.posYValueLabel.getText());
    assertEquals("3.0", gui.actValueLabel.getText());
    assertEquals("Height [m]:", gui.actDeviceLabel.getText());
    mouse(MouseEvent.MOUSE_MOVED, cell(1, 2), 0);
    // A point below the second row leaves the value label empty.
    assertEquals("", gui.actValueLabel.getText());
  }

  @Test
  public void colourLimitsAreTypedResetAndChecked() throws Exception {
    open(dem());
    gui.jMenuViewColor.doClick();
    // The dialog opens with the data range 1 to 8; the -9999 cell is left out.
    assertEquals("1", gui.ecrd.lowerTextField.getText());
    assertEquals("8", gui.ecrd.upperTextField.getText());
    gui.ecrd.lowerTextField.setText("0");
    gui.ecrd.upperTextField.setText("290");
    gui.ecrd.okButton.doClick();
    assertEquals("> 290", texts(gui.LegendTextPanel).get(0));
    assertEquals(0f, active().getLowerLimit(), 0f);
    assertFalse(gui.ecrd.isShowing());

    gui.jMenuViewColor.doClick();
    gui.ecrd.upperTextField.setText("high");
    gui.ecrd.okButton.doClick();
    assertEquals("Insert a Number like '1.5'", gui.ecrd.attLabel.getText());
    assertTrue(gui.ecrd.isShowing());
    gui.ecrd.resetButton.doClick();
    assertEquals("> 8", texts(gui.LegendTextPanel).get(0));
    assertEquals(8f, active().getUpperLimit(), 0f);
  }

  @Test
  public void saveAsWritesAnAsciiGridOrASurfaceCode() throws Exception {
    open(dem());
    File copy = new File(tmp.getRoot(), "copy.dem");
    choose(copy);
    gui.jMenuFileSaveAs.doClick();
    assertEquals("Save " + copy.getAbsolutePath(), gui.statusBar.getText());
    assertEquals(copy.getAbsolutePath(), active().getRadioButton().getToolTipText());
    SurfaceArea read = new SurfaceArea();
    new ASCIIFileReader(copy, read);
    assertEquals(180000f, read.getYllCorner(), 0f);
    assertEquals(7f, read.sPoint[1][2].getValue(), 0f);
    assertEquals(-9999f, read.sPoint[1][1].getValue(), 0f);

    open(grid("area.lus", 2, 1, 100, "10711 -9999"));
    File lus = new File(tmp.getRoot(), "new.lus");
    choose(lus);
    gui.jMenuFileSaveAs.doClick();
    // Index 6 is the first data row, after the six header lines.
    assertEquals("10711 -9999 ", java.nio.file.Files.readAllLines(lus.toPath()).get(6));
    for (int i = 1; i < 4; i++) {
      // Stack position 0 holds the DEM, so 1 to 3 are the surface code's three layers. Each must
      // carry the new path, and its action command is the file specifier followed by that path.
      RasterImage layer = (RasterImage)((java.util.Stack)field(app, "rasImageStack")).get(i);
      assertEquals(lus.getAbsolutePath(), layer.getFilename());
      assertEquals(layer.getFileSpecifier() + lus.getAbsolutePath(), layer.getRadioButton().getActionCommand());
    }
  }

  @Test
  public void aboutBoxNamesTheProgram() {
    String[] title = new String[1];
    java.util.List<String> labels = new java.util.ArrayList<String>();
    // The handler is registered before the click because the About dialog blocks. It records the
    // title and texts, then closes the dialog with its first button.
    onNextDialog((JDialog d) -> {
      title[0] = d.getTitle();
      labels.addAll(texts(d.getContentPane()));
      find(d.getContentPane(), javax.swing.JButton.class).get(0).doClick();
    });
    gui.jMenuHelpAbout.doClick();
    assertEquals("About", title[0]);
    assertTrue(labels.contains("View@TELLATIX"));
    assertTrue(showing(GUI_AboutBox.class).isEmpty());
  }
}
