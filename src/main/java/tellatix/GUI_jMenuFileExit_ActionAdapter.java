/*
 * Relays each ActionEvent unchanged to jMenuFileExit_actionPerformed on the GUI passed to its
 * constructor, holding no other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GUI_jMenuFileExit_ActionAdapter implements ActionListener {
    GUI adaptee;

    GUI_jMenuFileExit_ActionAdapter(GUI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuFileExit_actionPerformed(e);
    }
}
