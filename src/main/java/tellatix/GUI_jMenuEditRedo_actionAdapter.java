package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the redo menu action to the TellaTix handler.
 */
class GUI_jMenuEditRedo_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuEditRedo_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuEditRedo_actionPerformed(e);
    }
}
