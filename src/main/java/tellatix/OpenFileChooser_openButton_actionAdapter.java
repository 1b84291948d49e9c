/*
 * Forwards Open button clicks to the dialog's openButton_actionPerformed, which disposes it;
 * jbInit registers one instance holding that dialog.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileChooser_openButton_actionAdapter implements ActionListener {
  OpenFileChooser adaptee;

  OpenFileChooser_openButton_actionAdapter(OpenFileChooser adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.openButton_actionPerformed(e);
  }
}
