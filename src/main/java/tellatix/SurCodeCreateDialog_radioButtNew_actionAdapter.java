/*
 * Forwards every action event to radioButtNew_actionPerformed on the SurCodeCreateDialog passed to
 * the constructor; jbInit registers it on radioButtNew.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SurCodeCreateDialog_radioButtNew_actionAdapter implements ActionListener {
  SurCodeCreateDialog adaptee;

  SurCodeCreateDialog_radioButtNew_actionAdapter(SurCodeCreateDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.radioButtNew_actionPerformed(e);
  }
}
