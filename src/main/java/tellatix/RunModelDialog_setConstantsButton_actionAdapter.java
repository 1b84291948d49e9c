/*
 * Forwards every ActionEvent it receives, unchanged, to setConstantsButton_actionPerformed on the
 * RunModelDialog passed to its constructor, which does the actual handling.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunModelDialog_setConstantsButton_actionAdapter implements ActionListener {
	RunModelDialog adaptee;

	RunModelDialog_setConstantsButton_actionAdapter(RunModelDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.setConstantsButton_actionPerformed(e);
	}
}
