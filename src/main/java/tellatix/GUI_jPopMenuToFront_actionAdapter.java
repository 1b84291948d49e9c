package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the popup bring to front action to the TellaTix handler.
 */
class GUI_jPopMenuToFront_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jPopMenuToFront_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jPopMenuToFront_actionPerformed(e);
    }
}
