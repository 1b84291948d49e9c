package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this dialog's cancel click to TellaTix rather than to the dialog, which has no cancel
 * handler of its own.
 */
class EditMethodDialog_cancelButton_actionAdapter1 implements ActionListener {
  TellaTix adaptee;

  EditMethodDialog_cancelButton_actionAdapter1(TellaTix adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.EditMethodDialog_cancelButton_actionPerformed(e);
  }
}
