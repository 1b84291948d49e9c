/*
 * Forwards the Cancel click to cancelButton_actionPerformed on EditRectangleDialog, which disposes
 * the dialog and leaves the parsed corners unchanged.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditRectangleDialog_cancelButton_actionAdapter implements ActionListener {
  EditRectangleDialog adaptee;

  EditRectangleDialog_cancelButton_actionAdapter(EditRectangleDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
