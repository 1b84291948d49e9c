/*
 * Routes Cancel clicks to the dialog's cancelButton_actionPerformed, which disposes it; jbInit
 * registers this adapter.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditColorRangeDialog_cancelButton_actionAdapter implements ActionListener {
  EditColorRangeDialog adaptee;

  EditColorRangeDialog_cancelButton_actionAdapter(EditColorRangeDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
