/*
 * Passes an action event on to the dialog's okButton_actionPerformed, whose body is empty.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlphaSetDialog_okButton_actionAdapter implements ActionListener {
  AlphaSetDialog adaptee;

  AlphaSetDialog_okButton_actionAdapter(AlphaSetDialog adaptee ) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.okButton_actionPerformed(e);
  }
}
