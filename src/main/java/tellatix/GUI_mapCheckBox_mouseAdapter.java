/*
 * Overrides only mouseClicked, sending each click to the GUI's mapcheckBox_mouseClicked; other
 * mouse events do nothing.
 */
package tellatix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GUI_mapCheckBox_mouseAdapter extends MouseAdapter {
    GUI adaptee;

    GUI_mapCheckBox_mouseAdapter(GUI adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.mapcheckBox_mouseClicked(e);
    }
}
