/*
 * ActionListener that passes each Cancel action event unchanged to the TellaTix instance given at
 * construction, through EditValueDialog_cancelButton_actionPerformed.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditValueDialog_cancelButton_actionAdapter1 implements ActionListener {
    TellaTix adaptee;

    EditValueDialog_cancelButton_actionAdapter1(TellaTix adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * Forwards the dialog's Cancel click to TellaTix.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.EditValueDialog_cancelButton_actionPerformed(e);
    }
}
