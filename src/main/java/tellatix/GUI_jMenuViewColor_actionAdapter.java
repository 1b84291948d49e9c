package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the color view menu action to the TellaTix handler.
 */
class GUI_jMenuViewColor_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuViewColor_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuViewColor_actionPerformed(e);
    }
}
