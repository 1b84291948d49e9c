package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * The adapter for the 'next start button' in the dialog window featuring
 *  input parameters, filename and more for implementation of the model.
 */
class RunModelDialog_nextButton_actionAdapter implements ActionListener {
	/**
	 * The run-model dialog handles the next button's events.
	 */
	RunModelDialog adaptee;
	RunModelDialog_nextButton_actionAdapter(RunModelDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards every action event unchanged to the dialog's next handler.
		adaptee.nextButton_actionPerformed(e);
	}
}
