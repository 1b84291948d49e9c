/*
 * Lets the user pick how a raster edit is applied from mutually exclusive radio buttons and
 * records the choice for a caller to read. Each button's adapter calls a handler here that stores
 * an edit-method code and a status-bar message, and getEditMethod and getStatusBarText return
 * them. The OK handler raises drawPossible only for the new-polygon and new-line choices, and the
 * caller reads and clears it through isDrawPossible and setDrawPossible.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class EditMethodDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JRadioButton polygonButton = new JRadioButton();
  JRadioButton rectangleButton = new JRadioButton();
  JRadioButton entireButton = new JRadioButton();
  JLabel headlineLabel = new JLabel();
  ButtonGroup buttonGroup1 = new ButtonGroup();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel1 = new JPanel();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  JRadioButton lineButton = new JRadioButton();
  
  /**
   * These defaults belong to polygonButton, which jbInit preselects, so the getters have values
   * before any click. Clicking polygonButton later replaces this message with its handler's
   * wording.
   */
  private int editMethod = EDIT_POL;
  private String statusBarText = "Draw polygon. Doubleclick to close polygon.";

  /**
   * Becomes true only in okButton_actionPerformed and returns to false only through
   * setDrawPossible, so it can carry over from an earlier OK.
   */
  private boolean drawPossible = false;
  
  /**
   * Codes returned by getEditMethod. The values do not follow button order (EDIT_POINTS is 2,
   * EDIT_REC is 3), so compare them by name.
   */
  static public final int EDIT_LINE = 0;
  static public final int EDIT_POL = 1;
  static public final int EDIT_REC = 3;
  static public final int EDIT_POINTS = 2;
  static public final int UNDO_POINTS = 5;
  static public final int EDIT_ENTIRE = 4;
  JRadioButton existingPolButton = new JRadioButton();
  JRadioButton pointButton = new JRadioButton();
  JRadioButton undoPointsButton = new JRadioButton();
  JRadioButton existingLineButton = new JRadioButton();

  /**
   * If jbInit throws, the trace is printed, pack is skipped and a partly built dialog is still
   * returned.
   */
  public EditMethodDialog() {
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  void entireButton_actionPerformed(ActionEvent e) {
    statusBarText = "Edit entire raster.";
    editMethod = EDIT_ENTIRE;
  }
  
  /**
   * Stores the same EDIT_LINE code as lineButton_actionPerformed, so getEditMethod cannot tell
   * this choice from a new line; only the status text differs.
   */
  void existingLineButton_actionPerformed(ActionEvent e) {
    statusBarText = "Edit on existing line";
    editMethod = EDIT_LINE;
  }

  /**
   * Likewise shares EDIT_POL with polygonButton_actionPerformed; only the status text differs.
   */
  void existingPolButton_actionPerformed(ActionEvent e) {
    statusBarText = "Edit on existing polygon";
    editMethod = EDIT_POL;
  }

 
  public int getEditMethod() {
    return editMethod;
  }
  public String getStatusBarText() {
    return statusBarText;
  }
  public boolean isDrawPossible() {
    return drawPossible;
  }
  /**
   * Every radio button joins buttonGroup1, so selecting one deselects the others. polygonButton
   * starts selected to agree with the editMethod default.
   */
  private void jbInit() throws Exception {
    panel1.setLayout(verticalFlowLayout1);
    panel1.setBorder(BorderFactory.createEmptyBorder(10, 50, 10, 80));
    this.setTitle("Select Edit Method");
    polygonButton.setText("within new polygon");
    polygonButton.setSelected(true);
    polygonButton.addActionListener(new EditMethodDialog_polygonButton_actionAdapter(this));
    rectangleButton.setText("within rectangle");
    rectangleButton.addActionListener(new EditMethodDialog_rectangleButton_actionAdapter(this));
    entireButton.setText("entire raster");
    entireButton.addActionListener(new EditMethodDialog_entireButton_actionAdapter(this));
    headlineLabel.setBorder(null);
    headlineLabel.setText("Edit...");
    verticalFlowLayout1.setAlignment(VerticalFlowLayout.MIDDLE);
    verticalFlowLayout1.setVgap(10);
    okButton.setPreferredSize(new Dimension(67, 25));
    okButton.setText("OK");
    okButton.addActionListener(new EditMethodDialog_okButton_actionAdapter(this));
    cancelButton.setText("Cancel");
    lineButton.setText("along new line");
    lineButton.addActionListener(new EditMethodDialog_lineButton_actionAdapter(this));
    existingPolButton.setText("within existing polygon");
    existingPolButton.addActionListener(new EditMethodDialog_existingPolButton_actionAdapter(this));
    pointButton.setText("points on mouseclick");
    pointButton.addActionListener(new EditMethodDialog_pointButton_actionAdapter(this));
    undoPointsButton.setText("undo on mouseclick");
    undoPointsButton.addActionListener(new EditMethodDialog_undoPointsButton_actionAdapter(this));
    existingLineButton.setText("along existing line");
    existingLineButton.addActionListener(new EditMethodDialog_existingLineButton_actionAdapter(this));
    panel1.add(headlineLabel, null);
    panel1.add(polygonButton, null);
    panel1.add(lineButton, null);

    panel1.add(pointButton, null);
    panel1.add(rectangleButton, null);

    panel1.add(entireButton, null);
    panel1.add(jPanel1, null);
    jPanel1.add(okButton, null);
    jPanel1.add(cancelButton, null);
    buttonGroup1.add(polygonButton);
    buttonGroup1.add(rectangleButton);
    buttonGroup1.add(entireButton);
    buttonGroup1.add(lineButton);
    buttonGroup1.add(existingPolButton);
    buttonGroup1.add(existingLineButton);
    buttonGroup1.add(pointButton);
    buttonGroup1.add(undoPointsButton);

    // panel1 goes into the SOUTH region of the content pane, and pack in the constructor then
    // sizes the dialog around it.
    this.getContentPane().add(panel1, BorderLayout.SOUTH);
  }
  void lineButton_actionPerformed(ActionEvent e) {
    statusBarText = "Draw line. Finish drawing with double click.";
    editMethod = EDIT_LINE;
  }
  /**
   * Only the two choices whose status text asks the user to draw set the flag. Any other selection
   * leaves it unchanged, for example still true from an earlier OK. The dialog stays open.
   */
  void okButton_actionPerformed(ActionEvent e) {
    if (polygonButton.isSelected())
      drawPossible = true;
    else if (lineButton.isSelected())
      drawPossible = true;
  }
  void pointButton_actionPerformed(ActionEvent e) {
    statusBarText = "Mouseclick on raster for editing.";
    editMethod = EDIT_POINTS;
  }
  void polygonButton_actionPerformed(ActionEvent e) {
    statusBarText = "Draw polygon. Close polygon with double click";
    editMethod = EDIT_POL;
  }
  void rectangleButton_actionPerformed(ActionEvent e) {
    statusBarText = "Edit on the specified rectangle.";
    editMethod = EDIT_REC;
  }
  public void setDrawPossible(boolean value) {
    drawPossible = value;
  }
  /**
   * Changes only the stored code. The radio selection and status-bar text are left as they are,
   * and any int is accepted.
   */
  public void setEditMethod(int value) {
    editMethod = value;
  }
  void undoPointsButton_actionPerformed(ActionEvent e) {
    statusBarText = "Undo on mouseclick.";
    editMethod = UNDO_POINTS;
  }
}
