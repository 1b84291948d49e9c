package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * The adapter for the 'set constants button' in the  dialog window
 * featuring input parameters, filename and more for implementation
 *  of the model.
 */
class RunModelDialog_constantsButton_actionAdapter implements ActionListener {
	/**
	 * The run-model dialog handles the constants button's events.
	 */
	RunModelDialog adaptee;
	RunModelDialog_constantsButton_actionAdapter(RunModelDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards every action event unchanged to the dialog's constants handler.
		adaptee.constantsButton_actionPerformed(e);
	}
}
