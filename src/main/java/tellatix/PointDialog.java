/*
 * Builds a Swing dialog about one raster cell, with x and y rows, a value panel, and label, value
 * and device rows for eight map quantities, plus a file-name label and Start and Close buttons.
 * The constructor first creates every component, then jbInit sets fonts, texts and layouts, wires
 * the two buttons through adapter classes and nests the panels. Both button handlers only dispose
 * the dialog. The cell indices live in xCoord and yCoord through plain setters and getters, apart
 * from the labels.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** 
 * Dialog window featuring information about a given control point
 */
public class PointDialog extends JDialog {
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2;
  JPanel jPanel3;
  JPanel valuePanel;
  JLabel jLabel1;
  JLabel demLabel;
  JLabel demValueLabel;
  JLabel xValueLabel;
  JLabel jLabel18;
  JLabel yValueLabel;
  JPanel demPanel;
  JLabel demDeviceLabel;
  /**
   * flowLayout1 and flowLayout2 left-align the x row and the y row.
   */
  FlowLayout flowLayout1;
  FlowLayout flowLayout2;
  JLabel lwrDeviceLabel;
  JPanel lwrPanel;
  JPanel swrPanel;
  JLabel swrDeviceLabel;
  JPanel albPanel;
  JLabel albValueLabel;
  JLabel albDeviceLabel;
  JPanel tssPanel;
  JLabel tssDeviceLabel;
  JPanel landusePanel;
  JLabel landuseDeviceLabel;
  JPanel soilDepthPanel;
  JLabel soilDepthDeviceLabel;
  JPanel fieldCapacityPanel;
  JLabel fieldCapacityDeviceLabel;
  /**
   * A single FlowLayout instance serves all eight quantity panels, so changing its alignment or
   * gaps changes every one of those rows at once.
   */
  FlowLayout flowLayout4;
  JLabel lwrLabel;
  JLabel lwrValueLabel;
  JLabel swrLabel;
  JLabel swrValueLabel;
  JLabel albLabel;
  JLabel tssLabel;
  JLabel tssValueLabel;
  JLabel landuseLabel;
  JLabel landuseValueLabel;
  JLabel soilDepthLabel;
  JLabel soilDepthValueLabel;
  JLabel fieldCapacityLabel;
  JLabel fieldCapacityValueLabel;
  /**
   * Built at field initialisation, before the constructor body, because jPanel1 and this layout
   * are the only components not created in the constructor.
   */
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  VerticalFlowLayout verticalFlowLayout2;
  JLabel snFileNameLabel;
  JPanel jPanel4;
  JPanel jPanel5;
  JButton startButton;
  JButton closeButton;
  /**
   * Both indices stay 0 until the setters are called; nothing in this class reads them.
   */
  private int xCoord; 
  private int yCoord;
  VerticalFlowLayout verticalFlowLayout3;
  JPanel startPanel;
  
  /**
   * Constructor. Creates dialog.
   */
  public PointDialog() {
    // Every component must exist before jbInit runs, since jbInit dereferences each field and
    // would throw a NullPointerException on one left null.
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    valuePanel = new JPanel();
    jLabel1 = new JLabel();
    yValueLabel = new JLabel();
    demPanel = new JPanel();
    demDeviceLabel = new JLabel();
    demValueLabel = new JLabel();
    demLabel = new JLabel();
    lwrDeviceLabel = new JLabel();
    lwrValueLabel = new JLabel();
    lwrLabel = new JLabel();
    lwrPanel = new JPanel();
    swrPanel = new JPanel();
    swrDeviceLabel = new JLabel();
    swrValueLabel = new JLabel();
    swrLabel = new JLabel();
    albPanel = new JPanel();
    albDeviceLabel = new JLabel();
    albValueLabel = new JLabel();
    albLabel = new JLabel();
    tssPanel = new JPanel();
    tssDeviceLabel = new JLabel();
    tssValueLabel = new JLabel();
    tssLabel = new JLabel();
    landusePanel = new JPanel();
    landuseDeviceLabel = new JLabel();
    landuseValueLabel = new JLabel();
    landuseLabel = new JLabel();
    soilDepthPanel = new JPanel();
    soilDepthDeviceLabel = new JLabel();
    soilDepthValueLabel = new JLabel();
    soilDepthLabel = new JLabel();
    fieldCapacityPanel = new JPanel();
    fieldCapacityDeviceLabel = new JLabel();
    fieldCapacityValueLabel = new JLabel();
    fieldCapacityLabel = new JLabel();
	xValueLabel = new JLabel();
    jLabel18 = new JLabel();
    flowLayout1 = new FlowLayout();
    flowLayout2 = new FlowLayout();
    startPanel = new JPanel();
    flowLayout4 = new FlowLayout();
    verticalFlowLayout2 = new VerticalFlowLayout();
    snFileNameLabel = new JLabel();
    jPanel4 = new JPanel();
    jPanel5 = new JPanel();
    startButton = new JButton();
    verticalFlowLayout3 = new VerticalFlowLayout();
    closeButton = new JButton();
    try {
      // Any exception from jbInit is printed and swallowed, so the constructor still returns a
      // dialog that may be only partly laid out.
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Closes dialog.
   * @param e ActionEvent from closeButton
   */
  void closeButton_actionPerformed(ActionEvent e) {
	  // dispose releases the window's native resources; the object and its fields survive, so the
	  // same dialog can be shown again.
	  dispose();
  }
  /**
   * Gets x index of the active surface area point (i.e. the active raster image
   *  cell) under consideration.
   * @return the x index.
   */
  public int getXCoord(){
	// Returns whatever setXCoord last stored, or 0 if it was never called.
	return xCoord;
  }
/**
 * Gets y index of the active surface area point (i.e. the active raster image
 * cell) under consideration.
 * @return the y index.
 */
  public int getYCoord(){
	return yCoord;
  }
  
  private void jbInit() throws Exception {
    jPanel1.setOpaque(true);
    jPanel1.setLayout(verticalFlowLayout1);
    // Each quantity gets the same three labels in Dialog plain 11: a caption reading "actual", an
    // empty value label and a unit label reading "actual device".
    demDeviceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    demDeviceLabel.setText("actual device");
    demLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    demLabel.setText("actual");
    demValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    // The layout's alignment and gap are set further down; the order is harmless because
    // FlowLayout reads its properties only when the panel is laid out.
    demPanel.setLayout(flowLayout4);
    lwrDeviceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    lwrDeviceLabel.setText("actual device");
    lwrLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    lwrLabel.setText("actual");
    lwrValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    lwrPanel.setLayout(flowLayout4);
    swrDeviceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    swrDeviceLabel.setText("actual device");
    swrLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    swrLabel.setText("actual");
    swrValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    swrPanel.setLayout(flowLayout4);
    albDeviceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    albDeviceLabel.setText("actual device");
    albLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    albLabel.setText("actual");
    albValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    albPanel.setLayout(flowLayout4);
    tssDeviceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    tssDeviceLabel.setText("actual device");
    tssLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    tssLabel.setText("actual");
    tssValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    tssPanel.setLayout(flowLayout4);
    landuseDeviceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    landuseDeviceLabel.setText("actual device");
    landuseLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    landuseLabel.setText("actual");
    landuseValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    landusePanel.setLayout(flowLayout4);
    soilDepthDeviceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    soilDepthDeviceLabel.setText("actual device");
    soilDepthLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    soilDepthLabel.setText("actual");
    soilDepthValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    soilDepthPanel.setLayout(flowLayout4);
    fieldCapacityDeviceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    fieldCapacityDeviceLabel.setText("actual device");
    fieldCapacityLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    fieldCapacityLabel.setText("actual");
    fieldCapacityValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    fieldCapacityPanel.setLayout(flowLayout4);
	xValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
	// Both coordinate value labels start empty; this class never writes them again.
	xValueLabel.setText("");
	jLabel18.setFont(new Font("Dialog", Font.PLAIN, 11));
	jLabel18.setIconTextGap(4);
	jLabel18.setText("y:");
    // Rows stack from the top-left with no vertical gap.
    verticalFlowLayout1.setAlignment(VerticalFlowLayout.TOP);
    verticalFlowLayout1.setVgap(0);
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    // jLabel1 is the caption for the x row, as jLabel18 is for the y row.
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel1.setText("x:");
    jPanel3.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    // The value panel stacks its children vertically with no horizontal gap.
    valuePanel.setLayout(verticalFlowLayout2);
    yValueLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    yValueLabel.setText("");
    flowLayout4.setAlignment(FlowLayout.LEFT);
    // A zero horizontal gap places caption, value and unit directly next to each other in every
    // quantity row.
    flowLayout4.setHgap(0);
    verticalFlowLayout2.setHgap(0);
    snFileNameLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
    snFileNameLabel.setText("");
    startButton.setFont(new Font("Dialog", Font.PLAIN, 11));
    startButton.setText("Start SN_GUI");
    // The adapter forwards the click to startButton_actionPerformed below; the close adapter does
    // the same for closeButton_actionPerformed.
    startButton.addActionListener(new PointDialog_startButton_actionAdapter1(this));
    startPanel.setLayout(verticalFlowLayout3);
    closeButton.setFont(new Font("Dialog", Font.PLAIN, 11));
    closeButton.setText("Close");
    closeButton.addActionListener(new PointDialog_closeButton_actionAdapter1(this));
	// startPanel stacks the file-name row above the button row through verticalFlowLayout3.
	startPanel.add(jPanel4, null);
	
    jPanel4.add(snFileNameLabel, null);
	startPanel.add(jPanel5, null);
	
    // Adding order fixes the left-to-right order: Start, then Close.
    jPanel5.add(startButton, null);
    jPanel5.add(closeButton, null);
    // A JDialog content pane uses BorderLayout by default, so jPanel1 fills the center.
    getContentPane().add(jPanel1, BorderLayout.CENTER);
    // Children of jPanel1 appear top to bottom in the order they are added: x row, y row, then the
    // value panel.
    jPanel1.add(jPanel2, null);
    jPanel2.add(jLabel1, null);
    jPanel2.add(xValueLabel, null);
    jPanel1.add(jPanel3, null);
    jPanel3.add(jLabel18, null);
    jPanel3.add(yValueLabel, null);
    jPanel1.add(valuePanel, null);
    // Within each quantity panel the caption comes first, then the value, then the unit, for
    // example "actual", a number, then "actual device".
    demPanel.add(demLabel, null);
    demPanel.add(demValueLabel, null);
    demPanel.add(demDeviceLabel, null);
    lwrPanel.add(lwrLabel, null);
    lwrPanel.add(lwrValueLabel, null);
    lwrPanel.add(lwrDeviceLabel, null);
    swrPanel.add(swrLabel, null);
    swrPanel.add(swrValueLabel, null);
    swrPanel.add(swrDeviceLabel, null);
    albPanel.add(albLabel, null);
    albPanel.add(albValueLabel, null);
    albPanel.add(albDeviceLabel, null);
    tssPanel.add(tssLabel, null);
    tssPanel.add(tssValueLabel, null);
    tssPanel.add(tssDeviceLabel, null);
    landusePanel.add(landuseLabel, null);
    landusePanel.add(landuseValueLabel, null);
    landusePanel.add(landuseDeviceLabel, null);
    soilDepthPanel.add(soilDepthLabel, null);
    soilDepthPanel.add(soilDepthValueLabel, null);
    soilDepthPanel.add(soilDepthDeviceLabel, null);
    fieldCapacityPanel.add(fieldCapacityLabel, null);
    fieldCapacityPanel.add(fieldCapacityValueLabel, null);
    fieldCapacityPanel.add(fieldCapacityDeviceLabel, null);
  }
  /**
 * Sets x index of the active surface area point (i.e. the active raster image
 * cell) under consideration.
 * @param value the x index.
 */
  public void setXCoord(int value){
	// Only stores the index; xValueLabel is not updated here.
	this.xCoord = value;
  }
  /**
   * Sets y index of the active surface area point (i.e. the active raster image
   * cell) under consideration.
   * @param value the y index.
   */
  public void setYCoord(int value){
	// Only stores the index; yValueLabel is not updated here.
	this.yCoord = value;
  }
  /**
   * Start does the same as Close: it disposes the dialog and nothing else.
   */
  void startButton_actionPerformed(ActionEvent e) {
	  dispose();
  }
}
