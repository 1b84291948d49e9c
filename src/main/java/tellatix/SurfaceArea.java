package tellatix;

/**
 * Diese Klasse ist die Basisklasse fuer die Rasterdaten. Es koennen
 * Rasterdaten fuer ein Surface File  abgespeichert werden. Zusaetzlich
 * sind Konstanten fuer die verschiedenen Surface Files definiert.
 */
public class SurfaceArea {
  /** Konstante fuer DEM File */
  public static final int DEM = 1;
  /** Konstante fuer Surface Code File */
  public static final int SURFACE_CODE = 2;
  /** Konstante fuer Shortwave Radiation File */
  public static final int SWR = 3;
  /** Konstante fuer Longwave Radiation File */
  public static final int LWR = 4;
  /** Konstante fuer Albedo File */
  public static final int ALB = 5;
  /** Konstante fuer Soil Wetness File */
  public static final int WET = 6;
  /** Konstante fuer Snowdrift Potential File */
  public static final int SDP = 7;
  /** Konstante fuer Snow Water Equivalent File */
  public static final int SWE = 8;
  /** Konstante fuer Top Surface Temperature File */
  public static final int TSS = 9;
  /** Konstante fuer Landuse File */
  public static final int LANDUSE = 10;
  /** Konstante fuer Soil Depth File */
  public static final int SOIL_DEPTH = 11;
  /** Konstante fuer Field Capacity File */
  public static final int FIELD_CAPACITY = 12;

  /** Surfacepoint Array */
  public SurfacePoint[][] sPoint;

  /** Anzahl Spalten des Arrays */
  private int nCols = -1;
  /** Anzahl Zeilen des Arrays */
  private int nRows = -1;
  /** Gibt die untere linke x-Koordinate des Rasters an */
  private float xllCorner = -1;
  /** Gibt die untere linke y-Koordinate des Rasters an */
  private float yllCorner = -1;
  /** Gibt die Groesse der Rasterzellen an */
  private float cellsize;
  /** Gibt den Wert fuer die no data area an */
  private int noDataValue;
  /** Der tiefste Wert im Surfacepoint Array */
  private float minValue;
  /** Der hoechste Wert im Surfacepoint Array */
  private float maxValue;

  /** Constructeur. */
  public SurfaceArea() {
    // -1 marks a header that has not been read yet, the same value deleteHeader restores.
    cellsize = -1;
    noDataValue = -1;
    // Starts min high and max low, so the first value read replaces both.
    minValue = 1000000;
    maxValue = -1000000;
  }

  /** Erzeugt die SurfacePoints mit No Data Flag. */
  public void createNoValueSurfacePoints() {
    // nRows and nCols must be set first; while they are still -1 the array allocation throws
    // NegativeArraySizeException.
    sPoint = new SurfacePoint[nRows][nCols];
    for (int i = 0; i < nRows; i++) {
      for (int j = 0; j < nCols; j++) {
        sPoint[i][j] = new SurfacePoint();
        sPoint[i][j].setValue(getNoDataValue());
        // -9999 is the no-data code for the attributes; SurfacePoint setters keep the no-data flag
        // only for this value, so the flag is set last.
        sPoint[i][j].setLanduse( Utils.INT_NODATA);
        sPoint[i][j].setSoilDepth( Utils.INT_NODATA);
        sPoint[i][j].setFieldCapacity( Utils.INT_NODATA);
        sPoint[i][j].setIsNoDataValue(true);
      }
    }
  }

  /** Erzeugt die SurfacePoints */
  public void createSurfacePoints(int nRows, int nCols) {
    // Uses the parameters, not the header fields, and replaces any existing points.
    this.sPoint = new SurfacePoint[nRows][nCols];
    for (int i = 0; i < nRows; i++) {
      for (int j = 0; j < nCols; j++) {
        sPoint[i][j] = new SurfacePoint();
      }
    }
  }

  /** Loescht alle Header Informationen */
  public void deleteHeader() {
    setNCols( -1);
    setNRows( -1);
    setXllCorner( -1);
    setYllCorner( -1);
    setCellsize( -1);
    setNoDataValue( -1);
  }

  /** Loescht die bestehende Min und Max Werte. */
  public void deleteMinAndMax() {
    // Same start values as the constructor, so the next scan can rebuild the range.
    setMinValue(1000000);
    setMaxValue( -1000000);
  }

  /** Gibt die Rasterzellengroesse zurueck. */
  public float getCellsize() {
    return cellsize;
  }

  /** Gibt max Wert im Surfacepoint Array zurueck. */
  public float getMaxValue() {
    return maxValue;
  }

  /** Gibt min Wert im Surfacepoint Array zurueck. */
  public float getMinValue() {
    return minValue;
  }

  /** Gibt Anzahl Spalten im Surfacepoint Array zurueck. */
  public int getNCols() {
    return nCols;
  }

  /** Gibt Anzahl Zeilen im Surfacepoint Array zurueck. */
  public int getNRows() {
    return nRows;
  }

  /** Gibt NO DATA Wert zurueck. */
  public int getNoDataValue() {
    return noDataValue;
  }

  /**
   * Gibt den SurfacePoint an der Stelle i, j zurueck.
   * @param     i   Zeile
   * @param     j   Spalte
   */
  public SurfacePoint getSurfacePoint(int i, int j) {
    return sPoint[i][j];
  }

  /** Gibt die untere linke X Koordinate im Raster zurueck. */
  public float getXllCorner() {
    return xllCorner;
  }

  /** Gibt die untere linke Y Koordinate im Raster zurueck. */
  public float getYllCorner() {
    return yllCorner;
  }

  /** Gibt die obere linke Y Koordinate im Raster zurueck. */
  public float getYulCorner() {
    // Top edge = bottom + rows * cellsize, e.g. 100 + 50 * 25 = 1350.
    float yulCorner = yllCorner + nRows * cellsize;
    return yulCorner;
  }

  /** Setzt die Rastergroesse. */
  public void setCellsize(float value) {
    this.cellsize = value;
  }

  /** Setzt den maximalen Wert im Raster. */
  public void setMaxValue(float value) {
    this.maxValue = value;
  }

  /** Setzt den minimalen Wert im Raster. */
  public void setMinValue(float value) {
    this.minValue = value;
  }

  /** Setzt die Anzahl Spalten im Raster. */
  public void setNCols(int value) {
    this.nCols = value;
  }

  /** Setzt die Anzahl Zeilen im Raster. */
  public void setNRows(int value) {
    this.nRows = value;
  }

  /** Setzt den no data value Wert im Raster. */
  public void setNoDataValue(int value) {
    this.noDataValue = value;
  }

  /** Setzt die untere linke X Koordinate im Raster. */
  public void setXllCorner(float value) {
    this.xllCorner = value;
  }

  /** Setzt die untere linke Y Koordinate im Raster. */
  public void setYllCorner(float value) {
    this.yllCorner = value;
  }
}
