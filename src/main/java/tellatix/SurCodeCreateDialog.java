/*
 * Dialog that lets the user keep the active layer's size or enter a new grid: cellsize, upper-left
 * and lower-right x/y, and a no-data value. The constructor creates every component and then calls
 * jbInit, which sets texts and sizes, nests the panels and attaches listeners. Choosing a radio
 * button unlocks or locks the six input fields and sets drawPossible, which callers read through
 * drawIsPossible and may overwrite with setDrawPossible. Field contents are neither read nor
 * checked in this class, and okButton is package-visible and gets no listener here.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SurCodeCreateDialog extends JDialog {
	/**
	 * Root panel; its VerticalFlowLayout stacks the radio-button panel, the bordered input grid
	 * and the button row.
	 */
	JPanel jPanel1 = new JPanel();
	
	JPanel jPanel10;

	JPanel jPanel2;
	JPanel jPanel3;
	JPanel jPanel4;
	JPanel jPanel5;
	JPanel jPanel6;
	JPanel jPanel7;
	JPanel jPanel8;
	JPanel jPanel9;
	
	JLabel ulLabel;
	JLabel urLabel;
	JLabel jLabel1;
	JLabel cellsizeLabel;
	JLabel jLabel2;
	JLabel jLabel3;
	JLabel jLabel4;
	JLabel jLabel5;
	JLabel jLabel6;
	JLabel jLabel7;
	JLabel jLabel8;
	JLabel jLabel9;
	
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	VerticalFlowLayout verticalFlowLayout2;
	VerticalFlowLayout verticalFlowLayout3;
	VerticalFlowLayout verticalFlowLayout4;
	JTextField cellsizeTextField;
	JButton cancelButton;
	JButton okButton;
	JLabel infoLabel;
	FlowLayout flowLayout1;
	
	ButtonGroup group;
	JRadioButton radioButtSame;
	JRadioButton radioButtNew;
	
	/**
	 * True only while "New Size" is the chosen option, unless setDrawPossible overrides it; starts
	 * false to match the preselected "Size Of Active Layer".
	 */
	private boolean drawPossible;
	JTextField noDataTextField;
	JTextField xlrTextField;
	JTextField xulTextField;
	JTextField jTextField1;
	JTextField jTextField4;
	JTextField ylrTextField;
	JTextField yulTextField;
	VerticalFlowLayout verticalFlowLayout5;
	VerticalFlowLayout verticalFlowLayout6;
	VerticalFlowLayout verticalFlowLayout7;  
  
	public SurCodeCreateDialog() {
		// Every component is built here before jbInit runs, since jbInit dereferences each of them
		// and would throw NullPointerException on any left null.
		jPanel2 = new JPanel();
		jPanel3 = new JPanel();
		verticalFlowLayout2 = new VerticalFlowLayout();
		radioButtSame = new JRadioButton();
		radioButtNew = new JRadioButton();
		jPanel4 = new JPanel();
		jPanel5 = new JPanel();
		jLabel1 = new JLabel();
		urLabel = new JLabel();
		ulLabel = new JLabel();
		cellsizeLabel = new JLabel();
		verticalFlowLayout3 = new VerticalFlowLayout();
		noDataTextField = new JTextField();
		xlrTextField = new JTextField();
		xulTextField = new JTextField();
    cellsizeTextField = new JTextField();
		verticalFlowLayout4 = new VerticalFlowLayout();
		jPanel6 = new JPanel();
		jPanel7 = new JPanel();
		cancelButton = new JButton();
		okButton = new JButton();
		flowLayout1 = new FlowLayout();
		group = new ButtonGroup();
		jPanel8 = new JPanel();
		jPanel9 = new JPanel();
		jTextField1 = new JTextField();
		verticalFlowLayout5 = new VerticalFlowLayout();
		ylrTextField = new JTextField();
		yulTextField = new JTextField();
		jTextField4 = new JTextField();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		verticalFlowLayout6 = new VerticalFlowLayout();
		jPanel10 = new JPanel();
		jLabel6 = new JLabel();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		jLabel9 = new JLabel();
		verticalFlowLayout7 = new VerticalFlowLayout();
		infoLabel = new JLabel();
		drawPossible = false;
		
		// An exception from jbInit is only printed, leaving the dialog with whatever layout was
		// done up to that point.
		try {
		  jbInit();
		}
		catch(Exception e) {
		  e.printStackTrace();
		}
	}

	/**
	 * Does nothing here; the separate TellaTix adapter can also be attached to handle cancel.
	 */
	void cancelButton_actionPerformed(ActionEvent e) {
		
	}
	
	/**
	 * Reports drawPossible as last set by a radio handler or by setDrawPossible.
	 */
	public boolean drawIsPossible(){
		return drawPossible;
	}

	private void jbInit() throws Exception {
		jPanel1.setLayout(verticalFlowLayout1);
		jPanel2.setLayout(verticalFlowLayout2);
		radioButtNew.setText("New Size");
		// Each radio button's adapter calls back into this dialog, switching field editability and
		// drawPossible.
		radioButtNew.addActionListener(new SurCodeCreateDialog_radioButtNew_actionAdapter(this));
		jLabel1.setPreferredSize(new Dimension(45, 19));
		jLabel1.setText("No Data Value:");
		urLabel.setPreferredSize(new Dimension(113, 19));
		urLabel.setToolTipText("");
		urLabel.setText("Lower Right Point");
		ulLabel.setPreferredSize(new Dimension(102, 19));
		ulLabel.setText("Upper Left Point");
		cellsizeLabel.setPreferredSize(new Dimension(45, 19));
		cellsizeLabel.setText("Cellsize:");
		jPanel4.setLayout(verticalFlowLayout3);
		jPanel5.setLayout(verticalFlowLayout4);
		jPanel3.setEnabled(true);
		jPanel3.setBorder(BorderFactory.createEtchedBorder());
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new SurCodeCreateDialog_cancelButton_actionAdapter(this));
		okButton.setPreferredSize(new Dimension(67, 25));
		okButton.setText("OK");
		jPanel7.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		// The same-size option is preselected, so the input fields configured below start
		// read-only.
		radioButtSame.setSelected(true);
		radioButtSame.setText("Size Of Active Layer ");
		radioButtSame.addActionListener(new SurCodeCreateDialog_radioButtSame_actionAdapter(this));
		cellsizeTextField.setPreferredSize(new Dimension(70, 19));
		cellsizeTextField.setEditable(false);
		cellsizeTextField.setText("");
		cellsizeTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		xlrTextField.setEditable(false);
		xlrTextField.setText("");
		xlrTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		noDataTextField.setEditable(false);
		noDataTextField.setText("");
		noDataTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		xulTextField.setEditable(false);
		xulTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		// jTextField1 and jTextField4 are hidden at the end of jbInit; they take the first and
		// last places in the y column so yulTextField and ylrTextField come second and third, in
		// line with the upper-left and lower-right x fields.
		jTextField1.setPreferredSize(new Dimension(0, 19));
		jTextField1.setText("jTextField1");
		jPanel8.setLayout(verticalFlowLayout5);
		ylrTextField.setDoubleBuffered(false);
		ylrTextField.setEditable(false);
		ylrTextField.setText("");
		ylrTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		yulTextField.setPreferredSize(new Dimension(70, 19));
		yulTextField.setEditable(false);
		yulTextField.setText("");
		yulTextField.setHorizontalAlignment(SwingConstants.RIGHT);
		jTextField4.setPreferredSize(new Dimension(0, 19));
		jTextField4.setText("jTextField4");
		jLabel3.setPreferredSize(new Dimension(10, 19));
		jLabel3.setText("x:");
		jLabel4.setPreferredSize(new Dimension(10, 19));
		jLabel4.setText("x:");
		jLabel5.setPreferredSize(new Dimension(10, 19));
		jLabel5.setText("");
		jPanel9.setLayout(verticalFlowLayout6);
		jLabel2.setPreferredSize(new Dimension(10, 19));
		jLabel2.setText("");
		jLabel7.setPreferredSize(new Dimension(10, 19));
		jLabel7.setText("y:");
		jLabel8.setMaximumSize(new Dimension(45, 15));
		jLabel8.setPreferredSize(new Dimension(10, 19));
		jLabel8.setText("y:");
		jPanel10.setLayout(verticalFlowLayout7);
		jLabel9.setPreferredSize(new Dimension(0, 19));
		jLabel9.setText("");
		jLabel6.setPreferredSize(new Dimension(0, 19));
		jLabel6.setText("");


		jPanel4.setBorder(null);
		infoLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
		infoLabel.setForeground(Color.red);
		infoLabel.setAlignmentY( (float) 0.5);
		infoLabel.setText("Insert all values in the right format");

		this.setTitle("Define The Parameters");


		this.getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jPanel2, null);
		jPanel2.add(radioButtSame, null);
		jPanel2.add(radioButtNew, null);
		jPanel1.add(jPanel3, null);
		// jPanel3 holds five columns in turn: row labels, "x:" tags, x fields (cellsize,
		// upper-left, lower-right, no data), "y:" tags and y fields; each column has four entries,
		// with blank labels where a row has no x or y tag.
		jPanel3.add(jPanel4, null);
		jPanel4.add(cellsizeLabel, null);
		jPanel4.add(ulLabel, null);
		jPanel4.add(urLabel, null);
		jPanel4.add(jLabel1, null);
		jPanel3.add(jPanel9, null);
		jPanel9.add(jLabel2, null);
		jPanel9.add(jLabel4, null);
		jPanel9.add(jLabel3, null);
		jPanel9.add(jLabel5, null);
		jPanel3.add(jPanel5, null);
		jPanel5.add(cellsizeTextField, null);
		jPanel5.add(xulTextField, null);
		jPanel5.add(xlrTextField, null);
		jPanel5.add(noDataTextField, null);
		jPanel3.add(jPanel10, null);
		jPanel10.add(jLabel9, null);
		jPanel10.add(jLabel8, null);
		jPanel10.add(jLabel7, null);
		jPanel10.add(jLabel6, null);
		jPanel3.add(jPanel8, null);
		jPanel8.add(jTextField4, null);
		jPanel8.add(yulTextField, null);
		jPanel8.add(ylrTextField, null);
		jPanel8.add(jTextField1, null);
		jPanel1.add(jPanel6, null);
		jPanel6.add(jPanel7, null);
		jPanel7.add(okButton, null);
		jPanel7.add(cancelButton, null);
		 jTextField4.setVisible(false);
		 jTextField1.setVisible(false);
		 // The ButtonGroup makes the two radio buttons mutually exclusive, so selecting one
		 // deselects the other.
		 group.add(radioButtNew);
		 group.add(radioButtSame);
	}

	/**
	 * Makes all six input fields editable; radioButtSame_actionPerformed locks the same six, so a
	 * new input field must be added to both handlers.
	 */
	void radioButtNew_actionPerformed(ActionEvent e) {
		drawPossible = true;
		cellsizeTextField.setEditable(true);
		xulTextField.setEditable(true);
		yulTextField.setEditable(true);
		
		xlrTextField.setEditable(true);
		ylrTextField.setEditable(true);
		noDataTextField.setEditable(true);
	}
	
	/**
	 * Locks the fields without clearing them, so any typed values stay visible.
	 */
	void radioButtSame_actionPerformed(ActionEvent e) {
		drawPossible = false;
		cellsizeTextField.setEditable(false);
		xulTextField.setEditable(false);
		yulTextField.setEditable(false);
		
		xlrTextField.setEditable(false);
		ylrTextField.setEditable(false);
		noDataTextField.setEditable(false);
	}

	/**
	 * Overrides the flag without changing the radio selection or field editability, so it can
	 * disagree with the visible option.
	 */
	public void setDrawPossible(boolean value){
		drawPossible = value;	
	}
}
