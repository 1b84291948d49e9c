/*
 * Forwards Cancel clicks to cancelButton_actionPerformed, which puts the saved pattern and step
 * back into the fields before closing.
 */
package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateFormatDialog_cancelButton_actionAdapter implements ActionListener {
  DateFormatDialog adaptee;

  DateFormatDialog_cancelButton_actionAdapter(DateFormatDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
