/*
 * Collects the upper-left and lower-right corners of a rectangle from four text fields and keeps
 * each as a float that a caller reads through the getters. Each field's document carries a
 * MyDocumentListener bound to this dialog and a "name" property. updateLog uses that property to
 * decide which corner to reparse from which field. Cancel disposes the dialog, and the OK button
 * is handled outside this class.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

public class EditRectangleDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JPanel jPanel6 = new JPanel();
  JPanel jPanel7 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel3 = new JLabel();
  JTextField xulField = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField xlrField = new JTextField();
  JLabel jLabel5 = new JLabel();
  JTextField yulField = new JTextField();
  JLabel jLabel6 = new JLabel();
  JTextField ylrField = new JTextField();
  JPanel jPanel8 = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  JPanel jPanel9 = new JPanel();
  FlowLayout flowLayout6 = new FlowLayout();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  /**
   * The corners start at 0.0 and hold the last text that parsed. They change on each edit, not
   * when OK is pressed.
   */
  private float xulCorner;
  private float yulCorner;
  private float xlrCorner;
  private float ylrCorner;

  /**
   * On a jbInit exception the trace is printed and pack is skipped, leaving a partly built dialog.
   */
  public EditRectangleDialog() {
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Closes the dialog without touching the corner values, which keep whatever was last parsed.
   */
  void cancelButton_actionPerformed(ActionEvent e) {
    this.dispose();
  }
  public float getXlrCorner() {
    return xlrCorner;
  }
  public float getXulCorner() {
    return xulCorner;
  }
  public float getYlrCorner() {
    return ylrCorner;
  }
  public float getYulCorner() {
    return yulCorner;
  }
  /**
   * jPanel1 uses the default GridLayout, one row with a column per component, so jPanel2
   * (upper-left label and x/y rows) and jPanel3 (lower-right) sit side by side.
   */
  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    panel1.setBorder(BorderFactory.createEmptyBorder(30, 50, 30, 50));
    jPanel1.setLayout(gridLayout1);
    jPanel2.setLayout(verticalFlowLayout2);
    jLabel1.setText("Upper Left Corner");
    jLabel2.setText("Lower Right Corner");
    verticalFlowLayout2.setAlignment(VerticalFlowLayout.MIDDLE);
    jPanel3.setLayout(verticalFlowLayout1);
    verticalFlowLayout1.setAlignment(VerticalFlowLayout.MIDDLE);
    jPanel4.setLayout(flowLayout1);
    jLabel3.setText("x:");
    xulField.setPreferredSize(new Dimension(70, 20));
    xulField.setText("");
    jLabel4.setText("x:");
    xlrField.setPreferredSize(new Dimension(70, 20));
    jLabel5.setText("y:");
    jLabel6.setText("y:");
    ylrField.setPreferredSize(new Dimension(70, 20));
    ylrField.setText("");
    jPanel8.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(5);
    this.setTitle("Specify Rectangle");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(5);
    jPanel6.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    jPanel5.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    jPanel7.setLayout(flowLayout5);
    flowLayout5.setAlignment(FlowLayout.LEFT);
    yulField.setPreferredSize(new Dimension(70, 20));
    yulField.setText("");
    jPanel9.setLayout(flowLayout6);
    flowLayout6.setAlignment(FlowLayout.RIGHT);
    // okButton gets no listener here; EditRectangleDialog_okButton_actionAdapter1 attaches it from
    // TellaTix.
    okButton.setPreferredSize(new Dimension(67, 25));
    okButton.setText("OK");
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new EditRectangleDialog_cancelButton_actionAdapter(this));
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    this.getContentPane().add(panel1);
    panel1.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jPanel2, null);
    jPanel2.add(jLabel1, null);
    jPanel2.add(jPanel4, null);
    jPanel4.add(jLabel3, null);
    jPanel4.add(xulField, null);
    jPanel2.add(jPanel6, null);
    jPanel6.add(jLabel5, null);
    jPanel6.add(yulField, null);
    jPanel1.add(jPanel3, null);
    jPanel3.add(jLabel2, null);
    jPanel3.add(jPanel5, null);
    jPanel5.add(jLabel4, null);
    jPanel5.add(xlrField, null);
    jPanel3.add(jPanel7, null);
    jPanel7.add(jLabel6, null);
    jPanel7.add(ylrField, null);
    panel1.add(jPanel8, BorderLayout.NORTH);
    panel1.add(jPanel9, BorderLayout.SOUTH);
    jPanel9.add(okButton, null);
    jPanel9.add(cancelButton, null);
    // The listeners go on before the name property is set. That is harmless here because no edit
    // happens in between, but the property must exist before the first edit, since updateLog calls
    // equals on it.
    xulField.getDocument().addDocumentListener(new MyDocumentListener(this));
    yulField.getDocument().addDocumentListener(new MyDocumentListener(this));
    xlrField.getDocument().addDocumentListener(new MyDocumentListener(this));
    ylrField.getDocument().addDocumentListener(new MyDocumentListener(this));
    // These values must match the strings tested in updateLog exactly. A field whose name matches
    // none of them updates no corner.
    xulField.getDocument().putProperty("name", "xulField");
    yulField.getDocument().putProperty("name", "yulField");
    xlrField.getDocument().putProperty("name", "xlrField");
    ylrField.getDocument().putProperty("name", "ylrField");
  }
  
  /**
   * Reparses the whole text of the field whose document fired. Typing 12.5 into xulField parses 1,
   * 12, 12. and 12.5 in turn, leaving xulCorner at 12.5. If the text is not a float, such as an
   * empty field after deleting everything or a lone minus sign, Float.parseFloat throws
   * NumberFormatException out of this method and the corner keeps its previous value.
   */
  void updateLog(DocumentEvent e) {

    Document doc = e.getDocument();
    // Only one branch runs per event, and a document with any other name changes nothing.
    if (doc.getProperty("name").equals("xulField")){
        xulCorner = Float.parseFloat(xulField.getText());
    } else if(doc.getProperty("name").equals("yulField")){
        yulCorner = Float.parseFloat(yulField.getText());
    } else if(doc.getProperty("name").equals("xlrField")){
        xlrCorner = Float.parseFloat(xlrField.getText());
    } else if(doc.getProperty("name").equals("ylrField")){
        ylrCorner = Float.parseFloat(ylrField.getText());
    }
  }
}
