/*
 * Forwards clicks on the Output Data radio button to radioButtonOut_actionPerformed, which enables
 * its combo box and Open.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileChooser_radioButtonOut_actionAdapter implements ActionListener {
  OpenFileChooser adaptee;

  OpenFileChooser_radioButtonOut_actionAdapter(OpenFileChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.radioButtonOut_actionPerformed(e);
  }
}
