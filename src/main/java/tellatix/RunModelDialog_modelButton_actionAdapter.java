package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * The adapter for the 'model button' in the dialog window featuring
 *  input parameters, filename and more for implementation of the model.
 */
class RunModelDialog_modelButton_actionAdapter implements ActionListener {
	/**
	 * The run-model dialog handles the model button's events.
	 */
	RunModelDialog adaptee;
	RunModelDialog_modelButton_actionAdapter(RunModelDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards every action event unchanged to the dialog's model handler.
		adaptee.modelButton_actionPerformed(e);
	}
}
