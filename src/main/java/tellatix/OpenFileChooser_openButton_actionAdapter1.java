package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to TellaTix, not to the dialog, so that class can react to an Open action.
 */
class OpenFileChooser_openButton_actionAdapter1 implements
    ActionListener {
  TellaTix adaptee;

  OpenFileChooser_openButton_actionAdapter1(TellaTix adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.OpenFileChooser_openButton_actionPerformed(e);
  }
}
