package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the OK click to TellaTix, which then reads the parsed corners from the getters.
 */
class EditRectangleDialog_okButton_actionAdapter1 implements ActionListener {
  TellaTix adaptee;

  EditRectangleDialog_okButton_actionAdapter1(TellaTix adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.EditRectangleDialog_okButton_actionPerformed(e);
  }
}
