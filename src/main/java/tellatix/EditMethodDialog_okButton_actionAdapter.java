/*
 * Forwards the OK click to okButton_actionPerformed on the dialog, which sets drawPossible when a
 * new polygon or line is chosen.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMethodDialog_okButton_actionAdapter implements ActionListener {
  EditMethodDialog adaptee;

  EditMethodDialog_okButton_actionAdapter(EditMethodDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.okButton_actionPerformed(e);
  }
}
