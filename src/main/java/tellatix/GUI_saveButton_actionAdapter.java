package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards save button clicks to the TellaTix handler.
 */
class GUI_saveButton_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_saveButton_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_saveButton_actionPerformed(e);
    }
}
