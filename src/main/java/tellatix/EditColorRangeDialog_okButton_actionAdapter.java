package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards OK clicks to TellaTix, which applies the entered limits.
 */
class EditColorRangeDialog_okButton_actionAdapter implements ActionListener {
  TellaTix adaptee;

  EditColorRangeDialog_okButton_actionAdapter(TellaTix adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.EditColorRangeDialog_okButton_actionPerformed(e);
  }
}
