/*
 * Forwards Cancel button clicks to the dialog's cancelButton_actionPerformed, which disposes it;
 * jbInit registers one instance holding that dialog.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileChooser_cancelButton_actionAdapter implements ActionListener {
  OpenFileChooser adaptee;

  OpenFileChooser_cancelButton_actionAdapter(OpenFileChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
