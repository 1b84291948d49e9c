package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the popup hide map action to the TellaTix handler.
 */
class GUI_jPopMenuHideMap_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jPopMenuHideMap_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jPopMenuHideMap_actionPerformed(e);
    }
}
