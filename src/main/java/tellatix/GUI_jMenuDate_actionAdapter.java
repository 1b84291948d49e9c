/*
 * Passes each ActionEvent unchanged to jMenuDate_actionPerformed on the GUI supplied to its
 * constructor, with no other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GUI_jMenuDate_actionAdapter implements ActionListener {
    GUI adaptee;

    GUI_jMenuDate_actionAdapter(GUI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuDate_actionPerformed(e);
    }
}
