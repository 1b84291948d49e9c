/*
 * Forwards the new-line button's action event to lineButton_actionPerformed on the dialog, which
 * stores EDIT_LINE and the line-drawing status text.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMethodDialog_lineButton_actionAdapter implements ActionListener {
  EditMethodDialog adaptee;

  EditMethodDialog_lineButton_actionAdapter(EditMethodDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.lineButton_actionPerformed(e);
  }
}
