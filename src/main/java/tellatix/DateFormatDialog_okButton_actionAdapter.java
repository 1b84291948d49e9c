package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards ok button clicks to the dialog's okButton_actionPerformed handler.
 */
class DateFormatDialog_okButton_actionAdapter implements ActionListener {
  /**
   * The dialog whose OK handler runs on each click; set once, in the constructor.
   */
  DateFormatDialog adaptee;

  DateFormatDialog_okButton_actionAdapter(DateFormatDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.okButton_actionPerformed(e);
  }
}
