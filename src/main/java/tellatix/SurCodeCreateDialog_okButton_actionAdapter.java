package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes OK clicks to the TellaTix window, which reads the dialog's values.
 */
class SurCodeCreateDialog_okButton_actionAdapter implements ActionListener {
  TellaTix adaptee;

  SurCodeCreateDialog_okButton_actionAdapter(TellaTix adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.SurCodeCreateDialog_okButton_actionPerformed(e);
  }
}
