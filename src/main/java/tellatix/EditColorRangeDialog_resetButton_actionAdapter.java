package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Reset clicks to TellaTix so it can restore the default scale limits.
 */
class EditColorRangeDialog_resetButton_actionAdapter implements ActionListener {
  TellaTix adaptee;

  EditColorRangeDialog_resetButton_actionAdapter(TellaTix adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.EditColorRangeDialog_resetButton_actionPerformed(e);
  }
}
