package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for the date pattern that ends the base name of time-stamped files and the time step
 * between two files. The previous/next image buttons move every time-stamped layer by one step.
 */
public class DateFormatDialog extends JDialog {
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JLabel patternLabel = new JLabel();
  JTextField patternTextField = new JTextField();
  JLabel stepLabel = new JLabel();
  JTextField stepTextField = new JTextField();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  JLabel attLabel = new JLabel();

  /** Pattern of the date at the end of the base name, e.g. run2004031511.tss. */
  private String pattern = "yyyyMMddHH";
  /** Time step between two files in minutes. */
  private int step = 60;

  public DateFormatDialog() {
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Puts the last accepted pattern and step back into the fields, so edits made before Cancel are
   * dropped and do not show when the dialog opens again.
   */
  void cancelButton_actionPerformed(ActionEvent e) {
    patternTextField.setText(pattern);
    stepTextField.setText(String.valueOf(step));
    attLabel.setText(" ");
    dispose();
  }

  /**
   * Returns the file of the date the given number of steps away, with the same path, prefix and
   * extension.
   */
  private File getFile(String filename, int steps) {
    String base = Utils.getAbsoluteBaseName(filename);
    // The date is taken to fill exactly the last pattern.length() characters, so call isGoodFormat
    // first. For example, base "run2004031511" with "yyyyMMddHH" (10 characters) gives the prefix
    // "run".
    String prefix = base.substring(0, base.length() - pattern.length());
    Calendar cal = Calendar.getInstance();
    cal.setTime(parseStrictly(pattern, base.substring(prefix.length())));
    // Calendar carries over into day, month and year. For example, 2004031523 plus one step of 60
    // minutes gives 2004031600, and steps = -1 moves back one step.
    cal.add(Calendar.MINUTE, steps * step);
    // Everything after the base name, such as ".tss", is appended unchanged.
    return new File(prefix + strictFormat(pattern).format(cal.getTime()) + filename.substring(base.length()));
  }

  public File getNextFile(String filename) {
    return getFile(filename, 1);
  }

  public File getPreviousFile(String filename) {
    return getFile(filename, -1);
  }

  /**
   * A strict (not lenient) date format of the pattern.
   */
  static SimpleDateFormat strictFormat(String pattern) {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    // Non-lenient, so out-of-range fields such as month 13 or hour 25 fail to parse instead of
    // rolling over into the next month or day.
    sdf.setLenient(false);
    return sdf;
  }

  /**
   * True when the base name ends in a date of the pattern's length that parses strictly with it.
   */
  public boolean isGoodFormat(String filename) {
    String base = Utils.getAbsoluteBaseName(filename);
    // The length check keeps the substring below from getting a negative start index.
    if (base == null || base.length() < pattern.length()) {
      return false;
    }
    return parseStrictly(pattern, base.substring(base.length() - pattern.length())) != null;
  }

  private void jbInit() throws Exception {
    this.setTitle("Define Date Format");
    jPanel1.setLayout(verticalFlowLayout1);
    jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
    patternLabel.setText("Date at the end of the file name (e.g. yyyyMMddHHmm):");
    patternTextField.setPreferredSize(new Dimension(120, 21));
    patternTextField.setText(pattern);
    stepLabel.setText("Time step between two files [min]:");
    stepTextField.setPreferredSize(new Dimension(60, 21));
    stepTextField.setText(String.valueOf(step));
    okButton.setPreferredSize(new Dimension(67, 25));
    okButton.setText("OK");
    okButton.addActionListener(new DateFormatDialog_okButton_actionAdapter(this));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new DateFormatDialog_cancelButton_actionAdapter(this));
    attLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    attLabel.setForeground(Color.red);
    attLabel.setText(" ");
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(patternLabel, null);
    jPanel1.add(jPanel2, null);
    jPanel2.add(patternTextField, null);
    jPanel1.add(stepLabel, null);
    jPanel1.add(jPanel3, null);
    jPanel3.add(stepTextField, null);
    jPanel1.add(jPanel4, null);
    jPanel4.add(okButton, null);
    jPanel4.add(cancelButton, null);
    jPanel1.add(attLabel, null);
  }

  /**
   * Takes pattern and step only when the pattern is valid and the step a whole number above 0.
   */
  void okButton_actionPerformed(ActionEvent e) {
    int newStep;
    try {
      // Only a pattern check: an invalid pattern throws IllegalArgumentException.
      // NumberFormatException from parseInt is a subclass of it, so the one catch covers both
      // fields.
      new SimpleDateFormat(patternTextField.getText());
      newStep = Integer.parseInt(stepTextField.getText().trim());
    }
    catch (IllegalArgumentException ex) {
      attLabel.setText("Insert a date pattern and a whole number of minutes");
      return;
    }
    // SimpleDateFormat accepts an empty pattern, so the empty pattern is rejected here, together
    // with zero or negative steps.
    if (newStep <= 0 || patternTextField.getText().length() == 0) {
      attLabel.setText("Insert a date pattern and a whole number of minutes");
      return;
    }
    // The new values are stored only after every check has passed, so a rejected input leaves the
    // old pattern and step in force.
    pattern = patternTextField.getText();
    step = newStep;
    attLabel.setText(" ");
    dispose();
  }

  /**
   * Parses the whole text strictly with the pattern; null when it does not fit.
   */
  static Date parseStrictly(String pattern, String text) {
    ParsePosition pos = new ParsePosition(0);
    Date date = strictFormat(pattern).parse(text, pos);
    // parse stops at the first character that does not fit. Requiring the whole text to be
    // consumed rejects trailing characters, such as "2004031511x". On failure the index stays 0
    // and the date is null.
    if (pos.getIndex() != text.length()) {
      return null;
    }
    return date;
  }
}
