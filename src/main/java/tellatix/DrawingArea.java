/*
 * Paints a map image and a raster image on top of each other at one shared zoom, then draws
 * overlays on them: a red edit polyline, a dashed line, SNOWPACK cell markers, GPS waypoints, GPS
 * track segments and a translucent green selection rectangle. georeferenceImages must run before
 * painting: it stores the images and works out their offsets in map cells, the raster scale ratio
 * and the preferred size that paint and the scroll pane rely on. Zoom has to be set before that
 * call in the georeferenced case, because the preferred size is multiplied by it and an unset
 * double field is 0.0. The getters let Utils convert raster and grid coordinates to component
 * pixels using this area's current state.
 */
package tellatix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * DrawingArea is the area on which the images need to be
 * drawn.
 */

public class DrawingArea extends JComponent {
  /**
   * Selection rectangle in component pixels, started by initRectangle and cleared by
   * deleteRectangle; null means nothing is drawn.
   */
  private Rectangle rectangle;

  /**
   * Set only by georeferenceImages; null when no map image was given, or when a raster image was
   * given with an ungeoreferenced map.
   */
  private MapImage mapImage;
  /** Height of the mapImage */
  private int mImageHeight = 0;
  /** Width of the mapImage */
  private int mImageWidth = 0;
  /** Horizontal upper left corner coord (chart) */
  private int xulMCoord;
  /** Vertical upper left corner coord (chart) */
  private int yulMCoord;

  /**
   * Set only by georeferenceImages; null when no raster image was given.
   */
  private RasterImage rasImage;
  /** Height of the rasterImage */
  private int rImageHeight = 0;
  /** Width of the rasterImage */
  private int rImageWidth = 0;
  /** Horizontal upper left corner coord (chart) */
  private int xulRCoord = 0;
  /** Vertical upper left corner coord (chart) */
  private int yulRCoord = 0;

  /**
   * Raster size in map cells, which is raster pixels divided by adjustRas; paint multiplies it by
   * zoom. Only the georeferenced branch sets it.
   */
  private int rDrawWidth;
  private int rDrawHeight;

  /** Ratio of map cell size to raster cell size (x) */
  private double adjustRasX = 1.0;
  /** Ratio of map cell size to raster cell size (y) */
  private double adjustRasY = 1.0;

  /**
   * Screen pixels per map cell, or per image pixel when only one image is shown.
   */
  private double zoom;

  /**
   * Grid coordinates of the combined upper-left corner: the smaller x and the larger y of the two
   * images' corners.
   */
  private float xulGrid;
  private float yulGrid;
  /**
   * Map corner minus raster corner, in grid units; the sign decides which image is offset.
   */
  private float diffX;
  private float diffY;

  /**
   * While false, georeferenceImages picks a zoom that fits a lone image to the screen.
   */
  private boolean zoomChanged = false;
  private boolean mImageHidden = false;
  private boolean mImageToFront = false;
  private boolean rImageHidden = false;

  /**
   * Points in raster cell indices; setSNOWPACKPointList keeps the caller's list itself, while the
   * GPS setters store copies.
   */
  private ArrayList SNOWPACKPointList = new ArrayList();

  /**
   * Dash pattern of 10 units drawn and 10 units skipped.
   */
  private final float dash1[] = { 10.0f };
  private final BasicStroke dashed = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
      BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f);

  private final BasicStroke stroke = new BasicStroke( 2.0f );

  /** Dashed line drawn over the images */
  private Line2D.Double dashedLine;

  /** Pick points: consecutive points are connected by lines. */
  private ArrayList editPointList = new ArrayList();

  /**
   * Point2D.Float grid coordinates, converted with Utils.transformGridToDrawingAreaPixel when
   * painted.
   */
  private ArrayList gpsWayPointList = new ArrayList();

  /** Track points are arraylist in an arraylist according to their segments. */
  private ArrayList gpsTrackList = new ArrayList();


  /**
   * Does no setup; nothing is painted until georeferenceImages has been given an image.
   */
  public DrawingArea() {
  }

  public void deleteRectangle() {
    this.rectangle = null;
  }

  /**
   * Picks one of four layouts: a georeferenced map with a raster, a raster alone (the map is
   * missing or not georeferenced), a map alone, or no image at all.
   */
  public void georeferenceImages(MapImage mImage, RasterImage rImage) {
    if((mImage != null) && mImage.isGeoreferenced() && rImage != null) {
      mapImage = mImage;
      mImageHeight = mapImage.getImage().getHeight(null);
      mImageWidth = mapImage.getImage().getWidth(null);
      rasImage = rImage;
      rImageHeight = rasImage.getImage().getHeight(null);
      rImageWidth = rasImage.getImage().getWidth(null);
      // Map cell size over raster cell size; for a map cell of 5 and a raster cell of 25 this
      // gives 0.2, so each raster pixel covers 5 map cells and rDrawWidth is five times the raster
      // width.
      this.adjustRasX = (double) mImage.getXCellsize() / (double) rImage.getSurfaceArea().getCellsize();
      this.adjustRasY = (double) mImage.getYCellsize() / (double) rImage.getSurfaceArea().getCellsize();
      this.rDrawWidth = (int) (rImageWidth / adjustRasX);
      this.rDrawHeight = (int) (rImageHeight / adjustRasY);
      int prefSizeX;
      // diffX below zero puts the map's left edge further left, so the map sits at 0 and the
      // raster is shifted; a map x of 1000, a raster x of 1100 and a cell size of 5 put the raster
      // 20 map cells right.
      diffX = mImage.getXulCorner() - rImage.getXulCorner();
      if (diffX < 0.0f) {
        this.xulMCoord = 0;
        this.xulRCoord = Math.round(Math.abs(diffX) / mImage.getXCellsize());
        // Width reaches whichever right edge lies further out, scaled by zoom.
        prefSizeX = (int) (Math.max(xulRCoord + (rImageWidth / adjustRasX), mImageWidth) * zoom);
      } else {
        this.xulMCoord = Math.round(Math.abs(diffX) / mImage.getXCellsize());
        this.xulRCoord = 0;
        prefSizeX = (int) (Math.max(xulMCoord + mImageWidth, rImageWidth / adjustRasX) * zoom);
      }
      int prefSizeY;
      // The larger y is the upper edge: diffY below zero means the raster's top lies higher, so
      // the map is shifted down instead.
      diffY = mImage.getYulCorner() - rImage.getYulCorner();
      if (diffY < 0.0f) {
        this.yulMCoord = Math.round(Math.abs(diffY) / mImage.getYCellsize());
        this.yulRCoord = 0;
        prefSizeY = (int) (Math.max(yulMCoord + mImageHeight, rImageHeight / adjustRasY) * zoom);
      } else {
        this.yulMCoord = 0;
        // Both offsets are divided by the map's cell size, so every position in this branch is
        // counted in map cells.
        this.yulRCoord = Math.round(Math.abs(diffY) / mImage.getYCellsize());
        prefSizeY = (int) (Math.max(yulRCoord + (rImageHeight / adjustRasY), mImageHeight) * zoom);
      }
      // A JScrollPane sizes its scrollbars from the preferred size.
      this.setPreferredSize(new Dimension(prefSizeX, prefSizeY));  // for JScrollPane

      this.xulGrid = Math.min(mImage.getXulCorner(), rImage.getXulCorner());
      this.yulGrid = Math.max(mImage.getYulCorner(), rImage.getYulCorner());

    } else if (rImage != null) {
      /* There is a raster file but no map file or it is not georeferenced */
      mapImage = null;
      rasImage = rImage;
      rImageHeight = rasImage.getImage().getHeight(null);
      rImageWidth = rasImage.getImage().getWidth(null);

      // Auto-fit scales the raster width to 822 pixels, so a raster 411 pixels wide gets zoom 2.0.
      if(!zoomChanged) {
        /* Adjust the zoom level such that the whole screen can be used. */
        double maxZoom = 822.0;  // Estimate of max value for a zoom level
        zoom = maxZoom / rImageWidth;
      }
      this.setPreferredSize(new Dimension((int) (rImageWidth * zoom), (int) (rImageHeight * zoom)));
      this.xulGrid = rImage.getXulCorner();
      this.yulGrid = rImage.getYulCorner();

    } else if (mImage != null) {
      rasImage = null;
      mapImage = mImage;
      mImageHeight = mapImage.getImage().getHeight(null);
      mImageWidth = mapImage.getImage().getWidth(null);

      // Auto-fit scales the map width to 1000 pixels.
      if(!zoomChanged) {
        /* Adjust the zoom level such that the whole screen can be used. */
        double maxZoom = 1000.0;  // Estimate of max value for a zoom level
        zoom = maxZoom / mImageWidth;
      }

      this.setPreferredSize(new Dimension((int) (mImageWidth * zoom), (int) (mImageHeight * zoom)));

      this.xulGrid = mImage.getXulCorner();
      this.yulGrid = mImage.getYulCorner();

    } else {
      // With no image the area takes no space.
      rasImage = null;
      mapImage = null;
      this.setPreferredSize(new Dimension(0, 0));
    }
  }

  public double getAdjustRasX() {
    return adjustRasX;
  }

  public Line2D.Double getDashedLine() {
    return dashedLine;
  }

  public ArrayList getEditPointList() {
    return editPointList;
  }

  public ArrayList getGpsTrackList() {
    return gpsTrackList;
  }

  public ArrayList getGpsWayPointList() {
    return gpsWayPointList;
  }

  public Rectangle getRectangle() {
    return rectangle;
  }

  public ArrayList getSNOWPACKPointList() {
    return SNOWPACKPointList;
  }

  public float getXulGrid() {
    return xulGrid;
  }

  public int getXulMCoord() {
    return xulMCoord;
  }

  public int getXulRCoord() {
    return xulRCoord;
  }

  public float getYulGrid() {
    return yulGrid;
  }

  public int getYulMCoord() {
    return yulMCoord;
  }

  public int getYulRCoord() {
    return yulRCoord;
  }

  public double getZoom() {
    return zoom;
  }

  public void initRectangle(Point point) {
    rectangle = new Rectangle(point);
  }

  public boolean isMImageHidden() {
    return this.mImageHidden;
  }

  public boolean isMImageToFront() {
    return this.mImageToFront;
  }

  public boolean isRImageHidden() {
    return rImageHidden;
  }

  public boolean isZoomChanged() {
    return zoomChanged;
  }

  /**
   * Paints the images and the overlays of the drawing area.
   * @param g Graphics2D
   */
  public void paint(Graphics g) {

    Graphics2D g2 = (Graphics2D) g;

    // Whatever is drawn later covers what was drawn earlier, so mImageToFront draws the raster
    // first and leaves the map on top.
    if (mapImage != null && !mImageHidden && rasImage != null ) {
      if (mImageToFront) {
        if (!rImageHidden)
          g2.drawImage(rasImage.getImage(), (int) (xulRCoord * zoom), (int) (yulRCoord * zoom),
                       (int) (this.rDrawWidth * zoom), (int) (this.rDrawHeight * zoom), null);

        g2.drawImage(mapImage.getImage(), (int) (this.xulMCoord * zoom), (int) (this.yulMCoord * zoom),
                     (int) (this.mImageWidth * zoom), (int) (this.mImageHeight * zoom), null);
      } else {
        g2.drawImage(mapImage.getImage(), (int) (this.xulMCoord * zoom), (int) (this.yulMCoord * zoom),
                     (int) (this.mImageWidth * zoom), (int) (this.mImageHeight * zoom), null);
        if (!rImageHidden)
          g2.drawImage(rasImage.getImage(), (int) (xulRCoord * zoom), (int) (yulRCoord * zoom),
                       (int) (this.rDrawWidth * zoom), (int) (this.rDrawHeight * zoom), null);

      }
    } else if (mImageHidden && rasImage != null && !rImageHidden) {
      // Map hidden: the raster is drawn alone, still at its georeferenced offset and scaled size.
      g2.drawImage(rasImage.getImage(), (int) (xulRCoord * zoom), (int) (yulRCoord * zoom),
                   (int) (this.rDrawWidth * zoom), (int) (this.rDrawHeight * zoom), null);
    }

    else if (mapImage != null && !mImageHidden) {
      // Reached only when there is no raster, so the map starts at the origin.
      g2.drawImage(mapImage.getImage(), 0, 0,
                   (int) (this.mImageWidth * zoom), (int) (this.mImageHeight * zoom), null);
    }

    else if (rasImage != null  && !rImageHidden) {
      // Reached only when there is no map, so the raster is drawn at its own pixel size from the
      // origin.
      g2.drawImage(rasImage.getImage(), 0, 0,
                   (int) (this.rImageWidth * zoom), (int) (this.rImageHeight * zoom), null);
    }

    // Consecutive points are joined, so a single point draws nothing.
    if(!editPointList.isEmpty()) {
      for(int i = 0; i < editPointList.size() - 1; i++) {
        Point p1 = Utils.transformRasterToDrawingAreaPixel(
              (Point2D.Float) editPointList.get(i), this);
        Point p2 = Utils.transformRasterToDrawingAreaPixel(
              (Point2D.Float) editPointList.get(i + 1), this);
        Line2D.Float line = new Line2D.Float(p1, p2);
        g2.setColor(Color.red);
        g2.setStroke(stroke);
        g2.draw(line);
      }
    }

    // The dashed line is already in component pixels and is drawn without conversion.
    if (dashedLine != null) {
      g2.setStroke(dashed);
      g2.setColor(Color.red);
      g2.draw(dashedLine);
    }

    if(!SNOWPACKPointList.isEmpty()) {
      for(int i = 0; i < SNOWPACKPointList.size(); i++) {
        g2.setStroke(stroke);
        g2.setColor(Color.white);

        // SNOWPACK points are raster cells; one cell spans zoom / adjustRasX screen pixels across
        // and zoom / adjustRasY down, as the raster is drawn.
        Point snPoint = (Point)SNOWPACKPointList.get(i);
        // One raster cell measures zoom/adjustRas pixels: with zoom 2 and adjustRasX 0.5 a cell is
        // 4 pixels wide, and x index 3 with xulRCoord 10 starts at 3*4 + 10*2 = 32.
        Rectangle2D.Double rec = new Rectangle2D.Double(
            snPoint.getX() * zoom / (adjustRasX) + xulRCoord * zoom,
            snPoint.getY() * zoom / (adjustRasY) + yulRCoord * zoom, zoom / adjustRasX,
            zoom / adjustRasY);
        Ellipse2D.Double ell;
        // The circle is centred on the cell: 5 cells across, starting 2 cells back, when a cell is
        // narrower than 10 pixels; otherwise 3 cells across, starting 1 cell back.
        if((zoom / adjustRasX) < 10) {
          ell = new Ellipse2D.Double(
              (snPoint.getX() - 2) * zoom / (adjustRasX) + xulRCoord * zoom,
              (snPoint.getY() - 2) * zoom / (adjustRasY) + yulRCoord * zoom,
              (zoom / (adjustRasX)) * 5, (zoom / (adjustRasY)) * 5);
        }
        else {
          ell = new Ellipse2D.Double(
              (snPoint.getX() - 1) * zoom / (adjustRasX) + xulRCoord * zoom,
              (snPoint.getY() - 1) * zoom / (adjustRasY) + yulRCoord * zoom,
              (zoom / (adjustRasX)) * 3, (zoom / (adjustRasY)) * 3);
        }
        // Antialiasing is off for a crisp cell outline and on for the circle, and it stays on for
        // everything drawn afterwards.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.draw(rec);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.draw(ell);

      }
    }

    if(!gpsWayPointList.isEmpty()) {
      for(int i = 0; i < gpsWayPointList.size(); i++) {
        Point point = Utils.transformGridToDrawingAreaPixel(
              (Point2D.Float) gpsWayPointList.get(i), this.mapImage, this.rasImage, this);
        Ellipse2D.Double ell = new Ellipse2D.Double();
        // With no image the ellipse stays empty and the fill draws nothing; otherwise it is a
        // 10-pixel circle around the point.
        if(mapImage != null || rasImage != null)
          ell.setFrameFromCenter(point.getLocation(),
            new Point((int) (point.getX() - 5), (int) (point.getY() - 5)));
        // Magenta when the raster is visible, red over the map alone.
        if(rasImage != null && !rImageHidden)
          g2.setColor(Color.magenta);
        else
          g2.setColor(Color.red);
        g2.fill(ell);
      }
    }

    // Lines join points only inside one segment, so the segments are never connected to each
    // other.
    if(!gpsTrackList.isEmpty()) {
      if(mapImage != null || rasImage != null) {
        for(int i = 0; i < gpsTrackList.size(); i++) {
          ArrayList trPList = (ArrayList)gpsTrackList.get(i); // trackPointList of the same segment
          for(int j = 0; j < trPList.size() - 1; j++) {
            Point p1 = Utils.transformGridToDrawingAreaPixel(
                  (Point2D.Float)trPList.get(j), this.mapImage, this.rasImage, this);
            Point p2 = Utils.transformGridToDrawingAreaPixel(
                  (Point2D.Float)trPList.get(j + 1), this.mapImage, this.rasImage, this);
            Line2D.Double line = new Line2D.Double(p1, p2);
            if(rasImage != null && !rImageHidden)
              g2.setColor(Color.magenta);
            else
              g2.setColor(Color.red);
            g2.setStroke(stroke);
            g2.draw(line);
          }
        }
      }
    }

    if (rectangle != null) {
      g2.setStroke(stroke);
      // Alpha 120 of 255 lets the images show through the fill.
      g2.setColor(new Color(0, 255, 0, 120));
      g2.draw(rectangle);
      g2.fill(rectangle);
    }
  }

  /**
   * Restores a 1:1 raster scale and zero raster offsets; rDrawWidth and rDrawHeight keep their old
   * values.
   */
  public void resetAdjustRaster() {
    this.adjustRasX = 1.0;
    this.adjustRasY = 1.0;
    xulRCoord = 0;
    yulRCoord = 0;
  }

  public void setDashedLine(Line2D.Double line) {
    this.dashedLine = line;
  }

  public void setGpsTrackList(ArrayList list) {
    // ArrayList.clone is shallow: later changes to the caller's outer list don't reach this one,
    // but the segment lists inside are shared.
    gpsTrackList = (ArrayList) list.clone();
  }

  public void setGpsWayPointList(ArrayList list) {
    gpsWayPointList = (ArrayList) list.clone();
  }

  public void setMImageHidden(boolean value) {
    this.mImageHidden = value;
  }

  public void setMImageToFront(boolean value) {
    this.mImageToFront = value;
  }

  public void setRImageHidden(boolean value) {
    this.rImageHidden = value;
  }

  public void setSNOWPACKPointList(ArrayList list) {
    SNOWPACKPointList = list;
  }

  /**
   * Changes only the field; the preferred size is recomputed by georeferenceImages.
   */
  public void setZoom(double value) {
    this.zoom = value;
  }

  /**
   * Setting this true stops georeferenceImages from replacing the zoom with its fit value.
   */
  public void setZoomChanged(boolean value) {
    this.zoomChanged = value;
  }
}
