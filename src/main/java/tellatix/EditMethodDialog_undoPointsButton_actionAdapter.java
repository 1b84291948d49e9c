/*
 * Forwards the undo button's action event to undoPointsButton_actionPerformed on the dialog, which
 * stores UNDO_POINTS and the undo status text.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditMethodDialog_undoPointsButton_actionAdapter implements ActionListener {
  EditMethodDialog adaptee;

  EditMethodDialog_undoPointsButton_actionAdapter(EditMethodDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.undoPointsButton_actionPerformed(e);
  }
}
