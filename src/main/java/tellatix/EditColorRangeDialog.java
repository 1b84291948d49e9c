/*
 * Builds a small dialog that asks for the lower and upper limits of a color scale. It offers a
 * text field for each limit, a Reset button, OK and Cancel buttons and a red message label. The
 * constructor creates the components and jbInit then arranges them in nested panels. Only Cancel
 * gets a listener here, and it closes the dialog. The fields have package access, so other classes
 * in the package can read the text fields and attach listeners to OK and Reset.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for the lower and upper limits of the color scale. OK and Reset get their listeners from
 * TellaTix, which reads the text fields.
 */
public class EditColorRangeDialog extends JDialog {

  /**
   * Main content panel with a 10-pixel empty border; its children stack vertically.
   */
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1;
  JPanel jPanel2;
  JPanel jPanel3;
  JPanel jPanel4;
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout2;
  VerticalFlowLayout verticalFlowLayout3;
  JLabel jLabel2;
  JLabel jLabel3;
  /**
   * Both limit fields start empty; nothing in this class checks their text.
   */
  JTextField upperTextField;
  JTextField lowerTextField;
  FlowLayout flowLayout1;
  JPanel jPanel5;
  JButton okButton;
  JButton cancelButton;
  /**
   * Red, 11-point message label; no text is set here, and its 250-pixel preferred width keeps room
   * for a message.
   */
  JLabel attLabel;
  JButton resetButton;
  JPanel jPanel6;
  VerticalFlowLayout verticalFlowLayout4;

  public EditColorRangeDialog() {
    jLabel1 = new JLabel();
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    jPanel4 = new JPanel();
    verticalFlowLayout2 = new VerticalFlowLayout();
    verticalFlowLayout3 = new VerticalFlowLayout();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    upperTextField = new JTextField();
    lowerTextField = new JTextField();
    flowLayout1 = new FlowLayout();
    jPanel5 = new JPanel();
    okButton = new JButton();
    cancelButton = new JButton();
    attLabel = new JLabel();
    resetButton = new JButton();
    jPanel6 = new JPanel();
    verticalFlowLayout4 = new VerticalFlowLayout();
    // If jbInit throws, the stack trace is printed and the dialog is still returned, laid out only
    // up to the failing step.
    try {
      this.jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Closes the dialog without reading the fields.
   */
  void cancelButton_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  private void jbInit() throws Exception {
    jPanel1.setLayout(verticalFlowLayout1);
    jPanel1.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    jLabel1.setText("Define the Color Scale Limits:");
    jPanel2.setLayout(flowLayout1);
    jPanel4.setLayout(verticalFlowLayout2);
    jPanel3.setLayout(verticalFlowLayout3);
    jLabel2.setText("Lower Limit");
    jLabel3.setText("Upper Limit");
    okButton.setPreferredSize(new Dimension(67, 25));
    okButton.setSelected(true);
    okButton.setText("OK");
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new EditColorRangeDialog_cancelButton_actionAdapter(this));
    lowerTextField.setPreferredSize(new Dimension(67, 21));
    lowerTextField.setText("");
    upperTextField.setPreferredSize(new Dimension(67, 21));
    upperTextField.setText("");
    this.setTitle("Color Scale");
    attLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    attLabel.setForeground(Color.red);
    attLabel.setPreferredSize(new Dimension(250, 15));
    resetButton.setMaximumSize(new Dimension(63, 25));
    resetButton.setPreferredSize(new Dimension(67, 21));
    resetButton.setText("Reset");
    jPanel6.setLayout(verticalFlowLayout4);
    // Bottom alignment in a 51-pixel-high column lines Reset up with the text fields instead of
    // their labels.
    verticalFlowLayout4.setAlignment(VerticalFlowLayout.BOTTOM);
    verticalFlowLayout4.setHgap(0);
    jPanel6.setPreferredSize(new Dimension(70, 51));
    jPanel2.setBorder(BorderFactory.createEtchedBorder());
    // The order of adding sets the layout: heading, then an etched row holding the lower column,
    // the upper column and Reset, then OK and Cancel, then the message label.
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jLabel1, null);
    jPanel1.add(jPanel2, null);
    jPanel2.add(jPanel4, null);
    jPanel2.add(jPanel3, null);
    jPanel4.add(jLabel2, null);
    jPanel4.add(lowerTextField, null);
    jPanel2.add(jPanel6, null);
    jPanel6.add(resetButton, null);
    jPanel3.add(jLabel3, null);
    jPanel3.add(upperTextField, null);
    jPanel1.add(jPanel5, null);
    jPanel5.add(okButton, null);
    jPanel5.add(cancelButton, null);
    jPanel1.add(attLabel, null);
  }
}
