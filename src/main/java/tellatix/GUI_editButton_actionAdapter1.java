/*
 * An ActionListener that keeps the TellaTix instance supplied at construction and hands each event
 * to it unchanged, holding no other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards edit button clicks to TellaTix.GUI_editButton_actionPerformed.
 */
class GUI_editButton_actionAdapter1 implements ActionListener {

    TellaTix adaptee;

    GUI_editButton_actionAdapter1(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_editButton_actionPerformed(e);
    }
}
