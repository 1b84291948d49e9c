/*
 * FileSpecIF implementation that reads and writes integer field-capacity values on SurfaceArea
 * points and delegates edit bookkeeping to the FC accessors of TellaTix. It draws values 0 to 9
 * with an 11-entry palette whose index 0 is kept for No Data. setDataBuffer, setColorArrays and
 * getLegendText share one offset, palette index = value + 1, so a change to one must be mirrored
 * in the others.
 */
package tellatix;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class FIELD_CAPACITYStrategy implements FileSpecIF{

    public String checkBoxLabel() {
        return "Field Capacity";
    }

    /**
     * Every TellaTix call in this class goes to an FC accessor, so this strategy touches only that
     * edit state.
     */
    public int getEditIndex(TellaTix a3d) {
        return a3d.getFCEditIndex();
    }

    public String getFiletype() {
        return "Field Capacity";
    }

    public Object [] getLegendColors(RasterImage rasImage) {
        // One panel per raster color, in palette order, so panel i lines up with legend text i.
        JPanel [] legendColor = new JPanel[rasImage.getNumOfColors()];
        for(int i = 0; i < rasImage.getNumOfColors(); i++) {
            legendColor[i] = new JPanel();
            legendColor[i].setBackground(rasImage.getColor(i));
        }
        return legendColor;
    }

    public Object [] getLegendText(RasterImage rasImage) {
        JLabel[] legendText = new JLabel[rasImage.getNumOfColors()];
        //first color
        legendText[0] = new JLabel();
        legendText[0].setText("No Data");
        legendText[0].setHorizontalAlignment(JLabel.CENTER);
        legendText[0].setFont(new Font("Dialog",Font.PLAIN,11));
        // remaining colors -> values starting at 0
        for (int i = 1; i < rasImage.getNumOfColors(); i++) {
            // Label i shows i-1 because palette index 0 is No Data; with 11 colors the labels read
            // No Data, 0, 1, and so on up to 9.
            legendText[i] = new JLabel(new Integer(i-1).toString());
            legendText[i].setHorizontalAlignment(JLabel.CENTER);
            legendText[i].setFont(new Font("Dialog",Font.PLAIN,11));
        }
        return legendText;
    }

    public ArrayList getPointList(TellaTix a3d) {
        return a3d.getFCPointList();
    }

    public Map getPointMap(TellaTix a3d) {
        return a3d.getFCPointMap();
    }

    public Map getUndoIndexMap(TellaTix a3d) {
        return a3d.getFCUndoIndexMap();
    }

    public String getUnit(){
        return "";
    }

    public float getValue(SurfaceArea sArea, int x, int y) {
        // The first index goes to sPoint's first dimension, and setDataBuffer passes the row
        // there.
        return (sArea.sPoint[x][y].getFieldCapacity());
    }

    public float retransformeValue(float value) {
        // The cast truncates toward zero, so 3.7 becomes 3 and -0.5 becomes 0; transformeValue
        // does the same.
        return (int)value;
    }

    public byte[][] setColorArrays () {
        // Three rows of 11 bytes (red, green, blue), indexed by the byte values setDataBuffer
        // writes.
        byte [][] colors = new byte [3][11];
        // 0 = nodata
        byte [] rr = new byte[11];
        byte [] gg = new byte[11];
        byte [] bb = new byte[11];
        // first color  -> no data
        rr[0]   = (byte) 0xff;
        gg[0]   = (byte) 0xff;
        bb[0]   = (byte) 0xff;
        // second color -> value 0
        rr [1]  = (byte) 0x00;
        gg [1]  = (byte) 0x00;
        bb [1]  = (byte) 0xff;
        // third color -> value 1
        rr [2]  = (byte) 0x1e;
        gg [2]  = (byte) 0x90;
        bb [2]  = (byte) 0xff;
        // fourth color -> value 2
        rr [3]  = (byte) 0x00;
        gg [3]  = (byte) 0xbf;
        bb [3]  = (byte) 0xff;
        // fifth color -> value 3
        rr [4]  = (byte) 0x87;
        gg [4]  = (byte) 0xce;
        bb [4]  = (byte) 0xeb;
        // sixth color -> value 4
        rr [5]  = (byte) 0xee;
        gg [5]  = (byte) 0xdd;
        bb [5]  = (byte) 0x82;
        // seventh color -> value 5
        rr [6]  = (byte) 0xf4;
        gg [6]  = (byte) 0xa4;
        bb [6]  = (byte) 0x60;
        // eight color -> value 6
        rr [7]  = (byte) 0xfa;
        gg [7]  = (byte) 0x80;
        bb [7]  = (byte) 0x72;
        // ninth color -> value 7
        rr [8]  = (byte) 0xff;
        gg [8]  = (byte) 0x63;
        bb [8]  = (byte) 0x47;
        // tenth color -> value 8
        rr [9]  = (byte) 0xff;
        gg [9]  = (byte) 0x45;
        bb [9]  = (byte) 0x00;
        // eleventh color -> value 9
        rr [10]  = (byte) 0xff;
        gg [10]  = (byte) 0x00;
        bb [10]  = (byte) 0x00;

        colors[0] = rr;
        colors[1] = gg;
        colors[2] = bb;

        return colors;
    }

    public byte [] setDataBuffer(SurfaceArea sArea, int numOfColors, float minStep, float maxStep) {
        // One byte per cell with rows laid out one after another, so the cell at row y and column
        // x lands at y * nCols + x.
        byte [] byteArray = new byte[sArea.getNRows()* sArea.getNCols()];
        //    stored row wise
        int pos =0;
        for (int y = 0; y < sArea.getNRows(); y++) {
            for (int x = 0; x < sArea.getNCols(); x++) {
                if (sArea.sPoint[y][x].isNoDataValue()) {
                    byteArray[pos] = (byte) 0x00;
                    pos++;
                } else {
                    // Adds 1 so that value 0 maps to palette index 1, leaving 0 for No Data; for
                    // example, field capacity 4 becomes byte 5, shown with legend text 4. Only
                    // values 0 to 9 have a palette entry.
                    byteArray[pos] = (byte) (getValue(sArea, y, x)+1);
                    pos++;
                }
            }
        }
        return byteArray;
    }

    public void setEditIndex(TellaTix a3d, int value) {
        a3d.setFCEditIndex(value);
    }

    public String[] setLimits(int numOfColors, float minStep, float maxStep) {
        return null;
    }

    public void setValue(float value, SurfaceArea sArea, int x, int y) {
        // The float is truncated to int before it is stored.
        sArea.sPoint[x][y].setFieldCapacity((int)value);
    }

    public float transformeValue(float value) {
        return (int)value;
    }

    public String valueToString(float value) {
        // Drops the fraction, so 7.9 is shown as 7.
        return String.valueOf((int)value);
    }
}
