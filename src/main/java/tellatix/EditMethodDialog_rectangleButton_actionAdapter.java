/*
 * Forwards the rectangle button's action event to rectangleButton_actionPerformed on the dialog,
 * which stores EDIT_REC and the rectangle status text.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMethodDialog_rectangleButton_actionAdapter implements ActionListener {
  EditMethodDialog adaptee;

  EditMethodDialog_rectangleButton_actionAdapter(EditMethodDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.rectangleButton_actionPerformed(e);
  }
}
