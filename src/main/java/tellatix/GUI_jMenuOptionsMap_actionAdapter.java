package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the map options menu action to the TellaTix handler.
 */
class GUI_jMenuOptionsMap_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuOptionsMap_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuOptionsMap_actionPerformed(e);
    }
}
