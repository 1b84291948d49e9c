package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * The adapter for the 'drift checkbox' in the  dialog window featuring
 *  input parameters, filename and more for implementation of the model.
 */
class RunModelDialog_driftCheckBox_actionAdapter implements ActionListener {
	/**
	 * The run-model dialog handles the drift checkbox's events.
	 */
	RunModelDialog adaptee;
	RunModelDialog_driftCheckBox_actionAdapter(RunModelDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards every action event unchanged to the dialog's drift handler.
		adaptee.driftCheckBox_actionPerformed(e);
	}
}
