/*
 * Collects special points in a two-column table and writes them to a text file. Points arrive from
 * setPointToNextRow or from typing into the cells. writePointFile checks the input, builds the
 * text, writes it, and records the outcome in statusBarText and the written flag.
 * okButton_actionPerformed only reads that flag, so OK closes the dialog only when writePointFile
 * has been called first and has succeeded.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Dialog for the special points file of the model: a table of raster cells (x column, y row
 * counted from the bottom), filled by double clicks on the raster or typed in, written one point a
 * line as "x y".
 */
public class SpecialPointCreateDialog extends JDialog {
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel positionPanel = new JPanel();
  JPanel filePanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JLabel headlineLabel = new JLabel();
  JLabel positionLabel = new JLabel();
  JLabel xLabel = new JLabel();
  JLabel labelx = new JLabel();
  JLabel yLabel = new JLabel();
  JLabel labely = new JLabel();
  /**
   * Starts with no rows. writePointFile reads each cell through String.valueOf and parses it, so
   * typed text and the strings from setPointToNextRow are handled the same way.
   */
  DefaultTableModel tableModel = new DefaultTableModel(new Object[] {"x", "y"}, 0);
  JTable pointTable = new JTable(tableModel);
  JScrollPane tableScrollPane = new JScrollPane(pointTable);
  JTextField fileTextField = new JTextField();
  JButton browseButton = new JButton();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  JFileChooser fileChooser = new JFileChooser();

  /**
   * Holds the message from the last writePointFile call for the caller to show; it stays empty
   * until the first call.
   */
  private String statusBarText = "";
  /** True when the last writePointFile wrote the file; OK closes the dialog only then. */
  private boolean written = false;

  /**
   * If jbInit fails, the exception is printed and swallowed, so the dialog can still open, partly
   * built.
   */
  public SpecialPointCreateDialog() {
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void browseButton_actionPerformed(ActionEvent e) {
    // Uses a save dialog so that a file which does not exist yet can be chosen; cancelling leaves
    // the text field unchanged.
    if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      fileTextField.setText(fileChooser.getSelectedFile().getAbsolutePath());
    }
  }

  void cancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  public String getStatusBarText() {
    return statusBarText;
  }

  private void jbInit() throws Exception {
    this.setTitle("Create Special Points File");
    panel1.setLayout(verticalFlowLayout1);
    panel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    headlineLabel.setText("Double click on the raster to add a point");
    panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
    panel2.setPreferredSize(new Dimension(250, 30));
    positionLabel.setText("Position");
    xLabel.setText("x:");
    yLabel.setText("y:");
    tableScrollPane.setPreferredSize(new Dimension(250, 150));
    fileTextField.setPreferredSize(new Dimension(170, 21));
    browseButton.setText("Browse");
    browseButton.addActionListener(new SpecialPointCreateDialog_browseButton_actionAdapter(this));
    okButton.setPreferredSize(new Dimension(67, 25));
    okButton.setText("OK");
    okButton.addActionListener(new SpecialPointCreateDialog_okButton_actionAdapter(this));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new SpecialPointCreateDialog_cancelButton_actionAdapter(this));
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(headlineLabel, null);
    panel1.add(panel2, null);
    positionPanel.add(positionLabel, null);
    positionPanel.add(xLabel, null);
    positionPanel.add(labelx, null);
    positionPanel.add(yLabel, null);
    positionPanel.add(labely, null);
    panel1.add(tableScrollPane, null);
    panel1.add(filePanel, null);
    filePanel.add(fileTextField, null);
    filePanel.add(browseButton, null);
    panel1.add(buttonPanel, null);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
  }

  /**
   * Runs after TellaTix's OK handler, which has written the file: closes only after a successful
   * write.
   */
  void okButton_actionPerformed(ActionEvent e) {
    if (written) {
      dispose();
    }
  }

  /**
   * Appends after the existing rows and keeps repeated points. The coordinates are stored as
   * strings: Point(3, 5) becomes the row "3", "5".
   */
  public void setPointToNextRow(Point p) {
    tableModel.addRow(new Object[] {String.valueOf(p.x), String.valueOf(p.y)});
  }

  /**
   * Writes the points in table order; nothing is written when no file is chosen, the table has no
   * point or a cell is not a whole number.
   */
  public void writePointFile() {
    // Cleared first, so every early return below leaves OK unable to close the dialog.
    written = false;
    // Commits a cell that is still being edited; otherwise the model would still hold the old
    // value of that cell.
    if (pointTable.isEditing()) {
      pointTable.getCellEditor().stopCellEditing();
    }
    // A field that holds only blanks counts as no file chosen.
    if (fileTextField.getText().trim().length() == 0) {
      statusBarText = "Choose a file for the special points";
      return;
    }
    if (tableModel.getRowCount() == 0) {
      statusBarText = "Double click on the raster to add special points";
      return;
    }
    // All rows are parsed before the file is opened, so a bad cell leaves an existing file
    // untouched and creates no new one.
    StringBuffer text = new StringBuffer();
    try {
      for (int i = 0; i < tableModel.getRowCount(); i++) {
        // trim accepts " 3 ", but "3.0" or "x" throw NumberFormatException. For example, rows (1,
        // 2) and (4, 0) give the text "1 2\n4 0\n".
        int x = Integer.parseInt(String.valueOf(tableModel.getValueAt(i, 0)).trim());
        int y = Integer.parseInt(String.valueOf(tableModel.getValueAt(i, 1)).trim());
        text.append(x + " " + y + "\n");
      }
    }
    catch (NumberFormatException ex) {
      statusBarText = "The points must be whole numbers";
      return;
    }
    File file = new File(fileTextField.getText().trim());
    try {
      // FileWriter creates the file or truncates an existing one. A path that names a directory,
      // or a location that cannot be written, throws IOException here.
      FileWriter out = new FileWriter(file);
      out.write(text.toString());
      out.close();
      statusBarText = "Special points written to " + file.getAbsolutePath();
      written = true;
    }
    catch (IOException ex) {
      // written stays false, so OK keeps the dialog open.
      statusBarText = "Can't write " + file.getAbsolutePath();
    }
  }
}
