/*
 * Forwards the entire-raster button's action event to entireButton_actionPerformed on the dialog,
 * which records EDIT_ENTIRE and its status text.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMethodDialog_entireButton_actionAdapter implements ActionListener {
  EditMethodDialog adaptee;

  EditMethodDialog_entireButton_actionAdapter(EditMethodDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.entireButton_actionPerformed(e);
  }
}
