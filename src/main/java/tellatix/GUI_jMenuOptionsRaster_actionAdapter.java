package tellatix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the raster options menu action to the TellaTix handler.
 */
class GUI_jMenuOptionsRaster_actionAdapter implements ActionListener {

    TellaTix adaptee;

    GUI_jMenuOptionsRaster_actionAdapter(TellaTix adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.GUI_jMenuOptionsRaster_actionPerformed(e);
    }
}
