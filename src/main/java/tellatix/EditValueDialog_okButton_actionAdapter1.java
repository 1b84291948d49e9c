/*
 * ActionListener that passes each OK action event unchanged to the TellaTix instance given at
 * construction, through EditValueDialog_okButton_actionPerformed.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditValueDialog_okButton_actionAdapter1 implements ActionListener {
    TellaTix adaptee;

    EditValueDialog_okButton_actionAdapter1(TellaTix adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * Forwards the dialog's OK click to TellaTix.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.EditValueDialog_okButton_actionPerformed(e);
    }
}
