package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the save menu action to the TellaTix handler.
 */
class GUI_jMenuFileSave_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuFileSave_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuFileSave_actionPerformed(e);
    }
}
