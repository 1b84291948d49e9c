package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the file close menu action to the TellaTix handler.
 */
class GUI_jMenuFileClose_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuFileClose_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuFileClose_actionPerformed(e);
    }
}
