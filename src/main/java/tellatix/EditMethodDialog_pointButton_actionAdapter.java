/*
 * Forwards the point button's action event to pointButton_actionPerformed on the dialog, which
 * stores EDIT_POINTS and the mouseclick status text.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMethodDialog_pointButton_actionAdapter implements ActionListener {
  EditMethodDialog adaptee;

  EditMethodDialog_pointButton_actionAdapter(EditMethodDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.pointButton_actionPerformed(e);
  }
}
