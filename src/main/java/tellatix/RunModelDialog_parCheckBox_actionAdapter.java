/*
 * Forwards every ActionEvent it receives, unchanged, to parCheckBox_actionPerformed on the
 * RunModelDialog passed to its constructor, which does the handling.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunModelDialog_parCheckBox_actionAdapter implements ActionListener {
	RunModelDialog adaptee;


	RunModelDialog_parCheckBox_actionAdapter(RunModelDialog adaptee) {
		this.adaptee = adaptee;
	}


	public void actionPerformed(ActionEvent e) {
		adaptee.parCheckBox_actionPerformed(e);
	}
}
