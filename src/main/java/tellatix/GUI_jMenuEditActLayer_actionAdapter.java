/*
 * Hands each ActionEvent unchanged to jMenuEditActLayer_actionPerformed on the GUI given to its
 * constructor, keeping no state of its own.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GUI_jMenuEditActLayer_actionAdapter implements java.awt.event.ActionListener {
    GUI adaptee;

    GUI_jMenuEditActLayer_actionAdapter(GUI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuEditActLayer_actionPerformed(e);
    }
}
