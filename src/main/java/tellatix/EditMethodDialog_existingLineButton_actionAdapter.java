/*
 * Forwards the existing-line button's action event to existingLineButton_actionPerformed on the
 * dialog, which stores EDIT_LINE with its own status text.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMethodDialog_existingLineButton_actionAdapter implements ActionListener {
  EditMethodDialog adaptee;

  EditMethodDialog_existingLineButton_actionAdapter(EditMethodDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.existingLineButton_actionPerformed(e);
  }
}
