package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards zoom out button clicks to the TellaTix handler.
 */
class GUI_zoomOutButton_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_zoomOutButton_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_zoomOutButton_actionPerformed(e);
    }
}
