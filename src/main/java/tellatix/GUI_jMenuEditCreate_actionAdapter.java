package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the edit create menu action to the TellaTix handler.
 */
class GUI_jMenuEditCreate_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuEditCreate_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuEditCreate_actionPerformed(e);
    }
}
