/*
 * Drives the main window through start-up, opening an elevation model and opening each output grid
 * type. It then asserts on what Swing shows: title, menus, toolbar, legend, layer buttons, status
 * bar and drawing-area size.
 */
package tellatix;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

import org.junit.Test;

/**
 * J1 start, J2 open elevation model, J4 output grids, J14 zoom, J15 position and value.
 */
public class StartAndViewTest extends AppTest {

  @Test
  public void startBuildsTheWholeMainWindow() {
    assertTrue(gui.isShowing());
    assertEquals("View@TELLATIX", gui.getTitle());
    // Menus are compared by position, so reordering the menu bar fails this loop even when every
    // title is still there.
    String[] menus = {"File", "Edit", "View", "Options", "TELLATIX", "Help"};
    assertEquals(menus.length, gui.jMenuBar.getMenuCount());
    for (int i = 0; i < menus.length; i++) {
      assertEquals(menus[i], gui.jMenuBar.getMenu(i).getText());
    }
    AbstractButton[] tools = {gui.openButton, gui.saveButton, gui.selectButton, gui.infoButton, gui.editButton,
        gui.undoButton, gui.redoButton, gui.zoomInButton, gui.zoomOutButton, gui.resetViewButton,
        gui.prevImageButton, gui.nextImageButton, gui.runModelButton};
    for (AbstractButton b : tools) {
      // Each button must sit directly on the toolbar, not inside a nested panel, and carry a
      // 24-pixel-wide icon.
      assertSame(gui.jToolBar, b.getParent());
      assertEquals(24, b.getIcon().getIconWidth());
    }
    assertTrue(gui.legendPanel.isShowing());
    assertTrue(gui.chBoxPanel1.isShowing());
  }

  @Test
  public void openElevationModelDrawsItWithLegendAndLayerButton() throws Exception {
    // A 3 by 2 grid with cell size 100; its -9999 cell gives the legend its trailing No Data
    // entry.
    File dem = grid("alps.dem", 3, 2, 100, "1000 1500 2000", "2500 -9999 3000");
    open(dem);
    assertEquals(1, active().getFileSpecifier());
    assertEquals("Height [m]", gui.deviceLabel.getText());
    assertEquals("No Data", texts(gui.LegendTextPanel).get(gui.LegendTextPanel.getComponentCount() - 1));
    JRadioButton layer = (JRadioButton)gui.chBoxPanel1.getComponent(0);
    assertEquals("DEM", layer.getText());
    assertTrue(layer.isSelected());
    assertEquals(dem.getAbsolutePath(), gui.statusBar.getText());
    // The image has one pixel per cell, so its width is the 3 columns, while the drawing area is
    // scaled to a preferred width of 822 pixels.
    assertEquals(3, active().getImage().getWidth(null));
    assertEquals(822, dArea.getPreferredSize().width);
    assertTrue(gui.jMenuViewColor.isEnabled());
    // Editing is offered for surface codes, so the button stays off while a DEM is active.
    assertFalse(gui.editButton.isEnabled());
  }

  @Test
  public void everyOutputTypeIsDrawnWithItsOwnLegendAndUnit() throws Exception {
    String[][] types = {{"t.tss", "Surface Temp. [\u00b0C]"}, {"t.swr", "Shortwave Rad. [W/m\u00b2]"},
        {"t.lwr", "Longwave Rad. [W/m\u00b2]"}, {"t.alb", "Albedo "}, {"t.swe", "Snowwater Equ. [mm]"},
        {"t.wet", "Liquid Water Cont. Vol[%]"}, {"t.sdp", "Snowdepth [m]"}, {"t.asc", " Unknown Unit"}};
    for (int i = 0; i < types.length; i++) {
      File f = grid(types[i][0], 2, 2, 100, "0 10", "20 -9999");
      // Every file is opened with its own index i and the layers pile up, leaving 8 radio buttons
      // with LWR, the third type, at position 2.
      open(f, OUT, i);
      assertEquals(types[i][0], types[i][1], gui.deviceLabel.getText());
      assertEquals(f.getAbsolutePath(), active().getFilename());
      assertTrue(gui.LegendTextPanel.getComponentCount() > 2);
    }
    assertEquals(8, gui.chBoxPanel1.getComponentCount());
    assertEquals("LWR", ((JRadioButton)gui.chBoxPanel1.getComponent(2)).getText());
  }
}
