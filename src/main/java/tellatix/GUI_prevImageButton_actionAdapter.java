package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards previous image button clicks to the TellaTix handler.
 */
class GUI_prevImageButton_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_prevImageButton_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_prevImageButton_actionPerformed(e);
    }
}
