package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the dialog's Cancel button to the TellaTix handler.
 */
class SurCodeMessageDialog_cancelButton_actionAdapter implements ActionListener {
  TellaTix adaptee;

  SurCodeMessageDialog_cancelButton_actionAdapter(TellaTix adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.SurCodeMessageDialog_cancelButton_actionPerformed(e);
  }
}
