/*
 * Hands each ActionEvent unchanged to jMenuEditFieldCapacity_actionPerformed on the GUI given to
 * its constructor, keeping no state of its own.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GUI_jMenuEditFieldCapacity_actionAdapter implements ActionListener {
    GUI adaptee;

    GUI_jMenuEditFieldCapacity_actionAdapter(GUI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jMenuEditFieldCapacity_actionPerformed(e);
    }
}
