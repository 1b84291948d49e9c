package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards next image button clicks to the TellaTix handler.
 */
class GUI_nextImageButton_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_nextImageButton_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_nextImageButton_actionPerformed(e);
    }
}
