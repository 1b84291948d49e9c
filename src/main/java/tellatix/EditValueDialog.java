/*
 * Swing dialog in which the user picks one or more old values and one new value from two lists,
 * over steps 0, 1 and 2 counted by nextButtonCount. valueChanged handles each settled selection
 * event from either list. It first updates the OK and Next buttons through the enable helpers,
 * then stores the selection in the fields of the current step: oldValues/newValue for step 0,
 * oldValues1/newValue1 for step 1 and oldValues2/newValue2 for step 2. When withNames is set,
 * step-0 indices are converted to Utils constants through setOldValues and setNewValue. Otherwise
 * index 10 stands for the No Data entry and is replaced by Utils.INT_NODATA. The step counter, the
 * flags and the stored results are set and read through the public accessors.
 */
package tellatix;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

public class EditValueDialog extends JDialog {

    /**
     * When true, step 0 treats list indices as positions in names or noDataNames and converts them
     * through setOldValues and setNewValue. When false, indices are kept as plain digits, with
     * index 10 read as No Data.
     */
    private boolean withNames = false;
    /**
     * Set only by enableOkButton in step 0: true once the highest old selection is the last entry
     * of oldBox's model, false when an ordinary selection is complete or the list is emptied.
     * Steps 1 and 2 read it to decide whether No Data is being edited. Defaults to false.
     */
    private boolean editWithNoData;
    private boolean editInside = false;
    /**
     * Holds the raw selected index of newBox in step 0 until it is converted, and -1 when newBox
     * has no selection.
     */
    private int newValue;
    private int newValue1;
    private int newValue2;
    /**
     * Each array is what getSelectedIndices returned, in ascending order, and may then be changed
     * in place. It stays null until the first old-list selection of its step, or after
     * deleteOldValues.
     */
    private int[] oldValues;
    private int[] oldValues1;
    private int[] oldValues2;
    /**
     * Current step. valueChanged and both enable helpers act only on 0, 1 and 2, so any other
     * value leaves the buttons and the stored values unchanged.
     */
    private int nextButtonCount;
    /**
     * Only stored here: it starts at 1 in the constructor and is read and written through its
     * accessors.
     */
    private int editWidthFactor;
    /**
     * Position i is the index that setOldValues and setNewValue map to a Utils constant, so the
     * order must match their switch cases 0 to 23.
     */
    private String[] names = { "Water", "Buildings", "Coniferous F.", "Deciduous F.", "Mixed Forest", "Cereals", "Pasture",
        "Bush", "Bridge", "Road", "Firn", "Bare Ice", "Rock", "Fruits", "Vegetables", "Wheat",
        "Alpine Veg.", "Wetlands", "Rough Pasture", "Subapline Meadow", "Alpine Meadow",
        "Bare Soil Veg.", "Corn", "Grapes" };
    /**
     * Same labels as names plus NoData at index 24, which both converters map to Utils.INT_NODATA.
     */
    private String[] noDataNames = { "Water", "Buildings", "Coniferous F.", "Deciduous F.", "Mixed Forest", "Cereals", "Pasture",
        "Bush", "Bridge", "Road", "Firn", "Bare Ice", "Rock", "Fruits", "Vegetables", "Wheat",
        "Alpine Veg.", "Wetlands", "Rough Pasture", "Subapline Meadow", "Alpine Meadow",
        "Bare Soil Veg.", "Corn", "Grapes", "NoData" };
    /**
     * Eleven entries, with No Data at index 10. valueChanged turns index 10 into Utils.INT_NODATA,
     * so this entry must stay at that position.
     */
    private String[] noDataNumbers ={ "0","1", "2", "3", "4", "5", "6", "7", "8", "9", "No Data" };
    /**
     * Digits whose list index equals the value stored, since steps 1 and 2 keep raw indices.
     */
    private String[] numbers = { "0","1", "2", "3", "4", "5", "6", "7", "8", "9"};

/**
     * Special JBCL-'construct' which calls the construct-procedure
************************************************************************************************/
    public EditValueDialog() {
        // Field initializers have already built the lists and buttons by this point, so jbInit
        // only configures and arranges them.
        nextButtonCount = 0;
        editWidthFactor = 1;
        try {
            jbInit();
            pack();
        }
        catch(Exception ex) {
            // An exception from jbInit or pack is only printed and not rethrown, so the caller
            // still receives the dialog.
            ex.printStackTrace();
        }

    }
/**
     * Delete 'oldValues'
************************************************************************************************/
    public void deleteOldValues() {
        // Clears the stored selections of all three steps, so the getOldValues accessors return
        // null until the old list is selected again in that step.
        oldValues  = null;
        oldValues1  = null;
        oldValues2  = null;
    }
/**
     * Enables or disables the next button depending on the dialog step and the selection
************************************************************************************************/
    private void enableNextButton(JList list) {
        // Step 0 enables Next unconditionally. Step 1 disables it when the event's list is empty
        // while No Data is being edited. It enables it only when both lists have a selection, No
        // Data is edited and the old selection reaches the last model entry; any other state
        // leaves the button as it was. Other steps never touch it.
        switch (nextButtonCount) {
            case 0:
                nextButton.setEnabled(true);
                break;
            case 1:
                if (list.getSelectedIndex() == -1  &&  editWithNoData) {
                    nextButton.setEnabled(false);
                }
                if(oldBox.getSelectedIndex() != -1  &&  newBox.getSelectedIndex() != -1  &&  editWithNoData) {
                    if(oldBox.getMaxSelectionIndex() == oldBox.getModel().getSize()-1) {
                        nextButton.setEnabled(true);
                    }
                }
                break;
        }
    }
/**
     * Enables or disables the OK button depending on the dialog step and the selection
************************************************************************************************/
    private void enableOkButton(JList list) {
        // The step-0 checks run in order, so a later match overrides an earlier one;
        // getMaxSelectionIndex is -1 when nothing is selected. Example: the old list includes its
        // last entry and the new list has a selection. The second check then disables OK and sets
        // editWithNoData, and the third check is skipped. Selecting only ordinary entries in both
        // lists enables OK and clears the flag.
        switch (nextButtonCount) {
            case 0:
                if (list.getSelectedIndex() == -1) {
                    okButton.setEnabled(false);
                    editWithNoData = false;
                }
                if (oldBox.getMaxSelectionIndex() == oldBox.getModel().getSize()-1  ) {
                    okButton.setEnabled(false);
                    editWithNoData = true;
                }
                if(oldBox.getSelectedIndex() != -1  &&  oldBox.getMaxSelectionIndex() != oldBox.getModel().getSize()-1  &&  newBox.getSelectedIndex() != -1) {
                    okButton.setEnabled(true);
                    editWithNoData = false;
                }
                break;
            case 1:
                // In step 1 OK is enabled only for edits without No Data; while editWithNoData is
                // true this step can disable it but never enable it.
                if (list.getSelectedIndex() == -1) {
                    okButton.setEnabled(false);
                }
                if (oldBox.getSelectedIndex() != -1  &&  newBox.getSelectedIndex() != -1  &&  !editWithNoData) {
                    okButton.setEnabled(true);
                }
                break;
            case 2:
                // Step 2 acts only while No Data is edited. OK needs the old selection to include
                // the last model entry and a new value, and the last check disables it whenever
                // the old maximum stops short of that entry.
                if (editWithNoData) {
                    if (list.getSelectedIndex() == -1) {
                        okButton.setEnabled(false);
                    }
                    if(oldBox.getMaxSelectionIndex() == oldBox.getModel().getSize()-1  &&  newBox.getSelectedIndex() != -1) {
                        okButton.setEnabled(true);
                    }
                    if(oldBox.getMaxSelectionIndex() != oldBox.getModel().getSize()-1  ) {
                        okButton.setEnabled(false);
                    }
                }
                break;
        }
    }
/**
     * Get the edit width factor
************************************************************************************************/
    public int getEditWidthFactor() {
        return editWidthFactor;
    }
/**
     * Get the list of names for the different value-labels
************************************************************************************************/
    public String[] getNames() {
        // Returns this dialog's array itself, so changes made by a caller alter the labels the
        // converters' indices refer to.
        return names;
    }
/**
     * Get the new value for all the old values
************************************************************************************************/
    public int getNewValue() {
        // Holds a Utils constant when withNames is set, otherwise the raw index or
        // Utils.INT_NODATA for index 10. It is -1 after the new list was cleared in step 0, and 0
        // before any selection.
        return newValue;
    }
/**
     * Get the new value of the second dialog step
************************************************************************************************/
    public int getNewValue1(){
        // Raw index of the step-1 new selection, or Utils.INT_NODATA for index 10.
        return newValue1;
    }
/**
     * Get the new value of the third dialog step
************************************************************************************************/
    public int getNewValue2() {
        return newValue2;
    }
/**
     * Get the status of the three dialog's
************************************************************************************************/
    public int getNextButtonCount() {
        return nextButtonCount;
    }
/**
     * Get a list of the labels with NoData
************************************************************************************************/
    public String[] getNoDataNames() {
        return noDataNames;
    }
/**
     * Get a list of the values including NoData
************************************************************************************************/
    public String[] getNoDataNumbers() {
        return noDataNumbers;
    }
/**
     * Get a list of the values for the different parameters
************************************************************************************************/
    public String[] getNumbers() {
        return numbers;
    }
/**
     * Get the selection of old values for all the parameters
************************************************************************************************/
    public int[] getOldValues() {
        // Returns the stored array itself, not a copy, so changes made by a caller also change
        // this dialog's state.
        return oldValues;
    }
/**
     * Get the selection of old values of the second dialog step
************************************************************************************************/
    public int[] getOldValues1() {
        return oldValues1;
    }
/**
     * Get the selection of old values of the third dialog step
************************************************************************************************/
    public int[] getOldValues2(){
        return oldValues2;
    }
/**
     * Whether editing is restricted to the inside of the polygon
************************************************************************************************/
    public boolean isEditInside() {
        return editInside;
    }
/**
     * Whether the NoData value is part of the edited selection
************************************************************************************************/
    public boolean isEditWithNoData() {
        return editWithNoData;
    }

    /**
     * Instance fields are initialized in textual order, so names and the other arrays must stay
     * declared above oldBox and newBox, which take names as their initial entries.
     */
    BorderLayout borderLayout1;
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JPanel panel1 = new JPanel();
    JLabel headlineLabel = new JLabel();
    JList oldBox = new JList(names);
    JList newBox = new JList(names);

    JScrollPane listScrollerOld = new JScrollPane(oldBox);
    JScrollPane listScrollerNew = new JScrollPane(newBox);

    JPanel checkBoxPanel = new JPanel();
    JPanel jPanel1;
    JPanel jPanel2;
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
    JLabel oldValueLabel = new JLabel();
    JLabel newValueLabel = new JLabel();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    /**
     * Fields without an initializer stay null until jbInit creates them, which the constructor
     * does before anything else uses them.
     */
    JButton cancelButton;
    JButton nextButton;
    VerticalFlowLayout verticalFlowLayout4;
    JPanel jPanel5;

    JTextField inputTextField;
    JLabel linePointsLabel;
    JLabel jLabel2;
    JLabel cellsizeLabel;
    JLabel jLabel3;
    JPanel forLinePanel;
    FlowLayout flowLayout1;
    JCheckBox editInsideCheckBox;
    JLabel nextLabel;
    JLabel forLabel;
/**
     * Called by the constructor
************************************************************************************************/
    private void jbInit() throws Exception {

        forLinePanel = new JPanel();
        jPanel2 = new JPanel();
        linePointsLabel = new JLabel();
        inputTextField = new JTextField();
        jLabel2 = new JLabel();
        cellsizeLabel = new JLabel();
        jLabel3 = new JLabel();
        cancelButton = new JButton();
        nextButton = new JButton();
        nextLabel = new JLabel();
        forLabel = new JLabel();
        editInsideCheckBox = new JCheckBox();
        flowLayout1 = new FlowLayout();
        jPanel1 = new JPanel();
        verticalFlowLayout4 = new VerticalFlowLayout();
        jPanel5 = new JPanel();
        borderLayout1 = new BorderLayout();
        this.setTitle("Select Values");
        panel1.setLayout(verticalFlowLayout1);
        panel1.setBorder(BorderFactory.createEmptyBorder(10,40,10,40));
        headlineLabel.setText("Select one or more 'Old Values' and one 'New Value'");
        verticalFlowLayout1.setHgap(0);
        verticalFlowLayout1.setVgap(20);

        // Both lists register a handler built with this dialog; valueChanged tells the two lists
        // apart by the event's source.
        oldBox.addListSelectionListener(new ListSelectionHandler(this));
        newBox.addListSelectionListener(new ListSelectionHandler(this));
        jPanel4.setLayout(verticalFlowLayout2);
        jPanel3.setLayout(verticalFlowLayout3);
        oldValueLabel.setText("Old Values");
        newValueLabel.setText("New Value");
        okButton.setPreferredSize(new Dimension(67, 25));
        okButton.setText("OK");
        // OK starts disabled until a selection event shows both an old and a new value.
        okButton.setEnabled(false);
        cancelButton.setText("Cancel");
        // newBox allows a single selection, matching one new value per step. oldBox keeps JList's
        // default multiple-interval mode, so several old values can be chosen.
        newBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        forLinePanel.setLayout(flowLayout1);
        inputTextField.setPreferredSize(new Dimension(19, 19));
        inputTextField.setText("1");
        jLabel2.setText("*");
        cellsizeLabel.setText("");
        jLabel3.setText("m (cellsize)");
        nextButton.setText("Next");
        nextLabel.setText("To edit the other parameters, click \"Next\"");
        checkBoxPanel.setBorder(BorderFactory.createEtchedBorder());
        checkBoxPanel.setLayout(borderLayout1);
        editInsideCheckBox.setText("Edit only inside the polygon");
        flowLayout1.setAlignment(FlowLayout.LEFT);
        forLinePanel.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(verticalFlowLayout4);
        jPanel1.add(linePointsLabel, null);
        jPanel1.add(jPanel2, null);
        // panel1 stacks, from top to bottom, forLinePanel, the inside-polygon check box, the panel
        // holding both lists, and the button row.
        getContentPane().add(panel1);
        panel1.add(forLinePanel, null);
        panel1.add(editInsideCheckBox, null);
        panel1.add(checkBoxPanel, null);
        checkBoxPanel.add(headlineLabel, BorderLayout.NORTH);
        checkBoxPanel.add(jPanel5, BorderLayout.CENTER);
        jPanel5.add(jPanel4, null);
        jPanel5.add(jPanel3, null);
        jPanel4.add(oldValueLabel, null);
        jPanel4.add(listScrollerOld, null);
        listScrollerOld.getViewport().add(oldBox, null);
        jPanel3.add(newValueLabel, null);
        jPanel3.add(listScrollerNew, null);
        listScrollerNew.getViewport().add(newBox, null);
        panel1.add(buttonPanel, null);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        forLinePanel.add(jPanel1, null);
        jPanel2.add(inputTextField, null);
        jPanel2.add(jLabel2, null);
        jPanel2.add(cellsizeLabel, null);
        jPanel2.add(jLabel3, null);
    }
/**
     * Set whether editing is restricted to the inside of the polygon
************************************************************************************************/
    public void setEditInside(boolean value) {
        editInside = value;
    }
/**
     * Set the edit width factor
************************************************************************************************/
    public void setEditWidthFactor(int value) {
        editWidthFactor = value;
    }
/**
     * Set the new value, if the parameter's values have to be converted
************************************************************************************************/
    private void setNewValue() {
        // Converts newValue in place from a list index to a Utils constant. For example, index 3
        // becomes Utils.DECIDUOUS_F, and 24, the NoData row of noDataNames, becomes
        // Utils.INT_NODATA. Values outside 0 to 24, including -1 for no selection, stay unchanged.
        // It must run once per selection, since a second pass would treat the constant as an
        // index.
        switch (newValue) {
            case 0: newValue=Utils.WATER; break;
            case 1: newValue=Utils.BUILT_UP; break;
            case 2: newValue=Utils.CONIFEROUS_F; break;
            case 3: newValue=Utils.DECIDUOUS_F; break;
            case 4: newValue=Utils.MIXED_F; break;
            case 5: newValue=Utils.CEREALS; break;
            case 6: newValue=Utils.PASTURE; break;
            case 7: newValue=Utils.BUSH; break;
            case 8: newValue=Utils.BRIDGE; break;
            case 9: newValue=Utils.ROAD; break;
            case 10: newValue=Utils.FIRN; break;
            case 11: newValue=Utils.BARE_ICE; break;
            case 12: newValue=Utils.ROCK; break;
            case 13: newValue=Utils.FRUITS; break;
            case 14: newValue=Utils.VEGETABLES; break;
            case 15: newValue=Utils.WHEAT; break;
            case 16: newValue=Utils.ALPINE_VEGETATION; break;
            case 17: newValue=Utils.WETLANDS; break;
            case 18: newValue=Utils.ROUGH_PASTURE; break;
            case 19: newValue=Utils.SUB_ALPINE_MEADOW; break;
            case 20: newValue=Utils.ALPINE_MEADOW; break;
            case 21: newValue=Utils.BARE_SOIL_VEGETATION; break;
            case 22: newValue=Utils.CORN; break;
            case 23: newValue=Utils.GRAPES; break;
            case 24: newValue=Utils.INT_NODATA; break;
        }
    }
/**
     * Set the status of the three dialog's
************************************************************************************************/
    public void setNextButtonCount(int value) {
        nextButtonCount = value;
    }
/**
     * Set the old values, if the parameter's values have to be converted
************************************************************************************************/
    private void setOldValues() {
        // Rewrites each element of oldValues in place by the same table as setNewValue; for
        // example, indices [0, 5] become [Utils.WATER, Utils.CEREALS]. oldValues must be non-null,
        // which valueChanged ensures by assigning it just before the call.
        for (int i=0; i<oldValues.length; i++) {
            switch (oldValues[i]) {
                case 0: oldValues[i]=Utils.WATER; break;
                case 1: oldValues[i]=Utils.BUILT_UP; break;
                case 2: oldValues[i]=Utils.CONIFEROUS_F; break;
                case 3: oldValues[i]=Utils.DECIDUOUS_F; break;
                case 4: oldValues[i]=Utils.MIXED_F; break;
                case 5: oldValues[i]=Utils.CEREALS; break;
                case 6: oldValues[i]=Utils.PASTURE; break;
                case 7: oldValues[i]=Utils.BUSH; break;
                case 8: oldValues[i]=Utils.BRIDGE; break;
                case 9: oldValues[i]=Utils.ROAD; break;
                case 10: oldValues[i]=Utils.FIRN; break;
                case 11: oldValues[i]=Utils.BARE_ICE; break;
                case 12: oldValues[i]=Utils.ROCK; break;
                case 13: oldValues[i]=Utils.FRUITS; break;
                case 14: oldValues[i]=Utils.VEGETABLES; break;
                case 15: oldValues[i]=Utils.WHEAT; break;
                case 16: oldValues[i]=Utils.ALPINE_VEGETATION; break;
                case 17: oldValues[i]=Utils.WETLANDS; break;
                case 18: oldValues[i]=Utils.ROUGH_PASTURE; break;
                case 19: oldValues[i]=Utils.SUB_ALPINE_MEADOW; break;
                case 20: oldValues[i]=Utils.ALPINE_MEADOW; break;
                case 21: oldValues[i]=Utils.BARE_SOIL_VEGETATION; break;
                case 22: oldValues[i]=Utils.CORN; break;
                case 23: oldValues[i]=Utils.GRAPES; break;
                case 24: oldValues[i]=Utils.INT_NODATA; break;
            }
        }
    }
/**
     * Set whether the selected list indices have to be converted to named values
************************************************************************************************/
    public void setWithNames(boolean value) {
        withNames = value;
    }
/**
     * Used for the selection of the values
************************************************************************************************/
    void valueChanged(ListSelectionEvent e) {
        // The cast assumes the event's source is a JList.
        JList list = (JList) e.getSource();
        // Events still adjusting are skipped, so a drag selection is processed once, when it
        // settles.
        if (!e.getValueIsAdjusting()) {
            // Plain numeric step 0 only needs both lists to have a selection. Named or later steps
            // need the No Data rules of the enable helpers.
            if (!withNames  &&  nextButtonCount == 0) {
                if(oldBox.getSelectedIndex() != -1 && newBox.getSelectedIndex() != -1) {
                    okButton.setEnabled(true);
                }
                else {
                    okButton.setEnabled(false);
                }
            }
            else {
                // OK is decided before Next because enableOkButton updates editWithNoData in step
                // 0, and both enableNextButton and the storing code below read that flag.
                enableOkButton(list);
                enableNextButton(list);
            }
            // Any event that does not come from oldBox is handled as a newBox event.
            if (list == oldBox) {
                switch (nextButtonCount) {
                    case 0:
                        oldValues = list.getSelectedIndices();
                        if (withNames) {
                            setOldValues();
                        }
                        else {
                            // Selected indices are ascending, so index 10 is always the last
                            // element when present; for example, [2, 5, 10] becomes [2, 5,
                            // Utils.INT_NODATA].
                            if (list.getMaxSelectionIndex() == 10) {
                                oldValues[oldValues.length-1] = Utils.INT_NODATA;
                            }
                        }
                        break;
                    case 1:
                        oldValues1 = list.getSelectedIndices();
                        // In steps 1 and 2, index 10 is replaced only while No Data is being
                        // edited; otherwise it is stored as 10.
                        if (editWithNoData  &&  list.getMaxSelectionIndex() == 10) {
                            oldValues1[oldValues1.length-1] = Utils.INT_NODATA;
                        }
                        break;
                    case 2:
                        oldValues2 = list.getSelectedIndices();
                        if (editWithNoData  &&  list.getMaxSelectionIndex() == 10) {
                            oldValues2[oldValues2.length-1] = Utils.INT_NODATA;
                        }
                        break;
                }
            }
            else {
                switch (nextButtonCount) {
                    case 0:
                        // Stores -1 when the selection is cleared.
                        newValue = list.getSelectedIndex();
                        if (withNames) {
                            setNewValue();
                        }
                        else {
                            if (list.getSelectedIndex() == 10) {
                                newValue = Utils.INT_NODATA;
                            }
                        }
                        break;
                    case 1:
                        // For the new list in steps 1 and 2, index 10 always becomes
                        // Utils.INT_NODATA, whatever editWithNoData holds.
                        if (list.getSelectedIndex() == 10) {
                            newValue1 = Utils.INT_NODATA;
                        }
                        else {
                            newValue1 = list.getSelectedIndex();
                        }
                        break;
                    case 2:
                        if (list.getSelectedIndex() == 10) {
                            newValue2 = Utils.INT_NODATA;
                        }
                        else {
                            newValue2 = list.getSelectedIndex();
                        }
                        break;
                }
            }
        }
    }
}
