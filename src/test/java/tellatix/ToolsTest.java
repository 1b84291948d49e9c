/*
 * Covers stepping between output files by time, the date-format dialog, the special-points dialog,
 * the model-run dialog with its background thread, and exiting. The next time step is found from a
 * date stamp in the file name, so tests write the neighbouring files into the temporary folder
 * before opening one. The run tests share runDialog() and poll with waitUntil, since the model
 * runs off the calling thread. exits() turns System.exit into an exception so exit paths can be
 * checked without ending the JVM.
 */
package tellatix;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;

/**
 * J20 date format and time steps, J21 special points file, J22 run the model, J24 exit.
 */
public class ToolsTest extends AppTest {

  @Test
  public void nextAndPreviousMoveTheLayerOneTimeStep() throws Exception {
    for (String h : new String[] {"10", "11", "12"}) {
      // Three hourly files from 2004031510 to 2004031512; each second cell holds its hour, so the
      // loaded file can be told apart.
      grid("run20040315" + h + ".tss", 2, 1, 100, "-3 " + h);
    }
    open(new File(tmp.getRoot(), "run2004031511.tss"));
    // With the default pattern and step, next moves from hour 11 to hour 12.
    gui.nextImageButton.doClick();
    assertEquals(new File(tmp.getRoot(), "run2004031512.tss").getAbsolutePath(), active().getFilename());
    assertEquals(12f, active().getSurfaceArea().sPoint[0][1].getValue(), 0f);
    gui.prevImageButton.doClick();
    assertEquals(new File(tmp.getRoot(), "run2004031511.tss").getAbsolutePath(), gui.statusBar.getText());
    // Two steps from hour 11 ask for hour 13, which has no file, so the status turns red and the
    // layer from hour 12 stays active.
    gui.nextImageButton.doClick();
    gui.nextImageButton.doClick();
    assertEquals("Can't find " + new File(tmp.getRoot(), "run2004031513.tss").getAbsolutePath(), gui.statusBar.getText());
    assertEquals(Color.red, gui.statusBar.getForeground());
    assertEquals(new File(tmp.getRoot(), "run2004031512.tss").getAbsolutePath(), active().getFilename());
  }

  @Test
  public void datePatternAndStepFromTheDialogAreUsed() throws Exception {
    grid("run200403151100.swr", 2, 1, 100, "1 2");
    File next = grid("run200403151130.swr", 2, 1, 100, "3 4");
    open(new File(tmp.getRoot(), "run200403151100.swr"));
    gui.jMenuDate.doClick();
    assertTrue(gui.dfd.isShowing());
    // A non-numeric step is refused: the dialog stays open and shows an attention text.
    gui.dfd.stepTextField.setText("half an hour");
    gui.dfd.okButton.doClick();
    assertTrue(gui.dfd.isShowing());
    assertFalse(gui.dfd.attLabel.getText().trim().isEmpty());
    // With minutes in the pattern, the step 30 moves next from 1100 to 1130.
    gui.dfd.patternTextField.setText("yyyyMMddHHmm");
    gui.dfd.stepTextField.setText("30");
    gui.dfd.okButton.doClick();
    assertFalse(gui.dfd.isShowing());
    gui.nextImageButton.doClick();
    assertEquals(next.getAbsolutePath(), active().getFilename());
  }

  @Test
  public void specialPointsFileIsFilledByDoubleClicksAndWritten() throws Exception {
    open(grid("a.dem", 4, 3, "1 2 3 4"));
    gui.jMenuAlp3DCreate.doClick();
    assertTrue(gui.spcd.isShowing());
    mouse(MouseEvent.MOUSE_MOVED, cell(1, 0), 0);
    // x is the column and y counts rows from the bottom, so in 3 rows row 0 is y 2. The file then
    // holds 1 2 for cell (1,0) and 3 0 for cell (3,2), one pair per line in click order.
    assertEquals("1", gui.spcd.labelx.getText());
    assertEquals("2", gui.spcd.labely.getText());
    doubleClick(cell(1, 0));
    doubleClick(cell(3, 2));
    // Without a target file, OK keeps the dialog open and asks for one in red.
    gui.spcd.okButton.doClick();
    assertTrue(gui.spcd.isShowing());
    assertEquals(Color.red, gui.statusBar.getForeground());
    assertEquals("Choose a file for the special points", gui.statusBar.getText());

    File points = new File(tmp.getRoot(), "special.txt");
    // The file is chosen ahead of the browse click that opens the chooser.
    choose(points);
    gui.spcd.browseButton.doClick();
    gui.spcd.okButton.doClick();
    assertEquals("1 2\n3 0\n", new String(Files.readAllBytes(points.toPath())));
    assertTrue(gui.statusBar.getText().endsWith(points.getAbsolutePath()));
    assertFalse(gui.spcd.isShowing());
  }

  /** The run dialog with the stand-in model and the files it needs. */
  RunModelDialog runDialog(String start, String end) throws Exception {
    gui.runModelButton.doClick();
    RunModelDialog rmd = gui.rmd;
    assertTrue(rmd.isShowing());
    // Every field must name an existing file or folder, because a missing one stops the run before
    // any thread starts.
    rmd.modelTextField.setText(new File("stubs/model/tellatix").getAbsolutePath());
    rmd.demTextField.setText(grid("a.dem", 2, 1, "1 2").getAbsolutePath());
    rmd.meteoTextField.setText(tmp.newFile("meteo.txt").getAbsolutePath());
    rmd.constantsTextField.setText(tmp.newFile("constants.txt").getAbsolutePath());
    rmd.outputTextField.setText(tmp.newFolder("out").getAbsolutePath());
    rmd.startTextField.setText(start);
    rmd.endTextField.setText(end);
    return rmd;
  }

  @Test
  public void runStartsTheModelInItsOwnThreadAndShowsItsOutput() throws Exception {
    RunModelDialog rmd = runDialog("2004010100", "2004010102");
    rmd.ebCheckBox.doClick();
    rmd.runButton.doClick();
    // The button stays disabled while the run thread is alive and is enabled again once it ends.
    assertFalse(rmd.runButton.isEnabled());
    waitUntil(() -> rmd.logArea.getText().contains("finished"));
    String log = rmd.logArea.getText();
    // The log shows the --eb switch set by the checkbox and the final hour of the two-hour span,
    // and run.sh is written into the output folder.
    assertTrue(log, log.contains("--eb") && log.contains("time step 2004010102"));
    assertTrue(log, log.endsWith("finished with exit code 0\n"));
    assertTrue(new File(rmd.outputTextField.getText(), "run.sh").isFile());
    waitUntil(() -> rmd.runButton.isEnabled());
    assertFalse(rmd.getThread().isAlive());
  }

  @Test
  public void stopEndsARunningModel() throws Exception {
    // A two-day span leaves the model still running when Stop is clicked, so its last step never
    // appears in the log.
    RunModelDialog rmd = runDialog("2004010100", "2004010300");
    rmd.runButton.doClick();
    waitUntil(() -> rmd.logArea.getText().contains("time step"));
    assertTrue(rmd.getThread().isAlive());
    rmd.stopButton.doClick();
    waitUntil(() -> !rmd.getThread().isAlive());
    assertFalse(rmd.getThread().isAlive());
    assertFalse(rmd.logArea.getText().contains("time step 2004010300"));
    waitUntil(() -> rmd.logArea.getText().contains("stopped"));
  }

  @Test
  public void runWithAMissingFileStartsNothing() throws Exception {
    RunModelDialog rmd = runDialog("2004010100", "2004010102");
    // Each check fails before a thread exists, so getThread stays null. Hour 25 fails the
    // yyyyMMddHH check even after the meteo file is valid again.
    rmd.meteoTextField.setText(new File(tmp.getRoot(), "none.met").getAbsolutePath());
    rmd.runButton.doClick();
    assertTrue(rmd.attLabel.getText(), rmd.attLabel.getText().startsWith("Can't find the meteo file"));
    assertNull(rmd.getThread());
    rmd.meteoTextField.setText(tmp.getRoot() + "/meteo.txt");
    rmd.endTextField.setText("2004013125");
    rmd.runButton.doClick();
    assertEquals("Insert start and end as yyyyMMddHH", rmd.attLabel.getText());
    assertNull(rmd.getThread());
  }

  @Test
  public void nextStartAndSettingsFile() throws Exception {
    RunModelDialog rmd = runDialog("2004010100", "2004010200");
    // Next shifts the window by its own length: the one-day span 2004010100 to 2004010200 becomes
    // 2004010200 to 2004010300.
    rmd.nextButton.doClick();
    assertEquals("2004010200", rmd.startTextField.getText());
    assertEquals("2004010300", rmd.endTextField.getText());
    rmd.driftCheckBox.doClick();
    File settings = new File(tmp.getRoot(), "run.properties");
    choose(settings);
    // The saved file must bring back the DEM path, the start and the drift checkbox after they are
    // cleared and toggled.
    rmd.saveButton.doClick();
    String dem = rmd.demTextField.getText();
    rmd.demTextField.setText("");
    rmd.startTextField.setText("");
    rmd.driftCheckBox.doClick();
    choose(settings);
    rmd.openButton.doClick();
    assertEquals(dem, rmd.demTextField.getText());
    assertEquals("2004010200", rmd.startTextField.getText());
    assertTrue(rmd.driftCheckBox.isSelected());
  }

  /**
   * Unchecked, so it passes out of System.exit and the Swing call into exits().
   */
  static class ExitCalled extends SecurityException {
  }

  /** True when the action calls System.exit. */
  @SuppressWarnings("removal")
  static boolean exits(Runnable action) {
    // checkPermission allows everything and only checkExit throws, and the finally removes the
    // manager so later code can exit normally.
    System.setSecurityManager(new SecurityManager() {
      public void checkPermission(Permission perm) {
      }

      public void checkExit(int status) {
        throw new ExitCalled();
      }
    });
    try {
      action.run();
      return false;
    } catch (ExitCalled e) {
      return true;
    } finally {
      System.setSecurityManager(null);
    }
  }

  @Test
  public void exitAsksOnlyWhileAModelRuns() throws Exception {
    // With no model running, exit ends at once. While one runs, each exit route asks: No keeps the
    // window, and Yes exits while the model thread stays alive because the exit was intercepted.
    // Once stopped, both routes end without asking.
    assertTrue(exits(() -> gui.jMenuFileExit.doClick()));
    RunModelDialog rmd = runDialog("2004010100", "2004010300");
    rmd.runButton.doClick();
    answer("No");
    assertFalse(exits(() -> gui.jMenuFileExit.doClick()));
    answer("No");
    assertFalse(exits(() -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING))));
    assertTrue(gui.isVisible());
    answer("Yes");
    assertTrue(exits(() -> gui.jMenuFileExit.doClick()));
    assertTrue(rmd.getThread().isAlive());
    rmd.stopButton.doClick();
    waitUntil(() -> !rmd.getThread().isAlive());
    assertTrue(exits(() -> gui.jMenuFileExit.doClick()));
    assertTrue(exits(() -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING))));
  }
}
