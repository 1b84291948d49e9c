package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * The adapter for the 'load button' in the  dialog window featuring
 * input parameters, filename and more for implementation of the model.
 */
class RunModelDialog_openButton_actionAdapter implements ActionListener {
	/**
	 * The run-model dialog handles the open button's events.
	 */
	RunModelDialog adaptee;
	RunModelDialog_openButton_actionAdapter(RunModelDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards every action event unchanged to the dialog's open handler.
		adaptee.openButton_actionPerformed(e);
	}
}
