/*
 * ActionListener that passes each Next action event unchanged to the TellaTix instance given at
 * construction, through EditValueDialog_nextButton_actionPerformed.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditValueDialog_nextButton_actionAdapter implements ActionListener {
    TellaTix adaptee;

    EditValueDialog_nextButton_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }
    /**
     * Forwards the dialog's Next click to TellaTix.
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.EditValueDialog_nextButton_actionPerformed(e);
    }
}
