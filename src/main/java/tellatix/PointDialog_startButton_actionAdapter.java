package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * The adapter for the 'start button' in the  dialog window featuring
 *  information about a given  control point
 */
class PointDialog_startButton_actionAdapter implements ActionListener {
	/**
	 * The main application window receives the start event, not the dialog.
	 */
	TellaTix adaptee;
	PointDialog_startButton_actionAdapter(TellaTix adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards every action event unchanged to the main window's handler.
		adaptee.PointDialog_startButton_actionPerformed(e);
	}
}
