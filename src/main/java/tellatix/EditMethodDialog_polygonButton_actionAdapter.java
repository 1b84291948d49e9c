/*
 * Forwards the new-polygon button's action event to polygonButton_actionPerformed on the dialog,
 * which stores EDIT_POL and the polygon status text.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMethodDialog_polygonButton_actionAdapter implements ActionListener {
  EditMethodDialog adaptee;

  EditMethodDialog_polygonButton_actionAdapter(EditMethodDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.polygonButton_actionPerformed(e);
  }
}
