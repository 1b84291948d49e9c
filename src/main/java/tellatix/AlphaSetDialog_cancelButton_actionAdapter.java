/*
 * Passes Cancel clicks to the dialog's cancelButton_actionPerformed, which disposes it; jbInit
 * registers one of these on cancelButton.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlphaSetDialog_cancelButton_actionAdapter implements ActionListener {
	AlphaSetDialog adaptee;

	AlphaSetDialog_cancelButton_actionAdapter(AlphaSetDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.cancelButton_actionPerformed(e);
	}
}
