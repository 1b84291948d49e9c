/*
 * Implements the listener interface by its full name and keeps the TellaTix given at construction,
 * passing each event to it unchanged.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards select button clicks to the TellaTix handler.
 */
class GUI_selectButton_actionAdapter implements java.awt.event.ActionListener {

    TellaTix adaptee;

    GUI_selectButton_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_selectButton_actionPerformed(e);
    }
}
