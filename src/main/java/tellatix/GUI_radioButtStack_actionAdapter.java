package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards stack radio button actions to the TellaTix handler.
 */
class GUI_radioButtStack_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_radioButtStack_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_radioButtStack_actionPerformed(e);
    }
}
