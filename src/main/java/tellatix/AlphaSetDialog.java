/*
 * Builds a dialog that shows the current transparency value and offers a field for a new one. The
 * constructor creates the components, and jbInit then sizes, labels and nests them. Cancel
 * disposes the dialog through its adapter, while the OK button gets no listener here.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AlphaSetDialog extends JDialog {
	JButton cancelButton;
	JLabel jLabel1;
	JLabel jLabel2;
	JLabel jLabel4;
	JLabel jLabel5;
	JLabel jLabel6;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2;
	JPanel jPanel3;
	JPanel jPanel5;
	JTextField newValueTextField;
	JButton okButton;
	JLabel oldValueLabel;
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	/**
	 * Creates each component that jbInit configures before calling it. If jbInit throws, the stack
	 * trace is printed and the dialog remains partly built.
	 */
	public AlphaSetDialog(int alpha) {

		jLabel1 = new JLabel();

		jPanel2 = new JPanel();
		jPanel3 = new JPanel();

		jLabel2 = new JLabel();
		oldValueLabel = new JLabel();

		jLabel4 = new JLabel();
		jLabel6 = new JLabel();
		newValueTextField = new JTextField();

		jPanel5 = new JPanel();
		jLabel5 = new JLabel();

		okButton = new JButton();
		cancelButton = new JButton();

		try {
			jbInit(alpha);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Left empty here; the OK button gets no listener in jbInit, so a listener on TellaTix has to
	 * read the new value.
	 */
	void okButton_actionPerformed(ActionEvent e) {
	}

	/**
	 * jLabel5, jLabel6 and jLabel1 are added in that order so their three lines read as one
	 * sentence, followed by the old-value row, the new-value row and the button row. The fields
	 * are package-private, so other classes in tellatix can read newValueTextField.
	 */
	private void jbInit(int alpha) throws Exception {
		
		setTitle("Change Transparency");
		jPanel1.setLayout(verticalFlowLayout1);
		jPanel1.setBorder(BorderFactory.createEmptyBorder(10, 30, 10, 30));
		jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
		jLabel2.setText("Old Value:");
		jLabel2.setVerticalTextPosition(SwingConstants.BOTTOM);
		oldValueLabel.setPreferredSize(new Dimension(50, 30));
		oldValueLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		oldValueLabel.setText(String.valueOf(alpha));
		oldValueLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
		jLabel4.setText("New Value:");
		newValueTextField.setPreferredSize(new Dimension(50, 21));
		jLabel1.setPreferredSize(new Dimension(173, 15));
		jLabel5.setText("Define a value for transparency ");
		jLabel6.setText("between 255 (totally opaque)");
		jLabel1.setText("and 0 (totally transparent).");

		okButton.setPreferredSize(new Dimension(67, 25));

		okButton.setText("OK");

		cancelButton.setText("Cancel");
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		
		jPanel1.add(jLabel5, null);
		jPanel1.add(jLabel6, null);
		jPanel1.add(jLabel1, null);

		jPanel1.add(jPanel2, null);
		jPanel2.add(jLabel2, null);
		jPanel2.add(oldValueLabel, null);

		jPanel1.add(jPanel3, null);
		jPanel3.add(jLabel4, null);

		jPanel3.add(newValueTextField, null);
		jPanel1.add(jPanel5, null);
		jPanel5.add(okButton, null);
		jPanel5.add(cancelButton, null);
		cancelButton.addActionListener(new AlphaSetDialog_cancelButton_actionAdapter(this));
	}
}
