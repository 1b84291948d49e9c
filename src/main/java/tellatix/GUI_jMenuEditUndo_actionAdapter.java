package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the undo menu action to the TellaTix handler.
 */
class GUI_jMenuEditUndo_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuEditUndo_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuEditUndo_actionPerformed(e);
    }
}
