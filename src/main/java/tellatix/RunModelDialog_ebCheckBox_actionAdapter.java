package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * The adapter for the 'energy budget checkbox' in the  dialog window
 * featuring input parameters, filename and more for implementation of the model.
 */
class RunModelDialog_ebCheckBox_actionAdapter implements ActionListener {
	/**
	 * The run-model dialog handles the energy budget checkbox's events.
	 */
	RunModelDialog adaptee;
	RunModelDialog_ebCheckBox_actionAdapter(RunModelDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards every action event unchanged to the dialog's energy budget handler.
		adaptee.ebCheckBox_actionPerformed(e);
	}
}
