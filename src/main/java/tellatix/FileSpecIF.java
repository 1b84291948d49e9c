package tellatix;

import java.util.ArrayList;
import java.util.Map;

/**
 * Per-file-type behaviour for displaying and editing a raster layer: labels, legend, colors, pixel
 * buffer, value access and the TellaTix lists that hold its edits.
 */
public interface FileSpecIF {
    
    public String checkBoxLabel();
    
    public int getEditIndex(TellaTix a3d);
    
    public String getFiletype();
    
    public Object[] getLegendColors(RasterImage rasImage);
    
    public Object[] getLegendText(RasterImage rasImage);
    
    public ArrayList getPointList(TellaTix a3d);
    
    public Map getPointMap(TellaTix a3d);
    
    public Map getUndoIndexMap(TellaTix a3d);
    
    public String getUnit();
    
    /**
     * The argument order is passed straight to sPoint[x][y] by the shown implementation, so
     * callers pass the row index first.
     */
    public float getValue(SurfaceArea sArea, int x, int y);
    
    public float retransformeValue(float value);
    
    public byte[][] setColorArrays();
    
    /**
     * Returns one color-index byte per cell, stored row by row.
     */
    public byte[] setDataBuffer(SurfaceArea sArea, int numOfColors, float minStep, float maxStep);
    
    public void setEditIndex(TellaTix a3d, int value);
    
    public String[] setLimits(int numOfColors, float minStep, float maxStep);
    
    public void setValue(float value, SurfaceArea sArea, int x, int y);
    
    /**
     * Converts between the stored value and the value shown or edited; retransformeValue is the
     * reverse direction.
     */
    public float transformeValue(float value);
    
    public String valueToString(float value);
}
