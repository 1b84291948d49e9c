/*
 * Forwards the existing-polygon button's action event to existingPolButton_actionPerformed on the
 * dialog, which stores EDIT_POL with its own status text.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMethodDialog_existingPolButton_actionAdapter implements ActionListener {
  EditMethodDialog adaptee;

  EditMethodDialog_existingPolButton_actionAdapter(EditMethodDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.existingPolButton_actionPerformed(e);
  }
}
