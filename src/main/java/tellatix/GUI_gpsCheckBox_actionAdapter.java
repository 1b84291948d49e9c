/*
 * Keeps the TellaTix given at construction and calls its GUI_gpsCheckBox_actionPerformed with each
 * ActionEvent, unchanged and with no other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards GPS checkbox actions to the TellaTix handler.
 */
class GUI_gpsCheckBox_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_gpsCheckBox_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_gpsCheckBox_actionPerformed(e);
    }
}
