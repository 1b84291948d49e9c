/*
 * Forwards every action event to browseButton_actionPerformed on the SpecialPointCreateDialog
 * passed to the constructor, its only state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpecialPointCreateDialog_browseButton_actionAdapter implements ActionListener {
  SpecialPointCreateDialog adaptee;

  SpecialPointCreateDialog_browseButton_actionAdapter(SpecialPointCreateDialog adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.browseButton_actionPerformed(e);
  }
}
