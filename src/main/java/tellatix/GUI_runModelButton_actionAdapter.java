/*
 * Sends each ActionEvent unchanged to runModelButton_actionPerformed on the GUI given to its
 * constructor, with no other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GUI_runModelButton_actionAdapter implements ActionListener {
  GUI adaptee;

  GUI_runModelButton_actionAdapter(GUI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.runModelButton_actionPerformed(e);
  }
}
