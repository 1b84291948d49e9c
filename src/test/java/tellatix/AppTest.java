package tellatix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Starts the program as main does and drives it through its own buttons, menus and dialogs.
 */
public abstract class AppTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Each test, with its @Before and @After, runs on the event dispatch thread as a user's clicks do. */
  @Rule
  public TestRule onEventThread = (base, description) -> new Statement() {
    // JUnit would report the InvocationTargetException that invokeAndWait wraps around a failure;
    // catching the Throwable and rethrowing it here reports the test's own assertion error.
    public void evaluate() throws Throwable {
      Throwable[] thrown = new Throwable[1];
      SwingUtilities.invokeAndWait(() -> {
        try {
          base.evaluate();
        } catch (Throwable t) {
          thrown[0] = t;
        }
      });
      if (thrown[0] != null) {
        throw thrown[0];
      }
    }
  };

  TellaTix app;
  GUI gui;
  DrawingArea dArea;

  @Before
  public void start() throws Exception {
    app = new TellaTix();
    gui = (GUI)field(app, "gui");
    dArea = (DrawingArea)field(app, "dArea");
  }

  /** Helper threads still waiting for a dialog; ended with the test. */
  List<Thread> helpers = new ArrayList<Thread>();

  @After
  public void stop() {
    for (Thread t : helpers) {
      t.interrupt();
    }
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
  }

  /**
   * getDeclaredField looks only at the object's own class, so the field must be declared there,
   * not in a superclass.
   */
  static Object field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  /** Writes an ASCII grid with the given header and value rows. */
  File grid(String name, int ncols, int nrows, float cellsize, String... rows) throws IOException {
    File f = new File(tmp.getRoot(), name);
    // The lower-left corner is fixed, so the upper-left y is 180000 + nrows * cellsize, e.g. 2
    // rows of 100 m give 180200.
    StringBuilder sb = new StringBuilder("ncols " + ncols + "\nnrows " + nrows + "\nxllcorner 730000\nyllcorner 180000\n"
        + "cellsize " + cellsize + "\nNODATA_value -9999\n");
    for (String r : rows) {
      sb.append(r).append('\n');
    }
    Files.write(f.toPath(), sb.toString().getBytes());
    return f;
  }

  /** A grid whose every row is the same line. */
  File grid(String name, int ncols, int nrows, String row) throws IOException {
    String[] rows = new String[nrows];
    java.util.Arrays.fill(rows, row);
    // Rows of 100 m cells.
    return grid(name, ncols, nrows, 100, rows);
  }

  /** Open (toolbar) and pick the file; the dialog chooses the type from the extension. */
  void open(File f) {
    gui.openButton.doClick();
    gui.ofc.jFileChooser1.setSelectedFile(f);
    gui.ofc.openButton.doClick();
  }

  /**
   * Indexes into the radio button and combo box arrays of open(File, int, int).
   */
  static final int IN = 0, OUT = 1, ADD = 2;

  /** Open and pick the file with the given group (IN, OUT, ADD) and type. */
  void open(File f, int group, int type) {
    gui.openButton.doClick();
    gui.ofc.jFileChooser1.setSelectedFile(f);
    AbstractButton[] buttons = {gui.ofc.radioButtonIn, gui.ofc.radioButtonOut, gui.ofc.radioButtonAdd};
    javax.swing.JComboBox[] boxes = {gui.ofc.comboBoxIn, gui.ofc.comboBoxOut, gui.ofc.comboBoxAdd};
    buttons[group].doClick();
    boxes[group].setSelectedIndex(type);
    gui.ofc.openButton.doClick();
  }

  RasterImage active() throws Exception {
    return (RasterImage)field(app, "actRImage");
  }

  /** Drawing-area pixel of the centre of a cell of the active raster (no map). */
  Point cell(int col, int row) {
    // Drawing-area pixels a raster cell: zoom 2 with adjustRasX 0.1 gives 20, so column 1's centre
    // lies at 30 plus the raster's offset times the zoom.
    double size = dArea.getZoom() / dArea.getAdjustRasX();
    return new Point((int)((col + 0.5) * size + dArea.getXulRCoord() * dArea.getZoom()),
        (int)((row + 0.5) * size + dArea.getYulRCoord() * dArea.getZoom()));
  }

  void mouse(int id, Point p, int clicks) {
    // Dispatched directly on the event thread, so the drawing area's listeners have run when this
    // returns.
    dArea.dispatchEvent(new MouseEvent(dArea, id, System.currentTimeMillis(), 0, p.x, p.y, clicks, false, MouseEvent.BUTTON1));
  }

  void click(Point p) {
    mouse(MouseEvent.MOUSE_PRESSED, p, 1);
    mouse(MouseEvent.MOUSE_RELEASED, p, 1);
    mouse(MouseEvent.MOUSE_CLICKED, p, 1);
  }

  void doubleClick(Point p) {
    // A double click arrives as a one-click sequence followed by one with click count 2, as the
    // toolkit delivers it.
    click(p);
    mouse(MouseEvent.MOUSE_PRESSED, p, 2);
    mouse(MouseEvent.MOUSE_RELEASED, p, 2);
    mouse(MouseEvent.MOUSE_CLICKED, p, 2);
  }

  /** The showing dialogs of the given class. */
  <T extends Window> List<T> showing(Class<T> type) {
    List<T> list = new ArrayList<T>();
    for (Window w : Window.getWindows()) {
      // Disposed or hidden windows stay in Window.getWindows, so only showing ones count.
      if (type.isInstance(w) && w.isShowing()) {
        list.add(type.cast(w));
      }
    }
    return list;
  }

  /** All components of the given class below c. */
  static <T> List<T> find(Container c, Class<T> type) {
    List<T> list = new ArrayList<T>();
    // Depth first in component order, which fixes the order of texts and message lines.
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) {
        list.add(type.cast(child));
      }
      if (child instanceof Container) {
        list.addAll(find((Container)child, type));
      }
    }
    return list;
  }

  static List<String> texts(Container c) {
    List<String> list = new ArrayList<String>();
    for (JLabel l : find(c, JLabel.class)) {
      list.add(l.getText());
    }
    return list;
  }

  interface DialogAction {
    void run(JDialog d) throws Exception;
  }

  /**
   * Acts on the next modal dialog that shows, from another thread, so that the call which opens
   * it can block.
   */
  void onNextDialog(final DialogAction action) {
    // Windows showing now are excluded, so only a dialog opened after this call is acted on.
    final List<Window> before = showing(Window.class);
    Thread t = new Thread(new Runnable() {
      public void run() {
        // 200 polls of 50 ms: gives up after about 10 s without acting.
        for (int i = 0; i < 200; i++) {
          for (final JDialog d : showing(JDialog.class)) {
            if (d.isModal() && !before.contains(d)) {
              try {
                // Gives the dialog time to finish showing before it is driven.
                Thread.sleep(100);
                // The action runs on the event thread; this works while that thread is inside the
                // blocking call, because a modal dialog keeps dispatching events.
                SwingUtilities.invokeAndWait(new Runnable() {
                  public void run() {
                    try {
                      action.run(d);
                    } catch (Exception e) {
                      // Only printed by the catch below; it does not fail the test by itself.
                      throw new RuntimeException(e);
                    }
                  }
                });
              } catch (Exception e) {
                e.printStackTrace();
              }
              // Acts on one dialog, then the helper ends.
              return;
            }
          }
          try {
            Thread.sleep(50);
          } catch (InterruptedException e) {
            return;
          }
        }
      }
    });
    // A helper still waiting cannot keep the JVM alive.
    t.setDaemon(true);
    helpers.add(t);
    t.start();
  }

  /** Clicks the button with the given text in the next modal dialog. */
  void answer(final String button) {
    onNextDialog(new DialogAction() {
      public void run(JDialog d) {
        for (AbstractButton b : find(d.getContentPane(), AbstractButton.class)) {
          if (button.equals(b.getText())) {
            b.doClick();
            return;
          }
        }
        // No button with that text: the dialog is closed anyway so the blocked call returns.
        d.dispose();
      }
    });
  }

  /** Chooses the files in the next modal file chooser. */
  void choose(final File... files) {
    onNextDialog(new DialogAction() {
      public void run(JDialog d) {
        JFileChooser fc = find(d.getContentPane(), JFileChooser.class).get(0);
        fc.setSelectedFiles(files);
        fc.approveSelection();
      }
    });
  }

  /** Text of the message in the next modal dialog, which is then closed with OK. */
  String[] message(final String[] holder) {
    onNextDialog(new DialogAction() {
      public void run(JDialog d) {
        StringBuilder sb = new StringBuilder();
        for (JComponent c : find(d.getContentPane(), JComponent.class)) {
          if (c instanceof JLabel) {
            sb.append(((JLabel)c).getText()).append('\n');
          } else if (c instanceof javax.swing.text.JTextComponent) {
            sb.append(((javax.swing.text.JTextComponent)c).getText()).append('\n');
          }
        }
        holder[0] = sb.toString();
        d.dispose();
      }
    });
    return holder;
  }

  /** Handles events on the event thread until the condition holds (at most 20 s). */
  static void waitUntil(BooleanSupplier condition) {
    // The test runs on the event thread; the secondary loop keeps dispatching events while
    // waiting, which a plain sleep there would block.
    SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
    new Thread(() -> {
      long end = System.currentTimeMillis() + 20000;
      while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
        try {
          Thread.sleep(20);
        } catch (InterruptedException e) {
          break;
        }
      }
      // Exits whether or not the condition held; the caller must check it.
      loop.exit();
    }).start();
    loop.enter();
  }
}
