/*
 * Keeps the TellaTix instance given at construction and passes every ActionEvent to its
 * GUI_openButton_actionPerformed, unchanged and without other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards open button clicks to the TellaTix handler.
 */
class GUI_openButton_actionAdapter1 implements ActionListener {

    TellaTix adaptee;

    GUI_openButton_actionAdapter1(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_openButton_actionPerformed(e);
    }
}
