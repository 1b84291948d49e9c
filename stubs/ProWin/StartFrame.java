/*
 * Stand-in for the window of the separate SNOWPACK profile viewer program (package ProWin), which
 * is not available. It shows the chosen profile file's name as title and its text, nothing more.
 */
package ProWin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class StartFrame {
  public JFrame mFrame;
  private JTextArea textArea = new JTextArea(30, 80);

  public StartFrame() {
    mFrame = new JFrame("SNOWPACK");
    textArea.setEditable(false);
    mFrame.getContentPane().add(new JScrollPane(textArea));
    mFrame.pack();
  }

  public static void positionFrame(StartFrame frame, int x, int y, int displayMode) {
    frame.mFrame.setLocation(x, y);
  }

  public void openSelectedFile(File file) {
    mFrame.setTitle(file.getName());
    try {
      textArea.setText(new String(Files.readAllBytes(file.toPath())));
    } catch (IOException ex) {
      textArea.setText("Can't read " + file.getAbsolutePath());
    }
    textArea.setCaretPosition(0);
    mFrame.setVisible(true);
  }
}
