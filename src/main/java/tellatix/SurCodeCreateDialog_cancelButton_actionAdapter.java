/*
 * Forwards every action event to cancelButton_actionPerformed on the SurCodeCreateDialog passed to
 * the constructor; jbInit registers it on cancelButton.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SurCodeCreateDialog_cancelButton_actionAdapter implements ActionListener {
  SurCodeCreateDialog adaptee;

  SurCodeCreateDialog_cancelButton_actionAdapter(SurCodeCreateDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
