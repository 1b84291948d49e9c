/*
 * Relays each ActionEvent unchanged to jMenuHelpAbout_actionPerformed on the GUI passed to its
 * constructor, holding no other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GUI_jMenuHelpAbout_ActionAdapter implements ActionListener {
    GUI adaptee;

    GUI_jMenuHelpAbout_ActionAdapter(GUI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuHelpAbout_actionPerformed(e);
    }
}
