/*
 * Forwards clicks on the Additional Data radio button to radioButtonAdd_actionPerformed, which
 * enables its combo box and Open.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileChooser_radioButtonAdd_actionAdapter implements ActionListener {
  OpenFileChooser adaptee;

  OpenFileChooser_radioButtonAdd_actionAdapter(OpenFileChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.radioButtonAdd_actionPerformed(e);
  }
}
