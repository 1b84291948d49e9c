package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the save as menu action to the TellaTix handler.
 */
class GUI_jMenuFileSaveAs_actionAdapter1 implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuFileSaveAs_actionAdapter1(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuFileSaveAs_actionPerformed(e);
    }
}
