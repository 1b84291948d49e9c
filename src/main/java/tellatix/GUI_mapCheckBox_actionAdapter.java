/*
 * Keeps the TellaTix given at construction and calls its GUI_mapCheckBox_actionPerformed with each
 * ActionEvent, holding no other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards map checkbox actions to the TellaTix handler.
 */
class GUI_mapCheckBox_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_mapCheckBox_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_mapCheckBox_actionPerformed(e);
    }
}
