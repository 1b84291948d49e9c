package tellatix;

import ProWin.Setup;
import ProWin.StartFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;

public class TellaTix implements MouseInputListener, MouseWheelListener, WindowStateListener, PropertyChangeListener {
  /**
   * Opacity (0 to 255) passed to RasterImage when images are regenerated or re-alphaed; it is 255
   * without a georeferenced map, and loadRasterImage or openFile lower it to 130 when a map lies
   * underneath and the user has not chosen a value.
   */
  private int alpha;

  /**
   * Set only by changeAlpha; once true, loadRasterImage keeps the user's alpha for new layers over
   * a visible map instead of falling back to 130.
   */
  private boolean alphaIsSet;

  /**
   * SNOWPACKFile objects currently shown on the raster; openFile and selectSNFiles reject a file
   * whose location equals one already in this list, and dArea's SNOWPACK point list holds one
   * Point per entry.
   */
  private ArrayList SN_FileList;

  /**
   * Active layer, normally the same object as rasImageStack.peek(); null after the last layer is
   * closed, which many methods test before touching the raster.
   */
  private RasterImage actRImage;

  private DrawingArea dArea;

  private GUI gui;
  private GPSData gpsData;

  /**
   * Map image loaded through the "add" group of the open dialog; null when no map is open.
   */
  private MapImage mImage1;

  /**
   * RasterImage layers in load order; the top is the active layer, and activating another layer
   * moves it to the top rather than copying it.
   */
  private Stack rasImageStack;

  /**
   * Created lazily the first time a SNOWPACK file is opened or started from a PointDialog.
   */
  private StartFrame startFrame;

  private File currFile; // file which is the current one
  /**
   * Each point map keys a cell Point(column, row) to an ArrayList of Integer values, the cell's
   * value before its first edit followed by each later value; the matching undo index map holds
   * the position of the value the cell has now.
   */
  private Map fCPointMap; // map for action-redo-undo
  private Map fCUndoIndexMap; // map for action-redo-undo
  private Map lusPointMap; // map for action-redo-undo
  private Map lusUndoIndexMap; // map for action-redo-undo
  private Map sDPointMap; // map for action-redo-undo
  private Map sDUndoIndexMap; // map for action-redo-undo

  /**
   * Scroll position of the drawing area viewport, kept across re-adding dArea to the viewport
   * during zoom and refresh.
   */
  private Point viewPos = new Point(0, 0);

  /**
   * Index into the matching point list of the last applied edit; -1 means no edit is recorded, so
   * undo has nothing to revert.
   */
  private int fCEditIndex;
  private int lusEditIndex;
  private int sDEditIndex;

  /**
   * Each element is an ArrayList of the cell Points changed by one edit; undo and redo step
   * through these lists with the edit indexes.
   */
  private ArrayList fCPointList; // List of values for action-redo-undo
  private ArrayList lusPointList; // List of values for action-redo-undo
  private ArrayList sDPointList; // List of values for action-redo-undo

  /**
   * False, so createAndShowGui validates the frame at its preset size instead of packing it.
   */
  private boolean packFrame = false;
  /**
   * PointDialogs opened by info clicks; scrolling, wheel, zoom, window state changes, property
   * changes and updateDrawingArea dispose them and clear the list, since they sit at fixed screen
   * positions.
   */
  private ArrayList pointDialogArr = new ArrayList();

  /**
   * Pattern "###" formats coordinates and scale labels with no decimals, e.g. 730012.6 becomes
   * "730013".
   */
  private DecimalFormat formatter0;

  /**
 * Constructor for the TellaTix object
 * 
 */
  public TellaTix() {
    // Starts fully opaque; the user has not set an alpha yet.
    alpha = 255;
    alphaIsSet = false;
    SN_FileList = new ArrayList();

    // All three layer histories start empty with edit index -1; deleteHistory later restores
    // exactly this state.
    lusPointMap = new HashMap();
    lusUndoIndexMap = new HashMap();
    sDPointMap = new HashMap();
    sDUndoIndexMap = new HashMap();
    fCPointMap = new HashMap();
    fCUndoIndexMap = new HashMap();
    lusPointList = new ArrayList();
    lusEditIndex = -1;
    sDPointList = new ArrayList();
    sDEditIndex = -1;
    fCPointList = new ArrayList();
    fCEditIndex = -1;

    // register the strategy for each file specifier
    Utils.fileSpecStrategyMap.put(new Integer(Utils.DEM), new DEMStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.LANDUSE), new LANDUSEStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.SOIL_DEPTH), new SOIL_DEPTHStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.FIELD_CAPACITY), new FIELD_CAPACITYStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.SWR), new SWRStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.LWR), new LWRStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.TSS), new TSSStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.ALB), new ALBStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.SDP), new SDPStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.SWE), new SWEStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.WET), new WETStrategy());
    Utils.fileSpecStrategyMap.put(new Integer(Utils.UNKNOWN), new UNKNOWNStrategy());


    // Formatter is created before the GUI, since mouse moves over the drawing area use it for the
    // position labels.
    formatter0 = new DecimalFormat("###");


    // The GUI exists before dArea; dArea is only added to the scroll pane's viewport later, by
    // resetView or updateDrawingArea.
    createAndShowGui();
    rasImageStack = new Stack();
    // This object listens to dArea's mouse and property events, so clicks and moves reach
    // mouseClicked, mouseMoved and the other handlers, and property changes close point dialogs.
    dArea = new DrawingArea();
    dArea.addMouseMotionListener(this);
    dArea.addMouseListener(this);
    dArea.addPropertyChangeListener(this);
  }


  /**
   * changeAlpha parses the dialog's text field and re-alphas every layer; the dialog is closed
   * only after that returns.
   */
  void AlphaSetDialog_okButton_actionPerformed(ActionEvent e) {
    changeAlpha();
    gui.asd.dispose();
  }

  /**
   * A NumberFormatException from parsing either limit leaves the dialog open with a hint;
   * changeLegendLimits closes it only on success.
   */
  void EditColorRangeDialog_okButton_actionPerformed(ActionEvent e) {
    try {
      changeLegendLimits();
    } catch (NumberFormatException ex) {
      gui.ecrd.attLabel.setText("Insert a Number like '1.5'");
    }
  }

  /**
   * Clearing the flag lets showNextFile and showPreviousFile regenerate the top layer with
   * full-range colours again instead of keeping user limits.
   */
  void EditColorRangeDialog_resetButton_actionPerformed(ActionEvent e) {
    ((RasterImage)rasImageStack.peek()).limitsAreSet(false);
    // Limits go back to the surface's own minimum and maximum values, e.g. 0 and 3500 for a raster
    // whose cells span that range.
    actRImage.changeLimits(actRImage.getSurfaceArea().getMinValue(), actRImage.getSurfaceArea().getMaxValue(), alpha);
    gui.ecrd.dispose();
    updateDrawingArea();
  }

  /**
   * Old values chosen in gui.evd are discarded so a later edit does not reuse them.
   */
  void EditMethodDialog_cancelButton_actionPerformed(ActionEvent e) {
    gui.evd.deleteOldValues();
    gui.emd.dispose();
  }

  /**
   * Reacts to the option chosen in gui.emd: rectangle opens gui.erd for corner input, line or
   * polygon starts a fresh mouse drawing, and existing shape, point and entire-raster options go
   * straight to the value dialog.
   */
  void EditMethodDialog_okButton_actionPerformed(ActionEvent e) {
    if (gui.emd.rectangleButton.isSelected()) {
      // The listener is added only while the button has none, so reopening the dialog does not
      // stack up handlers.
      if (gui.erd.okButton.getActionListeners().length == 0) {
        gui.erd.okButton.addActionListener(new EditRectangleDialog_okButton_actionAdapter1(this));
      }
      Dimension erdSize = gui.erd.getPreferredSize();
      Dimension frmSize = gui.getSize();
      Point loc = gui.getLocation();
      // Centres gui.erd over the main frame; a frame 800 wide at x 100 and a dialog 300 wide give
      // x = (800 - 300) / 2 + 100 = 350.
      gui.erd.setLocation((frmSize.width - erdSize.width) / 2 + loc.x, (frmSize.height - erdSize.height) / 2 + loc.y);
      gui.erd.pack();
      gui.erd.show();
    }

    // Previous vertices are removed so the new line or polygon starts empty; mouseReleased then
    // adds vertices while gui.emd allows drawing.
    if (gui.emd.lineButton.isSelected() || gui.emd.polygonButton.isSelected()) {
      dArea.getEditPointList().clear();
      dArea.repaint();
    }

    // These options need no new shape: they edit with the shape already drawn, single clicks, or
    // the whole raster.
    if (gui.emd.existingPolButton.isSelected() || gui.emd.existingLineButton.isSelected()
        || gui.emd.pointButton.isSelected() || gui.emd.entireButton.isSelected()) {
      showEditValueDialog();
    }


    gui.statusBar.setText(gui.emd.getStatusBarText());
    gui.emd.dispose();
    // Old values are cleared after the value dialog has been set up by showEditValueDialog.
    gui.evd.deleteOldValues();

  }

  /**
   * Checks the corners typed into gui.erd against the active raster before asking for values;
   * editSurfaceCode later converts the same corners again.
   */
  void EditRectangleDialog_okButton_actionPerformed(ActionEvent e) {
    int xLowLimUser; // in pixel
    int yLowLimUser; // in pixel
    int xUpLimUser; // in pixel
    int yUpLimUser; // in pixel

    // Column index from the left edge: with xll 730000, cellsize 100 and a typed x of 731000 the
    // result is (731000 - 730000) / 100 = 10.
    xLowLimUser = (int)((gui.erd.getXulCorner() - actRImage.getSurfaceArea().getXllCorner()) / actRImage.getSurfaceArea()
        .getCellsize());
    // Row index counts down from the upper edge, hence the sign flip: with yul 200000, cellsize
    // 100 and a typed y of 199500 the result is -(199500 - 200000) / 100 = 5.
    yLowLimUser = (int)(-1.0f * (gui.erd.getYulCorner() - actRImage.getSurfaceArea().getYulCorner()) / actRImage
        .getSurfaceArea().getCellsize());
    xUpLimUser = (int)((gui.erd.getXlrCorner() - actRImage.getSurfaceArea().getXllCorner()) / actRImage.getSurfaceArea()
        .getCellsize());
    yUpLimUser = (int)(-1.0f * (gui.erd.getYlrCorner() - actRImage.getSurfaceArea().getYulCorner()) / actRImage
        .getSurfaceArea().getCellsize());


    // Equal or inverted corners give an empty region, so the user is asked to correct the entry
    // and the dialog stays open.
    if (xLowLimUser >= xUpLimUser || yLowLimUser >= yUpLimUser) {
      JOptionPane.showMessageDialog(gui, "The chosen intervall is less than 0. \nCheck your entry.");
    } else {
      // Check if Values are outside the raster
      if (xLowLimUser < 0 || yLowLimUser < 0 || xUpLimUser > actRImage.getSurfaceArea().getNCols()
          || yUpLimUser > actRImage.getSurfaceArea().getNRows()) {
        int opt = JOptionPane.showConfirmDialog(gui, "Your values are outside of the raster. \nShould the hole raster be edited?",
            "Message", JOptionPane.YES_NO_OPTION);
        // On NO the dialog stays open for new values. On YES editing goes on, and
        // editSurfaceCode then edits the whole raster because a corner lies outside it.
        if (opt == JOptionPane.NO_OPTION)
          return;
      }
      showEditValueDialog();
      gui.erd.dispose();
    }
  }

  /**
   * Resets the multi-step state (step count zero, OK disabled, step labels and next button
   * removed) so the next showEditValueDialog starts again at the first layer.
   */
  void EditValueDialog_cancelButton_actionPerformed(ActionEvent e) {

    gui.evd.setNextButtonCount(0);
    gui.evd.okButton.setEnabled(false);
    gui.evd.panel1.remove(gui.evd.forLabel);
    gui.evd.panel1.remove(gui.evd.nextLabel);
    gui.evd.buttonPanel.remove(gui.evd.nextButton);
    gui.evd.dispose();


    gui.statusBar.setText("");

  }

  /**
   * Steps the value dialog through the layers: the first press asks for soil depth values, the
   * second for field capacity values and removes the next button and label, so no third step
   * exists.
   */
  void EditValueDialog_nextButton_actionPerformed(ActionEvent e) {
    gui.evd.setNextButtonCount(gui.evd.getNextButtonCount() + 1);
    gui.evd.dispose();
    // The count was just incremented, so 1 means the soil depth step and any larger value means
    // field capacity.
    if (gui.evd.getNextButtonCount() == 1) {
      gui.evd.forLabel.setText("For Soil Depth");

      gui.evd.panel1.add(gui.evd.forLabel, 0);
      showEditValueDialog();
    } else {
      gui.evd.forLabel.setText("For Field Capacity");
      // Without the next button the field capacity step is the last; OK then finishes all three.
      gui.evd.buttonPanel.remove(gui.evd.nextButton);
      gui.evd.panel1.remove(gui.evd.nextLabel);
      showEditValueDialog();
    }


  }

  /**
   * Applies the chosen values: line and point edits also read a width in cells from the text
   * field, and a non-integer there throws NumberFormatException out of this handler before
   * anything is edited.
   */
  void EditValueDialog_okButton_actionPerformed(ActionEvent e) {

    if (gui.evd.editInsideCheckBox.isSelected())
      gui.evd.setEditInside(true);
    else
      gui.evd.setEditInside(false);

    // Only line and point edits use a width; the other methods ignore the text field.
    if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_LINE || gui.emd.getEditMethod() == EditMethodDialog.EDIT_POINTS)
      gui.evd.setEditWidthFactor(Integer.parseInt(gui.evd.inputTextField.getText()));

    // point editing is done later by mouse clicks
    if (gui.emd.getEditMethod() != EditMethodDialog.EDIT_POINTS) {
      gui.statusBar.setText("");
      editSurfaceCode();
    }

    // Same cleanup as cancel, so the next edit starts at step zero with OK disabled.
    gui.evd.setNextButtonCount(0);
    gui.evd.okButton.setEnabled(false);
    gui.evd.panel1.remove(gui.evd.forLabel);
    gui.evd.buttonPanel.remove(gui.evd.nextButton);
    gui.evd.panel1.remove(gui.evd.nextLabel);
    gui.evd.dispose();

  }

  void GUI_editButton_actionPerformed(ActionEvent e) {
    showEditMethodDialog();
  }

  void GUI_gpsCheckBox_actionPerformed(ActionEvent e) {
    showOrHideGPSData();
  }

  void GUI_jMenuEditCreate_actionPerformed(ActionEvent e) {
    showSurCodeCreateDialog();
  }

  void GUI_jMenuEditRedo_actionPerformed(ActionEvent e) {
    redo();

  }

  void GUI_jMenuEditUndo_actionPerformed(ActionEvent e) {
    undo();

  }

  void GUI_jMenuFileClose_actionPerformed(ActionEvent e) {
    closeActiveImage();
  }

  void GUI_jMenuFileSaveAs_actionPerformed(ActionEvent e) {
    saveAsFile();
  }

  void GUI_jMenuFileSave_actionPerformed(ActionEvent e) {
    saveFile();
  }

  void GUI_jMenuFileSelect_actionPerformed(ActionEvent e) {
    selectSNFiles();
  }

  /**
   * Shows the map's cell sizes and upper-left corner; the menu entry is enabled by enableButtons
   * only while mImage1 is set.
   */
  void GUI_jMenuOptionsMap_actionPerformed(ActionEvent e) {
    JOptionPane.showMessageDialog(gui, "xcellsize: " + " " + mImage1.getXCellsize() + "\n" + "ycellsize: "
        + " " + mImage1.getYCellsize() + "\n" + "xulcorner: " + " " + mImage1.getXulCorner() + "\n"
        + "yulcorner: " + " " + mImage1.getYulCorner());
  }

  void GUI_jMenuOptionsRaster_actionPerformed(ActionEvent e) {
    JOptionPane.showMessageDialog(gui, "\n" + "ncols: " + " " + actRImage.getSurfaceArea().getNCols() + "\n"
        + "nrows: " + " " + actRImage.getSurfaceArea().getNRows() + "\n" + "xllcorner: " + " "
        + actRImage.getSurfaceArea().getXllCorner() + "\n" + "yllcorner: " + " "
        + actRImage.getSurfaceArea().getYllCorner() + "\n" + "cellsize: " + " "
        + actRImage.getSurfaceArea().getCellsize() + "\n" + "NODATA_VALUE: " + " "
        + actRImage.getSurfaceArea().getNoDataValue() + "\n" + "MinValue: " + " "
        + actRImage.getSurfaceArea().getMinValue() + "\n" + "MaxValue: "
        + actRImage.getSurfaceArea().getMaxValue());

  }

  /**
   * The alpha dialog is shown with the current alpha, and its OK button is wired to changeAlpha.
   */
  void GUI_jMenuViewAlpha_actionPerformed(ActionEvent e) {
    // show Dialog
    gui.showAlphaSetDialog(alpha);
    gui.asd.okButton.addActionListener(new AlphaSetDialog_okButton_actionAdapter1(this));
    gui.asd.setModal(true);
  }

  /**
   * Prefills the colour range dialog with the top layer's current lowest and highest legend limit,
   * then wires OK and reset.
   */
  void GUI_jMenuViewColor_actionPerformed(ActionEvent e) {
    // show Dialog


    gui.showEditColorRangeDialog();


    // set actual limits as text in the TextEdits
    String lo = ((RasterImage)rasImageStack.peek()).getLimit(0);
    // The upper limit is read at getNumOfColors() - 3 of the top layer.
    String up = ((RasterImage)rasImageStack.peek()).getLimit(((RasterImage)rasImageStack.peek()).getNumOfColors() - 3);
    gui.ecrd.lowerTextField.setText(lo);
    gui.ecrd.upperTextField.setText(up);
    gui.ecrd.okButton.addActionListener(new EditColorRangeDialog_okButton_actionAdapter(this));
    gui.ecrd.resetButton.addActionListener(new EditColorRangeDialog_resetButton_actionAdapter(this));


  }

  /**
   * The popup's action command names the overlay: "Map" closes the map, "GPS" the GPS data, and
   * any other command does nothing.
   */
  void GUI_jPopMenuCloseMap_actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("Map"))
      closeMap();
    else
      if (e.getActionCommand().equals("GPS"))
        closeGPSData();
  }

  void GUI_jPopMenuHideMap_actionPerformed(ActionEvent e) {
    System.out.println(dArea.isMImageToFront());
    if (e.getActionCommand().equals("Map"))
      showOrHideMap();
    else
      if (e.getActionCommand().equals("GPS"))
        showOrHideGPSData();
  }

  /**
   * Toggles whether the map is painted above or below the raster layers.
   */
  void GUI_jPopMenuToFront_actionPerformed(ActionEvent e) {

    if (dArea.isMImageToFront())
      dArea.setMImageToFront(false);
    else
      dArea.setMImageToFront(true);
    dArea.repaint();
  }

  void GUI_mapCheckBox_actionPerformed(ActionEvent e) {
    showOrHideMap();
  }

  void GUI_nextImageButton_actionPerformed(ActionEvent e) {
    showNextFile();
  }

  /**
   * The chooser opens at the last file used; its open button leads to openFile.
   */
  void GUI_openButton_actionPerformed(ActionEvent e) {

    gui.showOpenFileChooser(currFile);
    gui.ofc.openButton.addActionListener(new OpenFileChooser_openButton_actionAdapter1(this));
  }

  void GUI_prevImageButton_actionPerformed(ActionEvent e) {
    showPreviousFile();
  }

  /**
   * A radio button's action command is the plain filename for most layers and file specifier plus
   * filename for surface code layers (see saveAsFile). Clicking the top layer's button toggles
   * hiding the raster; clicking another layer's button makes it active.
   */
  void GUI_radioButtStack_actionPerformed(ActionEvent e) {
    String actionCommand, test;
    actionCommand = e.getActionCommand();
    // Both forms are tested, so the top layer is recognized whichever kind of button was clicked.
    if (!actionCommand.equals(((RasterImage)rasImageStack.peek()).getFilename()) && !actionCommand.equals(((RasterImage)rasImageStack.peek()).getFileSpecifier() + ((RasterImage)rasImageStack.peek()).getFilename())) {

      // Commands ending in the "lus" extension come from surface code layers, whose buttons carry
      // the specifier prefix.
      if (!Utils.getExtension(actionCommand).equals("lus")) {
        for (int i = 0; i < rasImageStack.size(); i++) {
          if (((RasterImage)rasImageStack.get(i)).getFilename().equals(actionCommand)) {
            actRImage = (RasterImage)rasImageStack.get(i);
            // Push adds the layer at the end, so index i still points to its old place; removing
            // it leaves the layer only at the top. Stack [A, B, C] with A clicked becomes [A, B,
            // C, A] and then [B, C, A].
            rasImageStack.push(actRImage);
            rasImageStack.remove(i);
            break;
          }
        }
      } else {
        // surface code buttons carry the file specifier in front of the filename
        for (int i = 0; i < rasImageStack.size(); i++) {
          test = ((RasterImage)rasImageStack.get(i)).getFileSpecifier() + ((RasterImage)rasImageStack.get(i)).getFilename();

          if (actionCommand.equals(test)) {
            actRImage = (RasterImage)rasImageStack.get(i);
            rasImageStack.push(actRImage);
            rasImageStack.remove(i);
            break;
          }
        }
      }


      gui.statusBar.setForeground(Color.black);
      gui.statusBar.setText(actRImage.getFilename());
    }
    else {
      // Clicking the already active layer only switches raster visibility; the stack order stays.
      if (dArea.isRImageHidden())
        dArea.setRImageHidden(false);
      else {
        dArea.setRImageHidden(true);
        // While the raster is hidden, gui.radioButtBuffer is selected instead of the top layer's
        // button.
        gui.radioButtBuffer.setSelected(true);
      }
    }
    updateDrawingArea();
  }

  void GUI_resetViewButton_actionPerformed(ActionEvent e) {
    resetView();
  }

  void GUI_saveButton_actionPerformed(ActionEvent e) {
    saveFile();
  }

  /**
   * Switches to polygon editing with no vertices, so the user starts picking a new area with the
   * mouse.
   */
  void GUI_selectButton_actionPerformed(ActionEvent e) {
    gui.emd.setEditMethod(EditMethodDialog.EDIT_POL);
    dArea.getEditPointList().clear();
    dArea.repaint();
  }

  void GUI_zoomInButton_actionPerformed(ActionEvent e) {
    zoomIn();
  }

  void GUI_zoomOutButton_actionPerformed(ActionEvent e) {
    zoomOut();
  }

  void OpenFileChooser_openButton_actionPerformed(ActionEvent e) {

    openFile();

  }

  /**
   * The close button's action command is a SNOWPACK filename; the first file with that name and
   * its marker at the same location are removed.
   */
  void PointDialog_closeButton_actionPerformed(ActionEvent e) {
    {
      for (int i = 0; i < SN_FileList.size(); i++) {
        if (((SNOWPACKFile)SN_FileList.get(i)).getFilename().equals(e.getActionCommand())) {
          for (int j = 0; j < dArea.getSNOWPACKPointList().size(); j++) {
            ArrayList snList = dArea.getSNOWPACKPointList();
            // Markers are matched by location, which works because a location is never used by two
            // loaded files.
            if (((SNOWPACKFile)SN_FileList.get(i)).getLocation().equals(((Point)snList.get(j)).getLocation())) {
              snList.remove(j);
              break;
            }
          }
          SN_FileList.remove(i);
          break;
        }
      }
    }
    dArea.repaint();
  }

  /**
   * The start button's action command is the SNOWPACK filename to open in a StartFrame.
   */
  void PointDialog_startButton_actionPerformed(ActionEvent e) {
    // get Filename
    String snFilename;
    snFilename = e.getActionCommand();
    // open new StartFrame
    try {
      // A new frame replaces one that is missing or no longer showing; otherwise the file opens in
      // the existing frame.
      if (startFrame == null || !startFrame.mFrame.isShowing()) {
        this.startFrame = new StartFrame();
        StartFrame.positionFrame(this.startFrame, 40, 50, Setup.m_DisplayMode);
      }
      this.startFrame.openSelectedFile(new File(snFilename));
      this.startFrame.mFrame.toFront();

    } catch (NullPointerException ex) {}
  }


  /**
   * Lets gui.spcd write its point file, then shows its status text in red.
   */
  void SpecialPointCreateDialog_okButton_actionPerformed(ActionEvent e) {
    gui.spcd.writePointFile();
    gui.statusBar.setForeground(Color.red);
    gui.statusBar.setText(gui.spcd.getStatusBarText());
  }

  void SurCodeCreateDialog_cancelButton_actionPerformed(ActionEvent e) {
    dArea.deleteRectangle();
    dArea.repaint();
    gui.sccd.setDrawPossible(false);
    gui.sccd.dispose();
  }

  /**
   * Reads the new raster's geometry from gui.sccd and hands it to gui.scmd for confirmation; any
   * field that is not a number reopens gui.sccd with its info label instead.
   */
  void SurCodeCreateDialog_okButton_actionPerformed(ActionEvent e) {
    try {
      gui.sccd.setDrawPossible(false);
      gui.sccd.dispose();
      gui.scmd.setCellsize(Float.parseFloat(gui.sccd.cellsizeTextField.getText()));
      // The lower-left point combines the left x with the lower y, and the upper-right point the
      // right x with the upper y, e.g. x 730000..750000 and y 180000..200000 give ll (730000,
      // 180000) and ur (750000, 200000).
      gui.scmd.setllPoint(new Point2D.Float(Float.parseFloat(gui.sccd.xulTextField.getText()), Float
          .parseFloat(gui.sccd.ylrTextField.getText())));
      gui.scmd.seturPoint(new Point2D.Float(Float.parseFloat(gui.sccd.xlrTextField.getText()), Float
          .parseFloat(gui.sccd.yulTextField.getText())));
      gui.scmd.setNoDataValue(Integer.parseInt(gui.sccd.noDataTextField.getText()));
      gui.scmd.transformeToMatrixSize();
      gui.scmd.setTextFields();
      gui.showSurCodeMessageDialog();
    } catch (NumberFormatException ex) {
      // reopen the dialog with the info label
      gui.sccd.jPanel1.add(gui.sccd.infoLabel, null);
      // gui.sccd was disposed above, so it is packed and shown again to display the info label.
      gui.sccd.pack();
      gui.sccd.show();
    }
  }

  /**
   * Back drops the drawn rectangle and returns to the create dialog with its fields refilled.
   */
  void SurCodeMessageDialog_backButton_actionPerformed(ActionEvent e) {
    dArea.deleteRectangle();
    dArea.repaint();
    gui.scmd.dispose();
    showSurCodeCreateDialog();
  }

  void SurCodeMessageDialog_cancelButton_actionPerformed(ActionEvent e) {
    dArea.deleteRectangle();
    dArea.repaint();
    gui.scmd.dispose();
  }

  /**
   * Creates a new surface code raster: an all-no-data SurfaceArea is written to temp.lus, which is
   * deleted when the JVM exits, then loaded as three layers.
   */
  void SurCodeMessageDialog_okButton_actionPerformed(ActionEvent e) {
    gui.scmd.dispose();
    // The relative name resolves against the working directory; saveAsFile compares against the
    // same absolute path to delete this file.
    File tempFile = new File("temp.lus");
    tempFile.deleteOnExit();
    try {

      // Geometry comes from gui.scmd, which holds the values confirmed by the user.
      SurfaceArea sArea = new SurfaceArea();
      sArea.setNCols(gui.scmd.getNCols());
      sArea.setNRows(gui.scmd.getNRows());
      sArea.setXllCorner((float)gui.scmd.getllPoint().getX());
      sArea.setYllCorner((float)gui.scmd.getllPoint().getY());
      sArea.setCellsize(gui.scmd.getCellsize());
      sArea.setNoDataValue(gui.scmd.getNoDataValue());
      sArea.createNoValueSurfacePoints();
      new SurfaceCodeWriter(tempFile, sArea);

      // create fieldCapacity RasterImage
      loadRasterImage(tempFile, Utils.FIELD_CAPACITY);
      // Each of the three layers is pointed at the same sArea, so an edit in one is seen by the
      // others; the landuse layer is loaded last and ends up active.
      actRImage.setSurfaceArea(sArea);
      actRImage.regenerateImage(alpha);

      // create soil depth RasterImage
      loadRasterImage(tempFile, Utils.SOIL_DEPTH);
      actRImage.setSurfaceArea(sArea);
      actRImage.regenerateImage(alpha);

      // create landuse RasterImage
      loadRasterImage(tempFile, Utils.LANDUSE);
      // Same order as openFile uses for a surface code file: field capacity, soil depth, then
      // landuse on top.
      actRImage.setSurfaceArea(sArea);
      actRImage.regenerateImage(alpha);
      gui.statusBar.setForeground(Color.black);
      gui.statusBar.setText(tempFile.getAbsolutePath());


    } catch (IOException ex) {
      System.out.println(ex.getLocalizedMessage());
      gui.statusBar.setForeground(Color.red);
      gui.statusBar.setText("Can't write File");
    }

    // The rectangle drawn to define the area is removed on success and on failure.
    dArea.deleteRectangle();
    updateDrawingArea();
  }

  /**
   * Parses the new alpha and applies it to every layer; a non-integer text throws
   * NumberFormatException before any layer changes, though alphaIsSet is already true then.
   */
  private void changeAlpha() {
    // set the flag
    alphaIsSet = true;

    alpha = Integer.parseInt(gui.asd.newValueTextField.getText());
    // Applied to all layers, not just the active one, so every layer blends the same way over the
    // map.
    for (int i = 0; i < rasImageStack.size(); i++) {
      ((RasterImage)rasImageStack.get(i)).changeAlpha(alpha);
    }
    updateDrawingArea();
  }

  /**
   * Sets user legend limits on the top layer; both text fields are parsed before any limit
   * changes.
   */
  private void changeLegendLimits() {

    FileSpecIF strategy;

    ((RasterImage)rasImageStack.peek()).limitsAreSet(true);

    int fileSpecifier = actRImage.getFileSpecifier();
    // The strategy of the active layer's file type converts the typed limits back to the stored
    // value range.
    strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));

    float lo = Float.parseFloat(gui.ecrd.lowerTextField.getText());
    float up = Float.parseFloat(gui.ecrd.upperTextField.getText());

    Float.valueOf(gui.ecrd.lowerTextField.getText());
    // retransformeValue maps both typed values before they reach changeLimits.
    lo = strategy.retransformeValue(lo);

    up = strategy.retransformeValue(up);

    ((RasterImage)rasImageStack.peek()).changeLimits(lo, up, alpha);
    gui.ecrd.dispose();
    updateDrawingArea();

  }

  /**
   * Closes the active layer: a surface code layer closes all layers with the same filename and
   * clears edit history; any other layer is popped. The last raster closed also resets labels and
   * legend, and with nothing left the view is reset.
   */
  private void closeActiveImage() {
    if (rasImageStack.isEmpty() == false) {

      // Stack is non-empty here, yet the active layer may be unset; closing is then refused with a
      // message.
      if (actRImage == null && mImage1 == null) {
        gui.statusBar.setForeground(Color.red);
        gui.statusBar.setText("Make one layer active before closing");
        return;
      }
      // all layers of a surface code file are closed together
      if (actRImage.getFileSpecifier() == Utils.SOIL_DEPTH || actRImage.getFileSpecifier() == Utils.LANDUSE || actRImage.getFileSpecifier() == Utils.FIELD_CAPACITY) {
        deleteHistory();
        int count = 0;
        // Removing shifts later elements down, so count tracks removals and i - count is the
        // current index. Stack [D, FC, SD, L] with the last three sharing one filename removes
        // indexes 1, 1, 1 and leaves [D].
        int size = rasImageStack.size();
        for (int i = 0; i < size; i++) {
          if (((RasterImage)rasImageStack.get(i - count)).getFilename().equals(actRImage.getFilename())) {

            gui.chBoxPanel1.remove(((RasterImage)rasImageStack.get(i - count)).getRadioButton());
            gui.radioButtGroup.remove(((RasterImage)rasImageStack.get(i - count)).getRadioButton());
            gui.chBoxPanel1.revalidate();

            rasImageStack.remove(i - count);
            count++;
          }
        }
        gui.editButton.setEnabled(false);
        gui.jMenuEditActLayer.setEnabled(false);
        gui.undoButton.setEnabled(false);
        gui.redoButton.setEnabled(false);
        gui.jMenuEditRedo.setEnabled(false);
        gui.jMenuEditUndo.setEnabled(false);
      } else if (!rasImageStack.isEmpty()) {
        rasImageStack.pop();

        gui.radioButtGroup.remove(actRImage.getRadioButton());
        gui.chBoxPanel1.remove(actRImage.getRadioButton());
        gui.chBoxPanel1.revalidate();

      }
      // The next layer down becomes active and its button is selected.
      if (!rasImageStack.isEmpty()) {
        actRImage = (RasterImage)rasImageStack.peek();
        actRImage.getRadioButton().setSelected(true);

      } else {

        // No raster is left: SNOWPACK markers are dropped since they belong to a raster, and the
        // legend and value labels are emptied.
        actRImage = null;
        // GPS data is dropped only when no map remains either, matching openFile's rule that GPS
        // needs a map or raster.
        if (mImage1 == null) {
          resetView();
          gpsData = null;
          dArea.getGpsTrackList().clear();
          dArea.getGpsWayPointList().clear();
          gui.chBoxPanel2.remove(gui.gpsCheckBox);
          gui.chBoxPanel2.revalidate();

        }
        SN_FileList.clear();
        dArea.getSNOWPACKPointList().clear();

        gui.statusBar.setText("");
        gui.actDeviceLabel.setText("");
        gui.actValueLabel.setText("");
        gui.LegendColorPanel.removeAll();
        gui.LegendTextPanel.removeAll();
        gui.deviceLabel.setText("");
        gui.legendPanel.repaint();
        dArea.getEditPointList().clear();


      }
    } else {
      // Stack already empty: closing acts on the map, and the GPS data goes with it.
      mImage1 = null;
      gui.chBoxPanel2.remove(gui.mapCheckBox);
      gui.chBoxPanel2.revalidate();
      dArea.resetAdjustRaster(); // necessary to reset the adjustment
      resetView();
      gui.statusBar.setText("");
      gpsData = null;
      dArea.getGpsTrackList().clear();
      dArea.getGpsWayPointList().clear();
      gui.chBoxPanel2.remove(gui.gpsCheckBox);
      gui.chBoxPanel2.revalidate();


    }
    updateDrawingArea();

  }

  /**
   * Drops GPS data and its check box; the map and rasters stay.
   */
  private void closeGPSData() {
    gpsData = null;
    dArea.getGpsTrackList().clear();
    dArea.getGpsWayPointList().clear();
    gui.chBoxPanel2.remove(gui.gpsCheckBox);
    gui.chBoxPanel2.revalidate();
    dArea.repaint();

  }

  /**
   * Removes the map and resets the view to the raster alone.
   */
  private void closeMap() {
    mImage1 = null;
    // Raster adjustment relative to the map is reset before resetView computes the new zoom.
    dArea.resetAdjustRaster(); // necessary to reset the adjustment
    resetView();
    gui.chBoxPanel2.remove(gui.mapCheckBox);

    gui.chBoxPanel2.revalidate();

    // With no map beneath, all layers become fully opaque again.
    if (actRImage != null) {
      for (int i = 0; i < rasImageStack.size(); i++) {
        ((RasterImage)rasImageStack.get(i)).changeAlpha(255);
      }
    }
    updateDrawingArea();

  }

  /**
   * Builds the main frame and connects every static button and menu item to this object through
   * adapter classes; dialog buttons created later are wired when their dialogs open.
   */
  private void createAndShowGui() {
    gui = new GUI();

    gui.addWindowStateListener(this);
    // Presses on the scroll bars reach mousePressed, which closes point dialogs since scrolling
    // moves the raster under them.
    gui.drawingAreaScrollPane.getVerticalScrollBar().addMouseListener(this);
    gui.drawingAreaScrollPane.getHorizontalScrollBar().addMouseListener(this);
    gui.drawingAreaScrollPane.addMouseWheelListener(this);
    gui.openButton.addActionListener(new GUI_openButton_actionAdapter1(this));
    gui.jMenuFileOpen.addActionListener(new GUI_openButton_actionAdapter1(this));

    gui.jMenuFileClose.addActionListener(new GUI_jMenuFileClose_actionAdapter(this));

    gui.jMenuFileSave.addActionListener(new GUI_jMenuFileSave_actionAdapter(this));
    gui.jMenuFileSaveAs.addActionListener(new GUI_jMenuFileSaveAs_actionAdapter1(this));
    gui.jMenuFileSelect.addActionListener(new GUI_jMenuFileSelect_actionAdapter(this));
    gui.saveButton.addActionListener(new GUI_saveButton_actionAdapter(this));


    gui.selectButton.addActionListener(new GUI_selectButton_actionAdapter(this));
    gui.editButton.addActionListener(new GUI_editButton_actionAdapter1(this));
    gui.jMenuEditActLayer.addActionListener(new GUI_editButton_actionAdapter1(this));
    gui.jMenuEditUndo.addActionListener(new GUI_jMenuEditUndo_actionAdapter(this));
    gui.jMenuEditRedo.addActionListener(new GUI_jMenuEditRedo_actionAdapter(this));
    gui.undoButton.addActionListener(new GUI_jMenuEditUndo_actionAdapter(this));
    gui.redoButton.addActionListener(new GUI_jMenuEditRedo_actionAdapter(this));

    gui.jMenuEditCreate.addActionListener(new GUI_jMenuEditCreate_actionAdapter(this));
    gui.zoomInButton.addActionListener(new GUI_zoomInButton_actionAdapter(this));
    gui.zoomOutButton.addActionListener(new GUI_zoomOutButton_actionAdapter(this));
    gui.resetViewButton.addActionListener(new GUI_resetViewButton_actionAdapter(this));
    gui.jMenuViewZoomIn.addActionListener(new GUI_zoomInButton_actionAdapter(this));
    gui.jMenuViewZoomOut.addActionListener(new GUI_zoomOutButton_actionAdapter(this));
    gui.jMenuViewResetView.addActionListener(new GUI_resetViewButton_actionAdapter(this));
    gui.jMenuViewAlpha.addActionListener(new GUI_jMenuViewAlpha_actionAdapter1(this));
    gui.jMenuViewColor.addActionListener(new GUI_jMenuViewColor_actionAdapter(this));
    gui.jMenuOptionsRaster.addActionListener(new GUI_jMenuOptionsRaster_actionAdapter(this));
    gui.jMenuOptionsMap.addActionListener(new GUI_jMenuOptionsMap_actionAdapter(this));
    gui.mapCheckBox.addActionListener(new GUI_mapCheckBox_actionAdapter(this));


    gui.gpsCheckBox.addActionListener(new GUI_gpsCheckBox_actionAdapter(this));
    gui.prevImageButton.addActionListener(new GUI_prevImageButton_actionAdapter(this));
    gui.nextImageButton.addActionListener(new GUI_nextImageButton_actionAdapter(this));
    gui.jPopMenuCloseMap.addActionListener(new GUI_jPopMenuCloseMap_actionAdapter(this));
    gui.jPopMenuHideMap.addActionListener(new GUI_jPopMenuHideMap_actionAdapter(this));
    gui.jPopMenuToFront.addActionListener(new GUI_jPopMenuToFront_actionAdapter(this));
    gui.evd.nextButton.addActionListener(new EditValueDialog_nextButton_actionAdapter(this));
    gui.sccd.okButton.addActionListener(new SurCodeCreateDialog_okButton_actionAdapter(this));
    gui.sccd.cancelButton.addActionListener(new SurCodeCreateDialog_cancelButton_actionAdapter1(this));
    gui.scmd.okButton.addActionListener(new SurCodeMessageDialog_okButton_actionAdapter(this));
    gui.scmd.cancelButton.addActionListener(new SurCodeMessageDialog_cancelButton_actionAdapter(this));
    gui.scmd.backButton.addActionListener(new SurCodeMessageDialog_backButton_actionAdapter(this));
    gui.spcd.okButton.addActionListener(new SpecialPointCreateDialog_okButton_actionAdapter1(this));

    // packFrame is false, so the frame keeps the size GUI gives it.
    if (packFrame) {
      gui.pack();
    } else {
      gui.validate();
    }
    // Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The frame size is clamped to the screen before centring; a 1000x800 frame on a 1280x1024
    // screen is placed at (140, 112).
    Dimension frameSize = gui.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    gui.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    gui.setVisible(true);


  }

  /**
   * Draws a preview segment from the last vertex, converted from raster to drawing area pixels, to
   * the mouse position.
   */
  private void createDashedLine(MouseEvent e) {
    Line2D.Double line;
    line = new Line2D.Double(Utils.transformRasterToDrawingAreaPixel((Point2D.Float)dArea.getEditPointList().get(
        dArea.getEditPointList().size() - 1), dArea), e.getPoint());
    dArea.setDashedLine(line);
    dArea.repaint();
  }

  /**
   * Rebuilds the legend from the top layer's strategy; legend text and colour arrays are indexed
   * together, so they must have the same length.
   */
  private void createLegend() {

    FileSpecIF strategy;
    int fileSpecifier = ((RasterImage)rasImageStack.peek()).getFileSpecifier();
    strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));



    gui.LegendColorPanel.removeAll();
    gui.LegendTextPanel.removeAll();
    gui.LegendTextPanel.repaint();
    gui.LegendColorPanel.repaint();

    gui.deviceLabel.setText(strategy.getFiletype() + " " + strategy.getUnit());
    // Filled from the last entry down to the first, so the last array element appears at the top
    // of the panels.
    for (int i = strategy.getLegendText(actRImage).length - 1; i >= 0; i--) {

      gui.LegendTextPanel.add((JLabel)strategy.getLegendText(actRImage)[i]);
      gui.LegendColorPanel.add((JPanel)strategy.getLegendColors(actRImage)[i]);
    }

    gui.LegendTextPanel.revalidate();
    gui.LegendColorPanel.revalidate();

  }

  /**
   * Builds a line or polygon from mouse releases: each single click adds a vertex in raster
   * coordinates, and a double click asks to finish.
   */
  private void createLinesOrPolygons(MouseEvent e) {
    // A double click also produces a release with click count 1 first, so it adds its vertex
    // before ending the shape.
    if (e.getClickCount() == 1) {
      dArea.getEditPointList().add(Utils.transformDrawingAreaPixelToRaster(e.getPoint(), dArea));
      dArea.repaint();
    }
    // A polygon needs at least three vertices before it can be finished; a line can end at any
    // vertex count.
    if (e.getClickCount() == 2) {
      // a line needs two points, a polygon more than two
      if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_LINE) {
        endOfDrawing();
      } else {
        if (dArea.getEditPointList().size() > 2)
          endOfDrawing();
      }
    }
  }

  /**
   * Completes the area rectangle at the release point and writes its lower-right corner to
   * gui.sccd.
   */
  private void createRectangle(MouseEvent e) { // used for surCreateDialog
    // Size is measured from the press point; dragging up or left gives a negative width or height.
    int width = (int)(e.getX() - dArea.getRectangle().getX());
    int height = (int)(e.getY() - dArea.getRectangle().getY());
    dArea.getRectangle().setSize(width, height);
    // set textfield xlr and xyl of SurCodeCreateDialog
    setSccdlrPoint(e);
    // no more drawing is allowed
    gui.sccd.setDrawPossible(false);
    gui.sccd.toFront();

  }

  /**
   * Clears all three layers' histories and sets edit indexes to -1; called on loading, saving and
   * closing surface code, so undo never reaches past those actions.
   */
  private void deleteHistory() {
    lusPointMap.clear();
    lusUndoIndexMap.clear();
    lusPointList.clear();
    lusEditIndex = -1;
    sDPointMap.clear();
    sDUndoIndexMap.clear();
    sDPointList.clear();
    sDEditIndex = -1;
    fCPointMap.clear();
    fCUndoIndexMap.clear();
    fCPointList.clear();
    fCEditIndex = -1;
  }

  /**
   * Discards the redo branch before a new edit: point lists lose the edits after their edit index,
   * and every cell's value list loses the values after its undo index.
   */
  private void deleteUndoValuesBiggerThanIndex() {

    int count;
    int size;

    // With 5 edits and edit index 2, indexes 3 and 4 go: i = 3 removes index 3, then i = 4 removes
    // index 3 - wait index 4 - 1 = 3 again, since the list shrank.
    if (!lusPointList.isEmpty() && lusEditIndex < lusPointList.size() - 1) {
      size = lusPointList.size();
      count = 0;
      for (int i = lusEditIndex + 1; i < size; i++) {
        lusPointList.remove(i - count);
        count++;
      }
    }

    if (!sDPointList.isEmpty() && sDEditIndex < sDPointList.size() - 1) {
      size = sDPointList.size();
      count = 0;
      for (int i = sDEditIndex + 1; i < size; i++) {
        sDPointList.remove(i - count);
        count++;
      }
    }


    if (!fCPointList.isEmpty() && fCEditIndex < fCPointList.size() - 1) {
      size = fCPointList.size();
      count = 0;
      for (int i = fCEditIndex + 1; i < size; i++) {
        fCPointList.remove(i - count);
        count++;
      }

    }

    // Scans every cell of the active raster and trims the ones with history, so the cost grows
    // with raster size, not with the number of edited cells.
    if (!lusPointMap.isEmpty()) {
      for (int i = 0; i < actRImage.getSurfaceArea().getNRows(); i++) {
        for (int j = 0; j < actRImage.getSurfaceArea().getNCols(); j++) {
          Point p = new Point(j, i);
          if (lusPointMap.containsKey(p)) {
            int undoIndex = ((Integer)lusUndoIndexMap.get(p)).intValue();
            ArrayList valueList = (ArrayList)lusPointMap.get(p);
            // Values after the undo index are removed; a list [7, 3, 9] with undo index 1 becomes
            // [7, 3].
            for (int k = valueList.size() - 1; k > undoIndex; k--) {
              valueList.remove(k);
            }
            lusPointMap.put(p, valueList);
          }
        }
      }
    }


    if (!sDPointMap.isEmpty()) {
      for (int i = 0; i < actRImage.getSurfaceArea().getNRows(); i++) {
        for (int j = 0; j < actRImage.getSurfaceArea().getNCols(); j++) {
          Point p = new Point(j, i);
          if (sDPointMap.containsKey(p)) {
            int undoIndex = ((Integer)sDUndoIndexMap.get(p)).intValue();
            ArrayList valueList = (ArrayList)sDPointMap.get(p);
            for (int k = valueList.size() - 1; k > undoIndex; k--) {
              valueList.remove(k);
            }
            sDPointMap.put(p, valueList);
          }
        }
      }
    }

    if (!fCPointMap.isEmpty()) {
      for (int i = 0; i < actRImage.getSurfaceArea().getNRows(); i++) {
        for (int j = 0; j < actRImage.getSurfaceArea().getNCols(); j++) {
          Point p = new Point(j, i);
          if (fCPointMap.containsKey(p)) {
            int undoIndex = ((Integer)fCUndoIndexMap.get(p)).intValue();
            ArrayList valueList = (ArrayList)fCPointMap.get(p);
            for (int k = valueList.size() - 1; k > undoIndex; k--) {
              valueList.remove(k);
            }
            fCPointMap.put(p, valueList);
          }
        }
      }
    }
  }

  /**
   * Appends the GPS way points and tracks to the drawing area's lists and repaints.
   */
  private void drawGPSData(GPSData gpsData) {
    Object wpl[] = gpsData.getWayPointList().toArray();
    for (int i = 0; i < wpl.length; i++) {
      wpl[i] = (Point2D.Float)gpsData.getWayPointList().get(i);
      dArea.getGpsWayPointList().add(wpl[i]);

    }
    // Tracks are copied one by one into dArea's own list.
    if (!gpsData.getTrackList().isEmpty()) {
      for (int i = 0; i < gpsData.getTrackList().size(); i++) {
        dArea.getGpsTrackList().add(gpsData.getTrackList().get(i));

      }
    }

    dArea.repaint();
  }

  /**
   * Edits one cell at row y and column x for up to three layers, each only if the cell's current
   * value equals one of the old values chosen for that layer. The cell's history and this edit's
   * point list are updated before the value is set.
   */
  private void editAndRememberValues(ArrayList actPL, ArrayList sdPL, ArrayList fcPL, int y, int x) { // y, x in pixel

    FileSpecIF strategy;
    int fileSpecifier = ((RasterImage)rasImageStack.peek()).getFileSpecifier();
    strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));

    // Top layer pass, with value access through the strategy; it also decides whether the other
    // layers are edited in this cell.
    if (gui.evd.getOldValues() != null) {
      for (int k = 0; k < gui.evd.getOldValues().length; k++) {

        Point p = new Point(x, y);
        try {
          // A cell already in this edit's list is skipped, so overlapping line widths or repeated
          // calls change it at most once per edit.
          if (!actPL.contains(p)
              && strategy.getValue(actRImage.getSurfaceArea(), y, x) == gui.evd.getOldValues()[k]) {
            ArrayList valueList;
            int undoIndex;
            // A cell edited before gets the new value appended; its list was trimmed to the undo
            // index beforehand, so the new value lands right after the current one.
            if (strategy.getPointMap(this).containsKey(p)) {
              valueList = (ArrayList)strategy.getPointMap(this).get(p);
              valueList.add(new Integer(gui.evd.getNewValue()));
              undoIndex = ((Integer)strategy.getUndoIndexMap(this).get(p)).intValue();
            } else {
              // First edit of a cell stores its original value and the new one; a cell with value
              // 4 changed to 7 gets [4, 7] and undo index 1.
              valueList = new ArrayList();
              valueList.add(new Integer((int)strategy.getValue(actRImage.getSurfaceArea(), y, x)));
              valueList.add(new Integer(gui.evd.getNewValue()));
              // Set to 0 here and raised to 1 below, the position of the new value.
              undoIndex = 0;
            }
            strategy.getPointMap(this).put(p, valueList);
            actPL.add(p);
            // Moves the index to the value just appended; a later change to 2 gives [4, 7, 2] and
            // index 2.
            undoIndex++;
            strategy.getUndoIndexMap(this).put(p, new Integer(undoIndex));

            // The cell's value changes only after the history entry exists, so undo can always
            // restore it.
            strategy.setValue(gui.evd.getNewValue(), actRImage.getSurfaceArea(), y, x);
            break;
          }
          // no old value matches this cell: leave it untouched
          if (k == gui.evd.getOldValues().length - 1) {
            return;
          }

        } catch (ArrayIndexOutOfBoundsException ex) {
        }
      }
    }

    // Soil depth pass: same bookkeeping on the soil depth history, reading and writing sPoint
    // directly.
    if (gui.evd.getOldValues1() != null) {
      for (int k = 0; k < gui.evd.getOldValues1().length; k++) {

        Point p = new Point(x, y);
        try {
          if (!sdPL.contains(p) && actRImage.getSurfaceArea().sPoint[y][x].getSoilDepth() == gui.evd.getOldValues1()[k]) {
            ArrayList valueList;
            int undoIndex;
            if (sDPointMap.containsKey(p)) {
              valueList = (ArrayList)sDPointMap.get(p);
              valueList.add(new Integer(gui.evd.getNewValue1()));
              undoIndex = ((Integer)sDUndoIndexMap.get(p)).intValue();
            } else {
              valueList = new ArrayList();
              valueList.add(new Integer(actRImage.getSurfaceArea().sPoint[y][x].getSoilDepth()));
              valueList.add(new Integer(gui.evd.getNewValue1()));
              undoIndex = 0;
            }
            sDPointMap.put(p, valueList);
            sdPL.add(p);
            undoIndex++;
            sDUndoIndexMap.put(p, new Integer(undoIndex));
            actRImage.getSurfaceArea().sPoint[y][x].setSoilDepth(gui.evd.getNewValue1());
            break;
          }
        } catch (ArrayIndexOutOfBoundsException ex) {
        }
      }
    }

    // Field capacity pass, the last; the out-of-range catches let callers pass cells beyond the
    // raster edge.
    if (gui.evd.getOldValues2() != null) {
      for (int k = 0; k < gui.evd.getOldValues2().length; k++) {
        Point p = new Point(x, y);
        try {
          if (!fcPL.contains(p) && actRImage.getSurfaceArea().sPoint[y][x].getFieldCapacity() == gui.evd.getOldValues2()[k]) {
            ArrayList valueList;
            int undoIndex;
            if (fCPointMap.containsKey(p)) {
              valueList = (ArrayList)fCPointMap.get(p);
              valueList.add(new Integer(gui.evd.getNewValue2()));
              undoIndex = ((Integer)fCUndoIndexMap.get(p)).intValue();
            } else {
              valueList = new ArrayList();
              valueList.add(new Integer(actRImage.getSurfaceArea().sPoint[y][x].getFieldCapacity()));
              valueList.add(new Integer(gui.evd.getNewValue2()));
              undoIndex = 0;
            }
            fCPointMap.put(p, valueList);
            fcPL.add(p);
            undoIndex++;
            fCUndoIndexMap.put(p, new Integer(undoIndex));
            actRImage.getSurfaceArea().sPoint[y][x].setFieldCapacity(gui.evd.getNewValue2());
            return;
          }
        } catch (ArrayIndexOutOfBoundsException ex) {
        }
      }
    }
  }

  /**
   * Applies the values chosen in gui.evd to a region of a surface code raster: it computes cell
   * bounds for the edit method, visits the cells, records one edit per changed layer and
   * regenerates the affected images.
   */
  private void editSurfaceCode() {
    if (((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.LANDUSE
        || ((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.SOIL_DEPTH || ((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.FIELD_CAPACITY) {
      int xLowLim; // in pixel
      int yLowLim; // in pixel
      int xUpLim; // in pixel
      int yUpLim; // in pixel
      int xLowLimUser; // in pixel
      int yLowLimUser; // in pixel
      int xUpLimUser; // in pixel
      int yUpLimUser; // in pixel

      FileSpecIF strategy;
      int fileSpecifier = ((RasterImage)rasImageStack.peek()).getFileSpecifier();
      strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));

      ArrayList actPL = new ArrayList(); // for values of landuse-file
      ArrayList sdPL = new ArrayList(); // for values of soil depth-file
      ArrayList fcPL = new ArrayList(); // for values of field capacity-file
      // A new edit makes any undone edits unreachable, so their records are trimmed first.
      deleteUndoValuesBiggerThanIndex();

      // Defaults cover the whole raster with exclusive upper bounds.
      xLowLim = 0;
      xUpLim = actRImage.getSurfaceArea().getNCols();
      yLowLim = 0;
      yUpLim = actRImage.getSurfaceArea().getNRows();
      // rectangle
      if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_REC) {

        Point2D.Float pul = new Point2D.Float(gui.erd.getXulCorner(), gui.erd.getYulCorner());
        Point2D.Float plr = new Point2D.Float(gui.erd.getXlrCorner(), gui.erd.getYlrCorner());

        // Corners typed in grid units are converted to cell indexes of the active raster.
        xLowLimUser = Utils.transformGridToRaster(pul, actRImage).x;
        yLowLimUser = Utils.transformGridToRaster(pul, actRImage).y;
        xUpLimUser = Utils.transformGridToRaster(plr, actRImage).x;
        yUpLimUser = Utils.transformGridToRaster(plr, actRImage).y;

        // The typed rectangle is used only if all four indexes lie inside the raster; otherwise
        // the whole-raster defaults stay.
        if (xLowLimUser >= 0 && xLowLimUser <= xUpLim && yLowLimUser >= 0 && yLowLimUser <= yUpLim && xUpLimUser >= 0
            && xUpLimUser <= xUpLim && yUpLimUser >= 0 && yUpLimUser <= yUpLim) {
          xLowLim = xLowLimUser;
          yLowLim = yLowLimUser;
          xUpLim = xUpLimUser;
          yUpLim = yUpLimUser;
        }
      }

      // line or polygon
      if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_LINE || gui.emd.getEditMethod() == EditMethodDialog.EDIT_POL) {
        // set min and max raster values to invert values
        xLowLim = actRImage.getSurfaceArea().getNCols();
        yLowLim = actRImage.getSurfaceArea().getNRows();
        xUpLim = 0;
        yUpLim = 0;
        Point2D.Float p;
        // Bounds start inverted and shrink to the vertices' bounding box; vertices (3.2, 5.7) and
        // (8.9, 1.1) give columns 3..8 and rows 1..5.
        for (int i = 0; i < dArea.getEditPointList().size(); i++) {
          p = (Point2D.Float)dArea.getEditPointList().get(i);

          if (p.getX() < xLowLim) {
            xLowLim = (int)p.getX();
          }
          if (p.getX() > xUpLim) {
            xUpLim = (int)p.getX();
          }
          if (p.getY() < yLowLim) {
            yLowLim = (int)p.getY();
          }
          if (p.getY() > yUpLim) {
            yUpLim = (int)p.getY();
          }
        }

      }

      // entire raster or rectangle
      if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_ENTIRE || gui.emd.getEditMethod() == EditMethodDialog.EDIT_REC) {
        // Entire raster and rectangle visit every cell with exclusive upper bounds.
        for (int i = yLowLim; i < yUpLim; i++) {
          for (int j = xLowLim; j < xUpLim; j++) {
            editAndRememberValues(actPL, sdPL, fcPL, i, j);
          }
        }
      }

      // line
      if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_LINE) {
        // For each cell in the bounding box and each segment, a hit edits a block of cells whose
        // size is the edit width.
        for (int i = yLowLim; i <= yUpLim; i++) {
          for (int j = xLowLim; j <= xUpLim; j++) {
            for (int ln = 0; ln < dArea.getEditPointList().size() - 1; ln++) {
              Point2D.Float p1 = (Point2D.Float)dArea.getEditPointList().get(ln);
              Point2D.Float p2 = (Point2D.Float)dArea.getEditPointList().get((ln + 1));
              Line2D.Float line = new Line2D.Float(p1, p2);
              // Even widths test a unit square shifted by half a cell and edit from i - (w/2 - 1)
              // to i + w/2: width 2 gives rows i..i+1, width 4 rows i-1..i+2.
              if (Utils.isEven(gui.evd.getEditWidthFactor())) {
                if (line.intersects(j + 0.5, i + 0.5, 1, 1)) {
                  for (int m = i - (int)(gui.evd.getEditWidthFactor() / 2.0 - 1.0); m <= i + (int)(gui.evd.getEditWidthFactor() / 2.0); m++) {
                    for (int n = j - (int)(gui.evd.getEditWidthFactor() / 2.0 - 1.0); n <= j
                        + (int)(gui.evd.getEditWidthFactor() / 2.0); n++) {
                      editAndRememberValues(actPL, sdPL, fcPL, m, n);
                    }
                  }
                }
              } else {
                // Odd widths test the cell itself and edit a block centred on it: width 1 gives
                // that cell only, width 3 the 3x3 block i-1..i+1.
                if (line.intersects(j, i, 1, 1)) {
                  for (int m = i - (int)(gui.evd.getEditWidthFactor() / 2.0 - 0.5); m <= i
                      + (int)(gui.evd.getEditWidthFactor() / 2.0 - 0.5); m++) {
                    for (int n = j - (int)(gui.evd.getEditWidthFactor() / 2.0 - 0.5); n <= j
                        + (int)(gui.evd.getEditWidthFactor() / 2.0 - 0.5); n++) {
                      editAndRememberValues(actPL, sdPL, fcPL, m, n);
                    }
                  }
                }
              }
            }
          }
        }
      }

      // polygon
      if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_POL) {
        // Polygon hit tests are done in drawing area pixels, so vertices are converted with the
        // current zoom before the Polygon is built.
        int npoints = dArea.getEditPointList().size();
        int[] xpoints = new int[npoints]; // of points on the drawing area
        int[] ypoints = new int[npoints]; // of points on the drawing area
        for (int i = 0; i < npoints; i++) {
          xpoints[i] = (int)Utils.transformRasterToDrawingAreaPixel(
              (Point2D.Float)dArea.getEditPointList().get(i), dArea).getX();
          ypoints[i] = (int)Utils.transformRasterToDrawingAreaPixel(
              (Point2D.Float)dArea.getEditPointList().get(i), dArea).getY();
        }
        Polygon pol = new Polygon(xpoints, ypoints, npoints);
        for (int i = yLowLim; i <= yUpLim; i++) {
          for (int j = xLowLim; j <= xUpLim; j++) {
            // Cell rectangle in pixels: j * zoom / adjustRasX + xulRCoord * zoom, one cell wide;
            // zoom 4 and adjustRasX 1 put column 10 at x = 40 + 4 * xulRCoord with width 4.
            Rectangle2D.Double rec = new Rectangle2D.Double(j * dArea.getZoom() / dArea.getAdjustRasX()
                + dArea.getXulRCoord() * dArea.getZoom(), i * dArea.getZoom() / dArea.getAdjustRasX()
                + dArea.getYulRCoord() * dArea.getZoom(), dArea.getZoom() / dArea.getAdjustRasX(), dArea.getZoom()
                / dArea.getAdjustRasX());
            // Without edit-inside any cell the polygon touches is edited; with it only cells lying
            // wholly inside.
            if (gui.evd.isEditInside() == false) {
              if (pol.intersects(rec)) {
                editAndRememberValues(actPL, sdPL, fcPL, i, j);
              }
            } else {// edit inside
              if (pol.contains(rec)) {
                editAndRememberValues(actPL, sdPL, fcPL, i, j);
              }
            }
          }
        }
      }


      // Each layer's edit index advances only when that layer got cells, so it stays in step
      // with its point list.
      if (!actPL.isEmpty()) {
        strategy.setEditIndex(this, strategy.getEditIndex(this) + 1);
        strategy.getPointList(this).add(actPL);
      }
      if (!sdPL.isEmpty()) {
        sDPointList.add(sdPL);
        sDEditIndex++;
      }
      if (!fcPL.isEmpty()) {
        fCPointList.add(fcPL);
        fCEditIndex++;
      }

      // The soil depth and field capacity layers sharing this filename use the same SurfaceArea,
      // so their images are rebuilt when they were edited.
      if (gui.evd.getOldValues1() != null) {
        for (int z = 0; z < rasImageStack.size(); z++) {
          if (((RasterImage)rasImageStack.get(z)).getFilename().equals(actRImage.getFilename())
              && ((RasterImage)rasImageStack.get(z)).getFileSpecifier() == Utils.SOIL_DEPTH) {
            ((RasterImage)rasImageStack.get(z)).regenerateImage(alpha);
            break;
          }
        }
      }

      if (gui.evd.getOldValues2() != null) {
        for (int z = 0; z < rasImageStack.size(); z++) {
          if (((RasterImage)rasImageStack.get(z)).getFilename().equals(actRImage.getFilename())
              && ((RasterImage)rasImageStack.get(z)).getFileSpecifier() == Utils.FIELD_CAPACITY) {
            ((RasterImage)rasImageStack.get(z)).regenerateImage(alpha);
            break;
          }
        }
      }

      ((RasterImage)rasImageStack.peek()).regenerateImage(alpha);

      updateDrawingArea();
      // Old values are cleared so the next edit must choose them again.
      gui.evd.deleteOldValues();
    }
  }

  /**
   * Edits a square of cells around a clicked point with the values and width chosen earlier in
   * gui.evd; runs only for surface code layers.
   */
  private void editSurfacePoints(MouseEvent e) {
    if (((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.LANDUSE
        || ((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.SOIL_DEPTH || ((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.FIELD_CAPACITY) {
      FileSpecIF strategy;
      int fileSpecifier = ((RasterImage)rasImageStack.peek()).getFileSpecifier();
      strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));

      ArrayList actPL = new ArrayList(); // for values of landuse-file
      ArrayList sdPL = new ArrayList(); // for values of soil depth-file
      ArrayList fcPL = new ArrayList(); // for values of field capacity-file
      // The redo branch is dropped first, as in editSurfaceCode.
      deleteUndoValuesBiggerThanIndex();

      // Click pixel to fractional cell coordinates: divide by zoom, scale by adjustRasX and remove
      // the raster's upper-left offset.
      double y = (e.getY() / dArea.getZoom()) * dArea.getAdjustRasX() - (dArea.getYulRCoord() * dArea.getAdjustRasX());
      double x = (e.getX() / dArea.getZoom()) * dArea.getAdjustRasX() - (dArea.getXulRCoord() * dArea.getAdjustRasX());

      int i = (int)y; // round down to the next integer
      int j = (int)x; // round down to the next integer

      // Even widths centre the block on the cell corner nearest the click. Width 2 with x = 5.3
      // moves j to 4 and edits columns 4..5; with x = 5.7 j stays 5 and columns 5..6 are edited.
      if (Utils.isEven(gui.evd.getEditWidthFactor())) {
        if (y < i + 0.5) i--; // point lies in the upper half of the cell:
        // the row above must be edited too
        if (x < j + 0.5) j--; // point lies in the left half of the cell:
        // the column to the left must be edited too

        for (int m = i - (int)(gui.evd.getEditWidthFactor() / 2.0 - 1.0); m <= i
            + (int)(gui.evd.getEditWidthFactor() / 2.0); m++) {
          for (int n = j - (int)(gui.evd.getEditWidthFactor() / 2.0 - 1.0); n <= j
              + (int)(gui.evd.getEditWidthFactor() / 2.0); n++) {
            editAndRememberValues(actPL, sdPL, fcPL, m, n);
          }
        }
      } else { // odd width
        // Odd widths centre the block on the clicked cell, e.g. width 3 edits rows and columns
        // i-1..i+1 and j-1..j+1.
        for (int m = i - (int)(gui.evd.getEditWidthFactor() / 2.0 - 0.5); m <= i
            + (int)(gui.evd.getEditWidthFactor() / 2.0 - 0.5); m++) {
          for (int n = j - (int)(gui.evd.getEditWidthFactor() / 2.0 - 0.5); n <= j
              + (int)(gui.evd.getEditWidthFactor() / 2.0 - 0.5); n++) {

            // Called once per old value; the per-edit lists skip cells already changed, so the
            // repeats do not change a cell twice.
            for (int k = 0; k < gui.evd.getOldValues().length; k++) {
              editAndRememberValues(actPL, sdPL, fcPL, m, n);
            }
          }
        }
      }
      // Records the edit in the top layer's history; soil depth and field capacity advance only
      // when they got cells.
      strategy.setEditIndex(this, strategy.getEditIndex(this) + 1);
      if (!actPL.isEmpty())
        strategy.getPointList(this).add(actPL);
      if (!sdPL.isEmpty()) {
        sDPointList.add(sdPL);
        sDEditIndex++;
      }
      if (!fcPL.isEmpty()) {
        fCPointList.add(fcPL);
        fCEditIndex++;
      }

      // Sibling layers sharing this filename are rebuilt when their values were targeted.
      if (gui.evd.getOldValues1() != null) {
        for (int z = 0; z < rasImageStack.size(); z++) {
          if (((RasterImage)rasImageStack.get(z)).getFilename().equals(actRImage.getFilename())
              && ((RasterImage)rasImageStack.get(z)).getFileSpecifier() == Utils.SOIL_DEPTH) {
            ((RasterImage)rasImageStack.get(z)).regenerateImage(alpha);
            break;
          }
        }
      }

      if (gui.evd.getOldValues2() != null) {
        for (int z = 0; z < rasImageStack.size(); z++) {
          if (((RasterImage)rasImageStack.get(z)).getFilename().equals(actRImage.getFilename())
              && ((RasterImage)rasImageStack.get(z)).getFileSpecifier() == Utils.FIELD_CAPACITY) {
            ((RasterImage)rasImageStack.get(z)).regenerateImage(alpha);
            break;
          }
        }
      }

      ((RasterImage)rasImageStack.peek()).regenerateImage(alpha);
      updateDrawingArea();
    }
  }

  /**
   * Enables actions for the current state: editing, undo and redo only for surface code layers,
   * the colour range only for other layers.
   */
  private void enableButtons() {
    if (!rasImageStack.isEmpty()) { // checked first, the stack could be empty

      // Surface code layers get no colour range dialog; the other actions here apply only to them.
      if (((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.LANDUSE
          || ((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.SOIL_DEPTH || ((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.FIELD_CAPACITY) {
        gui.jMenuViewColor.setEnabled(false);
        gui.editButton.setEnabled(true);
        gui.jMenuEditActLayer.setEnabled(true);
        gui.undoButton.setEnabled(true);
        gui.redoButton.setEnabled(true);
        gui.jMenuEditRedo.setEnabled(true);
        gui.jMenuEditUndo.setEnabled(true);
      } else {
        gui.jMenuViewColor.setEnabled(true);
        gui.editButton.setEnabled(false);
        gui.jMenuEditActLayer.setEnabled(false);
        gui.undoButton.setEnabled(false);
        gui.redoButton.setEnabled(false);
        gui.jMenuEditRedo.setEnabled(false);
        gui.jMenuEditUndo.setEnabled(false);
      }
    }
    // Alpha matters only with a map beneath a raster, so both must be present.
    if (mImage1 != null && !rasImageStack.isEmpty()) {
      gui.jMenuViewAlpha.setEnabled(true);
    } else {
      gui.jMenuViewAlpha.setEnabled(false);
    }

    if (mImage1 == null) {
      gui.jMenuOptionsMap.setEnabled(false);
    } else {
      gui.jMenuOptionsMap.setEnabled(true);
    }

    if (rasImageStack.isEmpty()) {
      gui.jMenuOptionsRaster.setEnabled(false);
      gui.jMenuAlp3DCreate.setEnabled(false);
    } else {
      gui.jMenuOptionsRaster.setEnabled(true);
      gui.jMenuAlp3DCreate.setEnabled(true);
    }

  }

  /**
 * ends drawing
 * 
 */
  private void endOfDrawing() {
    int opt;
    // stop drawing dashedLines in drawingArea
    dArea.setDashedLine(null);
    // Repaints without the preview segment before the confirm dialog appears.
    updateDrawingArea();


    // The confirm dialog offers yes, no and cancel.
    if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_POL) {
      opt = JOptionPane.showConfirmDialog(gui, "Finished drawing, close polygon?");

    } else {
      opt = JOptionPane.showConfirmDialog(gui, "Finished drawing?");
    }
    // YES finishes, CANCEL discards the vertices. NO or closing the dialog keeps drawing with the
    // vertices so far.
    if (opt == JOptionPane.CANCEL_OPTION) {
      // drawing is stopped
      gui.emd.setDrawPossible(false);
      if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_POL) {
        dArea.getEditPointList().clear();
      } else if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_LINE) {
        dArea.getEditPointList().clear();
      }
      dArea.repaint();
      gui.statusBar.setText("");
    } else if (opt == JOptionPane.YES_OPTION) {
      // close the polygon
      if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_POL) {
        // Closing appends the first vertex again, so a polygon with n vertices is stored as n + 1
        // points whose first and last are the same object.
        dArea.getEditPointList().add(dArea.getEditPointList().get(0));
        dArea.repaint();
      }
      // stop drawing
      gui.emd.setDrawPossible(false);
      showEditValueDialog();

    }
  }

  /**
 * Gets the fCEditIndex attribute of the TellaTix object
 * 
 * @return The fCEditIndex value
 */
  public int getFCEditIndex() {
    // These accessors return the live fields, so callers that add to a returned list or map change
    // this object's history directly.
    return fCEditIndex;
  }

  /**
 * Gets the fCPointList attribute of the TellaTix object
 * 
 * @return The fCPointList value
 */
  public ArrayList getFCPointList() {
    return fCPointList;
  }

  /**
 * Gets the fCPointMap attribute of the TellaTix object
 * 
 * @return The fCPointMap value
 */
  public Map getFCPointMap() {
    return fCPointMap;
  }

  /**
 * Gets the fCUndoIndexMap attribute of the TellaTix object
 * 
 * @return The fCUndoIndexMap value
 */
  public Map getFCUndoIndexMap() {
    return fCUndoIndexMap;
  }

  /**
 * Gets the lusEditIndex attribute of the TellaTix object
 * 
 * @return The lusEditIndex value
 */
  public int getLusEditIndex() {
    return lusEditIndex;
  }

  /**
 * Gets the lusPointList attribute of the TellaTix object
 * 
 * @return The lusPointList value
 */
  public ArrayList getLusPointList() {
    return lusPointList;
  }

  /**
 * Gets the lusPointMap attribute of the TellaTix object
 * 
 * @return The lusPointMap value
 */
  public Map getLusPointMap() {
    return lusPointMap;
  }

  /**
 * Gets the lusUndoIndexMap attribute of the TellaTix object
 * 
 * @return The lusUndoIndexMap value
 */
  public Map getLusUndoIndexMap() {
    return lusUndoIndexMap;
  }

  /**
 * Gets the sDEditIndex attribute of the TellaTix object
 * 
 * @return The sDEditIndex value
 */
  public int getSDEditIndex() {
    return sDEditIndex;
  }

  /**
 * Gets the sDPointList attribute of the TellaTix object
 * 
 * @return The sDPointList value
 */
  public ArrayList getSDPointList() {
    return sDPointList;
  }

  /**
 * Gets the sDPointMap attribute of the TellaTix object
 * 
 * @return The sDPointMap value
 */
  public Map getSDPointMap() {
    return sDPointMap;
  }

  /**
 * Gets the sDUndoIndexMap attribute of the TellaTix object
 * 
 * @return The sDUndoIndexMap value
 */
  public Map getSDUndoIndexMap() {
    return sDUndoIndexMap;
  }

  /**
   * Adds the active layer's radio button to the layer panel and group and selects it.
   */
  private void loadCheckBoxPanel() {
    JRadioButton rB;
    rB = actRImage.getRadioButton();
    // Clicks on the button reach GUI_radioButtStack_actionPerformed, which moves the layer to the
    // top or toggles raster visibility.
    rB.addActionListener(new GUI_radioButtStack_actionAdapter(this));
    gui.radioButtGroup.add(rB);
    rB.setSelected(true);
    gui.chBoxPanel1.add(rB);
    gui.chBoxPanel1.revalidate();
  }

  /**
   * Loads a file as a new top layer and makes it active; the alpha depends on whether a
   * georeferenced map lies underneath and is visible.
   */
  private void loadRasterImage(File file, int fileSpecifier) throws IOException{
    if (fileSpecifier == Utils.LANDUSE || fileSpecifier == Utils.SOIL_DEPTH
        || fileSpecifier == Utils.FIELD_CAPACITY) {

      // Loading surface code clears edit history, since the stored cells would refer to the
      // previous raster.
      deleteHistory();
    }

    // Over a hidden map the layer is opaque and alpha keeps its value; over a visible map it uses
    // the user's alpha or 130.
    if (mImage1 != null && mImage1.isGeoreferenced()) {
      if (dArea.isMImageHidden())
        rasImageStack.push(new RasterImage(fileSpecifier, file.getAbsolutePath(), 255));
      else
        if (alphaIsSet)
          rasImageStack.push(new RasterImage(fileSpecifier, file.getAbsolutePath(), alpha));
        else {
          // Without a user choice the overlay default 130 is stored, so later layers and
          // showOrHideMap use the same value.
          rasImageStack.push(new RasterImage(fileSpecifier, file.getAbsolutePath(), 130));
          alpha = 130;
        }
    }

    else {
      // No georeferenced map: the layer is opaque and alpha is reset to 255.
      rasImageStack.push(new RasterImage(fileSpecifier, file.getAbsolutePath(), 255));
      alpha = 255;
    }
    // The new layer becomes active before its radio button is added.
    actRImage = (RasterImage)rasImageStack.peek();
    loadCheckBoxPanel();
    gui.statusBar.setForeground(Color.black);
    gui.statusBar.setText(actRImage.getFilename());

  }

  /**
 * Main processing method for the TellaTix object
 * 
 * @param args
 *          The command line arguments
 */
  public static void main(String args[]) {

    // System look and feel is tried first; on failure the stack trace is printed and Swing's
    // default remains.
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The constructor builds and shows the window; nothing else is started here.
    new TellaTix();
  }

  /**
   * Routes clicks on the drawing area by mode: info shows a PointDialog, editing with the point
   * method edits cells, editing with the undo-points method reverts one cell.
   */
  public void mouseClicked(MouseEvent e) {

    // Clicks on other sources, such as the scroll bars, are ignored.
    if (gui.infoButton.isSelected() && e.getSource().equals(dArea)) {
      showPointDialog(e);
    }

    else if (gui.editButton.isSelected() && gui.emd.getEditMethod() == EditMethodDialog.EDIT_POINTS
        && e.getSource().equals(dArea)) {
      editSurfacePoints(e);
    } else if (gui.editButton.isSelected() && gui.emd.getEditMethod() == EditMethodDialog.UNDO_POINTS
        && e.getSource().equals(dArea)) {
      undoOnMouseClick(e);
    }
  }


  /**
   * While gui.sccd allows drawing, the rectangle follows the drag from its press point.
   */
  public void mouseDragged(MouseEvent e) {
    int width;
    int height;
    // The rectangle's origin was set in mousePressed; only its size changes here.
    if (gui.sccd.drawIsPossible()) {
      width = (int)(e.getX() - dArea.getRectangle().getX());
      height = (int)(e.getY() - dArea.getRectangle().getY());
      dArea.getRectangle().setSize(width, height);
      dArea.repaint();
    }
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  /**
   * Each move updates position and value labels and the special point readout, and draws the
   * preview segment while a shape is being drawn.
   */
  public void mouseMoved(MouseEvent e) {
    setGridCoord(e);
    setActValue(e);
    setSpecialPointInfo(e);

    // The preview needs a last vertex to start from.
    if (gui.emd.isDrawPossible() && dArea.getEditPointList().size() >= 1) {
      createDashedLine(e);
    }
  }

  /**
   * A press on a scroll bar closes point dialogs; a press elsewhere starts the area rectangle when
   * gui.sccd allows drawing.
   */
  public void mousePressed(MouseEvent e) {
    // Scroll bar presses arrive here because createAndShowGui registered this listener on both
    // bars.
    if (e.getSource().equals(gui.drawingAreaScrollPane.getHorizontalScrollBar())
        || e.getSource().equals(gui.drawingAreaScrollPane.getVerticalScrollBar())) {
      for (int i = 0; i < pointDialogArr.size(); i++) {
        ((PointDialog)pointDialogArr.get(i)).dispose();
      }
      pointDialogArr.clear();
    } else {
      // The press point becomes the rectangle origin and the upper-left corner in gui.sccd.
      if (gui.sccd.drawIsPossible()) {
        dArea.initRectangle(new Point(e.getX(), e.getY()));
        setSccdulPoint(e);
      }
    }
  }

  /**
   * A release may set a special point, add a vertex or finish the area rectangle, depending on
   * which dialog allows drawing.
   */
  public void mouseReleased(MouseEvent e) {
    // setSpecialPointPosition acts only on double clicks while gui.spcd is showing.
    setSpecialPointPosition(e);
    if (gui.emd.isDrawPossible()) {
      createLinesOrPolygons(e);

    }
    if (gui.sccd.drawIsPossible()) {
      createRectangle(e);
    }

  }

  /**
 * Processes Mouse Wheel Events
 * 
 * @param e
 *          MouseWheelEvent
 */
  public void mouseWheelMoved(MouseWheelEvent e) {
    // Only wheel events from the scroll pane close point dialogs.
    if (e.getSource().equals(gui.drawingAreaScrollPane)) {
      for (int i = 0; i < pointDialogArr.size(); i++) {
        ((PointDialog)pointDialogArr.get(i)).dispose();
      }
      pointDialogArr.clear();
    }
  }

  /**
   * Opens the chosen file according to the dialog's group: input rasters, output rasters, or
   * additions (map, GPS, SNOWPACK). Every path except the duplicate SNOWPACK return ends with a
   * refresh and a view reset, even after an IOException.
   */
  private void openFile() {

    int fileSpecifier = -1;
    // Stored so later choosers start in the same folder.
    currFile = gui.ofc.jFileChooser1.getSelectedFile();

    try {
      // Exactly one of the three groups is expected to be selected; each has its own combo box of
      // types.
      if (gui.ofc.radioButtonIn.isSelected() == true) {
        switch (gui.ofc.comboBoxIn.getSelectedIndex()) {
          case 0:
            // Elevation Model
            fileSpecifier = Utils.DEM;
            loadRasterImage(currFile, fileSpecifier);
            break;

          case 1:
            // Surface code: field capacity and soil depth are loaded in addition
            fileSpecifier = Utils.LANDUSE;
            // A surface code file becomes three layers; the first layer's SurfaceArea is kept and
            // given to the other two, so all three edit the same cells.
            loadRasterImage(currFile, Utils.FIELD_CAPACITY);
            SurfaceArea sArea = actRImage.getSurfaceArea();

            loadRasterImage(currFile, Utils.SOIL_DEPTH);
            actRImage.setSurfaceArea(sArea);
            actRImage.regenerateImage(alpha);



            // Landuse is loaded last and so ends up on top as the active layer.
            loadRasterImage(currFile, fileSpecifier);
            actRImage.setSurfaceArea(sArea);
            actRImage.regenerateImage(alpha);


            gui.statusBar.setForeground(Color.black);
            gui.statusBar.setText(currFile.getAbsolutePath());
            break;

          default:
            break;
        }
      } else if (gui.ofc.radioButtonOut.isSelected() == true) {
        // check which is the active Button and load appropriate
        switch (gui.ofc.comboBoxOut.getSelectedIndex()) {
          case 0:
            // Surface Temperature
            fileSpecifier = Utils.TSS;
            break;
          case 1:
            // Shortwave Radiation
            fileSpecifier = Utils.SWR;
            break;
          case 2:
            // Longwave Radiation
            fileSpecifier = Utils.LWR;
            break;
          case 3:
            // Albedo
            fileSpecifier = Utils.ALB;
            break;
          case 4:
            // Snow Waterequivalent
            fileSpecifier = Utils.SWE;
            break;
          case 5:
            // Snow Watercontent
            fileSpecifier = Utils.WET;
            break;
          case 6:
            // Snowdepth
            fileSpecifier = Utils.SDP;
            break;
          case 7:
            // Unknown Type
            fileSpecifier = Utils.UNKNOWN;
            break;
          default:
        }
        // All output types share one load call with the specifier chosen above.
        loadRasterImage(currFile, fileSpecifier);
      } else if (gui.ofc.radioButtonAdd.isSelected() == true) {
        // load additional File
        // check which is the active Button and load appropriate
        switch (gui.ofc.comboBoxAdd.getSelectedIndex()) {

          // A map replaces any previous one; its check box is added and selected.
          case 0:
            // Georeferenced Image
            mImage1 = new MapImage(currFile);

            gui.chBoxPanel2.add(gui.mapCheckBox);
            gui.mapCheckBox.setSelected(true);
            gui.chBoxPanel2.revalidate();
            // The status names the world file that was read (ex1 / ex2 carry a message when the
            // first / second failed). A non-null exFinal message means no world file was found.
            if (mImage1.ex1.getMessage() != null) {
              gui.statusBar.setForeground(Color.black);
              gui.statusBar.setText("Load Map with WorldFile " + mImage1.getWorldFileName2());

            }
            if (mImage1.ex2.getMessage() != null) {
              gui.statusBar.setForeground(Color.black);
              gui.statusBar.setText("Load Map with WorldFile " + mImage1.getWorldFileName3());
            }
            if (mImage1.exFinal.getMessage() != null) {
              gui.statusBar.setForeground(Color.red);
              gui.statusBar.setText("Cannot find WorldFile, Georeferencing is not possible.");
            } else {
              gui.statusBar.setForeground(Color.black);
              if (mImage1.ex1.getMessage() == null)
                gui.statusBar.setText("Load Map with WorldFile " + mImage1.getWorldFileName1());

              // Existing layers become translucent over the map; 255 is taken as unset and becomes
              // 130, while any other user value is kept.
              if (!rasImageStack.isEmpty()) {
                // if alpha is not set it must be set to 130
                if (alpha == 255)
                  alpha = 130;
                for (int i = 0; i < rasImageStack.size(); i++) {
                  ((RasterImage)rasImageStack.get(i)).changeAlpha(alpha);
                }
              }
            }
            break;

          case 1:
            // Gps File
            if (mImage1 == null && rasImageStack.isEmpty()) {
              gui.statusBar.setForeground(Color.red);
              gui.statusBar.setText("Open a Map or a Raster Image before");
              break;
            } else {
              // The first GPS file creates the GPSData, later ones are read into the same object,
              // and drawGPSData appends what it holds to the drawing area.
              try {
                if (gpsData == null)
                  gpsData = new GPSData(currFile);
                else
                  gpsData.readFile(currFile);
                drawGPSData(gpsData);
                gui.chBoxPanel2.add(gui.gpsCheckBox);
                gui.gpsCheckBox.setSelected(true);
                gui.chBoxPanel2.revalidate();
                gui.statusBar.setForeground(Color.black);
                gui.statusBar.setText("Load GPS File " + currFile.getAbsolutePath());
              } catch (IOException ex) {
                System.out.println(ex.getMessage());
                gui.statusBar.setForeground(Color.red);
                gui.statusBar.setText("Can't read GPS data.");
              }
            }
            break;

          case 2:
            // Snowpack File
            if (this.actRImage != null) {
             // The SNOWPACK file is placed against the active raster's SurfaceArea.
             SNOWPACKFile sF = new SNOWPACKFile(currFile, actRImage.getSurfaceArea());
              // no two SNOWPACK files may share the same location
              if (SN_FileList.isEmpty() == false) {
                for (int i = 0; i < SN_FileList.size(); i++) {
                  if (((SNOWPACKFile)SN_FileList.get(i)).getLocation().equals(sF.getLocation())) {
                    gui.statusBar.setForeground(Color.red);
                    gui.statusBar.setText("Do not load two files with the same location (x,y)");
                    return;
                  }
                }
              }
              SN_FileList.add(sF);
              ArrayList snList = dArea.getSNOWPACKPointList();
              snList.add(new Point(sF.getXCoord(), sF.getYcoord()));

              // The StartFrame is created once and reused for later files.
              if (this.startFrame == null) {
                this.startFrame = new StartFrame();
                StartFrame.positionFrame(this.startFrame, 40, 50, Setup.m_DisplayMode);
              }
              this.startFrame.openSelectedFile(currFile);
              this.startFrame.mFrame.toFront();
            } else {
              gui.statusBar.setForeground(Color.red);
              gui.statusBar.setText("Activate an appropriate raster image before");
            }
            break;

          default:
            break;
        }

      }

    } catch (IOException ex) {
      System.out.println(ex.getMessage());
    }
    // Runs after any branch, including a failed load, so the view and buttons match the new state.
    updateDrawingArea();
    resetView();
  }

  /**
   * Any property change of the drawing area closes the open point dialogs.
   */
  public void propertyChange(PropertyChangeEvent e) {
    for (int i = 0; i < pointDialogArr.size(); i++) {
      ((PointDialog)pointDialogArr.get(i)).dispose();
    }
    pointDialogArr.clear();
  }

  /**
 * Method called, when "Redo" in Menu is called. The next list of edited points
 * is taken from the PointList, the map is edited with the next values of the
 * pointValueList and the undoIndex for these points is increased.
 * 
 */
  private void redo() {

    FileSpecIF strategy;



    // Only surface code layers have history.
    if (actRImage.getFileSpecifier() == Utils.LANDUSE
        || actRImage.getFileSpecifier() == Utils.SOIL_DEPTH
        || actRImage.getFileSpecifier() == Utils.FIELD_CAPACITY) {

      int fileSpecifier = actRImage.getFileSpecifier();
      strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));

      // Redo needs an undone edit after the edit index; with 3 edits and index 1 it replays the
      // edit at index 2.
      if (strategy.getEditIndex(this) < strategy.getPointList(this).size() - 1) {
        int editIndex;
        editIndex = strategy.getEditIndex(this) + 1;
        ArrayList aL = (ArrayList)strategy.getPointList(this).get(editIndex);
        for (int i = 0; i < aL.size(); i++) {
          Point p = (Point)aL.get(i);
          // Each cell moves one step forward in its value list; a cell [4, 7, 2] at index 1 gets
          // value 2 and index 2.
          int undoIndex = ((Integer)strategy.getUndoIndexMap(this).get(p)).intValue() + 1;
          ArrayList undoValues = (ArrayList)strategy.getPointMap(this).get(p);
          int value = ((Integer)undoValues.get(undoIndex)).intValue();
          strategy.setValue(value, actRImage.getSurfaceArea(), (int)p.getY(), (int)p.getX());

          strategy.getUndoIndexMap(this).put(p, new Integer(undoIndex));
        }
        // Edit index advances only after every cell is updated, so a further redo picks the next
        // edit.
        strategy.setEditIndex(this, strategy.getEditIndex(this) + 1);
        actRImage.regenerateImage(alpha);

      }
      updateDrawingArea();
    }
  }

  /**
   * Chooses a zoom that fits the active raster or the map, scrolls to that image's upper-left
   * corner and redraws; point dialogs are closed since everything moves.
   */
  private void resetView() {
    double posX;
    double posY;
    if ((actRImage != null) && (mImage1 != null)) {
      // With both images the zoom follows the one that is narrower on screen, comparing the raster
      // width scaled by adjustRasX with the map width.
      if (actRImage.getImage().getWidth(null) / dArea.getAdjustRasX() < mImage1.getImage().getWidth(null)) {
        // A raster 411 pixels wide with adjustRasX 1 gets zoom 822 / 411 = 2.0.
        dArea.setZoom(822.0 / actRImage.getImage().getWidth(null) * dArea.getAdjustRasX());
        posX = dArea.getXulRCoord() * dArea.getZoom();
        posY = dArea.getYulRCoord() * dArea.getZoom();
      }
      else {
        // A map 2000 pixels wide gets zoom 1000 / 2000 = 0.5, and the view starts at its
        // upper-left corner.
        dArea.setZoom(1000.0 / mImage1.getImage().getWidth(null));
        posX = dArea.getXulMCoord() * dArea.getZoom();
        posY = dArea.getYulMCoord() * dArea.getZoom();
      }
    } else if (actRImage != null) {
      // A single image starts at the origin of the drawing area.
      dArea.setZoom(822.0 / actRImage.getImage().getWidth(null) * dArea.getAdjustRasX());
      posX = 0;
      posY = 0;
    } else if (mImage1 != null) {
      dArea.setZoom(1000.0 / mImage1.getImage().getWidth(null));
      posX = 0;
      posY = 0;
    } else {
      posX = 0;
      posY = 0;
    }
    // Scroll position in drawing area pixels, applied after dArea is put back into the viewport.
    viewPos.setLocation(posX, posY);
    dArea.georeferenceImages(mImage1, actRImage);
    dArea.setZoomChanged(false);
    dArea.repaint();
    // dArea is added to the viewport here, which also happens the first time a file is opened.
    gui.drawingAreaScrollPane.getViewport().add(dArea, null);
    gui.drawingAreaScrollPane.getViewport().setViewPosition(viewPos);
    setScale();

    for (int i = 0; i < pointDialogArr.size(); i++) {
      ((PointDialog)pointDialogArr.get(i)).dispose();
    }
    pointDialogArr.clear();
  }

  /**
 * provides a dialog for choosing the new file and name
 * 
 */
  private void saveAsFile() {

    // Without an active raster there is nothing to save.
    if (actRImage != null) {
      // delete temporary file
      if (actRImage.getFilename().equals(new File("temp.lus").getAbsolutePath())) {
        new File("temp.lus").delete();

      }

      // delete old filefilter
      gui.fileChooser.removeChoosableFileFilter(gui.fileChooser.getFileFilter());

      // The chooser starts next to the current file and allows one target only.
      gui.fileChooser.setCurrentDirectory(currFile);
      gui.fileChooser.setMultiSelectionEnabled(false);

      // Filters are rebuilt on each call after the previously selected one is removed.
      MyFileFilter lusfilter = new MyFileFilter();
      MyFileFilter swrfilter = new MyFileFilter();
      MyFileFilter lwrfilter = new MyFileFilter();
      MyFileFilter tssfilter = new MyFileFilter();
      MyFileFilter demfilter = new MyFileFilter();
      MyFileFilter albfilter = new MyFileFilter();
      MyFileFilter sdpfilter = new MyFileFilter();
      MyFileFilter swefilter = new MyFileFilter();
      MyFileFilter wetfilter = new MyFileFilter();
      MyFileFilter txtfilter = new MyFileFilter();
      MyFileFilter imagefilter = new MyFileFilter();
      MyFileFilter snfilter= new MyFileFilter();


      lusfilter.addExtension("lus");  // lusfilter for saving
      swrfilter.addExtension("swr");  // Swrfilter for saving
      lwrfilter.addExtension("lwr");  // lwrfilter for saving
      demfilter.addExtension("dem");  // Demfilter for saving
      demfilter.addExtension("grd");  // Demfilter for saving
      albfilter.addExtension("alb"); // Albedofilter for saving
      tssfilter.addExtension("tss"); // TSSfilter for saving
      sdpfilter.addExtension("sdp");  // Snowdepthfilter for saving
      swefilter.addExtension("swe"); // Snowwaterequivalentfilter for saving
      wetfilter.addExtension("wet"); // Snowwatercontentfilter for saving
      imagefilter.addExtension("png");  // Imagefilter for saving
      imagefilter.addExtension("jpg");  // Imagefilter for saving
      imagefilter.addExtension("gif");  // Imagefilter for saving
      snfilter.addExtension("met");  // SNOWPACK Filefilter for saving
      snfilter.addExtension("pro");  // SNOWPACK Filefilter for saving
      txtfilter.addExtension("txt");  // Textfilter

      lusfilter.setDescription("Landuse Files"); // lusfilter for saving
      swrfilter.setDescription("Shortwave Radiation"); // Swrfilter for saving
      lwrfilter.setDescription("Longwave Radiation"); // Lwrfilter for saving
      demfilter.setDescription("Elevation Models"); // Demfilter for saving
      albfilter.setDescription("Albedo"); // Albedofilter for saving
      tssfilter.setDescription("Surface Temp."); // TSSfilter for saving
      sdpfilter.setDescription("Snowdepth"); // Snowdepthfilter for saving
      swefilter.setDescription("Snowwater Equivalent"); // Snowwaterequivlentfilter for saving
      wetfilter.setDescription("Snowwater Content"); // Snowwatercontentfilter for saving
      imagefilter.setDescription("Image"); // Imagefilter
      snfilter.setDescription("SNOWPACK Files"); // SNOWPACK Filefilter
      txtfilter.setDescription("GPS Data"); // Textfilter
      gui.fileChooser.addChoosableFileFilter(demfilter);
      gui.fileChooser.addChoosableFileFilter(lusfilter);
      gui.fileChooser.addChoosableFileFilter(swrfilter);
      gui.fileChooser.addChoosableFileFilter(lwrfilter);
      gui.fileChooser.addChoosableFileFilter(tssfilter);
      gui.fileChooser.addChoosableFileFilter(albfilter);
      gui.fileChooser.addChoosableFileFilter(sdpfilter);
      gui.fileChooser.addChoosableFileFilter(swefilter);
      gui.fileChooser.addChoosableFileFilter(wetfilter);
      gui.fileChooser.addChoosableFileFilter(imagefilter);
      gui.fileChooser.addChoosableFileFilter(snfilter);
      gui.fileChooser.addChoosableFileFilter(txtfilter);
      gui.fileChooser.setAcceptAllFileFilterUsed(true);

    }
    else {
      return;
    }
    // Writes the active raster to the chosen file and renames the layers that came from the old
    // file.
    if (gui.fileChooser.APPROVE_OPTION == gui.fileChooser.showSaveDialog(gui)) {

      try {
        currFile = gui.fileChooser.getSelectedFile();
        String newFilename, oldFilename;

        newFilename = gui.fileChooser.getSelectedFile().getAbsolutePath();
        oldFilename = actRImage.getFilename();
        // Surface code is written as a whole, so all three layers sharing the old filename take
        // the new name.
        if (actRImage.getFileSpecifier() == Utils.LANDUSE
            || actRImage.getFileSpecifier() == Utils.SOIL_DEPTH
            || actRImage.getFileSpecifier() == Utils.FIELD_CAPACITY) {
        // History is cleared after writing, so undo cannot reach past the save.
        new SurfaceCodeWriter(gui.fileChooser.getSelectedFile(), actRImage.getSurfaceArea());
        deleteHistory();
        for (int i = 0; i < rasImageStack.size(); i++) {
          if (  ((RasterImage)rasImageStack.get(i)).getFilename().equals(oldFilename)) {
            RasterImage rImage = (RasterImage)rasImageStack.get(i);
            rImage.setFilename(newFilename);
            // Surface code buttons get file specifier plus filename, matching the lookup in
            // GUI_radioButtStack_actionPerformed.
            rImage.getRadioButton().setActionCommand (rImage.getFileSpecifier()+newFilename);
            rImage.getRadioButton().setToolTipText(newFilename);
          }

        }

      } else {
        // Other layers are written as ASCII rasters and get the plain filename as action command.
        new ASCIIFileWriter(gui.fileChooser.getSelectedFile(), actRImage.getSurfaceArea());
        actRImage.setFilename(newFilename);
        actRImage.getRadioButton().setToolTipText(newFilename);
        actRImage.getRadioButton().setActionCommand(newFilename);
      }

        gui.statusBar.setForeground(Color.black);
        gui.statusBar.setText("Save " + actRImage.getFilename());

      } catch (IOException ex) {
        System.out.println(ex.getMessage());
        gui.statusBar.setForeground(Color.red);
        gui.statusBar.setText("Can't write File");

      }

    }

  }

/**
 * Saves the active raster: surface code overwrites its own file, any other type goes through the
 * save-as chooser.
 */
private void saveFile() {

  // Save image which has been open last as Surface Code
  // and is still active

  if (actRImage != null) {
    // Non-surface-code layers have no direct save target here, so the chooser is opened.
    if (actRImage.getFileSpecifier() != Utils.LANDUSE
        && actRImage.getFileSpecifier() != Utils.SOIL_DEPTH
        && actRImage.getFileSpecifier() != Utils.FIELD_CAPACITY)
 {
      saveAsFile();
    } else {
      try {

        // The file named by the layer is overwritten with the shared SurfaceArea, which holds all
        // three layers' values.
        new SurfaceCodeWriter(new File(actRImage.getFilename()), actRImage.getSurfaceArea());

        gui.statusBar.setForeground(Color.black);
        gui.statusBar.setText("Saved " + actRImage.getFilename());

        // History is cleared only after a successful write; a failed write keeps it.
        deleteHistory();
      } catch (IOException ex) {
        gui.statusBar.setForeground(Color.red);
        gui.statusBar.setText("Can't write file");
        System.out.println(ex.getLocalizedMessage());
      }

    }
  }
}

  /**
   * Loads several SNOWPACK profile files at once and marks them on the active raster, skipping any
   * whose location is already taken.
   */
  private void selectSNFiles() {
    gui.fileChooser.setCurrentDirectory(currFile);
    MyFileFilter filter = new MyFileFilter();

    filter.addExtension("pro");  // pro (SNOWPACK File)
    filter.setDescription("SNOWPACK Files");

    gui.fileChooser.setFileFilter(filter);
    // Multi-select stays enabled on the shared chooser until saveAsFile switches it off.
    gui.fileChooser.setMultiSelectionEnabled(true);
    if (JFileChooser.APPROVE_OPTION == gui.fileChooser.showOpenDialog(gui)) {
      if (actRImage != null) {
        File[] fileArray = gui.fileChooser.getSelectedFiles();
        currFile = gui.fileChooser.getSelectedFile();
        SNOWPACKFile sF;
        // All selected files are parsed first, so each can be checked against the ones before it
        // in the batch.
        SNOWPACKFile sFArray[] = new SNOWPACKFile[fileArray.length];

        for (int i = 0; i < fileArray.length; i++) {
          sFArray[i] = new SNOWPACKFile(fileArray[i], actRImage.getSurfaceArea());
        }

        for (int j = 0; j < sFArray.length; j++) {
          sF = sFArray[j];
          boolean duplicate = false;
          // First a file is checked against files already loaded, then against earlier files of
          // the same selection; a match skips it while the rest still load.
          if (SN_FileList.isEmpty() == false) {
            for (int k = 0; k < SN_FileList.size(); k++) {
              if (((SNOWPACKFile)SN_FileList.get(k)).getLocation().equals(sF.getLocation())) {
                gui.statusBar.setForeground(Color.red);
                gui.statusBar
                    .setText("Some files have the same location (x,y). These new files are not loaded.");
                duplicate = true;
                break;
              }
            }
          }
          if (duplicate) {
            continue;
          }
          // check for files with the same location among the selected files
          for (int l = 0; l < j; l++) {
            if (sF.getLocation().equals(sFArray[l].getLocation())) {
              gui.statusBar.setForeground(Color.red);
              gui.statusBar
                  .setText("Some files have the same location (x,y) with already loaded files. These new files are not loaded.");
              duplicate = true;
              break;
            }
          }
          // Accepted files are added to the list and get a marker at their cell.
          if (!duplicate) {
            SN_FileList.add(sF);
            ArrayList snList = dArea.getSNOWPACKPointList();
            snList.add(new Point(sF.getXCoord(), sF.getYcoord()));
          }
        }

      } else {
        gui.statusBar.setForeground(Color.red);
        gui.statusBar.setText("Activate an appropriate raster image before");
      }
      dArea.repaint();
    }
  }

  /**
   * Shows the active layer's value under the mouse, or "No Data", or nothing when the mouse is
   * outside the raster.
   */
  private void setActValue(MouseEvent e) {
    if (actRImage != null) {
      try {

        FileSpecIF strategy;
        int fileSpecifier =  actRImage.getFileSpecifier();
        strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));


        Point2D.Float pR;
        // Raster coordinates come back fractional; truncation picks the row i and column j.
        pR = Utils.transformDrawingAreaPixelToRaster(e.getPoint(), dArea);
        // pixel coordinates to matrix coordinate system
        int i = (int)pR.getY();
        int j = (int)pR.getX();

        // No-data cells are reported as text instead of their stored value.
        if (actRImage.getSurfaceArea().sPoint[i][j].isNoDataValue()) {
          gui.actValueLabel.setText("No Data");
        } else {
          gui.actValueLabel.setText(strategy.valueToString(strategy.getValue(actRImage.getSurfaceArea(), i, j)));
        }
      } catch (ArrayIndexOutOfBoundsException z) { // in case mouse leaves the actual imageArea
        // Outside the raster the array access throws, which clears the label.
        gui.actValueLabel.setText("");
      }
    }
  }

  /**
 * Sets the fCEditIndex attribute of the TellaTix object
 * 
 * @param value
 *          The new fCEditIndex value
 */
  public void setFCEditIndex(int value) {
    fCEditIndex = value;
  }

  /**
   * Shows the mouse position in grid units, computed from the map and the active raster together.
   */
  private void setGridCoord(MouseEvent e) {

    String xValue = formatter0.format(Utils.transformDrawingAreaPixelToGrid(e.getPoint(), mImage1,
        actRImage, dArea).getX());
    String yValue = formatter0.format(Utils.transformDrawingAreaPixelToGrid(e.getPoint(), mImage1,
        actRImage, dArea).getY());

    gui.posXValueLabel.setText(xValue);
    gui.posYValueLabel.setText(yValue);
  }

  /**
 * Sets the lusEditIndex attribute of the TellaTix object
 * 
 * @param value
 *          The new lusEditIndex value
 */
  public void setLusEditIndex(int value) {
    lusEditIndex = value;
  }

  /**
 * Sets the sDEditIndex attribute of the TellaTix object
 * 
 * @param value
 *          The new sDEditIndex value
 */
  public void setSDEditIndex(int value) {
    sDEditIndex = value;
  }

  /**
   * Labels the scale bar: one sixth of the panel width in pixels is converted to metres, and the
   * labels show one to five of these sections.
   */
  private void setScale() {
    double firstScale = 0;
    // panel width / 6 is integer division, so a 305 pixel panel gives 50; with cellsize 100, zoom
    // 2 and adjustRasX 1 the first label reads 2500 and the last 12500 m.
    if (actRImage != null)
     firstScale = gui.scaleSectionPanel.getWidth() / 6 * actRImage.getSurfaceArea().getCellsize() / dArea.getZoom() * dArea.getAdjustRasX();
    else
      if (mImage1 != null)
        firstScale = gui.scaleSectionPanel.getWidth() / 6 * mImage1.getXCellsize() / dArea.getZoom();
    // With no raster and no map the scale stays 0 on every label.
    gui.scaleNr2.setText(formatter0.format(firstScale));
    gui.scaleNr3.setText(formatter0.format(firstScale * 2.0));
    gui.scaleNr4.setText(formatter0.format(firstScale * 3.0));
    gui.scaleNr5.setText(formatter0.format(firstScale * 4.0));
    gui.scaleNr6.setText(formatter0.format(firstScale * 5.0) + " m");
  }

  /**
   * Writes the lower-right corner of the dragged rectangle to gui.sccd in grid units.
   */
  private void setSccdlrPoint(MouseEvent e) {
    Point p = new Point(e.getX(), e.getY());
    Point2D.Float swiss = Utils.transformDrawingAreaPixelToGrid(p, mImage1, actRImage, dArea);
    gui.sccd.xlrTextField.setText(formatter0.format(swiss.getX()));
    gui.sccd.ylrTextField.setText(formatter0.format(swiss.getY()));

  }

  private void setSccdulPoint(MouseEvent e) {
    Point p = new Point(e.getX(), e.getY());
    Point2D.Float swiss = Utils.transformDrawingAreaPixelToGrid(p, mImage1, actRImage, dArea);
    gui.sccd.xulTextField.setText(formatter0.format(swiss.getX()));
    gui.sccd.yulTextField.setText(formatter0.format(swiss.getY()));
  }

  private void setSpecialPointInfo(MouseEvent e) {
    // Point for Raster coodinate system
    // the row coordinate is determined in the matrix coordinate system
    // that's why it has to be changed after calling method
    if (gui.spcd.isShowing() && actRImage != null) {
      Point p = new Point(e.getX(), e.getY());
      gui.spcd.panel2.add(gui.spcd.positionPanel);
      gui.spcd.labelx.setText(String.valueOf((int)Utils.transformDrawingAreaPixelToRaster(p, dArea).getX()));
      // Rows are shown counted from the bottom: with 200 rows, row 0 at the top is shown as 199.
      gui.spcd.labely.setText(String.valueOf(actRImage.getSurfaceArea().getNRows() - 1 - (int)Utils.transformDrawingAreaPixelToRaster(p, dArea).getY()));
    }
  }

  /**
   * On a double click while gui.spcd is showing, passes the clicked cell to it, with the row
   * counted from the bottom as in setSpecialPointInfo.
   */
  private void setSpecialPointPosition(MouseEvent e) {
    // transforme the drawing area coordinates to the raster coordinate system
    // only if the dialog is open and a double click occurs
    if (gui.spcd.isShowing() && e.getClickCount() == 2) {
      Point p = new Point(e.getX(), e.getY());
      // Same flip as the readout, so the stored point matches what the user saw.
      Point p2 = new Point((int)Utils.transformDrawingAreaPixelToRaster(p, dArea).getX(), actRImage.getSurfaceArea()
          .getNRows() - 1 - (int)Utils.transformDrawingAreaPixelToRaster(p, dArea).getY());
      gui.spcd.setPointToNextRow(p2);
      gui.spcd.toFront();
    }
  }

  /**
   * Prepares and shows gui.emd: refuses while more than one landuse layer is open, since one
   * history serves all surface code, and shows only the options that apply.
   */
  private void showEditMethodDialog() {
    int fileSpecifier;
    FileSpecIF strategy;

    // Counts landuse layers; each open surface code file adds one.
    int count = 0;
    for (int i = 0; i < rasImageStack.size(); i++) {
      if (((RasterImage)rasImageStack.get(i)).getFileSpecifier() == Utils.LANDUSE)
        count++;
    }
    if (count > 1) {
      JOptionPane.showMessageDialog(gui, "Please close all other surface code files before editing");
    } else {


      fileSpecifier = actRImage.getFileSpecifier();
      strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));

      // The undo-points option appears only after at least one edit is recorded.
      if (strategy.getEditIndex(this) >= 0) {
        gui.emd.panel1.add(gui.emd.undoPointsButton, 4);
      } else {
        gui.emd.panel1.remove(gui.emd.undoPointsButton);
        gui.emd.panel1.revalidate();
      }
      // With vertices already drawn, the option to reuse them matches the method that drew them;
      // otherwise polygon becomes the default method.
      if (!dArea.getEditPointList().isEmpty()) {
        if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_LINE) {
          gui.emd.panel1.remove(gui.emd.existingPolButton);
          gui.emd.panel1.add(gui.emd.existingLineButton, 1);
          gui.emd.panel1.revalidate();
          gui.emd.existingLineButton.setSelected(true);
        } else if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_POL) {
          gui.emd.panel1.remove(gui.emd.existingLineButton);
          gui.emd.panel1.add(gui.emd.existingPolButton, 1);
          gui.emd.panel1.revalidate();
          gui.emd.existingPolButton.setSelected(true);
        }
      } else {

        // No vertices exist, so both reuse options are removed.
        gui.emd.panel1.remove(gui.emd.existingPolButton);
        gui.emd.panel1.remove(gui.emd.existingLineButton);
        gui.emd.panel1.revalidate();

        gui.emd.polygonButton.setSelected(true);
        gui.emd.setEditMethod(EditMethodDialog.EDIT_POL);
      }
      if (gui.emd.getEditMethod() == EditMethodDialog.UNDO_POINTS) {
        gui.emd.undoPointsButton.setSelected(true);
      }

      // The OK listener is added only when the button has exactly one listener, and cancel only
      // when it has none, so reopening does not add them again.
      if (gui.emd.okButton.getActionListeners().length == 1) gui.emd.okButton.addActionListener(new EditMethodDialog_okButton_actionAdapter1(this));
      if (gui.emd.cancelButton.getActionListeners().length == 0) gui.emd.cancelButton.addActionListener(new EditMethodDialog_cancelButton_actionAdapter1(this));
      gui.showEditMethodDialog();
    }
  }

  /**
   * Sets up gui.evd for the current edit method and step: the edit-inside box for polygons, the
   * width panel for lines and points, and the value lists for the layer of the step.
   */
  private void showEditValueDialog() {
    // OK is enabled from the second step on, unless no-data editing is chosen.
    if (gui.evd.isEditWithNoData() == false && gui.evd.getNextButtonCount() > 0) {
      gui.evd.okButton.setEnabled(true);
    }
    // Polygon edits default to editing inside; other methods hide the option.
    if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_POL) {
      gui.evd.panel1.add(gui.evd.editInsideCheckBox, 0);
      gui.evd.editInsideCheckBox.setSelected(true);
    } else {
      gui.evd.panel1.remove(gui.evd.editInsideCheckBox);
    }

    // The width panel shows the cellsize so a width in cells can be judged in metres; only the
    // first step shows it.
    if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_LINE && gui.evd.getNextButtonCount() == 0) {
      gui.evd.cellsizeLabel.setText(new Float(actRImage.getSurfaceArea().getCellsize()).toString());
      gui.evd.linePointsLabel.setText("Define the width for editing along the line:");

      gui.evd.panel1.add(gui.evd.forLinePanel, 0);
    } else if (gui.emd.getEditMethod() == EditMethodDialog.EDIT_POINTS && gui.evd.getNextButtonCount() == 0) {
      gui.evd.cellsizeLabel.setText(new Float(actRImage.getSurfaceArea().getCellsize()).toString());
      gui.evd.linePointsLabel.setText("Define the size for editing on the points:");
      gui.evd.panel1.add(gui.evd.forLinePanel, 0);
    } else {
      gui.evd.panel1.remove(gui.evd.forLinePanel);
    }

    // Take care of ListData

    // Surface_Code
    if (((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.LANDUSE && gui.evd.getNextButtonCount() == 0) {
      // The first step on a landuse layer lists names and offers the next button for the soil
      // depth and field capacity steps.
      gui.evd.setWithNames(true);
      gui.evd.oldBox.setListData(gui.evd.getNoDataNames());
      gui.evd.newBox.setListData(gui.evd.getNames());
      gui.evd.buttonPanel.add(gui.evd.nextButton, 1);
      gui.evd.panel1.add(gui.evd.nextLabel);
    } else { // Soil_Depth or Field_Capacity
      // Later steps editing no-data use the lists that include no data; otherwise the same numbers
      // list appears on both sides.
      if (gui.evd.getNextButtonCount() > 0 && gui.evd.isEditWithNoData()) {
        gui.evd.oldBox.setListData(gui.evd.getNoDataNumbers());
        gui.evd.newBox.setListData(gui.evd.getNumbers());
      } else {
        gui.evd.setWithNames(false);
        gui.evd.oldBox.setListData(gui.evd.getNumbers());
        gui.evd.newBox.setListData(gui.evd.getNumbers());
      }
    }

    // With no-data editing the last entry of the old-value list is preselected.
    if (gui.evd.isEditWithNoData()) {
      gui.evd.oldBox.setSelectedIndex(gui.evd.oldBox.getModel().getSize() - 1);
    }

    // Listeners are added once, while the buttons still have none.
    if (gui.evd.okButton.getActionListeners().length == 0) gui.evd.okButton.addActionListener(new EditValueDialog_okButton_actionAdapter1(this));
    if (gui.evd.cancelButton.getActionListeners().length == 0) gui.evd.cancelButton.addActionListener(new EditValueDialog_cancelButton_actionAdapter1(this));
    gui.evd.validate();
    gui.showEditValueDialog();

  }


  /**
   * Steps every layer whose filename passes gui.dfd.isGoodFormat to the next file of its series,
   * reading the data into the layer's existing SurfaceArea.
   */
  private void showNextFile() {
    File nextFile = null;
    if (!rasImageStack.isEmpty()) {

      // Navigation is offered only when the active layer's filename has the expected form.
      if (gui.dfd.isGoodFormat(actRImage.getFilename())) {

        // Runs from the top down, so removing a failed lower layer does not shift the indexes
        // still to be visited.
        for (int i = rasImageStack.size() - 1; i >= 0; i--) {
          RasterImage rImage = (RasterImage)rasImageStack.get(i);
          if (gui.dfd.isGoodFormat(rImage.getFilename())) {
            nextFile = gui.dfd.getNextFile(rImage.getFilename());
            try {

              // Min and max are cleared so the reader recomputes them for the new data.
              rImage.getSurfaceArea().deleteMinAndMax(); //  for new calculation of min and max values
              new ASCIIFileReader(nextFile, rImage.getSurfaceArea());
              // User-set legend limits are kept across files; the layer is opaque while the map is
              // hidden.
              if (rImage.limitsAreSet()) {
                if (dArea.isMImageHidden() == false)
                  rImage.regImageKeepLimits(alpha);
                else
                  rImage.regImageKeepLimits(255);


              } else {
                if (dArea.isMImageHidden() == false)
                  rImage.regenerateImage(alpha);
                else
                  rImage.regenerateImage(255);

              }
              // Reset filename and RadioButton
              rImage.setFilename(nextFile.getAbsolutePath());
              rImage.getRadioButton().setToolTipText(nextFile.getAbsolutePath());
              rImage.getRadioButton().setActionCommand(nextFile.getAbsolutePath());
              updateDrawingArea();
              gui.statusBar.setForeground(Color.black);
              gui.statusBar.setText(actRImage.getFilename());
            } catch (IOException ex) {
              System.out.println(ex.getMessage());
              // If the top layer's next file is missing, the message is shown and the walk stops
              // with all layers unchanged below.
              if (i == rasImageStack.size() - 1) {
                gui.statusBar.setForeground(Color.red);
                gui.statusBar.setText("Can't find " + nextFile);
                break;
              }
              gui.statusBar.setForeground(Color.red);
              gui.statusBar.setText("Can't find " + nextFile);
              // A lower layer whose next file cannot be read is removed from the stack and the
              // panel.
              gui.chBoxPanel1.remove(((RasterImage)rasImageStack.get(i)).getRadioButton());
              gui.radioButtGroup.remove(((RasterImage)rasImageStack.get(i)).getRadioButton());
              rasImageStack.remove(i);

            }
          }
        }
      }

      else {
        gui.statusBar.setForeground(Color.red);
        gui.statusBar.setText(actRImage.getFilename()
                              + " does not have the format /...yyyymmddhh(mm).*");
      }
    }
  }

  /**
   * Toggles GPS display: non-empty lists are cleared, empty ones are refilled from gpsData.
   */
  private void showOrHideGPSData() {
    // Shown counts as any way point or track present.
    if (!(dArea.getGpsTrackList().isEmpty() && dArea.getGpsWayPointList().isEmpty())) {
      dArea.getGpsTrackList().clear();
      dArea.getGpsWayPointList().clear();
      gui.gpsCheckBox.setSelected(false);
    } else {
      dArea.setGpsTrackList(gpsData.getTrackList());
      dArea.setGpsWayPointList(gpsData.getWayPointList());
      gui.gpsCheckBox.setSelected(true);
    }
    dArea.repaint();
  }

  /**
 * show or hide the map (georeferenced image) in the drawingArea
 * 
 */
  private void showOrHideMap() {
    // Hiding the map makes all layers opaque; showing it restores the stored alpha.
    if (dArea.isMImageHidden() == false) {
      dArea.setMImageHidden(true);
      gui.mapCheckBox.setSelected(false);

      // Every layer is changed so the blend matches the map's visibility.
      if (rasImageStack.isEmpty() == false) {
        for (int i = 0; i < rasImageStack.size(); i++) {
          ((RasterImage)rasImageStack.get(i)).changeAlpha(255);
        }
      }

    } else {
      dArea.setMImageHidden(false);
      gui.mapCheckBox.setSelected(true);

      if (rasImageStack.isEmpty() == false) {
        for (int i = 0; i < rasImageStack.size(); i++) {
          ((RasterImage)rasImageStack.get(i)).changeAlpha(alpha);
        }
      }
    }
    updateDrawingArea();
  }

  /**
   * Opens a PointDialog at the click showing grid coordinates and the value of every layer with
   * the active raster's column count, plus start and close buttons when a SNOWPACK marker was hit.
   */
  private void showPointDialog(MouseEvent e) {
    JPanel[] panelArr;
    JLabel captionLabel; // is used for values from raster image and map image
    JLabel valueLabel; // is used for values from raster image and map image

    // Each click adds a dialog; all open ones are kept in front.
    PointDialog pointD = new PointDialog();
    // Handle PointDialogArray
    pointDialogArr.add(pointD);
    for (int i = 0; i < pointDialogArr.size(); i++) {
      ((PointDialog)pointDialogArr.get(i)).toFront();
    }

    // Row and column of the clicked cell, using the same conversion as editSurfacePoints.
    int i = (int)((e.getY() / dArea.getZoom()) * dArea.getAdjustRasX() - (dArea
        .getYulRCoord() * dArea.getAdjustRasX())); // row index of the clicked raster cell
    int j = (int)((e.getX() / dArea.getZoom()) * dArea.getAdjustRasX() - (dArea
        .getXulRCoord() * dArea.getAdjustRasX())); // column index of the clicked raster cell

    // Check if mouse has been clicked on a raster cell
    if (actRImage == null) {
      // show coordinates of map image
      pointD.xValueLabel.setText(formatter0.format(e.getX() * mImage1.getXCellsize() / dArea.getZoom() + dArea.getXulGrid()));
      // Map coordinates: x = pixel * cellsize / zoom + xulGrid, and y uses the negated cellsize
      // since rows grow downwards; pixel 200, cellsize 2 and zoom 4 give xulGrid + 100.
      pointD.yValueLabel.setText(formatter0.format(e.getY() * -1 * mImage1.getYCellsize() / dArea.getZoom() + dArea.getYulGrid()));
    } else {

      try {
        // check if there are snowpack files
        if (dArea.getSNOWPACKPointList().isEmpty() == false) {
          // Each marker is hit-tested as an ellipse around its cell: 5x5 cells while a cell is
          // under 10 pixels wide, 3x3 cells when larger.
          for (int k = 0; k < SN_FileList.size(); k++) {
            Ellipse2D.Double ell;

            if (dArea.getZoom() / dArea.getAdjustRasX() < 10.0) {
              ell = new Ellipse2D.Double( (((SNOWPACKFile)SN_FileList.get(k)).getXCoord() - 2)
                                         * dArea.getZoom()
                                         / dArea.getAdjustRasX() + dArea.getXulRCoord()
                                         * dArea.getZoom(), (((SNOWPACKFile)SN_FileList.get(k)).getYcoord() - 2)
                                         * dArea.getZoom() / dArea.getAdjustRasX()
                                         + dArea.getYulRCoord() * dArea.getZoom(), dArea.getZoom()
                                         / dArea.getAdjustRasX() * 5.0, dArea.getZoom()
                                         / dArea.getAdjustRasX() * 5.0);
            } else {
              ell = new Ellipse2D.Double( (((SNOWPACKFile)SN_FileList.get(k)).getXCoord() - 1)
                                         * dArea.getZoom()
                                         / dArea.getAdjustRasX() + dArea.getXulRCoord()
                                         * dArea.getZoom(), (((SNOWPACKFile)SN_FileList.get(k)).getYcoord() - 1)
                                         * dArea.getZoom() / dArea.getAdjustRasX()
                                         + dArea.getYulRCoord() * dArea.getZoom(), dArea.getZoom()
                                         / dArea.getAdjustRasX() * 3.0, dArea.getZoom()
                                         / dArea.getAdjustRasX() * 3.0);
            }
            // The first marker under the click gets the start and close buttons, each carrying the
            // SNOWPACK filename as action command.
            if (ell.contains(e.getX(), e.getY())) {
              pointD.jPanel1.add(new JSeparator());
              pointD.snFileNameLabel.setText(((SNOWPACKFile)SN_FileList.get(k)).getName());
              // add startPanel
              pointD.jPanel1.add(pointD.startPanel, null);
              pointD.startButton.addActionListener(new PointDialog_startButton_actionAdapter(this));
              pointD.startButton.setActionCommand(((SNOWPACKFile)SN_FileList.get(k)).getFilename());
              pointD.closeButton.addActionListener(new PointDialog_closeButton_actionAdapter(this));
              pointD.closeButton.setActionCommand(((SNOWPACKFile)SN_FileList.get(k)).getFilename());
              break;
            }
          }
        }

        int fileSpecifier;
        FileSpecIF strategy;

        // Coordinates for a raster use its cellsize scaled by adjustRasX, so they match the
        // raster's grid.
        pointD.xValueLabel.setText(formatter0
                                   .format(e.getX() * actRImage.getSurfaceArea().getCellsize()
                                           / dArea.getZoom() * dArea.getAdjustRasX()
                                           + dArea.getXulGrid()));
        pointD.yValueLabel.setText(formatter0
                                   .format(e.getY() * -1 * actRImage.getSurfaceArea().getCellsize()
                                           / dArea.getZoom() * dArea.getAdjustRasX()
                                           + dArea.getYulGrid()));
        // Layers with a different column count are skipped and leave a null slot in panelArr.
        panelArr = new JPanel[rasImageStack.size()];
        for (int m = 0; m < rasImageStack.size(); m++) {
          // Equal column count is the test for sharing the active raster's grid; layers on another
          // grid could not be read at row i and column j.
          if ( ( (RasterImage)rasImageStack.get(m)).getSurfaceArea().getNCols() == actRImage
              .getSurfaceArea().getNCols()) {

            fileSpecifier = ((RasterImage)rasImageStack.get(m)).getFileSpecifier();
            strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));

            panelArr[m] = new JPanel();
            panelArr[m].setToolTipText( ( (RasterImage)rasImageStack.get(m)).getFilename());
            FlowLayout flowLayout1 = new FlowLayout();
            flowLayout1.setAlignment(FlowLayout.LEFT);
            panelArr[m].setLayout(flowLayout1);
            // Each row shows the layer's file type and unit, then the value formatted by its
            // strategy.
            captionLabel = new JLabel(strategy.getFiletype() + " " + strategy.getUnit() + ":");
            valueLabel = new JLabel(strategy.valueToString( strategy.getValue(((RasterImage)rasImageStack.get(m)).getSurfaceArea(), i, j)));
            captionLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
            valueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
            panelArr[m].add(captionLabel);
            panelArr[m].add(valueLabel);
            pointD.valuePanel.add(panelArr[m]);
          }
        }

      } catch (ArrayIndexOutOfBoundsException ex) {
        // A click outside the raster falls back to map coordinates, if a map is open, and hides
        // the value panel.
        System.out.println(ex.getMessage());
        // outside the raster: show coordinates of map image
        if (mImage1 != null) {
          pointD.xValueLabel.setText(formatter0.format(e.getX() * mImage1.getXCellsize() / dArea.getZoom() + dArea.getXulGrid()));
          pointD.yValueLabel.setText(formatter0.format(e.getY() * -1 * mImage1.getYCellsize() / dArea.getZoom() + dArea.getYulGrid()));
        }
        // Outside the raster the value panel is hidden, and map coordinates are shown when a map
        // exists.
        pointD.valuePanel.setVisible(false);
      }
    }

    // set position of the PointDialog in screen coordinates
    Point dAreaUL = dArea.getLocationOnScreen();
    // Screen position is the click offset by the drawing area's own screen position.
    pointD.setLocation((int)(e.getX() + dAreaUL.getX()), (int)(e.getY() + dAreaUL.getY()));

    pointD.pack();
    pointD.show();
  }

  /**
   * Steps every good-format layer to the previous file of its series, like showNextFile; a lower
   * layer that fails is left on the stack with its old data.
   */
  private void showPreviousFile() {
    File prevFile;
    if (!rasImageStack.isEmpty()) {

      if (gui.dfd.isGoodFormat(actRImage.getFilename())) {

        for (int i = rasImageStack.size() - 1; i >= 0; i--) {
          RasterImage rImage = (RasterImage)rasImageStack.get(i);
          // Layers whose names lack the expected form keep their data.
          if (gui.dfd.isGoodFormat(rImage.getFilename())) {
            prevFile = gui.dfd.getPreviousFile(rImage.getFilename());
            try {

              rImage.getSurfaceArea().deleteMinAndMax(); //  for new calculation of min and max values
              new ASCIIFileReader(prevFile, rImage.getSurfaceArea());

              if (rImage.limitsAreSet()) {
                if (dArea.isMImageHidden() == false)
                  rImage.regImageKeepLimits(alpha);
                else
                  rImage.regImageKeepLimits(255);


              } else {
                if (dArea.isMImageHidden() == false)
                  rImage.regenerateImage(alpha);
                else
                  rImage.regenerateImage( 255);


              }
              // Reset filename and RadioButton
              rImage.setFilename(prevFile.getAbsolutePath());
              rImage.getRadioButton().setToolTipText(prevFile.getAbsolutePath());
              rImage.getRadioButton().setActionCommand(prevFile.getAbsolutePath());
              updateDrawingArea();
              gui.statusBar.setForeground(Color.black);
              gui.statusBar.setText(actRImage.getFilename());
            } catch (IOException ex) {
              System.out.println(ex.getMessage());
              // A missing previous file for the top layer stops the walk; lower failures only
              // update the message.
              if (i == rasImageStack.size() - 1) {
                gui.statusBar.setForeground(Color.red);
                gui.statusBar.setText("Can't find " + prevFile);
                break;
              }
              gui.statusBar.setForeground(Color.red);
              gui.statusBar.setText("Can't find " + prevFile);

            }
          }
        }
      } else {
        gui.statusBar.setForeground(Color.black);
        gui.statusBar.setText(actRImage.getFilename()
                              + " does not have the format /...yyyymmddhh(mm).*");

      }
    }

  }

  /**
   * Prefills gui.sccd from the active raster's extent, or with fixed sample values when none is
   * active, then shows it.
   */
  private void showSurCodeCreateDialog() {
    gui.sccd.jPanel1.remove(gui.sccd.infoLabel);
    gui.sccd.jPanel1.revalidate();
    if (actRImage != null) {
      // SurCodeCreateDialog reuses RasterImage (if available)
      gui.sccd.radioButtSame.setEnabled(true);
      // Reusing the active raster's cellsize, corners and no-data value lets the new raster match
      // its grid.
      gui.sccd.cellsizeTextField.setText(new Float(actRImage.getSurfaceArea().getCellsize()).toString());
      gui.sccd.xulTextField.setText(new Float(actRImage.getXulCorner()).toString());
      gui.sccd.yulTextField.setText(new Float(actRImage.getYulCorner()).toString());
      // The right edge is xll + ncols * cellsize, e.g. 730000 + 200 * 100 = 750000.
      gui.sccd.xlrTextField.setText(
          new Float(actRImage.getSurfaceArea().getXllCorner()
                + actRImage.getSurfaceArea().getNCols() * actRImage.getSurfaceArea().getCellsize()).toString());
      gui.sccd.ylrTextField.setText(new Float(actRImage.getSurfaceArea().getYllCorner()).toString());
      gui.sccd.noDataTextField.setText(new Integer(actRImage.getSurfaceArea().getNoDataValue()).toString());
      gui.sccd.radioButtSame.doClick();
    } else {
      // Without a raster only a new grid can be defined, so the same-grid option is disabled.
      gui.sccd.cellsizeTextField.setText("100");
      gui.sccd.xulTextField.setText("730000");
      gui.sccd.xlrTextField.setText("750000");
      gui.sccd.yulTextField.setText("200000");
      gui.sccd.ylrTextField.setText("180000");
      gui.sccd.noDataTextField.setText("-9999");
      gui.sccd.radioButtSame.setEnabled(false);
      gui.sccd.radioButtNew.setSelected(true);
      gui.sccd.radioButtNew.doClick();
      // After radioButtNew's click, drawing is switched off again while a map is loaded.
      if (mImage1 != null) {
        gui.sccd.setDrawPossible(false);
      }


    }
    gui.showSurCodeCreateDialog();
  }

  /**
 * Method called, when "Undo" in Menu is called. The points of the last edit are
 * taken from the PointList, the 'old' map-Values are restored from the
 * pointValueList and the undoIndex for these points is decreased.
 * 
 */
  private void undo() {

    // Only surface code layers have history; other layers leave undo without effect.
    FileSpecIF strategy;



    if (actRImage.getFileSpecifier() == Utils.LANDUSE
        || actRImage.getFileSpecifier() == Utils.SOIL_DEPTH
        || actRImage.getFileSpecifier() == Utils.FIELD_CAPACITY) {
      int fileSpecifier = actRImage.getFileSpecifier();
      strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));

      if (strategy.getEditIndex(this) < 0) {
        return;
      }

      // get the points of the last editing
      if (!strategy.getPointList(this).isEmpty()) {
        // The edit at the edit index is the one undone; cells step back one value in their lists.
        ArrayList aL = (ArrayList)strategy.getPointList(this).get(strategy.getEditIndex(this));
        // -9999 marks no data here; undo stops with a message, before any cell is changed, when
        // one of the edit's cells would get that value.
        for (int i = 0; i < aL.size(); i++) {
          Point p = (Point)aL.get(i);
          int undoIndex = ((Integer)strategy.getUndoIndexMap(this).get(p)).intValue() - 1;
          if (((Integer)((ArrayList)strategy.getPointMap(this).get(p)).get(undoIndex)).intValue() == Utils.INT_NODATA) {
            JOptionPane.showMessageDialog(this.gui, "No undo possible, because you edited \"no data\"");
            return;
          }
        }
        // All cells passed the no-data check, so every cell is reverted; a cell [4, 7] at index 1
        // gets 4 and index 0.
        for (int i = 0; i < aL.size(); i++) {
          Point p = (Point)aL.get(i);
          int undoIndex = ((Integer)strategy.getUndoIndexMap(this).get(p)).intValue() - 1;
          ArrayList undoValues = (ArrayList)strategy.getPointMap(this).get(p);
          int value = ((Integer)undoValues.get(undoIndex)).intValue();
          strategy.setValue(value, actRImage.getSurfaceArea(), (int)p.getY(), (int)p.getX());
          strategy.getUndoIndexMap(this).put(p, new Integer(undoIndex));
        }
        // The edit index moves back only after all cells changed, leaving the edit available for
        // redo.
        strategy.setEditIndex(this, strategy.getEditIndex(this) - 1);
        actRImage.regenerateImage(alpha);
        updateDrawingArea();
      }
    }
  }

  /**
   * Reverts one clicked cell by one step and records that as a new edit, so a later undo or redo
   * treats it like any other change.
   */
  private void undoOnMouseClick(MouseEvent e) {

    FileSpecIF strategy;



    if (((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.LANDUSE
        || ((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.SOIL_DEPTH || ((RasterImage)rasImageStack.peek()).getFileSpecifier() == Utils.FIELD_CAPACITY) {

      int fileSpecifier = ((RasterImage)rasImageStack.peek()).getFileSpecifier();
      strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));

      ArrayList pL = new ArrayList();
      // The redo branch is dropped first, since this counts as a new edit.
      deleteUndoValuesBiggerThanIndex();

      // Same pixel to cell conversion as editSurfacePoints.
      double y = (e.getY() / dArea.getZoom()) * dArea.getAdjustRasX() - (dArea.getYulRCoord() * dArea.getAdjustRasX());
      double x = (e.getX() / dArea.getZoom()) * dArea.getAdjustRasX() - (dArea.getXulRCoord() * dArea.getAdjustRasX());

      int i = (int)y; // round down to the next integer
      int j = (int)x; // round down to the next integer


      // Cells never edited have no history and are left alone.
      Point p = new Point(j, i);
      if (!strategy.getPointMap(this).containsKey(p))
        return;

      ArrayList valueList = (ArrayList)strategy.getPointMap(this).get(p);
      int undoIndex = ((Integer)strategy.getUndoIndexMap(this).get(p)).intValue();
      // a cell already back at its first value has nothing left to undo
      if (undoIndex == 0)
        return;
      // The previous value in the cell's list is the one restored.
      int value = ((Integer)valueList.get(undoIndex - 1)).intValue();
      if (value == Utils.INT_NODATA) {
        JOptionPane.showMessageDialog(this.gui, "No undo possible, because new value = \"no data \"");
        return;
      }

      // The previous value is written back and appended, so [4, 7] at index 1 becomes value 4 with
      // list [4, 7, 4] and index 2.
      strategy.setValue(value, actRImage.getSurfaceArea(), i, j);
      valueList.add(new Integer(value));
      strategy.getPointMap(this).put(p, valueList);
      pL.add(p);
      strategy.getPointList(this).add(pL);
      undoIndex = undoIndex + 1;
      strategy.getUndoIndexMap(this).put(p, new Integer(undoIndex));
      // A one-cell point list was added, so the edit index advances with it.
      strategy.setEditIndex(this, strategy.getEditIndex(this) + 1);

      ( (RasterImage)rasImageStack.peek()).regenerateImage(alpha);

      updateDrawingArea();
    }
  }

  /**
   * Refreshes after a state change: georeferencing, panel visibility, buttons, scroll position,
   * scale, legend and value labels; open point dialogs are closed.
   */
  private void updateDrawingArea() {
    // Images are georeferenced first, since scale and legend depend on the active raster.
    dArea.georeferenceImages(mImage1, actRImage);
    if ( (mImage1 != null && mImage1.isGeoreferenced()) || !rasImageStack.isEmpty()) {
      gui.scaleAllPanel.setVisible(true);
      gui.posPanel.setVisible(true);
    } else {
      gui.scaleAllPanel.setVisible(false);
      gui.posPanel.setVisible(false);
    }
    enableButtons();
    // The scroll position is read before dArea is added to the viewport again and then restored.
    viewPos = gui.drawingAreaScrollPane.getViewport().getViewPosition();
    gui.drawingAreaScrollPane.getViewport().add(dArea, null);
    gui.drawingAreaScrollPane.getViewport().setViewPosition(viewPos);

    setScale();

    if (actRImage != null) {
      int fileSpecifier = actRImage.getFileSpecifier();
      FileSpecIF strategy = (FileSpecIF)Utils.fileSpecStrategyMap.get(new Integer(fileSpecifier));
      createLegend();
      gui.actDeviceLabel.setText(strategy.getFiletype() + " " + strategy.getUnit() + ":");


      gui.actValueLabel.setText("");
      // Landuse values are shown as names, so the value label gets more room.
      if (actRImage.getFileSpecifier() == Utils.LANDUSE) {
        gui.actValueLabel.setPreferredSize(new Dimension(95, 14));
      } else {
        gui.actValueLabel.setPreferredSize(new Dimension(55, 14));
      }
    }
    // close all opened point dialogs
    for (int i = 0; i < pointDialogArr.size(); i++) {
      ((PointDialog)pointDialogArr.get(i)).dispose();
    }
    pointDialogArr.clear();

  }

  /**
   * Any change of the frame's state closes open point dialogs.
   */
  public void windowStateChanged(WindowEvent e) {
    for (int i = 0; i < pointDialogArr.size(); i++) {
      ( (PointDialog)pointDialogArr.get(i)).dispose();
    }
    pointDialogArr.clear();

  }

  /**
   * Zooms in by 1.25 around the viewport centre, re-georeferences and re-adds dArea, and closes
   * point dialogs.
   */
  private void zoomIn() {

    dArea.setZoomChanged(true);

    // Keeps the centre fixed: position * 1.25 + extent / 2 * 0.25; position 100 and extent 400
    // give 175, and 175 + 200 equals the old centre 300 times 1.25.
    viewPos.setLocation(
                        gui.drawingAreaScrollPane.getViewport().getViewPosition().getX()
                        * 1.25
                        + gui.drawingAreaScrollPane.getViewport().getExtentSize().getWidth() / 2
                        * 0.25,
                        gui.drawingAreaScrollPane.getViewport().getViewPosition().getY()
                        * 1.25
                        + gui.drawingAreaScrollPane.getViewport().getExtentSize().getHeight() / 2
                        * 0.25);

    dArea.setZoom(dArea.getZoom() * 1.25);

    // dArea is taken out of the viewport while it is georeferenced at the new zoom and added back
    // afterwards.
    gui.drawingAreaScrollPane.getViewport().remove(dArea);


    dArea.georeferenceImages(mImage1, actRImage);
    dArea.repaint();

    gui.drawingAreaScrollPane.getViewport().add(dArea, null);
    gui.drawingAreaScrollPane.getViewport().setViewPosition(viewPos);
    setScale();

    // close all opened point dialogs
    for (int i = 0; i < pointDialogArr.size(); i++) {
      ((PointDialog)pointDialogArr.get(i)).dispose();
    }
    pointDialogArr.clear();


  }

  /**
   * Zooms out by 0.8 around the viewport centre; dArea stays in the viewport while it is
   * georeferenced again.
   */
  private void zoomOut() {

    dArea.setZoomChanged(true);

    // Inverse of zoomIn: position * 0.8 - extent / 2 * 0.2; position 175 and extent 400 give 100,
    // undoing the example in zoomIn.
    viewPos.setLocation(
                        gui.drawingAreaScrollPane.getViewport().getViewPosition().getX()
                        * 0.8
                        - gui.drawingAreaScrollPane.getViewport().getExtentSize().getWidth() / 2
                        * 0.2,
                        gui.drawingAreaScrollPane.getViewport().getViewPosition().getY()
                        * 0.8
                        - gui.drawingAreaScrollPane.getViewport().getExtentSize().getHeight() / 2
                        * 0.2);
    dArea.setZoom(dArea.getZoom() * 4.0 / 5.0);
    dArea.georeferenceImages(mImage1, actRImage);
    dArea.repaint();

    // The new position is applied after georeferencing, once dArea has its new zoom.
    gui.drawingAreaScrollPane.getViewport().setViewPosition(viewPos);

    setScale();

    // close all opened point dialogs
    for (int i = 0; i < pointDialogArr.size(); i++) {
      ( (PointDialog)pointDialogArr.get(i)).dispose();
    }
    pointDialogArr.clear();

  }
}
