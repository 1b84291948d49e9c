/*
 * Forwards every ActionEvent it receives, unchanged, to showMeteoButton_actionPerformed on the
 * RunModelDialog passed to its constructor, which does the actual handling.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunModelDialog_showMeteoButton_actionAdapter implements ActionListener {
	RunModelDialog adaptee;

	RunModelDialog_showMeteoButton_actionAdapter(RunModelDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.showMeteoButton_actionPerformed(e);
	}
}
