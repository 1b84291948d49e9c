/*
 * Passes each ActionEvent unchanged to editButton_actionPerformed on the GUI supplied to its
 * constructor, holding no other state.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GUI_editButton_actionAdapter implements ActionListener {

    GUI adaptee;

    GUI_editButton_actionAdapter(GUI adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.editButton_actionPerformed(e);
    }
}
