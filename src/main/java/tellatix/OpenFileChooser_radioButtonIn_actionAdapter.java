/*
 * Forwards clicks on the Input Data radio button to radioButtonIn_actionPerformed, which enables
 * its combo box and Open.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenFileChooser_radioButtonIn_actionAdapter implements ActionListener {
	OpenFileChooser adaptee;

	OpenFileChooser_radioButtonIn_actionAdapter(OpenFileChooser adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.radioButtonIn_actionPerformed(e);
	}
}
