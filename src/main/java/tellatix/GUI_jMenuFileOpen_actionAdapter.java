/*
 * Relays each ActionEvent unchanged to jMenuFileOpen_actionPerformed on the GUI passed to its
 * constructor, holding no other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GUI_jMenuFileOpen_actionAdapter implements ActionListener {
    GUI adaptee;

    GUI_jMenuFileOpen_actionAdapter(GUI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuFileOpen_actionPerformed(e);
    }
}
