/*
 * Builds a small modal-less dialog with two labels and an OK button inside an empty-bordered
 * BorderLayout panel. The dialog itself listens to its OK button and closes when it is clicked.
 */
package tellatix;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * About box of the viewer, opened from Help > About.
 */
public class GUI_AboutBox extends JDialog implements ActionListener {
  JPanel panel1 = new JPanel();
  JPanel buttonPanel = new JPanel();
  JLabel productLabel = new JLabel();
  JLabel commentLabel = new JLabel();
  JButton okButton = new JButton();

  public GUI_AboutBox(Frame parent) {
    // Passing the frame makes it the dialog's owner.
    super(parent);
    try {
      jbInit();
    }
    catch (Exception e) {
      // A failure while building the components is only printed, so the dialog may still be
      // created with part of its content.
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setTitle("About");
    panel1.setLayout(new BorderLayout());
    panel1.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
    productLabel.setText("View@TELLATIX");
    commentLabel.setText("Viewer and editor of the TELLATIX model grids");
    okButton.setText("OK");
    okButton.addActionListener(this);
    panel1.add(productLabel, BorderLayout.NORTH);
    panel1.add(commentLabel, BorderLayout.CENTER);
    buttonPanel.add(okButton, null);
    panel1.add(buttonPanel, BorderLayout.SOUTH);
    this.getContentPane().add(panel1, null);
    // Fixed size; no pack() is called here, so the caller sets the size before showing it.
    setResizable(false);
  }

  public void actionPerformed(ActionEvent e) {
    // Checks the source because the dialog is registered as a listener and only the OK button
    // should close it.
    if (e.getSource() == okButton) {
      dispose();
    }
  }
}
