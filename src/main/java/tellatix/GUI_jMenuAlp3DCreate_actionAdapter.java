/*
 * Passes each ActionEvent unchanged to jMenuAlp3DCreate_actionPerformed on the GUI supplied to its
 * constructor, keeping no other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GUI_jMenuAlp3DCreate_actionAdapter implements ActionListener {
    GUI adaptee;

    GUI_jMenuAlp3DCreate_actionAdapter(GUI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuAlp3DCreate_actionPerformed(e);
    }
}
