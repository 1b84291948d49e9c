package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes cancel clicks to the TellaTix window instead of the dialog itself.
 */
class SurCodeCreateDialog_cancelButton_actionAdapter1 implements ActionListener {
  TellaTix adaptee;

  SurCodeCreateDialog_cancelButton_actionAdapter1(TellaTix adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.SurCodeCreateDialog_cancelButton_actionPerformed(e);
  }
}
