/*
 * Builds and runs the main window of the TELLATIX viewer: a menu bar, a toolbar with tool, zoom,
 * image-step and run buttons, a scrollable legend column on the left, a drawing scroll pane in the
 * centre and a two-part status bar. The constructor first creates the components, and then jbInit
 * sets texts, icons, layouts and listeners and assembles them, so jbInit depends on those fields
 * already existing. Menu items, buttons and check boxes report to small adapter objects that call
 * back into the handler methods here, and most handlers open one of the dialogs kept in fields.
 * Each show method places its dialog either centered over the frame or at the frame's top-left
 * corner. Both File > Exit and the window's close button check whether the run model dialog's
 * thread is alive before the process is stopped.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

/**
 * Top-level frame that, besides its own components, keeps the dialogs that other code opens
 * through the public show methods.
 */
public class GUI
  extends JFrame
{
  /**
   * Dialogs built here exist from construction on and the same object is shown on every call; asd,
   * ecrd and ofc instead stay null until their show method builds a new one.
   */
  SurCodeCreateDialog sccd = new SurCodeCreateDialog();
  SurCodeMessageDialog scmd = new SurCodeMessageDialog();
  AlphaSetDialog asd;
  EditMethodDialog emd = new EditMethodDialog();
  EditValueDialog evd = new EditValueDialog();
  EditColorRangeDialog ecrd;
  SpecialPointCreateDialog spcd = new SpecialPointCreateDialog();
  DateFormatDialog dfd = new DateFormatDialog();
  /**
   * The single run model dialog whose getThread result decides whether exit and window close ask
   * for confirmation; replacing this instance would lose the link to a running model thread.
   */
  RunModelDialog rmd = new RunModelDialog();
  EditRectangleDialog erd = new EditRectangleDialog();
  JPanel contentPane;
  JPanel LegendColorPanel;
  JPanel LegendTextPanel;
  JMenuBar jMenuBar;
  JMenu jMenuFile;
  JMenuItem jMenuFileExit;
  JMenu jMenuHelp;
  JMenuItem jMenuHelpAbout;
  JToolBar jToolBar;
  JButton openButton;
  JButton saveButton;
  JCheckBox mapCheckBox;
  JCheckBox gpsCheckBox;
  JFileChooser fileChooser = new JFileChooser();
  JPanel statusPanel;
  JLabel statusBar;
  JToggleButton selectButton;
  JButton zoomInButton;
  JButton zoomOutButton;
  JButton resetViewButton;
  JToggleButton editButton;
  JToggleButton infoButton;
  ButtonGroup radioButtGroup;
  ButtonGroup toolBarGroup;
  BorderLayout borderLayout1;
  JLabel scaleLabel;
  ImageIcon open24;
  ImageIcon save24;
  ImageIcon arrow24;
  ImageIcon info24;
  ImageIcon zoom24;
  ImageIcon zoomIn24;
  ImageIcon zoomOut24;
  ImageIcon resetView24;
  ImageIcon play24;
  ImageIcon open16;
  ImageIcon save16;
  ImageIcon zoom16;
  ImageIcon zoomIn16;
  ImageIcon zoomOut16;
  ImageIcon edit24;
  ImageIcon edit16;
  ImageIcon resetView16;
  JMenuItem jMenuFileOpen;
  JMenuItem jMenuFileClose;
  JMenuItem jMenuFileSave;
  JMenuItem jMenuFileSaveAs;
  JMenu jMenuEdit;
  JMenuItem jMenuEditActLayer;
  JMenuItem jMenuEditSoilDepth;
  JMenuItem jMenuEditFieldCapacity;
  JMenu jMenuView;
  JMenuItem jMenuViewZoomIn;
  JMenuItem jMenuViewZoomOut;
  JMenuItem jMenuViewResetView;
  JMenuItem jMenuViewAlpha;
  JMenu jMenuOptions;
  JMenu jMenuAlp3D;
  JMenuItem jMenuAlp3DCreate;
  JMenuItem jMenuAlp3DRun;
  JPanel jPanel1;
  JScrollPane jScrollPane1;
  JPanel jPanel2;
  JPopupMenu jPopupMenuMap;
  JMenuItem jPopMenuCloseMap;
  Stack radioButtStack = new Stack();
  JMenuItem jPopMenuHideMap;
  JMenuItem jPopMenuCloseRas;
  JMenuItem jPopMenuHideRas;
  JRadioButton radioButtBuffer = new JRadioButton();
  JPanel chBoxPanel1;
  JMenuItem jMenuViewColor;
  BorderLayout borderLayout2;
  GridLayout gridLayout1;
  VerticalFlowLayout verticalFlowLayout1;
  GridLayout gridLayout2;
  GridLayout gridLayout3;
  GridLayout gridLayout4;
  GridLayout gridLayout5;
  JLabel deviceLabel;
  JScrollPane drawingAreaScrollPane;
  FlowLayout flowLayout1;
  FlowLayout flowLayout2;
  JLabel posYLabel;
  JLabel posLabel;
  JLabel posXLabel;
  JLabel posXValueLabel;
  JLabel posYValueLabel;
  JPanel posPanel;
  JPanel jPanel3;
  JPanel jPanel4;
  FlowLayout flowLayout3;
  FlowLayout flowLayout4;
  FlowLayout flowLayout5;
  JPanel jPanel5;
  JLabel actDeviceLabel;
  JLabel actValueLabel;
  JPanel jPanel6;
  FlowLayout flowLayout6;
  JButton prevImageButton;
  JButton nextImageButton;
  ImageIcon nextImage;
  ImageIcon prevImage;
  JButton undoButton;
  JButton redoButton;
  JMenuItem jMenuEditUndo;
  JMenuItem jMenuEditRedo;
  JMenuItem jMenuFileSelect;
  ImageIcon undoImage16;
  ImageIcon redoImage16;
  ImageIcon undoImage24;
  ImageIcon redoImage24;
  JPanel chBoxPanel2;
  VerticalFlowLayout verticalFlowLayout2;
  JMenu jMenuParam;
  JMenuItem jMenuOptionsMap;
  JMenuItem jMenuOptionsRaster;
  JMenuItem jMenuEditCreate;
  JPanel rightPanel;
  VerticalFlowLayout verticalFlowLayout3;
  JPanel legendPanel;
  JPanel scaleSectionPanel;
  JPanel scale1Panel;
  JPanel scale2Panel;
  JPanel scale3Panel;
  JPanel scale4Panel;
  JPanel scale5Panel;
  JPanel scale6Panel;
  JLabel scaleNr1;
  JLabel scaleNr2;
  JLabel scaleNr3;
  JLabel scaleNr4;
  JLabel scaleNr5;
  JLabel scaleNr6;
  JPanel scalePanel;
  JPanel scaleValuesPanel;
  VerticalFlowLayout verticalFlowLayout4;
  JPanel scaleAllPanel;
  JMenuItem jPopMenuToFront;
  TitledBorder titledBorderLegend;
  VerticalFlowLayout verticalFlowLayout5;
  JMenuItem jMenuDate;

  /**
   * Creates the components that jbInit reads; runModelButton is created here too although it is
   * declared further down.
   */
  public GUI() {
    this.statusPanel = new JPanel();
    this.statusBar = new JLabel();
    this.jMenuBar = new JMenuBar();
    this.jMenuFile = new JMenu();
    this.jMenuFileExit = new JMenuItem();
    this.jMenuHelp = new JMenu();
    this.jMenuHelpAbout = new JMenuItem();
    this.jToolBar = new JToolBar();
    this.openButton = new JButton();
    this.saveButton = new JButton();
    this.selectButton = new JToggleButton();
    this.zoomInButton = new JButton();
    this.zoomOutButton = new JButton();
    this.resetViewButton = new JButton();
    this.runModelButton = new JButton();
    this.editButton = new JToggleButton();
    this.infoButton = new JToggleButton();
    this.toolBarGroup = new ButtonGroup();
    this.borderLayout1 = new BorderLayout();
    this.jMenuFileOpen = new JMenuItem();
    this.jMenuFileClose = new JMenuItem();
    this.jMenuFileSave = new JMenuItem();
    this.jMenuFileSaveAs = new JMenuItem();
    this.jMenuEdit = new JMenu();
    this.jMenuEditActLayer = new JMenuItem();
    this.jMenuEditSoilDepth = new JMenuItem();
    this.jMenuEditFieldCapacity = new JMenuItem();
    this.jMenuView = new JMenu();
    this.jMenuViewZoomIn = new JMenuItem();
    this.jMenuViewZoomOut = new JMenuItem();
    this.jMenuViewResetView = new JMenuItem();
    this.jMenuOptions = new JMenu();
    this.jMenuAlp3D = new JMenu();
    this.jMenuAlp3DCreate = new JMenuItem();
    this.jMenuAlp3DRun = new JMenuItem();
    this.jPanel1 = new JPanel();
    this.jScrollPane1 = new JScrollPane();
    this.jPanel2 = new JPanel();
    this.radioButtGroup = new ButtonGroup();
    this.borderLayout2 = new BorderLayout();
    this.legendPanel = new JPanel();
    this.LegendColorPanel = new JPanel();
    this.LegendTextPanel = new JPanel();
    this.verticalFlowLayout1 = new VerticalFlowLayout();
    this.drawingAreaScrollPane = new JScrollPane();
    this.rightPanel = new JPanel();
    this.flowLayout1 = new FlowLayout();
    this.scaleSectionPanel = new JPanel();
    this.gridLayout2 = new GridLayout();
    this.scale1Panel = new JPanel();
    this.scale2Panel = new JPanel();
    this.scale3Panel = new JPanel();
    this.scale4Panel = new JPanel();
    this.scale5Panel = new JPanel();
    this.scalePanel = new JPanel();
    this.verticalFlowLayout2 = new VerticalFlowLayout();
    this.scaleValuesPanel = new JPanel();
    this.gridLayout3 = new GridLayout();
    this.scaleNr1 = new JLabel();
    this.scaleNr2 = new JLabel();
    this.scaleNr3 = new JLabel();
    this.scaleNr4 = new JLabel();
    this.scaleNr5 = new JLabel();
    this.scale6Panel = new JPanel();
    this.scaleNr6 = new JLabel();
    this.scaleLabel = new JLabel();
    this.chBoxPanel2 = new JPanel();
    this.mapCheckBox = new JCheckBox();
    this.gpsCheckBox = new JCheckBox();
    this.verticalFlowLayout3 = new VerticalFlowLayout();
    this.jPopupMenuMap = new JPopupMenu();
    this.jPopMenuCloseMap = new JMenuItem();
    this.jPopMenuHideMap = new JMenuItem();
    this.jPopMenuCloseRas = new JMenuItem();
    this.jPopMenuHideRas = new JMenuItem();
    this.jMenuViewAlpha = new JMenuItem();
    this.chBoxPanel1 = new JPanel();
    this.verticalFlowLayout4 = new VerticalFlowLayout();
    this.jMenuViewColor = new JMenuItem();
    this.gridLayout4 = new GridLayout();
    this.gridLayout5 = new GridLayout();
    this.jPanel3 = new JPanel();
    this.verticalFlowLayout5 = new VerticalFlowLayout();
    this.deviceLabel = new JLabel();
    this.flowLayout3 = new FlowLayout();
    this.jPanel4 = new JPanel();
    this.jPanel5 = new JPanel();
    this.gridLayout1 = new GridLayout();
    this.flowLayout4 = new FlowLayout();
    this.posLabel = new JLabel();
    this.posXValueLabel = new JLabel();
    this.posYValueLabel = new JLabel();
    this.flowLayout2 = new FlowLayout();
    this.posYLabel = new JLabel();
    this.posPanel = new JPanel();
    this.posXLabel = new JLabel();
    this.flowLayout5 = new FlowLayout();
    this.jPanel6 = new JPanel();
    this.actValueLabel = new JLabel();
    this.actDeviceLabel = new JLabel();
    this.flowLayout6 = new FlowLayout();
    this.prevImageButton = new JButton();
    this.nextImageButton = new JButton();
    this.jMenuEditUndo = new JMenuItem();
    this.jMenuEditRedo = new JMenuItem();
    this.jMenuFileSelect = new JMenuItem();
    this.undoButton = new JButton();
    this.redoButton = new JButton();
    this.jMenuParam = new JMenu();
    this.jMenuOptionsMap = new JMenuItem();
    this.jMenuOptionsRaster = new JMenuItem();
    this.jMenuEditCreate = new JMenuItem();
    this.scaleAllPanel = new JPanel();
    this.jPopMenuToFront = new JMenuItem();
    this.jMenuDate = new JMenuItem();
    // Enabling window events makes AWT hand them to processWindowEvent even when no window
    // listener is registered, which is the path from the close button to exit.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // An exception thrown in jbInit is only printed, so the frame is still returned, configured
      // only up to the step that failed.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Loads a class by its fully qualified name and turns a ClassNotFoundException into a
   * NoClassDefFoundError with the same message, so callers need no checked-exception handling.
   */
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  void editButton_actionPerformed(ActionEvent e) {}

  void jMenuAlp3DCreate_actionPerformed(ActionEvent e)
  {
    showSpecialPointCreateDialog();
  }

  void jMenuDate_actionPerformed(ActionEvent e)
  {
    showDateFormatDialog();
  }

  /**
   * Only the selection state changes: setSelected does not fire the edit button's action listener,
   * and because the button is in toolBarGroup, the select and info buttons are deselected.
   */
  void jMenuEditActLayer_actionPerformed(ActionEvent e)
  {
    this.editButton.setSelected(true);
  }

  void jMenuEditFieldCapacity_actionPerformed(ActionEvent e) {}

  /**
   * Builds a fresh EditRectangleDialog on every call instead of showing the erd field, centers it
   * over the frame and shows it modally, so show returns only after the dialog closes.
   */
  void jMenuEditRectangle_actionPerformed(ActionEvent e)
  {
    EditRectangleDialog dlg = new EditRectangleDialog();
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    // Preferred size is read before pack, which then sizes the dialog to its layout. With a
    // 1024x768 frame at (100, 50) and a 400x300 dialog, x = (1024 - 400) / 2 + 100 = 412 and y =
    // (768 - 300) / 2 + 50 = 284; integer division drops half pixels, and a dialog larger than the
    // frame gets a negative offset.
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.pack();
    dlg.show();
  }

  public void jMenuFileExit_actionPerformed(ActionEvent e)
  {
    // Same rule as window closing: if the model thread is alive, exit only after a yes in the
    // confirm dialog. If no model thread is alive, exit at once.
    if (this.rmd.getThread() != null && this.rmd.getThread().isAlive())
    {
      // Any answer other than Yes, including closing the confirm dialog, returns without exiting
      // and the model thread keeps running.
      int opt = JOptionPane.showConfirmDialog(this, "TELLATIX is still runing. Exit anyway?", "Kill TELLATIX?", JOptionPane.YES_NO_OPTION);
      if (opt == JOptionPane.YES_OPTION) {
        System.exit(0);
      }
    }
    else {
      System.exit(0);
    }
  }

  void jMenuFileOpen_actionPerformed(ActionEvent e) {}

  public void jMenuHelpAbout_actionPerformed(ActionEvent e)
  {
    // The about box gets this frame as owner and, being modal, blocks input to the frame until it
    // closes; it is centered with the same formula as the rectangle dialog.
    GUI_AboutBox dlg = new GUI_AboutBox(this);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    dlg.setModal(true);
    dlg.pack();
    dlg.show();
  }

  private void jbInit()
    throws Exception
  {

    // Icons are looked up next to GUI's class on the classpath; a name that getResource cannot
    // find gives null, the ImageIcon constructor fails, and jbInit stops before any layout is set.
    this.open24 = new ImageIcon(GUI.class.getResource("Open24.gif"));
    this.save24 = new ImageIcon(GUI.class.getResource("Save24.gif"));
    this.arrow24 = new ImageIcon(GUI.class.getResource("Arrow.gif"));
    this.info24 = new ImageIcon(GUI.class.getResource("ContextualHelp24.gif"));
    this.zoom24 = new ImageIcon(GUI.class.getResource("Zoom24.gif"));
    this.zoomIn24 = new ImageIcon(GUI.class.getResource("ZoomIn24.gif"));
    this.zoomOut24 = new ImageIcon(GUI.class.getResource("ZoomOut24.gif"));
    this.resetView24 = new ImageIcon(GUI.class.getResource("resetZoom.gif"));
    this.play24 = new ImageIcon(GUI.class.getResource("Play24.gif"));
    this.open16 = new ImageIcon(GUI.class.getResource("Open16.gif"));
    this.save16 = new ImageIcon(GUI.class.getResource("Save16.gif"));
    this.zoom16 = new ImageIcon(GUI.class.getResource("Zoom16.gif"));
    this.zoomIn16 = new ImageIcon(GUI.class.getResource("ZoomIn16.gif"));
    this.zoomOut16 = new ImageIcon(GUI.class.getResource("ZoomOut16.gif"));
    this.edit24 = new ImageIcon(GUI.class.getResource("Edit24.gif"));
    this.edit16 = new ImageIcon(GUI.class.getResource("Edit16.gif"));
    this.resetView16 = new ImageIcon(GUI.class.getResource("Refresh16.gif"));
    this.nextImage = new ImageIcon(GUI.class.getResource("Forward24.gif"));
    this.prevImage = new ImageIcon(GUI.class.getResource("Back24.gif"));
    this.undoImage16 = new ImageIcon(GUI.class.getResource("Undo16.gif"));
    this.undoImage24 = new ImageIcon(GUI.class.getResource("Undo24.gif"));
    this.redoImage16 = new ImageIcon(GUI.class.getResource("Redo16.gif"));
    this.redoImage24 = new ImageIcon(GUI.class.getResource("Redo24.gif"));
    // The cast holds for the default content pane that a JFrame creates, which is a JPanel.
    this.contentPane = ((JPanel)getContentPane());
    this.titledBorderLegend = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "Legend");
    this.contentPane.setLayout(this.borderLayout1);

    getContentPane().setBackground(SystemColor.controlShadow);
    // Start size only; the show methods read getSize at call time, so dialogs center over the
    // frame's current size.
    setSize(new Dimension(1024, 768));
    setTitle("View@TELLATIX");
    // processWindowEvent decides on closing; answering No keeps the window
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.jMenuFile.setText("File");
    this.jMenuFileExit.setText("Exit");
    // Each adapter holds this frame and forwards the event to the matching actionPerformed method
    // here.
    this.jMenuFileExit.addActionListener(new GUI_jMenuFileExit_ActionAdapter(this));
    this.jMenuHelp.setText("Help");
    this.jMenuHelpAbout.setText("About");
    this.jMenuHelpAbout.addActionListener(new GUI_jMenuHelpAbout_ActionAdapter(this));
    this.openButton.setIcon(this.open24);
    this.openButton.setToolTipText("Open");
    this.saveButton.setIcon(this.save24);
    this.saveButton.setToolTipText("Save");
    this.selectButton.setIcon(this.arrow24);
    // The select tool is the chosen tool at start; toolBarGroup keeps at most one of select, info
    // and edit selected.
    this.selectButton.setSelected(true);
    this.selectButton.setToolTipText("Select");
    this.zoomInButton.setIcon(this.zoomIn24);
    this.zoomInButton.setSelected(false);
    this.zoomInButton.setToolTipText("Zoom In");
    this.zoomOutButton.setIcon(this.zoomOut24);
    this.zoomOutButton.setToolTipText("Zoom Out");
    this.resetViewButton.setIcon(this.resetView24);
    this.resetViewButton.setToolTipText("Reset View");
    // The Run Model button and the TELLATIX > Run Model menu item use the same adapter class, so
    // both reach runModelButton_actionPerformed and open the one run model dialog.
    this.runModelButton.setIcon(this.play24);
    this.runModelButton.setText("Run Model");
    this.runModelButton.addActionListener(new GUI_runModelButton_actionAdapter(this));
    // The edit tool starts disabled, and so does jMenuEditActLayer, the menu item that selects it.
    this.editButton.setEnabled(false);
    this.editButton.setToolTipText("Edit");
    this.editButton.setIcon(this.edit24);
    this.editButton.addActionListener(new GUI_editButton_actionAdapter(this));
    this.infoButton.setToolTipText("Info");
    this.infoButton.setIcon(this.info24);
    // Rollover lets toolbar buttons show their border only while the mouse is over them.
    this.jToolBar.setAlignmentX(0.5F);
    this.jToolBar.setRollover(true);
    this.jMenuFileOpen.setIcon(this.open16);
    this.jMenuFileOpen.setMnemonic('O');
    this.jMenuFileOpen.setText("Open");
    // The false argument makes the shortcut fire on key press, not on release; the other
    // accelerators below use the same form.
    this.jMenuFileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK, false));

    this.jMenuFileClose.setText("Close");
    this.jMenuFileClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK, false));
    this.jMenuFileSave.setDoubleBuffered(false);
    this.jMenuFileSave.setIcon(this.save16);
    this.jMenuFileSave.setText("Save");
    this.jMenuFileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
    this.jMenuFileSaveAs.setText("Save As");

    this.jMenuEdit.setText("Edit");
    this.jMenuEditActLayer.setEnabled(false);
    this.jMenuEditActLayer.setText("Edit Active Layer");
    this.jMenuEditActLayer.addActionListener(new GUI_jMenuEditActLayer_actionAdapter(this));
    this.jMenuEditSoilDepth.setEnabled(false);
    this.jMenuEditSoilDepth.setText("Soil Depth");
    this.jMenuEditFieldCapacity.setEnabled(false);
    this.jMenuEditFieldCapacity.setText("Field Capacity");
    this.jMenuEditFieldCapacity.addActionListener(new GUI_jMenuEditFieldCapacity_actionAdapter(this));
    this.jMenuView.setText("View");
    this.jMenuViewZoomIn.setActionCommand("Zoom In");
    this.jMenuViewZoomIn.setIcon(this.zoomIn16);
    this.jMenuViewZoomIn.setText("Zoom In");
    // Alt is used because Ctrl+O is already taken by Open.
    this.jMenuViewZoomIn.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.ALT_MASK, false));
    this.jMenuViewZoomOut.setIcon(this.zoomOut16);
    this.jMenuViewZoomOut.setText("Zoom Out");
    this.jMenuViewZoomOut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.ALT_MASK, false));
    this.jMenuViewResetView.setIcon(null);
    this.jMenuViewResetView.setText("Reset View");
    this.jMenuViewResetView.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.ALT_MASK, false));

    this.jMenuOptions.setText("Options");

    this.jMenuAlp3D.setText("TELLATIX");
    this.jMenuAlp3DCreate.setEnabled(false);
    this.jMenuAlp3DCreate.setText("Create Special Points File");
    this.jMenuAlp3DCreate.addActionListener(new GUI_jMenuAlp3DCreate_actionAdapter(this));
    this.jMenuAlp3DRun.setText("Run Model");
    this.jMenuAlp3DRun.addActionListener(new GUI_runModelButton_actionAdapter(this));
    this.jPanel1.setLayout(this.borderLayout2);
    // The legend column only scrolls vertically.
    this.jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    this.jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    this.jScrollPane1.setBorder(BorderFactory.createEtchedBorder());
    this.jScrollPane1.setMinimumSize(new Dimension(25, 25));
    // The legend column asks for 200 px of width; jPanel1's border layout gives it that width on
    // the west side, and the drawing pane in the centre takes the rest.
    this.jScrollPane1.setPreferredSize(new Dimension(200, 529));
    // Both check boxes share one mouse adapter class; mapcheckBox_mouseClicked tells them apart by
    // action command, which falls back to each box's text, "Map" or "GPS Data", set further down.
    this.mapCheckBox.addMouseListener(new GUI_mapCheckBox_mouseAdapter(this));
    this.gpsCheckBox.addMouseListener(new GUI_mapCheckBox_mouseAdapter(this));
    this.jPanel2.setLayout(this.verticalFlowLayout1);
    this.legendPanel.setEnabled(true);
    this.legendPanel.setBorder(this.titledBorderLegend);
    this.legendPanel.setLayout(this.verticalFlowLayout5);
    this.LegendColorPanel.setBorder(null);
    this.LegendColorPanel.setDebugGraphicsOptions(0);
    this.LegendColorPanel.setMinimumSize(new Dimension(14, 14));
    this.LegendColorPanel.setPreferredSize(new Dimension(50, 400));
    this.LegendColorPanel.setLayout(this.gridLayout5);
    this.LegendTextPanel.setBorder(null);
    this.LegendTextPanel.setMinimumSize(new Dimension(14, 14));
    this.LegendTextPanel.setPreferredSize(new Dimension(100, 400));
    this.LegendTextPanel.setLayout(this.gridLayout4);
    this.verticalFlowLayout1.setHgap(10);
    this.verticalFlowLayout1.setVgap(10);
    this.drawingAreaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // White viewport background shows in any part of the drawing pane not covered by its content.
    this.drawingAreaScrollPane.getViewport().setBackground(Color.white);
    this.drawingAreaScrollPane.setFont(new Font("Dialog", Font.PLAIN, 11));

    this.rightPanel.setLayout(this.flowLayout1);
    // Right alignment pushes the scale bar to the right end of the toolbar.
    this.flowLayout1.setAlignment(FlowLayout.RIGHT);
    this.flowLayout1.setVgap(5);
    // The scale bar is 240 px wide and 7 px tall; gridLayout2 keeps its default single row, so the
    // six section panels each get 240 / 6 = 40 px.
    this.scaleSectionPanel.setPreferredSize(new Dimension(240, 7));
    this.scaleSectionPanel.setLayout(this.gridLayout2);

    // Sections 1, 3 and 5 are black and 2 and 4 white, giving the alternating bar; the sixth
    // section keeps the default panel background.
    this.scale5Panel.setBackground(Color.black);
    this.scale3Panel.setBackground(Color.black);
    this.scale1Panel.setBackground(Color.black);
    this.scale2Panel.setBackground(Color.white);
    this.scale4Panel.setBackground(Color.white);

    this.scalePanel.setLayout(this.verticalFlowLayout2);
    this.verticalFlowLayout2.setVgap(0);
    // gridLayout3 is also a single row, so the six labels from "0" to "50 km" each take one equal
    // cell under the bar sections.
    this.scaleValuesPanel.setLayout(this.gridLayout3);
    this.scaleNr1.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.scaleNr1.setText("0");
    this.scaleNr2.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.scaleNr2.setText("10");
    this.scaleNr3.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.scaleNr3.setText("20");
    this.scaleNr4.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.scaleNr4.setText("30");
    this.scaleNr5.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.scaleNr5.setText("40");
    this.scaleNr6.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.scaleNr6.setText("50 km");
    this.rightPanel.setBorder(null);
    this.scaleLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.scaleLabel.setText("Scale");
    this.mapCheckBox.setText("Map");
    this.gpsCheckBox.setText("GPS Data");
    this.chBoxPanel2.setLayout(this.verticalFlowLayout3);
    this.verticalFlowLayout3.setHgap(0);
    this.jPopMenuCloseMap.setText("Close");
    this.jPopMenuHideMap.setText("Hide");
    this.jPopMenuCloseRas.setText("Close");
    this.jPopMenuHideRas.setText("Hide");
    this.jMenuViewAlpha.setEnabled(false);
    this.jMenuViewAlpha.setDoubleBuffered(false);
    this.jMenuViewAlpha.setText("Change Transparency");
    this.chBoxPanel1.setLayout(this.verticalFlowLayout4);
    this.verticalFlowLayout4.setHgap(0);
    this.jMenuViewColor.setEnabled(false);
    this.jMenuViewColor.setText("Change Color Scale Limits");
    // The legend text and color panels both use a one-column grid with rows set to 0, so rows grow
    // with each entry added and entries stack with 2 px between them, keeping text and color rows
    // aligned when both get the same number of entries.
    this.gridLayout4.setColumns(1);
    this.gridLayout4.setRows(0);
    this.gridLayout4.setVgap(2);
    this.gridLayout5.setColumns(1);
    this.gridLayout5.setRows(0);
    this.gridLayout5.setVgap(2);
    this.statusBar.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.statusBar.setText(" ");
    this.deviceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.deviceLabel.setText("");
    this.jPanel3.setLayout(this.flowLayout3);
    // Top alignment keeps the device label and the legend panels at the top of the legend box
    // instead of centering them vertically.
    this.verticalFlowLayout5.setAlignment(VerticalFlowLayout.TOP);
    this.verticalFlowLayout5.setHgap(0);
    this.flowLayout3.setAlignment(FlowLayout.LEFT);
    this.flowLayout3.setHgap(0);
    this.flowLayout3.setVgap(0);
    // gridLayout1 is a default one-row grid, so the status bar splits into two equal halves:
    // messages on the left in jPanel4 and device, value and position read-outs on the right in
    // jPanel5.
    this.statusPanel.setLayout(this.gridLayout1);
    this.jPanel4.setLayout(this.flowLayout4);
    this.flowLayout4.setAlignment(FlowLayout.LEFT);
    this.flowLayout4.setHgap(5);
    this.posLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.posLabel.setText("Position");
    this.posXValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.posXValueLabel.setText("00000");
    this.posYValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.posYValueLabel.setText("00000");
    this.flowLayout2.setVgap(5);
    this.posYLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.posYLabel.setText("y:");
    this.posPanel.setLayout(this.flowLayout2);
    this.posPanel.setBorder(null);
    this.posXLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.posXLabel.setText("x:");
    this.jPanel5.setLayout(this.flowLayout5);
    // Right-aligned, so the value and position read-outs sit at the right of the status bar.
    this.flowLayout5.setAlignment(FlowLayout.RIGHT);
    this.flowLayout5.setHgap(5);
    this.flowLayout5.setVgap(0);
    this.actValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.actValueLabel.setText("");
    this.actDeviceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    this.jPanel6.setLayout(this.flowLayout6);
    this.prevImageButton.setToolTipText("previous Image");
    this.prevImageButton.setIcon(this.prevImage);
    this.prevImageButton.setText("");
    this.nextImageButton.setToolTipText("next Image");
    this.nextImageButton.setIcon(this.nextImage);
    this.nextImageButton.setSelected(false);
    this.nextImageButton.setText("");
    this.jMenuEditUndo.setEnabled(false);
    this.jMenuEditUndo.setIcon(this.undoImage16);
    this.jMenuEditUndo.setText("Undo");
    this.jMenuEditUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK, false));
    this.jMenuEditRedo.setEnabled(false);
    this.jMenuEditRedo.setIcon(this.redoImage16);
    this.jMenuEditRedo.setText("Redo");
    this.jMenuEditRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_MASK, false));
    this.jMenuFileSelect.setText("Select SNOWPACK Files");
    this.redoButton.setEnabled(false);
    this.redoButton.setToolTipText("Redo");
    this.redoButton.setIcon(this.redoImage24);
    this.redoButton.setText("");
    this.undoButton.setEnabled(false);
    this.undoButton.setToolTipText("Undo");
    this.undoButton.setIcon(this.undoImage24);
    this.undoButton.setText("");
    this.jMenuParam.setText("View File Parameters");
    this.jMenuOptionsMap.setText("Map");
    this.jMenuOptionsMap.setEnabled(false);
    this.jMenuOptionsRaster.setText("Raster");
    this.jMenuOptionsRaster.setEnabled(false);
    this.jMenuEditCreate.setText("Create Surface Code");
    // jPopMenuToFront is not put into the popup here; mapcheckBox_mouseClicked adds it for the map
    // layer and removes it for GPS data.
    this.jPopMenuToFront.setSelected(true);
    this.jPopMenuToFront.setText("Front/Back");
    this.jMenuDate.setText("Define Date Format");
    this.jMenuDate.addActionListener(new GUI_jMenuDate_actionAdapter(this));
    this.rightPanel.add(this.scaleAllPanel, null);
    // The scale starts hidden; only its container inside rightPanel is built here.
    this.scaleAllPanel.setVisible(false);
    this.scaleAllPanel.add(this.scaleLabel, null);
    this.scaleAllPanel.add(this.scalePanel, null);
    this.jToolBar.add(this.openButton);
    this.jToolBar.add(this.saveButton);
    this.jToolBar.addSeparator();
    this.jToolBar.add(this.selectButton);
    this.jToolBar.add(this.infoButton);
    this.jToolBar.add(this.editButton);
    this.jToolBar.add(this.undoButton, null);
    this.jToolBar.add(this.redoButton, null);
    this.jToolBar.addSeparator();
    this.jToolBar.add(this.zoomInButton);
    this.jToolBar.add(this.zoomOutButton);
    this.jToolBar.add(this.resetViewButton);
    this.jToolBar.addSeparator();
    this.jToolBar.add(this.prevImageButton, null);
    this.jToolBar.add(this.nextImageButton, null);
    this.jToolBar.addSeparator();
    this.jToolBar.add(this.runModelButton);
    // rightPanel, whose flow layout aligns right, is the last toolbar item, so the scale appears
    // after the run button.
    this.jToolBar.add(this.rightPanel, null);
    this.scalePanel.add(this.scaleSectionPanel, null);
    this.scaleValuesPanel.add(this.scaleNr1, null);
    this.scaleValuesPanel.add(this.scaleNr2, null);
    this.scaleValuesPanel.add(this.scaleNr3, null);
    this.scaleValuesPanel.add(this.scaleNr4, null);
    this.scaleValuesPanel.add(this.scaleNr5, null);
    this.scaleValuesPanel.add(this.scaleNr6, null);
    this.scaleSectionPanel.add(this.scale1Panel, null);
    this.scaleSectionPanel.add(this.scale2Panel, null);
    this.scaleSectionPanel.add(this.scale3Panel, null);
    this.scaleSectionPanel.add(this.scale4Panel, null);
    this.scaleSectionPanel.add(this.scale5Panel, null);
    this.scaleSectionPanel.add(this.scale6Panel, null);
    this.scalePanel.add(this.scaleValuesPanel, null);
    this.contentPane.add(this.statusPanel, "South");
    this.contentPane.add(this.jPanel1, "Center");
    this.statusPanel.add(this.jPanel4, null);
    this.jPanel4.add(this.statusBar, null);
    this.statusPanel.add(this.jPanel5, null);
    this.jPanel5.add(this.jPanel6, null);
    this.jPanel6.add(this.actDeviceLabel, null);
    this.jPanel6.add(this.actValueLabel, null);
    this.jPanel5.add(this.posPanel, null);
    // The position read-outs start hidden inside the right half of the status bar.
    this.posPanel.setVisible(false);
    this.posPanel.add(this.posLabel, null);
    this.posPanel.add(this.posXLabel, null);
    this.posPanel.add(this.posXValueLabel, null);
    this.posPanel.add(this.posYLabel, null);
    this.posPanel.add(this.posYValueLabel, null);
    // The legend column puts jPanel2 inside a scroll pane; jPanel2 stacks the legend, the first
    // check-box panel, a separator and the second check-box panel from top to bottom.
    this.jPanel1.add(this.jScrollPane1, "West");
    this.jScrollPane1.getViewport().add(this.jPanel2, null);
    this.jPanel1.add(this.drawingAreaScrollPane, "Center");
    this.jPanel2.add(this.legendPanel, null);
    this.legendPanel.add(this.deviceLabel, null);
    this.legendPanel.add(this.jPanel3, null);
    this.jPanel3.add(this.LegendTextPanel, null);
    this.jPanel3.add(this.LegendColorPanel, null);
    this.jPanel2.add(this.chBoxPanel1, null);
    this.jPanel2.add(new JSeparator());
    this.jPanel2.add(this.chBoxPanel2, null);
    this.jMenuFile.add(this.jMenuFileOpen);
    this.jMenuFile.add(this.jMenuFileSelect);
    this.jMenuFile.add(this.jMenuFileClose);
    this.jMenuFile.addSeparator();
    this.jMenuFile.add(this.jMenuFileSave);
    this.jMenuFile.add(this.jMenuFileSaveAs);
    this.jMenuFile.addSeparator();
    this.jMenuFile.add(this.jMenuFileExit);
    this.jMenuHelp.add(this.jMenuHelpAbout);
    this.jMenuBar.add(this.jMenuFile);
    this.jMenuBar.add(this.jMenuEdit);
    this.jMenuBar.add(this.jMenuView);
    this.jMenuBar.add(this.jMenuOptions);
    this.jMenuBar.add(this.jMenuAlp3D);
    this.jMenuBar.add(this.jMenuHelp);
    setJMenuBar(this.jMenuBar);
    this.contentPane.add(this.jToolBar, "North");
    this.jMenuEdit.add(this.jMenuEditCreate);
    this.jMenuEdit.addSeparator();
    this.jMenuEdit.add(this.jMenuEditActLayer);
    this.jMenuEdit.add(this.jMenuEditUndo);
    this.jMenuEdit.add(this.jMenuEditRedo);
    this.jMenuView.add(this.jMenuViewZoomIn);
    this.jMenuView.add(this.jMenuViewZoomOut);
    this.jMenuView.add(this.jMenuViewResetView);
    this.jMenuView.addSeparator();
    this.jMenuView.add(this.jMenuViewColor);
    this.jMenuView.add(this.jMenuViewAlpha);
    this.jMenuOptions.add(this.jMenuParam);
    this.jMenuOptions.add(this.jMenuDate);
    this.jMenuAlp3D.add(this.jMenuAlp3DCreate);
    this.jMenuAlp3D.add(this.jMenuAlp3DRun);
    // Only select, info and edit join toolBarGroup; zoom, undo and redo are plain buttons and hold
    // no selection.
    this.toolBarGroup.add(this.selectButton);


    this.toolBarGroup.add(this.infoButton);
    this.toolBarGroup.add(this.editButton);
    // A single popup serves both layers; its Close and Hide items are re-tagged and relabelled by
    // mapcheckBox_mouseClicked before it is shown.
    this.jPopupMenuMap.add(this.jPopMenuCloseMap);
    this.jPopupMenuMap.add(this.jPopMenuHideMap);
    this.radioButtGroup.add(this.radioButtBuffer);
    this.jMenuParam.add(this.jMenuOptionsMap);
    this.jMenuParam.add(this.jMenuOptionsRaster);
  }

  /**
   * Runs on every click on the Map or GPS Data box, left or right: it points the shared popup's
   * Close and Hide items at the clicked layer through their action command, sets the Hide item's
   * text from the box state, and opens the popup only on a right click.
   */
  void mapcheckBox_mouseClicked(MouseEvent e)
  {
    // The action command equals the box text because jbInit sets no separate command, so changing
    // the text "Map" or "GPS Data" there would make both branches miss.
    if (((JCheckBox)e.getSource()).getActionCommand().equals("Map"))
    {
      this.jPopMenuHideMap.setActionCommand("Map");
      this.jPopMenuCloseMap.setActionCommand("Map");
      // Adding an item already in the popup moves it instead of duplicating it, so repeated clicks
      // on Map keep one Front/Back entry, placed last.
      this.jPopupMenuMap.add(this.jPopMenuToFront);
    }
    else if (((JCheckBox)e.getSource()).getActionCommand().equals("GPS Data"))
    {
      this.jPopMenuHideMap.setActionCommand("GPS");
      this.jPopMenuCloseMap.setActionCommand("GPS");
      // Removing an item that is not in the popup does nothing; revalidate makes the popup lay out
      // again without the Front/Back entry.
      this.jPopupMenuMap.remove(this.jPopMenuToFront);
      this.jPopupMenuMap.revalidate();
    }

    // A left click has already toggled the box when the click is reported, so a selected box
    // offers Hide and a cleared one offers Show; a right click does not toggle it.
    if (((JCheckBox)e.getSource()).isSelected()) {
      this.jPopMenuHideMap.setText("Hide");
    }
    else {
      this.jPopMenuHideMap.setText("Show");
    }

    // right mouse button opens the popup menu
    if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
      this.jPopupMenuMap.show((JCheckBox)e.getSource(), e.getX(), e.getY());
    }
  }

  protected void processWindowEvent(WindowEvent e)
  {
    // The superclass call passes the event on to any registered window listeners before the
    // closing check below.
    super.processWindowEvent(e);
    // The frame's default close operation does nothing, so the window stays open unless
    // System.exit is reached.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      // System.exit is reached directly when no model thread is alive.
      if (this.rmd.getThread() != null && this.rmd.getThread().isAlive())
      {
        // The JVM is stopped only when the model thread is alive and the user answers yes.
        int opt = JOptionPane.showConfirmDialog(this, "TELLATIX is still runing. Kill it?", "Kill TELLATIX?", JOptionPane.YES_NO_OPTION);
        if (opt == JOptionPane.YES_OPTION) {
          System.exit(0);
        }
      }
      else
        System.exit(0);
    }
  }

  void runModelButton_actionPerformed(ActionEvent e)
  {
    showRunModelDialog();
  }

  JButton runModelButton;
  /**
   * Holds the most recent open file chooser and is replaced on each showOpenFileChooser call.
   */
  OpenFileChooser ofc;

  /**
   * Builds a new AlphaSetDialog for the given alpha on every call and keeps it in asd, so asd
   * always refers to the latest one; unlike the rectangle and about dialogs, setModal is not
   * called here.
   */
  public void showAlphaSetDialog(int alpha)
  {
    this.asd = new AlphaSetDialog(alpha);
    Dimension asdSize = this.asd.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    this.asd.setLocation((frmSize.width - asdSize.width) / 2 + loc.x, (frmSize.height - asdSize.height) / 2 + loc.y);
    this.asd.pack();
    this.asd.show();
  }

  /**
   * The same dfd object is shown on every call, centered over the frame.
   */
  public void showDateFormatDialog()
  {
    Dimension dfdSize = this.dfd.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    this.dfd.setLocation((frmSize.width - dfdSize.width) / 2 + loc.x, (frmSize.height - dfdSize.height) / 2 + loc.y);
    this.dfd.pack();
    this.dfd.show();
  }

  /**
   * A new dialog per call, kept in ecrd, so each opening starts from what the EditColorRangeDialog
   * constructor sets up.
   */
  public void showEditColorRangeDialog()
  {
    this.ecrd = new EditColorRangeDialog();
    Dimension ecrdSize = this.ecrd.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    this.ecrd.setLocation((frmSize.width - ecrdSize.width) / 2 + loc.x, (frmSize.height - ecrdSize.height) / 2 + loc.y);
    this.ecrd.pack();
    this.ecrd.show();
  }

  /**
   * Shows the one emd object each time, centered with the same formula as the other dialogs.
   */
  public void showEditMethodDialog()
  {
    Dimension emdSize = this.emd.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    this.emd.setLocation((frmSize.width - emdSize.width) / 2 + loc.x, (frmSize.height - emdSize.height) / 2 + loc.y);
    this.emd.pack();
    this.emd.show();
  }

  /**
   * Placed at the frame's top-left corner instead of centered: a frame at (100, 50) puts the
   * dialog at (100, 50) whatever its size.
   */
  public void showEditValueDialog()
  {
    Point loc = getLocation();
    this.evd.setLocation(loc.x, loc.y);
    this.evd.pack();
    this.evd.show();
  }

  /**
   * Builds a new chooser for the given file on each call, keeps it in ofc and centers it over the
   * frame.
   */
  public void showOpenFileChooser(File file)
  {
    this.ofc = new OpenFileChooser(file);
    Dimension dlgSize = this.ofc.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    this.ofc.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    this.ofc.pack();
    this.ofc.show();
  }

  /**
   * Shows the same rmd object every time, which is also the object that exit and window close
   * query for its thread, so a model started from it is seen by those checks.
   */
  public void showRunModelDialog()

  {

    Dimension rmdSize = this.rmd.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();

    this.rmd.setLocation((frmSize.width - rmdSize.width) / 2 + loc.x, (frmSize.height - rmdSize.height) / 2 + loc.y);

    this.rmd.pack();

    this.rmd.show();

  }

  /**
   * Placed at the frame's top-left corner like the edit value dialog, reusing the one spcd object.
   */
  public void showSpecialPointCreateDialog()
  {
     Point loc = getLocation();
     this.spcd.setLocation(loc.x, loc.y);
     this.spcd.pack();
     this.spcd.show();
  }

  /**
   * Reuses the one sccd object and puts it at the frame's top-left corner.
   */
  public void showSurCodeCreateDialog()
  {
    Point loc = getLocation();
    this.sccd.setLocation(loc.x, loc.y);
    this.sccd.pack();
    this.sccd.show();
  }

  /**
   * Unlike the create dialog, the message dialog is centered over the frame.
   */
  public void showSurCodeMessageDialog()
  {
    Dimension scmdSize = this.scmd.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    this.scmd.setLocation((frmSize.width - scmdSize.width) / 2 + loc.x, (frmSize.height - scmdSize.height) / 2 + loc.y);
    this.scmd.pack();
    this.scmd.show();
  }
}
