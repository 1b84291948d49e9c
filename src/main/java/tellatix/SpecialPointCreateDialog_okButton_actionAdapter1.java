package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the create dialog's OK click to the TellaTix window instead of the dialog itself.
 */
class SpecialPointCreateDialog_okButton_actionAdapter1 implements ActionListener {
  TellaTix adaptee;

  SpecialPointCreateDialog_okButton_actionAdapter1(TellaTix adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.SpecialPointCreateDialog_okButton_actionPerformed(e);
  }
}
