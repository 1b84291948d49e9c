package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the popup close map action to the TellaTix handler.
 */
class GUI_jPopMenuCloseMap_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jPopMenuCloseMap_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jPopMenuCloseMap_actionPerformed(e);
    }
}
