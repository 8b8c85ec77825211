/*
 * Shows the modal dialog that edits horizontal heat pump data: plot area, ground type and pump
 * COP. The presenter fills the fields through the setters and reads them back through the getters.
 * OK hands control to the presenter's editionComplete. The dialog closes only if that call returns
 * normally. Any exception is shown in an error dialog and leaves the dialog open, so the user can
 * correct the input.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

import java.awt.Frame;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;

final class HorisontalHeatPumpEditView extends EscapeJDialog {

	HorisontalHeatPumpEditView(HorisontalHeatPumpEditPresenter presenter) {
		// The dialog has no owner frame, and true makes it modal. A setVisible(true) from the
		// presenter therefore blocks until the dialog is hidden.
		super((Frame) null, true);
		this.presenter = presenter;
		initComponents();
	}

	/**
	 * Surrounding whitespace is trimmed, so a field holding only spaces reaches the parser as an
	 * empty string.
	 */
	String getAvailableAreaInm2() {
		return availableArea.getText().trim();
	}

	void setAvailableAreaInm2(String area) {
		availableArea.setText(area);
	}

	/**
	 * The cast holds because the combo model is built from the HorisontalGroundType values only.
	 */
	HorisontalGroundType getGroundType() {
		return (HorisontalGroundType) groundType.getSelectedItem();
	}

	void setGroundType(HorisontalGroundType t) {
		groundType.setSelectedItem(t);
	}

	String getPumpEfficiency() {
		return efficiency.getText().trim();
	}

	void setPumpEfficiency(String ef) {
		efficiency.setText(ef);
	}

	/**
	 * Lays the fields out in a grid. Row 0 holds the plot area and its unit, row 1 the ground
	 * type, and row 2 the pump parameter panel spanning all three columns. The OK and cancel
	 * buttons sit in a right-aligned bar below.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		java.awt.GridBagConstraints gridBagConstraints;

		javax.swing.JPanel centralPanel = new javax.swing.JPanel();
		javax.swing.JLabel grountTypeLabel = new javax.swing.JLabel();
		javax.swing.JLabel reaLabel = new javax.swing.JLabel();
		javax.swing.JLabel m2Label = new javax.swing.JLabel();
		javax.swing.JLabel m2Label2 = new javax.swing.JLabel();
		javax.swing.JPanel pumpParamsPanel = new javax.swing.JPanel();
		javax.swing.JLabel efficiencyLabel = new javax.swing.JLabel();
		javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
		javax.swing.JButton okButton = new javax.swing.JButton();
		javax.swing.JButton cancelButton = new javax.swing.JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Pompa ciepła z poziomym GWC");
		setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
		setResizable(false);

		centralPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		centralPanel.setLayout(new java.awt.GridBagLayout());

		grountTypeLabel.setText("Rodzaj gruntu");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		centralPanel.add(grountTypeLabel, gridBagConstraints);

		reaLabel.setText("Wielkość działki");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		centralPanel.add(reaLabel, gridBagConstraints);

		groundType.setMaximumRowCount(5);
		// The combo lists every HorisontalGroundType constant in declaration order, and what
		// appears in the list is each constant's toString.
		groundType.setModel(new javax.swing.DefaultComboBoxModel(HorisontalGroundType.values()));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 1;
		gridBagConstraints.ipady = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(groundType, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(availableArea, gridBagConstraints);

		m2Label.setText("<html>m<sup>2</sup></html>");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
		centralPanel.add(m2Label, gridBagConstraints);

		m2Label2.setText("<html>m<sup>2</sup></html>");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		centralPanel.add(m2Label2, gridBagConstraints);

		pumpParamsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Parametry dobranej pompy ciepła"));
		pumpParamsPanel.setLayout(new java.awt.GridBagLayout());

		efficiencyLabel.setText("COP");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		pumpParamsPanel.add(efficiencyLabel, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
		// The weightx of 0.1, also set on the area field, lets the text fields take up the extra
		// width rather than the labels.
		pumpParamsPanel.add(efficiency, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(pumpParamsPanel, gridBagConstraints);

		getContentPane().add(centralPanel, java.awt.BorderLayout.CENTER);

		buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		// The icons are loaded from the classpath, and getResource returns null when an image is
		// absent from it.
		okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png"))); // NOI18N
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				okClicked(evt);
			}
		});
		buttonPanel.add(okButton);

		cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png"))); // NOI18N
		cancelButton.setText("Anuluj");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelClicked(evt);
			}
		});
		buttonPanel.add(cancelButton);

		getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// This centers a fixed 413 by 190 window on the screen. For example, on a 1920 by 1080
		// screen the dialog starts at x 753 and y 445.
		setBounds((screenSize.width - 413) / 2, (screenSize.height - 190) / 2, 413, 190);
	}

	/**
	 * editionComplete throws if a required field is empty or fails to parse. In that case close is
	 * skipped, so the user's entries stay on screen.
	 */
	private void okClicked(java.awt.event.ActionEvent evt) {
		try {
			presenter.editionComplete();
			close();
		} catch (Exception ex) {
			GUIUtils.showErrorDialog(ex);
		}
	}

	/**
	 * Cancel never calls the presenter, so the presenter's input keeps whatever value it had
	 * before the dialog opened.
	 */
	private void cancelClicked(java.awt.event.ActionEvent evt) {
		close();
	}

	/**
	 * The dialog is hidden first, which releases the modal setVisible call in the presenter.
	 * dispose then frees the native window resources.
	 */
	private void close() {
		setVisible(false);
		dispose();
	}

	/**
	 * Both numeric fields use the nonNegativeReal filter of CustomTextField.
	 */
	private final JTextField availableArea = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
	private final JTextField efficiency = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
	private final JComboBox groundType = new JComboBox();
	private final HorisontalHeatPumpEditPresenter presenter;
}
