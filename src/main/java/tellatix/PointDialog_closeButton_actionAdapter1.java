package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * The adapter for the 'close button' in the dialog window featuring 
 * information about a given control point
 */
class PointDialog_closeButton_actionAdapter1 implements ActionListener {
	/**
	 * The dialog itself receives the close event.
	 */
	PointDialog adaptee;
	PointDialog_closeButton_actionAdapter1(PointDialog adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards the event so that the dialog disposes itself.
		adaptee.closeButton_actionPerformed(e);
	}
}
