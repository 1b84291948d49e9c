/*
 * Collects the model program, elevation model, meteo file, constants file, output directory, a
 * yyyyMMddHH period and three option flags, and can save them to or load them from a properties
 * file. Run validates these inputs, writes run.sh and starts it with sh. The process's merged
 * output is handed line by line to the log area through the Swing event thread. Stop kills the
 * process and its descendants, and runModel re-enables Run once the process ends. The three flag
 * fields must follow the check boxes, because writeScript reads the fields rather than the boxes.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Dialog featuring the input files, the period and the options of a TELLATIX run. The model is
 * started through the script run.sh in the output directory, in a thread of its own; its output is
 * shown in the log area.
 */
public class RunModelDialog extends JDialog {
  JPanel panel1 = new JPanel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JTextField modelTextField = new JTextField();
  JButton modelButton = new JButton();
  JTextField demTextField = new JTextField();
  JButton DEMButton = new JButton();
  JTextField meteoTextField = new JTextField();
  JButton meteoButton = new JButton();
  JButton showMeteoButton = new JButton();
  JTextField constantsTextField = new JTextField();
  JButton constantsButton = new JButton();
  JButton setConstantsButton = new JButton();
  JTextField outputTextField = new JTextField();
  JButton outputButton = new JButton();
  JTextField startTextField = new JTextField();
  JTextField endTextField = new JTextField();
  JButton nextButton = new JButton();
  JCheckBox driftCheckBox = new JCheckBox();
  JCheckBox ebCheckBox = new JCheckBox();
  JCheckBox parCheckBox = new JCheckBox();
  JButton openButton = new JButton();
  JButton saveButton = new JButton();
  JButton showShButton = new JButton();
  JButton runButton = new JButton();
  JButton stopButton = new JButton();
  JButton CancelButton = new JButton();
  JTextArea logArea = new JTextArea();
  JScrollPane logScrollPane = new JScrollPane(logArea);
  JLabel attLabel = new JLabel();
  JFileChooser fileChooser = new JFileChooser();

  /** Pattern of the start and end of the period. */
  private static final String DATE_PATTERN = "yyyyMMddHH";

  /**
   * These mirror the check boxes. writeScript reads them, so every path that changes a box must
   * update its field too.
   */
  private boolean drift = false;
  private boolean energyBalance = false;
  private boolean parallel = false;
  /**
   * Replaced on each Run; null until the first run.
   */
  private Thread thread;
  /**
   * Written by the model thread in runModel and read by the Stop handler on the event thread,
   * which is why it is volatile. It stays null until a process has started.
   */
  private volatile Process process;

  public RunModelDialog() {
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void CancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  void DEMButton_actionPerformed(ActionEvent e) {
    MyFileFilter demfilter = new MyFileFilter();
    demfilter.addExtension("dem");
    demfilter.addExtension("grd");
    demfilter.setDescription("Elevation Models");
    chooseFile(demTextField, demfilter, JFileChooser.FILES_ONLY);
  }

  /**
   * Lets the user pick a file (or directory) for the field; the filter may be null.
   */
  private void chooseFile(JTextField field, MyFileFilter filter, int mode) {
    // The chooser is shared by all the buttons, so filters left by an earlier call are cleared
    // first. A null filter then leaves only the accept-all filter.
    fileChooser.resetChoosableFileFilters();
    if (filter != null) {
      fileChooser.setFileFilter(filter);
    }
    fileChooser.setFileSelectionMode(mode);
    // An empty field leaves the chooser at its last selection; otherwise it opens at the field's
    // current path.
    if (field.getText().length() > 0) {
      fileChooser.setSelectedFile(new File(field.getText()));
    }
    if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      field.setText(fileChooser.getSelectedFile().getAbsolutePath());
    }
  }

  void constantsButton_actionPerformed(ActionEvent e) {
    chooseFile(constantsTextField, null, JFileChooser.FILES_ONLY);
  }

  void driftCheckBox_actionPerformed(ActionEvent e) {
    drift = driftCheckBox.isSelected();
  }

  void ebCheckBox_actionPerformed(ActionEvent e) {
    energyBalance = ebCheckBox.isSelected();
  }

  public Thread getThread() {
    return thread;
  }

  /**
   * Each button and check box is wired through its own adapter class to the matching handler in
   * this dialog.
   */
  private void jbInit() throws Exception {
    this.setTitle("Run TELLATIX");
    panel1.setLayout(verticalFlowLayout1);
    panel1.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    modelButton.setText("Model");
    modelButton.addActionListener(new RunModelDialog_modelButton_actionAdapter(this));
    DEMButton.setText("DEM");
    DEMButton.addActionListener(new RunModelDialog_DEMButton_actionAdapter(this));
    meteoButton.setText("Meteo");
    meteoButton.addActionListener(new RunModelDialog_meteoButton_actionAdapter(this));
    showMeteoButton.setText("Show");
    showMeteoButton.addActionListener(new RunModelDialog_showMeteoButton_actionAdapter(this));
    constantsButton.setText("Constants");
    constantsButton.addActionListener(new RunModelDialog_constantsButton_actionAdapter(this));
    setConstantsButton.setText("Set");
    setConstantsButton.addActionListener(new RunModelDialog_setConstantsButton_actionAdapter(this));
    outputButton.setText("Output");
    outputButton.addActionListener(new RunModelDialog_outputButton_actionAdapter(this));
    nextButton.setText("next start");
    nextButton.addActionListener(new RunModelDialog_nextButton_actionAdapter(this));
    driftCheckBox.setText("snow drift");
    driftCheckBox.addActionListener(new RunModelDialog_driftCheckBox_actionAdapter(this));
    ebCheckBox.setText("energy balance");
    ebCheckBox.addActionListener(new RunModelDialog_ebCheckBox_actionAdapter(this));
    parCheckBox.setText("parallel");
    parCheckBox.addActionListener(new RunModelDialog_parCheckBox_actionAdapter(this));
    openButton.setText("Open Settings");
    openButton.addActionListener(new RunModelDialog_openButton_actionAdapter(this));
    saveButton.setText("Save Settings");
    saveButton.addActionListener(new RunModelDialog_saveButton_actionAdapter(this));
    showShButton.setText("Show run.sh");
    showShButton.addActionListener(new RunModelDialog_showShButton_actionAdapter(this));
    runButton.setText("Run");
    runButton.addActionListener(new RunModelDialog_runButton_actionAdapter(this));
    stopButton.setText("Stop");
    // Stays disabled until a model process is running.
    stopButton.setEnabled(false);
    stopButton.addActionListener(new RunModelDialog_stopButton_actionAdapter(this));
    CancelButton.setText("Cancel");
    CancelButton.addActionListener(new RunModelDialog_CancelButton_actionAdapter(this));
    logArea.setEditable(false);
    logArea.setFont(new Font("Monospaced", Font.PLAIN, 11));
    logScrollPane.setPreferredSize(new Dimension(560, 200));
    attLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    attLabel.setForeground(Color.red);
    attLabel.setText(" ");
    modelTextField.setColumns(25);
    demTextField.setColumns(25);
    meteoTextField.setColumns(25);
    constantsTextField.setColumns(25);
    outputTextField.setColumns(25);
    startTextField.setColumns(10);
    endTextField.setColumns(10);
    this.getContentPane().add(panel1, BorderLayout.CENTER);
    panel1.add(row(new JLabel("Model program"), modelTextField, modelButton), null);
    panel1.add(row(new JLabel("Elevation model"), demTextField, DEMButton), null);
    panel1.add(row(new JLabel("Meteo file"), meteoTextField, meteoButton, showMeteoButton), null);
    panel1.add(row(new JLabel("Constants file"), constantsTextField, constantsButton, setConstantsButton), null);
    panel1.add(row(new JLabel("Output directory"), outputTextField, outputButton), null);
    panel1.add(row(new JLabel("Start (yyyyMMddHH)"), startTextField, new JLabel("End"), endTextField, nextButton), null);
    panel1.add(row(driftCheckBox, ebCheckBox, parCheckBox), null);
    panel1.add(row(openButton, saveButton, showShButton), null);
    panel1.add(row(runButton, stopButton, CancelButton), null);
    panel1.add(attLabel, null);
    panel1.add(logScrollPane, null);
  }

  void meteoButton_actionPerformed(ActionEvent e) {
    chooseFile(meteoTextField, null, JFileChooser.FILES_ONLY);
  }

  void modelButton_actionPerformed(ActionEvent e) {
    chooseFile(modelTextField, null, JFileChooser.FILES_ONLY);
  }

  /**
   * Moves the period on by its own length: the new start is the old end.
   */
  void nextButton_actionPerformed(ActionEvent e) {
    Date start = parseDate(startTextField.getText());
    Date end = parseDate(endTextField.getText());
    if (start == null || end == null) {
      attLabel.setText("Insert start and end as yyyyMMddHH");
      return;
    }
    startTextField.setText(endTextField.getText());
    // The new end is the old end plus the period's length in milliseconds. Example: start
    // 2004031500 and end 2004031600 become start 2004031600 and end 2004031700.
    endTextField.setText(DateFormatDialog.strictFormat(DATE_PATTERN).format(new Date(2 * end.getTime() - start.getTime())));
    attLabel.setText(" ");
  }

  void openButton_actionPerformed(ActionEvent e) {
    fileChooser.resetChoosableFileFilters();
    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    if (fileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    Properties settings = new Properties();
    try {
      FileInputStream in = new FileInputStream(fileChooser.getSelectedFile());
      settings.load(in);
      in.close();
    }
    catch (IOException ex) {
      attLabel.setText("Can't read " + fileChooser.getSelectedFile());
      return;
    }
    modelTextField.setText(settings.getProperty("model", ""));
    demTextField.setText(settings.getProperty("dem", ""));
    meteoTextField.setText(settings.getProperty("meteo", ""));
    constantsTextField.setText(settings.getProperty("constants", ""));
    outputTextField.setText(settings.getProperty("output", ""));
    startTextField.setText(settings.getProperty("start", ""));
    endTextField.setText(settings.getProperty("end", ""));
    // A missing key gives Boolean.valueOf(null), which is false, so that box is cleared.
    driftCheckBox.setSelected(Boolean.valueOf(settings.getProperty("drift")).booleanValue());
    ebCheckBox.setSelected(Boolean.valueOf(settings.getProperty("eb")).booleanValue());
    parCheckBox.setSelected(Boolean.valueOf(settings.getProperty("parallel")).booleanValue());
    // setSelected fires no action event, so the flag fields are synced here by hand.
    drift = driftCheckBox.isSelected();
    energyBalance = ebCheckBox.isSelected();
    parallel = parCheckBox.isSelected();
    attLabel.setText(" ");
  }

  void outputButton_actionPerformed(ActionEvent e) {
    chooseFile(outputTextField, null, JFileChooser.DIRECTORIES_ONLY);
  }

  void parCheckBox_actionPerformed(ActionEvent e) {
    parallel = parCheckBox.isSelected();
  }

  /**
   * Parses a whole yyyyMMddHH date strictly; null when it does not fit.
   */
  private Date parseDate(String text) {
    // The text is trimmed so that surrounding spaces don't break the strict whole-text parse.
    return DateFormatDialog.parseStrictly(DATE_PATTERN, text.trim());
  }

  private static String quote(String s) {
    // Wraps the text in single quotes for sh and turns each inner quote into '\'' so it survives.
    // Example: it's becomes 'it'\''s'.
    return "'" + s.replace("'", "'\\''") + "'";
  }

  /**
   * Reads a file's text; a missing or unreadable file gives the red hint and null.
   */
  private String readText(String filename) {
    try {
      return new String(Files.readAllBytes(new File(filename).toPath()));
    }
    catch (IOException ex) {
      attLabel.setText("Can't read " + filename);
      return null;
    }
  }

  /**
   * Lays the components out left to right in one FlowLayout row, in argument order.
   */
  private static JPanel row(java.awt.Component... components) {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    for (int i = 0; i < components.length; i++) {
      panel.add(components[i]);
    }
    return panel;
  }

  /**
   * Checks the files and dates, writes run.sh and starts the model in a new thread; each line the
   * model prints goes to the log area.
   */
  void runButton_actionPerformed(ActionEvent e) {
    // The files are checked in this order. The first missing one is named in the red hint and
    // stops the run.
    String[][] files = { {modelTextField.getText(), "model program"}, {demTextField.getText(), "elevation model"},
        {meteoTextField.getText(), "meteo file"}, {constantsTextField.getText(), "constants file"} };
    for (int i = 0; i < files.length; i++) {
      if (!new File(files[i][0]).isFile()) {
        attLabel.setText("Can't find the " + files[i][1] + " '" + files[i][0] + "'");
        return;
      }
    }
    if (!new File(outputTextField.getText()).isDirectory()) {
      attLabel.setText("Can't find the output directory '" + outputTextField.getText() + "'");
      return;
    }
    // Only the syntax of the dates is checked; the start is not compared with the end.
    if (parseDate(startTextField.getText()) == null || parseDate(endTextField.getText()) == null) {
      attLabel.setText("Insert start and end as yyyyMMddHH");
      return;
    }
    final File script;
    try {
      // run.sh is rewritten from the current fields on every run, replacing any earlier copy.
      script = writeScript();
    }
    catch (IOException ex) {
      attLabel.setText("Can't write run.sh in " + outputTextField.getText());
      return;
    }
    attLabel.setText(" ");
    logArea.setText("");
    // Run stays disabled until runModel re-enables it, so this dialog starts one model thread at a
    // time.
    runButton.setEnabled(false);
    stopButton.setEnabled(true);
    thread = new Thread(new Runnable() {
      public void run() {
        runModel(script);
      }
    });
    thread.start();
  }

  /**
   * Runs the script and shows its output; called in the model thread.
   */
  private void runModel(File script) {
    String end;
    try {
      ProcessBuilder pb = new ProcessBuilder("sh", script.getAbsolutePath());
      // The working directory is the output directory, which is the script's parent.
      pb.directory(script.getParentFile());
      // Stderr is merged into stdout, so one reader sees both and the process cannot stall on an
      // unread error pipe.
      pb.redirectErrorStream(true);
      process = pb.start();
      BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String line;
      // Reads until the process closes its output, which happens when it exits or is stopped.
      while ((line = in.readLine()) != null) {
        showLog(line);
      }
      // waitFor blocks until the process ends and yields its exit code, giving e.g. "finished with
      // exit code 0".
      end = "finished with exit code " + process.waitFor();
    }
    catch (IOException ex) {
      end = "Can't start the model: " + ex.getMessage();
    }
    catch (InterruptedException ex) {
      end = "interrupted";
    }
    // Every path, including a failed start, logs one closing line and then re-enables Run.
    showLog(end);
    // The button states are changed on the event thread, as Swing requires.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        runButton.setEnabled(true);
        stopButton.setEnabled(false);
      }
    });
  }

  void saveButton_actionPerformed(ActionEvent e) {
    fileChooser.resetChoosableFileFilters();
    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    if (fileChooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    Properties settings = new Properties();
    settings.setProperty("model", modelTextField.getText());
    settings.setProperty("dem", demTextField.getText());
    settings.setProperty("meteo", meteoTextField.getText());
    settings.setProperty("constants", constantsTextField.getText());
    settings.setProperty("output", outputTextField.getText());
    settings.setProperty("start", startTextField.getText());
    settings.setProperty("end", endTextField.getText());
    // The flags are read from the boxes and stored as "true" or "false", the form that
    // openButton_actionPerformed reads back.
    settings.setProperty("drift", String.valueOf(driftCheckBox.isSelected()));
    settings.setProperty("eb", String.valueOf(ebCheckBox.isSelected()));
    settings.setProperty("parallel", String.valueOf(parCheckBox.isSelected()));
    try {
      FileOutputStream out = new FileOutputStream(fileChooser.getSelectedFile());
      settings.store(out, "TELLATIX run settings");
      out.close();
      attLabel.setText(" ");
    }
    catch (IOException ex) {
      attLabel.setText("Can't write " + fileChooser.getSelectedFile());
    }
  }

  /**
   * Shows the constants file editable and writes it back on OK.
   */
  void setConstantsButton_actionPerformed(ActionEvent e) {
    // On a failed read, readText has already set the hint.
    String text = readText(constantsTextField.getText());
    if (text == null) {
      return;
    }
    JTextArea area = new JTextArea(text, 25, 60);
    if (JOptionPane.showConfirmDialog(this, new JScrollPane(area), constantsTextField.getText(),
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
      try {
        // OK overwrites the whole file with the edited text; Cancel or closing the dialog leaves
        // the file as it was.
        FileWriter out = new FileWriter(constantsTextField.getText());
        out.write(area.getText());
        out.close();
      }
      catch (IOException ex) {
        attLabel.setText("Can't write " + constantsTextField.getText());
      }
    }
  }

  private void showLog(final String line) {
    // Called from the model thread. Each append is queued on the event thread, and the queue keeps
    // the lines in the order they arrived.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        logArea.append(line + "\n");
      }
    });
  }

  void showMeteoButton_actionPerformed(ActionEvent e) {
    String text = readText(meteoTextField.getText());
    if (text != null) {
      showText(meteoTextField.getText(), text);
    }
  }

  void showShButton_actionPerformed(ActionEvent e) {
    try {
      // Writes run.sh from the current fields and shows what was written, so the preview is the
      // file a run would use. No inputs are checked first.
      showText("run.sh", new String(Files.readAllBytes(writeScript().toPath())));
    }
    catch (IOException ex) {
      attLabel.setText("Can't write run.sh in " + outputTextField.getText());
    }
  }

  private void showText(String title, String text) {
    JTextArea area = new JTextArea(text, 25, 60);
    area.setEditable(false);
    JOptionPane.showMessageDialog(this, new JScrollPane(area), title, JOptionPane.PLAIN_MESSAGE);
  }

  /**
   * Ends the running model and everything it started.
   */
  void stopButton_actionPerformed(ActionEvent e) {
    // Does nothing when no process has started or when it has already ended.
    if (process != null && process.isAlive()) {
      // The descendants are destroyed before the process itself, so children the model started are
      // not left running. runModel then reaches the end of the output and logs the exit code.
      process.descendants().forEach(p -> p.destroy());
      process.destroy();
      showLog("TELLATIX stopped");
    }
  }

  /**
   * Writes run.sh into the output directory: it changes to that directory and starts the model
   * with the chosen files, period and options.
   */
  private File writeScript() throws IOException {
    File script = new File(outputTextField.getText(), "run.sh");
    // exec makes the shell replace itself with the model, so the Process handle and Stop act on
    // the model directly. Each argument is single-quoted so that spaces or quotes in a path reach
    // the model as one argument.
    String command = "exec " + quote(modelTextField.getText()) + " --dem " + quote(demTextField.getText())
        + " --meteo " + quote(meteoTextField.getText()) + " --constants " + quote(constantsTextField.getText())
        + " --start " + quote(startTextField.getText().trim()) + " --end " + quote(endTextField.getText().trim());
    if (drift) {
      command += " --drift";
    }
    if (energyBalance) {
      command += " --eb";
    }
    if (parallel) {
      command += " --parallel";
    }
    FileWriter out = new FileWriter(script);
    // If the cd fails, the script ends with exit code 1 instead of running the model in another
    // directory.
    out.write("#!/bin/sh\ncd " + quote(outputTextField.getText()) + " || exit 1\n" + command + "\n");
    out.close();
    return script;
  }
}
