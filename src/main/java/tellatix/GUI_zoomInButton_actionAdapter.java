package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards zoom in button clicks to the TellaTix handler.
 */
class GUI_zoomInButton_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_zoomInButton_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_zoomInButton_actionPerformed(e);
    }
}
