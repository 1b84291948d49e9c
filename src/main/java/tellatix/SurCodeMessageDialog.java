package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Dimension;
import java.awt.geom.Point2D;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog showing a surface file header (ncols, nrows, lower-left corner, NODATA_value) with OK,
 * Back and Cancel buttons; the values are held in fields and only copied into the text fields by
 * setTextFields.
 */
public class SurCodeMessageDialog extends JDialog {
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JButton okButton;
  JButton backButton;
  JButton cancelButton;
  private float cellsize;
  JLabel ncolsLabel;
  JLabel nrowsLabel;
  JPanel jPanel4;
  JPanel jPanel5;
  VerticalFlowLayout verticalFlowLayout1;
  VerticalFlowLayout verticalFlowLayout2;
  VerticalFlowLayout verticalFlowLayout3;
  JTextField ncolsTextField;
  JTextField nrowsTextField;
  JTextField noDataTextField;

  /** Lower left of the surface code area */
  private Point2D.Float llPoint;

  /**
   * Derived by transformeToMatrixSize from the two corner points and cellsize, or set directly.
   */
  private int ncols;

  private int nrows;

  private int noDataValue;

  /**
   * Upper right corner; only used together with llPoint and cellsize to derive ncols and nrows.
   */
  private Point2D.Float urPoint;

  JLabel xllLabel;
  JTextField xllTextField;
  JLabel naDataLabel = new JLabel();
  JLabel yllLabel = new JLabel();
  JTextField yllTextField;

  public SurCodeMessageDialog() {
    xllLabel = new JLabel();
    nrowsLabel = new JLabel();
    ncolsLabel = new JLabel();
    verticalFlowLayout1 = new VerticalFlowLayout();
    verticalFlowLayout2 = new VerticalFlowLayout();
    noDataTextField = new JTextField();
    yllTextField = new JTextField();
    xllTextField = new JTextField();
    nrowsTextField = new JTextField();
    ncolsTextField = new JTextField();
    jPanel4 = new JPanel();
    jPanel5 = new JPanel();
    verticalFlowLayout3 = new VerticalFlowLayout();
    okButton = new JButton();
    backButton = new JButton();
    cancelButton = new JButton();
    llPoint = new Point2D.Float();
    urPoint = new Point2D.Float();
    // A failure while building the components is only printed, so the dialog may still be created
    // with an incomplete layout.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Returns the cellsize of the new surface file. */
  public float getCellsize() {
    return cellsize;
  }

  /** Returns the number of columns of the new surface file. */
  public int getNCols() {
    return ncols;
  }

  /** Returns the number of rows of the new surface file. */
  public int getNRows() {
    return nrows;
  }

  /** Returns the NODATA_value of the new surface file. */
  public int getNoDataValue() {
    return noDataValue;
  }

  /** Returns the left-down point of the new surface file. */
  public Point2D.Float getllPoint() {
    return llPoint;
  }

  /** Returns the right-upper point of the new surface file. */
  public Point2D.Float geturPoint() {
    return urPoint;
  }

  /**
   * Labels go into jPanel2 and text fields into jPanel3 in the same order, so each label lines up
   * with its field: ncols, nrows, xllcorner, yllcorner, NODATA_value.
   */
  private void jbInit() throws Exception {
    naDataLabel.setPreferredSize(new Dimension(94, 19));
    naDataLabel.setText("NODATA_value");
    yllLabel.setPreferredSize(new Dimension(54, 19));
    yllLabel.setText("yllcorner");
    xllLabel.setOpaque(false);
    xllLabel.setPreferredSize(new Dimension(54, 19));
    xllLabel.setText("xllcorner");
    nrowsLabel.setPreferredSize(new Dimension(39, 19));
    nrowsLabel.setText("nrows");
    ncolsLabel.setPreferredSize(new Dimension(94, 19));
    ncolsLabel.setText("ncols");
    jPanel2.setLayout(verticalFlowLayout1);
    jPanel3.setLayout(verticalFlowLayout2);
    ncolsTextField.setPreferredSize(new Dimension(69, 19));
    ncolsTextField.setText("");
    jPanel1.setLayout(verticalFlowLayout3);
    okButton.setPreferredSize(new Dimension(75, 25));
    okButton.setText("OK");
    backButton.setPreferredSize(new Dimension(75, 25));
    backButton.setText("Back");
    cancelButton.setText("Cancel");
    nrowsTextField.setText("");
    xllTextField.setText("");
    yllTextField.setText("");
    jPanel1.add(jPanel4, null);
    jPanel4.add(jPanel2, null);
    jPanel4.add(jPanel3, null);
    getContentPane().add(jPanel1, "Center");
    jPanel2.add(ncolsLabel, null);
    jPanel2.add(nrowsLabel, null);
    jPanel2.add(xllLabel, null);
    jPanel2.add(yllLabel, null);
    jPanel2.add(naDataLabel, null);
    jPanel3.add(ncolsTextField, null);
    jPanel3.add(nrowsTextField, null);
    jPanel3.add(xllTextField, null);
    jPanel3.add(yllTextField, null);
    jPanel3.add(noDataTextField, null);
    jPanel1.add(jPanel5, null);
    jPanel5.add(okButton, null);
    jPanel5.add(backButton, null);
    jPanel5.add(cancelButton, null);
  }

  /** Sets the cellsize of the new surface file. */
  public void setCellsize(float value) {
    this.cellsize = value;
  }

  /** Sets the number of columns of the new surface file. */
  public void setNCols(int value) {
    this.ncols = value;
  }

  /** Sets the number of rows of the new surface file. */
  public void setNRows(int value) {
    this.nrows = value;
  }

  /** Sets the NODATA_value of the new surface file. */
  public void setNoDataValue(int value) {
    this.noDataValue = value;
  }

  /** Sets the surface header in the textfields. */
  public void setTextFields() {
    // Copies the stored header values into the text fields; call it after the setters or
    // transformeToMatrixSize, otherwise the fields keep their old text.
    ncolsTextField.setText((new Integer(ncols)).toString());
    nrowsTextField.setText((new Integer(nrows)).toString());
    xllTextField.setText(Utils.formatter01.format(llPoint.getX()));
    yllTextField.setText(Utils.formatter01.format(llPoint.getY()));
    noDataTextField.setText((new Integer(noDataValue)).toString());
  }

  /** Sets the left-down point of the new surface file. */
  public void setllPoint(Point2D.Float point) {
    // Stores the caller's point object itself, so later changes to that object show up here.
    this.llPoint = point;
  }

  /** Sets the right-upper point of the new surface file. */
  public void seturPoint(Point2D.Float point) {
    this.urPoint = point;
  }

  /** Transformes the new matrix size depending of the new points. */
  public void transformeToMatrixSize() {
    // The cast truncates toward zero, so a partial cell is dropped: width 105 with cellsize 10
    // gives 10 columns. cellsize must be set first; at 0 the float division gives infinity or NaN.
    ncols = (int) ((urPoint.getX() - llPoint.getX()) / cellsize);
    nrows = (int) ((urPoint.getY() - llPoint.getY()) / cellsize);
  }
}
