/*
 * Forwards every action event to radioButtSame_actionPerformed on the SurCodeCreateDialog passed
 * to the constructor; jbInit registers it on radioButtSame.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SurCodeCreateDialog_radioButtSame_actionAdapter implements ActionListener {
  SurCodeCreateDialog adaptee;

  SurCodeCreateDialog_radioButtSame_actionAdapter(SurCodeCreateDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.radioButtSame_actionPerformed(e);
  }
}
