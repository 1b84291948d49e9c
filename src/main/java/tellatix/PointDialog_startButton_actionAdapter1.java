package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * The adapter for the 'start button' in the  dialog window featuring
 *  information about a given  control point
 */
class PointDialog_startButton_actionAdapter1 implements ActionListener {
	/**
	 * The dialog itself receives the start event.
	 */
	PointDialog adaptee;
	PointDialog_startButton_actionAdapter1(PointDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards the event so that the dialog disposes itself.
		adaptee.startButton_actionPerformed(e);
	}
}
