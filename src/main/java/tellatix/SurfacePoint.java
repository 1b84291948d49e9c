package tellatix;

/**
 * Ein Objekt dieser Klasse ist ein Punkt der Surface Area. Es besitzt einen Wert,
 * Landuznummer, Bodentiefencode, Feldkapazitaetscode sowie ein boolean Wert, ob es ein No Data Value ist.
 */
public class SurfacePoint {
    /** Wert des SurfacePoint. */
    private float value;
    /** Landuze Nummer des SurfacePoint. */
    private int landuse;
    /** Bodentiefen Code des SurfacePoint. */
    private int soilDepth;
    /** Feldkapazitaets Code des SurfacePoint. */
    private int fieldCapacity;
    /** Gibt an, ob der SurfacePoint ein no data value ist. */
    private boolean isNoDataValue = false;

    /** Gibt die Feldkapazitaet zurueck. */
    public int getFieldCapacity() {
        return fieldCapacity;
    }

    /** Gibt die Landuse Nummer zurueck. */
    public int getLanduse() {
        return landuse;
    }

    /** Gibt die Bodentiefe zurueck. */
    public int getSoilDepth() {
        return soilDepth;
    }

    /** Gibt den Wert des SurfacePoint zurueck. */
    public float getValue() {
        return value;
    }

    /** Ueberprueft, ob der SurfacePoint ein NoData Wert hat. */
    public boolean isNoDataValue() {
        return isNoDataValue;
    }

    /** Setzt die Feldkapazitaets Nummer. */
    public void setFieldCapacity(int value) {
        // Any value other than -9999 clears the no-data flag, so setting the flag to true must
        // come after these setters.
        if (value != Utils.INT_NODATA) {
            this.isNoDataValue = false;
        }
        this.fieldCapacity = value;
    }

    /** Setzt, ob der SurfacePoint no data value ist. */
    public void setIsNoDataValue(boolean value) {
        isNoDataValue = value;
    }

    /** Setzt die Landuse Nummer. */
    public void setLanduse(int value) {
        if (value != Utils.INT_NODATA) {
            this.isNoDataValue = false;
        }
        this.landuse = value;
    }

    /** Setzt die Soildepths Nummer. */
    public void setSoilDepth(int value) {
        if (value != Utils.INT_NODATA) {
            this.isNoDataValue = false;
        }
        this.soilDepth = value;
    }

    /** Setzt den Wert des SufacePoint. */
    public void setValue(float value) {
        this.value = value;
    }

}
