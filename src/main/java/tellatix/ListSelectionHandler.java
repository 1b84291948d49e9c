package tellatix;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards the selection events of both value lists to EditValueDialog.valueChanged.
 */
class ListSelectionHandler implements ListSelectionListener {
  EditValueDialog adaptee;

  ListSelectionHandler(EditValueDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void valueChanged(ListSelectionEvent e) {
    // One handler serves both lists; the event is passed on unchanged.
    adaptee.valueChanged(e);
  }
}
