package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the dialog's OK button to the TellaTix handler.
 */
class SurCodeMessageDialog_okButton_actionAdapter implements ActionListener {
  TellaTix adaptee;

  SurCodeMessageDialog_okButton_actionAdapter(TellaTix adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.SurCodeMessageDialog_okButton_actionPerformed(e);
  }
}
