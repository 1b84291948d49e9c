package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards reset view button clicks to the TellaTix handler.
 */
class GUI_resetViewButton_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_resetViewButton_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_resetViewButton_actionPerformed(e);
    }
}
