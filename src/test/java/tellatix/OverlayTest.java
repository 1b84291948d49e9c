/*
 * Drives the program the way a user would. Tests open DEM and SWR grids, map images, GPS text and
 * SNOWPACK .pro files through the toolbar Open path, then check the status bar, the layer panels,
 * the DrawingArea state, and pixels painted into an offscreen image. Most tests use the 4x2 DEM
 * from dem(): its upper-left corner is at 730000/180200 with 100 m cells, and map(true) puts the
 * map's corner 100 m west of it. Modal message dialogs are answered by a helper thread that is
 * armed before the click that opens them.
 */
package tellatix;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

import org.junit.Test;

/**
 * J5 map, J6 GPS data, J7 SNOWPACK files, J8 layers, J16 info, J18 transparency, J19 file
 * parameters.
 */
public class OverlayTest extends AppTest {

  /** A 40x30 map; with world file its upper-left corner is 729900/180200 at 10 m a pixel. */
  File map(boolean worldFile) throws Exception {
    File png = new File(tmp.getRoot(), "map.png");
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
    if (worldFile) {
      // World-file lines: pixel width, two rotation terms, negative pixel height, then the centre
      // of the upper-left pixel. Half a pixel back from that centre gives the corner: 729905 - 5 =
      // 729900 and 180195 + 5 = 180200. The .pgw name pairs the file with map.png.
      Files.write(new File(tmp.getRoot(), "map.pgw").toPath(), "10\n0\n0\n-10\n729905\n180195\n".getBytes());
    }
    return png;
  }

  File dem() throws Exception {
    return grid("a.dem", 4, 2, 100, "1 2 3 4", "5 6 7 8");
  }

  int alpha(RasterImage r) {
    // Reads the alpha of palette index 1 of the raster's indexed colour model. The tests expect
    // 130 while a map is shown and 255 when no map is shown.
    return ((IndexColorModel)((BufferedImage)r.getImage()).getColorModel()).getAlpha(1);
  }

  void rightClick(java.awt.Component c) {
    // Dispatches a button-3 click at (2, 2) directly to the component, which opens its layer popup
    // menu.
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_MASK, 2, 2, 1, false, MouseEvent.BUTTON3));
  }

  @Test
  public void georeferencedMapPlacesTheRasterAndMakesItTransparent() throws Exception {
    open(dem());
    File png = map(true);
    open(png);
    assertEquals("Load Map with WorldFile " + new File(tmp.getRoot(), "map.pgw").getAbsolutePath(), gui.statusBar.getText());
    assertTrue(gui.mapCheckBox.isSelected());
    assertSame(gui.chBoxPanel2, gui.mapCheckBox.getParent());
    assertEquals(130, alpha(active()));
    // 10 = (730000 - 729900) / 10, the raster's offset in map pixels.
    assertEquals(10, dArea.getXulRCoord()); // 100 m east of the map's corner, 10 m pixels
    assertEquals(0, dArea.getYulRCoord());
    // cell() in AppTest divides zoom by this value, so one raster cell spans 10 map pixels at zoom
    // 1.
    assertEquals(0.1, dArea.getAdjustRasX(), 1e-6); // map cells per raster cell
    assertEquals(729900f, dArea.getXulGrid(), 0f);

    // Armed before the click because the info dialog is modal: doClick blocks until the helper
    // thread reads the labels and disposes the dialog.
    String[] msg = message(new String[1]);
    gui.jMenuOptionsMap.doClick();
    assertTrue(msg[0], msg[0].contains("xcellsize:  10.0") && msg[0].contains("xulcorner:  729900.0")
        && msg[0].contains("yulcorner:  180200.0"));
    msg = message(new String[1]);
    gui.jMenuOptionsRaster.doClick();
    assertTrue(msg[0], msg[0].contains("ncols:  4") && msg[0].contains("nrows:  2") && msg[0].contains("MaxValue: 8.0"));
  }

  @Test
  public void mapWithoutWorldFileGivesTheRedStatus() throws Exception {
    // With no world file the map is still loaded and its checkbox ticked, but the status turns
    // red.
    open(map(false));
    assertEquals("Cannot find WorldFile, Georeferencing is not possible.", gui.statusBar.getText());
    assertEquals(Color.red, gui.statusBar.getForeground());
    assertTrue(gui.mapCheckBox.isSelected());
  }

  @Test
  public void transparencyIsAppliedToTheRasters() throws Exception {
    open(dem());
    open(map(true));
    // The dialog first shows the current 130. After the new value 200 is applied, a raster opened
    // later gets 200 as well.
    gui.jMenuViewAlpha.doClick();
    assertEquals("130", gui.asd.oldValueLabel.getText());
    gui.asd.newValueTextField.setText("200");
    gui.asd.okButton.doClick();
    assertEquals(200, alpha(active()));
    open(grid("b.swr", 2, 2, "3 4"));
    assertEquals(200, alpha(active()));
  }

  /** Whether this process still holds the file open (Linux). */
  static boolean isOpen(File f) throws Exception {
    // Each entry of /proc/self/fd is a symbolic link to a file this process holds open. Matching
    // the path shows whether the reader closed the GPS file.
    for (File fd : new File("/proc/self/fd").listFiles()) {
      try {
        if (f.toPath().equals(Files.readSymbolicLink(fd.toPath()))) {
          return true;
        }
      } catch (java.io.IOException gone) { // the listing's own descriptor
      }
    }
    return false;
  }

  @Test
  public void gpsDataNeedsAMapOrRasterAndIsDrawn() throws Exception {
    // The waypoint 730150/180050 lies 1.5 cells east and 1.5 cells south of the DEM corner. The
    // track runs along y 180150, half a cell below the top edge, from column 0.5 to column 3.5.
    File gps = new File(tmp.getRoot(), "track.txt");
    Files.write(gps.toPath(), ("Grid\tSwiss Grid\nDatum\tCH-1903\n\nWaypoint\tHut\t\t\t730150 180050\n\nTrack\tT1\n"
        + "Trackpoint\t730050 180150\nTrackpoint\t730350 180150\n\n").getBytes());
    // With neither a map nor a raster there is nothing to place the GPS data on, so the load is
    // refused in red.
    open(gps);
    assertEquals("Open a Map or a Raster Image before", gui.statusBar.getText());
    assertEquals(Color.red, gui.statusBar.getForeground());

    open(dem());
    open(gps);
    assertEquals("Load GPS File " + gps.getAbsolutePath(), gui.statusBar.getText());
    assertFalse(isOpen(gps));
    assertTrue(gui.gpsCheckBox.isSelected());
    assertEquals(1, dArea.getGpsWayPointList().size());
    assertEquals(1, dArea.getGpsTrackList().size());
    // Paints the drawing area into an image of its preferred size so that single pixels can be
    // sampled.
    BufferedImage img = new BufferedImage(dArea.getPreferredSize().width, dArea.getPreferredSize().height, BufferedImage.TYPE_INT_RGB);
    dArea.paint(img.getGraphics());
    Point hut = Utils.transformGridToDrawingAreaPixel(new Point2D.Float(730150, 180050), null, active(), dArea);
    assertEquals(Color.magenta.getRGB(), img.getRGB(hut.x, hut.y));
    // The centre of cell (2, 0) is grid point 730250/180150, which lies on the track segment.
    assertEquals(Color.magenta.getRGB(), img.getRGB(cell(2, 0).x, cell(2, 0).y)); // on the track

    // Unticking the checkbox empties the waypoint list, and ticking it again refills it from the
    // loaded file.
    gui.gpsCheckBox.doClick(); // hide
    assertTrue(dArea.getGpsWayPointList().isEmpty());
    gui.gpsCheckBox.doClick(); // show
    assertEquals(1, dArea.getGpsWayPointList().size());
    // The popup's action command "GPS" makes the close item remove the GPS layer rather than the
    // map.
    rightClick(gui.gpsCheckBox);
    assertEquals("GPS", gui.jPopMenuCloseMap.getActionCommand());
    gui.jPopMenuCloseMap.doClick();
    assertNull(gui.gpsCheckBox.getParent());
    assertTrue(dArea.getGpsTrackList().isEmpty());
  }

  @Test
  public void layerButtonsSwitchAndHideAndTheMapPopupActs() throws Exception {
    File a = dem();
    open(a);
    open(grid("b.swr", 2, 2, "3 4"));
    open(map(true));
    // The first button in chBoxPanel1 belongs to the first raster opened, the DEM.
    JRadioButton demButton = (JRadioButton)gui.chBoxPanel1.getComponent(0);
    demButton.doClick();
    assertEquals(a.getAbsolutePath(), active().getFilename());
    assertEquals("Height [m]", gui.deviceLabel.getText());
    demButton.doClick(); // the active layer's own button hides it
    assertTrue(dArea.isRImageHidden());
    demButton.doClick();
    assertFalse(dArea.isRImageHidden());

    // Hiding the map sets the raster alpha to 255 and showing it again restores 130. Closing the
    // map goes back to 255 and disables the map options menu.
    gui.mapCheckBox.doClick(); // hide the map: rasters opaque
    assertTrue(dArea.isMImageHidden());
    assertEquals(255, alpha(active()));
    rightClick(gui.mapCheckBox);
    assertEquals("Show", gui.jPopMenuHideMap.getText());
    gui.jPopMenuHideMap.doClick();
    assertFalse(dArea.isMImageHidden());
    assertEquals(130, alpha(active()));
    gui.jPopMenuToFront.doClick();
    assertTrue(dArea.isMImageToFront());
    gui.jPopMenuCloseMap.doClick();
    assertNull(gui.mapCheckBox.getParent());
    assertEquals(255, alpha(active()));
    assertFalse(gui.jMenuOptionsMap.isEnabled());
  }

  @Test
  public void snowpackFilesAreMarkedAndShownAndDuplicatesRefused() throws Exception {
    open(dem());
    // The name ends in x 2, y 0. On the two-row DEM this becomes Point(2, 1), so the y in the name
    // counts rows from the bottom.
    File pro = new File(tmp.getRoot(), "site_2_0.pro");
    Files.write(pro.toPath(), "[STATION_PARAMETERS]\n".getBytes());
    open(pro);
    assertEquals(new Point(2, 1), dArea.getSNOWPACKPointList().get(0));
    // Loading a .pro file also opens a viewer frame titled with the file's name.
    JFrame viewer = showing(JFrame.class).stream().filter(f -> f != gui).findFirst().get();
    assertEquals("site_2_0.pro", viewer.getTitle());

    File same = new File(tmp.getRoot(), "other_2_0.pro");
    Files.write(same.toPath(), "x\n".getBytes());
    // other_2_0 names the same cell as site_2_0, so it is refused and the list keeps one point.
    open(same);
    assertEquals("Do not load two files with the same location (x,y)", gui.statusBar.getText());
    assertEquals(1, dArea.getSNOWPACKPointList().size());

    File p1 = new File(tmp.getRoot(), "p_0_0.pro"), p2 = new File(tmp.getRoot(), "q_3_1.pro");
    Files.write(p1.toPath(), "a\n".getBytes());
    Files.write(p2.toPath(), "b\n".getBytes());
    // File > Select loads three files at once. p_0_0 and q_3_1 are added as (0, 1) and (3, 0),
    // while the duplicate is refused, which leaves three points and a red status.
    choose(p1, p2, same);
    gui.jMenuFileSelect.doClick();
    assertEquals(3, dArea.getSNOWPACKPointList().size());
    assertTrue(dArea.getSNOWPACKPointList().contains(new Point(3, 0)));
    assertEquals(Color.red, gui.statusBar.getForeground());
  }

  @Test
  public void snowpackMarkerSitsOnItsCellOverAMapOfOblongPixels() throws Exception {
    open(dem());
    File png = map(false);
    // Replaces the world file with 10 m wide, 20 m tall pixels. The corner stays at 729900/180200,
    // since 180190 + 20 / 2 = 180200.
    Files.write(new File(tmp.getRoot(), "map.pgw").toPath(), "10\n0\n0\n-20\n729905\n180190\n".getBytes());
    open(png);
    File pro = new File(tmp.getRoot(), "site_2_1.pro");
    Files.write(pro.toPath(), "x\n".getBytes());
    open(pro);
    BufferedImage img = new BufferedImage(dArea.getPreferredSize().width, dArea.getPreferredSize().height, BufferedImage.TYPE_INT_RGB);
    dArea.paint(img.getGraphics());
    double zoom = dArea.getZoom(); // a raster cell spans 10 map pixels across and 5 down
    // The probe is one raster cell, 5 map pixels, below the raster's top, and horizontally at the
    // centre of column 2 (2.5 cells of 10 map pixels).
    int top = (int)(1 * zoom * 5 + dArea.getYulRCoord() * zoom);
    assertEquals(Color.white.getRGB(), img.getRGB((int)((2.5 * 10 + dArea.getXulRCoord()) * zoom), top));
  }

  @Test
  public void infoShowsEveryLayersValueAndStartsTheProfileViewer() throws Exception {
    open(dem());
    open(grid("b.swr", 4, 2, "10 20 30 40"));
    File pro = new File(tmp.getRoot(), "site_1_1.pro");
    Files.write(pro.toPath(), "profile\n".getBytes());
    open(pro);
    // Closes the viewer opened by loading the .pro file, so the later lookup finds only the frame
    // started from the point dialog.
    showing(JFrame.class).stream().filter(f -> f != gui).forEach(f -> f.dispose());
    gui.infoButton.doClick();
    // The centre of cell (1, 0) is grid point 730150/180150. The DEM holds 2 there and b.swr holds
    // 20, and site_1_1 names this same cell, counting y from the bottom.
    click(cell(1, 0));
    PointDialog pd = showing(PointDialog.class).get(0);
    assertEquals("730150", pd.xValueLabel.getText());
    assertEquals("180150", pd.yValueLabel.getText());
    java.util.List<String> t = texts(pd.valuePanel);
    assertTrue(t.toString(), t.contains("Height [m]:") && t.contains("2.0") && t.contains("20.0"));
    assertEquals("site_1_1.pro", pd.snFileNameLabel.getText());
    pd.startButton.doClick();
    assertEquals("site_1_1.pro", showing(JFrame.class).stream().filter(f -> f != gui).findFirst().get().getTitle());
    // Closing through the point dialog also removes the SNOWPACK point.
    pd.closeButton.doClick();
    assertTrue(dArea.getSNOWPACKPointList().isEmpty());
    assertFalse(pd.isShowing());
    // Column 6, row 3 lies outside the 4x2 raster and no map is loaded, so the dialog hides its
    // value panel.
    click(cell(6, 3)); // outside the raster, no map
    assertFalse(showing(PointDialog.class).get(0).valuePanel.isVisible());
  }
}
