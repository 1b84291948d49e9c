/*
 * Shows a dialog holding a file chooser whose own approve and cancel buttons are hidden, three
 * radio buttons (Input, Output, Additional), each paired with a combo box of data kinds, and Open
 * and Cancel buttons. When the chooser's selected file changes, propertyChange classifies the file
 * by its extension and by Utils checks, then selects the matching radio button and combo entry.
 * enableBox then enables only that radio button's combo box and the Open button. A fourth radio
 * button, never placed on a panel, stands for "no category" and is the starting selection, so Open
 * stays disabled until a category is chosen. Open and Cancel both only dispose the dialog; the
 * selected file and the radio and combo state stay readable afterwards.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Class for creating a Open File Chooser Dialog
 *
 */
public class OpenFileChooser extends JDialog implements PropertyChangeListener {

  /**
   * Created in jbInit, opened at the directory passed to the constructor.
   */
  JFileChooser jFileChooser1;
  JPanel panel1 = new JPanel();
  JButton openButton = new JButton();
  JButton cancelButton = new JButton();
  JPanel selectPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JPanel select1Panel = new JPanel();
  JPanel select2Panel = new JPanel();
  JPanel select3Panel = new JPanel();
  /**
   * Order matters: propertyChange selects by index, with 0 for .dem or .grd files and 1 for .lus
   * files.
   */
  String cb1[] = {"Elevation Model", "Surface Code"};
  /**
   * Indices 0 to 6 match tss, swr, lwr, alb, swe, wet and sdp in propertyChange; index 7 is used
   * for files that Utils.isGoodFormat accepts.
   */
  String cb2[] = {
    "Surface Temperature", "Shortwave Radiation", "Longwave Radiation",
    "Albedo", "Snowwater Equivalent", "Snowwater Content", "Snowdepth", "Unknown Raster"};
  /**
   * Index 0 is used for images, 1 for .txt files and 2 for files Utils.isSNOWPACKFile accepts.
   */
  String cb3[] = {"Map", "GPS Data", "SNOWPACK File"};
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  JRadioButton radioButtonIn = new JRadioButton();
  JComboBox comboBoxIn = new JComboBox(cb1);
  VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
  JComboBox comboBoxOut = new JComboBox(cb2);
  JComboBox comboBoxAdd = new JComboBox(cb3);
  JRadioButton radioButtonOut = new JRadioButton();
  JRadioButton radioButtonAdd = new JRadioButton();
  /**
   * Belongs to buttonGroup1 but is never added to a panel, so selecting it clears the three
   * visible radio buttons without showing a fourth choice.
   */
  JRadioButton radioButtonBuffer = new JRadioButton();
  FlowLayout flowLayout1 = new FlowLayout();
  ButtonGroup buttonGroup1 = new ButtonGroup();
  /**
   * Last non-null file selected in the chooser; it stays null until the first selection event,
   * because the constructor's argument only sets the start directory.
   */
  File file;

  /**
   * Builds and packs the dialog but does not show it. If jbInit throws, the trace is printed and
   * the dialog may be only partly built.
   */
  public OpenFileChooser(File file) {
    try {
      jbInit(file);
      this.pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Closes the dialog without clearing file or the radio selection.
   */
  void cancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Enables the combo box of whichever visible radio button is selected, disables the other two
   * and enables Open. When the hidden radio button is selected, no branch matches and every
   * enabled state is left as it is.
   */
  private void enableBox() {
    if (radioButtonIn.isSelected()) {
      comboBoxIn.setEnabled(true);
      comboBoxOut.setEnabled(false);
      comboBoxAdd.setEnabled(false);
      openButton.setEnabled(true);
    } else if (radioButtonOut.isSelected()) {
      comboBoxOut.setEnabled(true);
      comboBoxIn.setEnabled(false);
      comboBoxAdd.setEnabled(false);
      openButton.setEnabled(true);
    } else if (radioButtonAdd.isSelected()) {
      comboBoxAdd.setEnabled(true);
      comboBoxIn.setEnabled(false);
      comboBoxOut.setEnabled(false);
      openButton.setEnabled(true);
    }
  }

  /**
   * Lays out the chooser on top, the three radio and combo rows below it, then the button row.
   * Finally it attaches the selection listener and the file filters.
   */
  private void jbInit(File file) throws Exception {
    jFileChooser1 = new JFileChooser(file);
    panel1.setLayout(verticalFlowLayout1);
    select1Panel.setLayout(verticalFlowLayout2);
    radioButtonIn.setPreferredSize(new Dimension(97, 23));
    radioButtonIn.setText("Input Data");
    radioButtonIn.addActionListener(new OpenFileChooser_radioButtonIn_actionAdapter(this));
    select2Panel.setLayout(verticalFlowLayout3);
    select3Panel.setLayout(verticalFlowLayout4);
    radioButtonOut.setPreferredSize(new Dimension(97, 23));
    radioButtonOut.setText("Output Data");
    radioButtonOut.addActionListener(new OpenFileChooser_radioButtonOut_actionAdapter(this));
    radioButtonAdd.setToolTipText("");
    radioButtonAdd.setText("Additional Data");
    radioButtonAdd.addActionListener(new OpenFileChooser_radioButtonAdd_actionAdapter(this));
    // Selected before the buttons are grouped, so after grouping this hidden button is the group's
    // selection and none of the visible ones is selected.
    radioButtonBuffer.setSelected(true);
    buttonPanel.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(5);
    openButton.setPreferredSize(new Dimension(67, 25));
    openButton.setText("Open");
    // Open stays disabled until a category is chosen, either by clicking a radio button or by
    // enableBox after a file is classified.
    openButton.setEnabled(false);
    openButton.addActionListener(new OpenFileChooser_openButton_actionAdapter(this));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new OpenFileChooser_cancelButton_actionAdapter(this));
    // Hides the chooser's own buttons, so only this dialog's Open and Cancel can close it.
    jFileChooser1.setControlButtonsAreShown(false);
    comboBoxIn.setBackground(Color.white);
    comboBoxIn.setEnabled(false);
    comboBoxOut.setBackground(Color.white);
    comboBoxOut.setEnabled(false);
    comboBoxAdd.setBackground(Color.white);
    comboBoxAdd.setEnabled(false);
    buttonGroup1.add(radioButtonIn);
    buttonGroup1.add(radioButtonOut);
    buttonGroup1.add(radioButtonAdd);
    buttonGroup1.add(radioButtonBuffer);
    this.setTitle("Open");
    verticalFlowLayout1.setHgap(5);
    verticalFlowLayout1.setVgap(0);
    getContentPane().add(panel1);
    panel1.add(jFileChooser1, null);
    panel1.add(selectPanel, null);
    selectPanel.add(select1Panel, null);
    select1Panel.add(radioButtonIn, null);
    select1Panel.add(comboBoxIn, null);
    selectPanel.add(select2Panel, null);
    select2Panel.add(radioButtonOut, null);
    select2Panel.add(comboBoxOut, null);
    selectPanel.add(select3Panel, null);
    select3Panel.add(radioButtonAdd, null);
    select3Panel.add(comboBoxAdd, null);
    panel1.add(buttonPanel, null);
    buttonPanel.add(openButton, null);
    buttonPanel.add(cancelButton, null);
    // With the hidden radio button selected this changes nothing, so all three combo boxes remain
    // disabled as set above.
    enableBox();
    // Registered only after the layout is complete, so selection events start reaching
    // propertyChange from here on.
    jFileChooser1.addPropertyChangeListener(this);
    // Builds one filter per data kind, each holding its extensions and a description. Each filter
    // is then offered in the chooser's type list.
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
    MyFileFilter snfilter = new MyFileFilter();
    lusfilter.addExtension("lus");
    swrfilter.addExtension("swr");
    lwrfilter.addExtension("lwr");
    demfilter.addExtension("dem");
    demfilter.addExtension("grd");
    albfilter.addExtension("alb");
    tssfilter.addExtension("tss");
    sdpfilter.addExtension("sdp");
    swefilter.addExtension("swe");
    wetfilter.addExtension("wet");
    imagefilter.addExtension("png");
    imagefilter.addExtension("jpg");
    imagefilter.addExtension("gif");
    snfilter.addExtension("met");
    snfilter.addExtension("pro");
    txtfilter.addExtension("txt");
    lusfilter.setDescription("Landuse Files");
    swrfilter.setDescription("Shortwave Radiation");
    lwrfilter.setDescription("Longwave Radiation");
    demfilter.setDescription("Elevation Models");
    albfilter.setDescription("Albedo");
    tssfilter.setDescription("Surface Temp.");
    sdpfilter.setDescription("Snowdepth");
    swefilter.setDescription("Snowwater Equivalent");
    wetfilter.setDescription("Snowwater Content");
    imagefilter.setDescription("Image");
    snfilter.setDescription("SNOWPACK Files");
    txtfilter.setDescription("GPS Data");
    jFileChooser1.addChoosableFileFilter(demfilter);
    jFileChooser1.addChoosableFileFilter(lusfilter);
    jFileChooser1.addChoosableFileFilter(swrfilter);
    jFileChooser1.addChoosableFileFilter(lwrfilter);
    jFileChooser1.addChoosableFileFilter(tssfilter);
    jFileChooser1.addChoosableFileFilter(albfilter);
    jFileChooser1.addChoosableFileFilter(sdpfilter);
    jFileChooser1.addChoosableFileFilter(swefilter);
    jFileChooser1.addChoosableFileFilter(wetfilter);
    jFileChooser1.addChoosableFileFilter(imagefilter);
    jFileChooser1.addChoosableFileFilter(snfilter);
    jFileChooser1.addChoosableFileFilter(txtfilter);
    // Keeps "All Files" available, so files that match none of the filters can still be selected
    // and classified.
    jFileChooser1.setAcceptAllFileFilterUsed(true);
  }

  void openButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  /** When a file is selected the file type will be checked and
   * displayed in the Output/Input/Additional Data section */
  public void propertyChange(PropertyChangeEvent e) {
    // Only selected-file changes are classified, but every property event, such as a directory
    // change, still runs enableBox at the end.
    String prop = e.getPropertyName();
    if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
      // If a file became selected, find out which one.
      // If it's not null, we have a selection
      if (e.getNewValue() != null) {
        // A null new value (selection cleared) leaves the previous file and radio state unchanged.
        this.file = (File) e.getNewValue();
        String extension = Utils.getExtension(this.file);
        // With no extension, no category is reselected and the previous choice stays.
        if (extension != null) {
          // The first matching test wins. Exact extensions are checked first, then
          // Utils.isGoodFormat on the full path, then image, then SNOWPACK, then txt. For example,
          // "a.swr" selects Output with index 1, "Shortwave Radiation". A .txt file that
          // isGoodFormat accepts becomes "Unknown Raster" rather than GPS Data.
          if (extension.equals("dem") || extension.equals("grd")) {
            radioButtonIn.setSelected(true);
            comboBoxIn.setEnabled(true);
            comboBoxIn.setSelectedIndex(0);
          } else if (extension.equals("lus")) {
            radioButtonIn.setSelected(true);
            comboBoxIn.setEnabled(true);
            comboBoxIn.setSelectedIndex(1);
          } else if (extension.equals("tss")) {
            radioButtonOut.setSelected(true);
            comboBoxOut.setEnabled(true);
            comboBoxOut.setSelectedIndex(0);
          } else if (extension.equals("swr")) {
            radioButtonOut.setSelected(true);
            comboBoxOut.setEnabled(true);
            comboBoxOut.setSelectedIndex(1);
          } else if (extension.equals("lwr")) {
            radioButtonOut.setSelected(true);
            comboBoxOut.setEnabled(true);
            comboBoxOut.setSelectedIndex(2);
          } else if (extension.equals("alb")) {
            radioButtonOut.setSelected(true);
            comboBoxOut.setEnabled(true);
            comboBoxOut.setSelectedIndex(3);
          } else if (extension.equals("swe")) {
            radioButtonOut.setSelected(true);
            comboBoxOut.setEnabled(true);
            comboBoxOut.setSelectedIndex(4);
          } else if (extension.equals("wet")) {
            radioButtonOut.setSelected(true);
            comboBoxOut.setEnabled(true);
            comboBoxOut.setSelectedIndex(5);
          } else if (extension.equals("sdp")) {
            radioButtonOut.setSelected(true);
            comboBoxOut.setEnabled(true);
            comboBoxOut.setSelectedIndex(6);
          } else if (Utils.isGoodFormat(this.file.getAbsolutePath())) {
            radioButtonOut.setSelected(true);
            comboBoxOut.setEnabled(true);
            comboBoxOut.setSelectedIndex(7);
          } else if (Utils.isImage(this.file)) {
            radioButtonAdd.setSelected(true);
            comboBoxAdd.setEnabled(true);
            comboBoxAdd.setSelectedIndex(0);
          } else if (Utils.isSNOWPACKFile(this.file)) {
            radioButtonAdd.setSelected(true);
            comboBoxAdd.setEnabled(true);
            comboBoxAdd.setSelectedIndex(2);
          } else if (extension.equals("txt")) {
            radioButtonAdd.setSelected(true);
            comboBoxAdd.setEnabled(true);
            comboBoxAdd.setSelectedIndex(1);
          } else {
            radioButtonBuffer.setSelected(true);
            comboBoxAdd.setEnabled(false);
            comboBoxIn.setEnabled(false);
            comboBoxOut.setEnabled(false);
          }
        }

      }

    }
    // Brings the combo box and Open states in line with whichever radio button the branches above
    // selected.
    enableBox();
  }

  /**
   * Runs the same steps as enableBox's Additional branch when the user clicks that radio button.
   */
  void radioButtonAdd_actionPerformed(ActionEvent e) {
    comboBoxAdd.setEnabled(true);
    comboBoxIn.setEnabled(false);
    comboBoxOut.setEnabled(false);
    openButton.setEnabled(true);
  }

  /**
   * Runs the same steps as enableBox's Input branch when the user clicks that radio button.
   */
  void radioButtonIn_actionPerformed(ActionEvent e) {
    comboBoxIn.setEnabled(true);
    comboBoxOut.setEnabled(false);
    comboBoxAdd.setEnabled(false);
    openButton.setEnabled(true);
  }

  /**
   * Runs the same steps as enableBox's Output branch when the user clicks that radio button.
   */
  void radioButtonOut_actionPerformed(ActionEvent e) {
    comboBoxOut.setEnabled(true);
    comboBoxIn.setEnabled(false);
    comboBoxAdd.setEnabled(false);
    openButton.setEnabled(true);
  }
}
