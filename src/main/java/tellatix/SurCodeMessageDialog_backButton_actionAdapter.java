package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks on the dialog's Back button to the TellaTix handler.
 */
class SurCodeMessageDialog_backButton_actionAdapter implements ActionListener {
  TellaTix adaptee;

  SurCodeMessageDialog_backButton_actionAdapter(TellaTix adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.SurCodeMessageDialog_backButton_actionPerformed(e);
  }
}
