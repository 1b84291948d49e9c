package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the file select menu action to the TellaTix handler.
 */
class GUI_jMenuFileSelect_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuFileSelect_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuFileSelect_actionPerformed(e);
    }
}
