package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Second OK listener that hands the click to TellaTix, which reads the dialog's chosen method.
 */
class EditMethodDialog_okButton_actionAdapter1 implements ActionListener {
  TellaTix adaptee;

  EditMethodDialog_okButton_actionAdapter1(TellaTix adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.EditMethodDialog_okButton_actionPerformed(e);
  }
}
