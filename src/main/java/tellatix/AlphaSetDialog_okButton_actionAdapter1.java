package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends OK clicks to TellaTix instead, where the new transparency can be applied.
 */
class AlphaSetDialog_okButton_actionAdapter1 implements ActionListener {
	TellaTix adaptee;
  
  AlphaSetDialog_okButton_actionAdapter1(TellaTix adaptee ) {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e) {
    adaptee.AlphaSetDialog_okButton_actionPerformed(e);
  }
}
