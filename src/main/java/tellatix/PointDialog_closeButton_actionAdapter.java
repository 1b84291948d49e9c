package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * The adapter for the 'close button' in the dialog window featuring 
 * information about a given control point
 */
class PointDialog_closeButton_actionAdapter implements ActionListener {
	/**
	 * The main application window receives the close event, not the dialog.
	 */
	TellaTix adaptee;
	PointDialog_closeButton_actionAdapter(TellaTix adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards every action event unchanged to the main window's handler.
		adaptee.PointDialog_closeButton_actionPerformed(e);
	}
}
