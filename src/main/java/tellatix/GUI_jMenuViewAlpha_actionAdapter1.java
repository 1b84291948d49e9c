package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the alpha view menu action to the TellaTix handler.
 */
class GUI_jMenuViewAlpha_actionAdapter1 implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuViewAlpha_actionAdapter1(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuViewAlpha_actionPerformed(e);
    }
}
