/*
 * Dialog for editing the settings of one electric energy balance. Two checkboxes switch the
 * primary and peak electric sources on, a list offers primary source candidates, and a combo
 * chooses how the accumulator is sized. Text fields hold the accumulator energy, the days of
 * supply and the grid power. The presenter fills the dialog through the setters and reads it back
 * through the getters. Each checkbox and combo handler enables or disables the fields that depend
 * on it, and each setter calls its handler so those states also follow values set from code.
 */
package pl.calmero.oze.algorithm.balance;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.algorithm.selection.Selection;

final class ElectricBalanceEditView extends EscapeJDialog {

	/**
	 * Accumulator sizing modes shown in the combo; toString returns the Polish label, so the combo
	 * displays that label rather than the constant name.
	 */
	enum ElectricAccuChoice {

		none("Brak"), automatic("Dobierz automatycznie"), manual("Wprowadź");

		private final String name;

		private ElectricAccuChoice(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}

	}

	/**
	 * Passes no owner frame and the flag true to the parent constructor. The presenter is stored
	 * before initComponents because the OK handler wired there calls it.
	 */
	ElectricBalanceEditView(ElectricBalanceEditPresenter presenter) {
		super((JFrame) null, true);
		this.presenter = presenter;
		initComponents();
	}

	/**
	 * Always one of the three constants, since the combo model holds only
	 * ElectricAccuChoice.values(); the cast relies on that.
	 */
	ElectricAccuChoice getElectricAccumulatoChoice() {
		return (ElectricAccuChoice) electricAccumulatorChoice.getSelectedItem();
	}

	/**
	 * The handler is run directly with a null event so the accumulator fields match the new
	 * choice. For example, choosing automatic here disables both fields, empties the capacity and
	 * resets days to "1".
	 */
	void setElectricAccumulatorChoice(ElectricAccuChoice choice) {
		electricAccumulatorChoice.setSelectedItem(choice);
		accumulatorChoiceChanged(null);
	}

	boolean isPrimaryElectricSourceActive() {
		return primaryElectricSourceActive.isSelected();
	}

	/**
	 * JCheckBox.setSelected does not fire action listeners, so the click handler is called by hand
	 * to enable or disable the sources label and list to match.
	 */
	void setPrimaryElectricSourceActive(boolean bool) {
		primaryElectricSourceActive.setSelected(bool);
		primaryElectricSourceActiveClicked(null);
	}

	boolean isPeakElectricSourceActive() {
		return peakElectricSourceActive.isSelected();
	}

	/**
	 * Same pattern as the primary checkbox: the handler runs directly so the grid power field and
	 * its two labels follow the new state.
	 */
	void setPeakElectricSourceActive(boolean bool) {
		peakElectricSourceActive.setSelected(bool);
		peakElectricSourceActiveClicked(null);
	}

	/**
	 * Returns the field text trimmed and unparsed; a blank field yields an empty string.
	 */
	public String getDaysOfAccumulatorSupply() {
		return daysOfAccumulatorSupply.getText().trim();
	}

	public void setDaysOfAccumulatorSupply(String stringValue) {
		daysOfAccumulatorSupply.setText(stringValue);
	}

	String getElectricAccumulatorCapacity() {
		return electricAccumulatorCapacity.getText().trim();
	}

	void setElectricAccumulatorCapacity(String stringValue) {
		electricAccumulatorCapacity.setText(stringValue);
	}

	String getElectricPowerGridMaxPower() {
		return electricPowerGridMaxPower.getText().trim();
	}

	void setEelectricPowerGridMaxPower(String doubleValue) {
		electricPowerGridMaxPower.setText(doubleValue);
	}
	
	/**
	 * The central grid holds the primary and peak checkboxes in row 0, the sources label and grid
	 * power row in row 1, the scrolling source list in row 2, and the accumulator panel spanning
	 * two columns in row 3; OK and Cancel sit below it. Dependent fields start disabled, which
	 * matches the unchecked checkboxes and the combo's initial item, none.
	 */
	private void initComponents() {
		javax.swing.ButtonGroup electricButtonGroup = new javax.swing.ButtonGroup();
		javax.swing.JPanel centralPanel = new javax.swing.JPanel();
		javax.swing.JPanel accuPanel = new javax.swing.JPanel();
		javax.swing.JLabel jLabel4 = new javax.swing.JLabel();
		javax.swing.JLabel jLabel3 = new javax.swing.JLabel();
		javax.swing.JLabel kWh = new javax.swing.JLabel();
		javax.swing.JPanel powerGridPanel = new javax.swing.JPanel();
		javax.swing.JScrollPane primarySourcesScroll = new javax.swing.JScrollPane();
		javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
		javax.swing.JButton okButton = new javax.swing.JButton();
		javax.swing.JButton cancelButton = new javax.swing.JButton();
		java.awt.GridBagConstraints gridBagConstraints;

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Bilans energii elektrycznej");
		centralPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		centralPanel.setLayout(new java.awt.GridBagLayout());

		electricSourcesLabel.setText("Źródła:");
		electricSourcesLabel.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(electricSourcesLabel, gridBagConstraints);

		peakElectricSourceActive.setText("Źródło szczytowe");
		peakElectricSourceActive.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				peakElectricSourceActiveClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(peakElectricSourceActive, gridBagConstraints);

		primaryElectricSourceActive.setText("Źródło podstawowe");
		primaryElectricSourceActive.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				primaryElectricSourceActiveClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(primaryElectricSourceActive, gridBagConstraints);

		accuPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Akumulator"));
		accuPanel.setLayout(new java.awt.GridBagLayout());

		electricAccumulatorChoice.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				accumulatorChoiceChanged(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		accuPanel.add(electricAccumulatorChoice, gridBagConstraints);

		jLabel4.setText("Energia akumulatora:");
		jLabel4.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		accuPanel.add(jLabel4, gridBagConstraints);

		jLabel3.setText("Liczba dni pracy na akumulatorze:");
		jLabel3.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipadx = 8;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		accuPanel.add(jLabel3, gridBagConstraints);

		// Starts at one day, the same value that the automatic choice restores and that
		// ElectricBalanceInput uses as its default.
		daysOfAccumulatorSupply.setText("1");
		daysOfAccumulatorSupply.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 70;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		accuPanel.add(daysOfAccumulatorSupply, gridBagConstraints);

		electricAccumulatorCapacity.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 70;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		accuPanel.add(electricAccumulatorCapacity, gridBagConstraints);

		kWh.setText("kWh");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		accuPanel.add(kWh, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(accuPanel, gridBagConstraints);

		powerGridPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		electricPoweGridLabel.setText("Sieć elektryczna - moc:");
		electricPoweGridLabel.setEnabled(false);
		powerGridPanel.add(electricPoweGridLabel);

		electricPowerGridMaxPower.setColumns(6);
		electricPowerGridMaxPower.setEnabled(false);
		powerGridPanel.add(electricPowerGridMaxPower);

		electricGridkWLabel.setText("kW");
		electricGridkWLabel.setEnabled(false);
		powerGridPanel.add(electricGridkWLabel);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(powerGridPanel, gridBagConstraints);

		// The list gets a fresh DefaultListModel; setElectricPrimarySourcesList casts the model to
		// that type.
		electricPrimarySourcesList.setModel(new javax.swing.DefaultListModel<Object>());
		electricPrimarySourcesList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		electricPrimarySourcesList.setEnabled(false);
		primarySourcesScroll.setViewportView(electricPrimarySourcesList);

		// Only this cell has weight, so extra dialog space goes to the source list.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(primarySourcesScroll, gridBagConstraints);

		getContentPane().add(centralPanel, java.awt.BorderLayout.CENTER);

		buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		// Icons are loaded from the classpath; if getResource finds no image it returns null and
		// the ImageIcon constructor fails.
		okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				okClicked(evt);
			}
		});
		buttonPanel.add(okButton);

		cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
		cancelButton.setText("Anuluj");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelClicked(evt);
			}
		});
		buttonPanel.add(cancelButton);

		getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

		// Centers a fixed 619 by 495 window on the screen; for a 1920 by 1080 screen, integer
		// division gives x = 650 and y = 292.
		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width-619)/2, (screenSize.height-495)/2, 619, 495);
	}

	/**
	 * Appends to the existing model without clearing it, so a second call shows the entries twice.
	 * A non-empty list gets its first entry preselected, which keeps
	 * getSelectedElectricPrimarySource non-null until the selection is cleared.
	 */
	void setElectricPrimarySourcesList(List<?> list) {
		for (Object object : list) {
			((DefaultListModel<Object>) electricPrimarySourcesList.getModel()).addElement(object);
		}
		if (!list.isEmpty()) {
			electricPrimarySourcesList.setSelectedIndex(0);
		}
	}

	/**
	 * Null when nothing is selected; the cast assumes every list element is a Selection.
	 */
	Selection getSelectedElectricPrimarySource() {
		return (Selection) electricPrimarySourcesList.getSelectedValue();
	}

	/**
	 * Selects the first element equal to the argument and scrolls it into view. A null argument
	 * clears the selection, and a value not in the list leaves the selection as it was.
	 */
	void setSelectedElectricPrimarySource(Selection selection) {
		electricPrimarySourcesList.setSelectedValue(selection, true);
	}

	/**
	 * The presenter completes the edit first. If that throws, the error is shown and the dialog
	 * stays open with its values; otherwise the dialog closes.
	 */
	private void okClicked(ActionEvent evt) {
		try {
			presenter.editionComplete();
			close();
		} catch (Exception e) {
			GUIUtils.showErrorDialog(e);
		}
	}

	/**
	 * Closes without calling the presenter.
	 */
	private void cancelClicked(ActionEvent evt) {
		close();
	}

	/**
	 * The label and list are enabled only while the checkbox is checked; disabling keeps the
	 * current list selection.
	 */
	private void primaryElectricSourceActiveClicked(ActionEvent evt) {
		electricSourcesLabel.setEnabled(primaryElectricSourceActive.isSelected());
		electricPrimarySourcesList.setEnabled(primaryElectricSourceActive.isSelected());
	}

	/**
	 * The peak checkbox state, held as gridActive, enables the grid power field and both of its
	 * labels.
	 */
	private void peakElectricSourceActiveClicked(ActionEvent evt) {
		boolean gridActive = peakElectricSourceActive.isSelected();
		electricPowerGridMaxPower.setEnabled(gridActive);
		electricPoweGridLabel.setEnabled(gridActive);
		electricGridkWLabel.setEnabled(gridActive);
	}

	/**
	 * Only manual enables the two accumulator fields. Automatic also clears the capacity and
	 * resets days to "1", while none disables the fields but keeps their text.
	 */
	private void accumulatorChoiceChanged(ActionEvent evt) {
		ElectricAccuChoice accumulatorChoice = (ElectricAccuChoice) electricAccumulatorChoice.getSelectedItem();
		electricAccumulatorCapacity.setEnabled(accumulatorChoice == ElectricAccuChoice.manual);
		daysOfAccumulatorSupply.setEnabled(accumulatorChoice == ElectricAccuChoice.manual);
		if (accumulatorChoice == ElectricAccuChoice.automatic) {
			electricAccumulatorCapacity.setText("");
			daysOfAccumulatorSupply.setText("1");
		}
	}

	/**
	 * Hides the window, then releases its resources with dispose; OK, Cancel and package callers
	 * all close through here.
	 */
	void close() {
		setVisible(false);
		dispose();
	}

	/**
	 * The non-short-circuit & and | evaluate every operand. The result is true when the peak
	 * checkbox is checked, or when the primary checkbox is checked and a list entry is selected.
	 * For example, primary checked with nothing selected and peak unchecked gives false.
	 */
	boolean isElectricSourceSelected() {
		return (primaryElectricSourceActive.isSelected() & electricPrimarySourcesList.getSelectedValue() != null) | peakElectricSourceActive.isSelected();
	}

	/**
	 * Components are created at declaration, so initComponents only configures and places them,
	 * and the setters can reach them as soon as construction ends.
	 */
	private final ElectricBalanceEditPresenter presenter;
	private final JCheckBox primaryElectricSourceActive = new javax.swing.JCheckBox();
	private final JCheckBox peakElectricSourceActive = new javax.swing.JCheckBox();
	private final JLabel electricSourcesLabel = new javax.swing.JLabel();
	/**
	 * Value fields are CustomTextField instances with a filter per field: nonNegativeInteger for
	 * days, nonNegativeReal for capacity and grid power.
	 */
	private final JTextField daysOfAccumulatorSupply = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
	private final JTextField electricAccumulatorCapacity = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
	/**
	 * The model is built from ElectricAccuChoice.values(), so the items are none, automatic and
	 * manual in that order, with none selected at start.
	 */
	private final JComboBox electricAccumulatorChoice = new javax.swing.JComboBox(new javax.swing.DefaultComboBoxModel(ElectricAccuChoice.values()));
	private final JLabel electricGridkWLabel = new javax.swing.JLabel();
	private final JLabel electricPoweGridLabel = new javax.swing.JLabel();
	private final JTextField electricPowerGridMaxPower = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
	/**
	 * Raw JList whose model is replaced in initComponents; its elements are read back as
	 * Selection.
	 */
	private final JList electricPrimarySourcesList = new javax.swing.JList(new javax.swing.DefaultListModel());

}
