/*
 * Adapts DocumentListener to EditRectangleDialog. Insertions, removals and attribute changes all
 * reach the same updateLog call with the event passed through unchanged.
 */
package tellatix;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Forwards every change of a corner field to EditRectangleDialog.updateLog.
 */
class MyDocumentListener implements DocumentListener {
  EditRectangleDialog adaptee;

  MyDocumentListener(EditRectangleDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void insertUpdate(DocumentEvent e) {
    adaptee.updateLog(e);
  }

  public void removeUpdate(DocumentEvent e) {
    adaptee.updateLog(e);
  }

  public void changedUpdate(DocumentEvent e) {
    adaptee.updateLog(e);
  }
}
