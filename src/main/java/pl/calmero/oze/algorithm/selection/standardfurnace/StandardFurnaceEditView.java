/*
 * Modal Swing dialog with fuel, power, efficiency and season controls. It keeps no model of its
 * own: the presenter fills and reads it through the getters and setters. OK is forwarded to the
 * presenter, and the dialog closes only when editionComplete returns without throwing.
 */
package pl.calmero.oze.algorithm.selection.standardfurnace;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;

final class StandardFurnaceEditView extends EscapeJDialog {

	StandardFurnaceEditView(StandardFurnaceEditPresenter presenter) {
		// The dialog is modal and has no owner frame, so the presenter's setVisible(true) call
		// blocks until close() hides it.
		super((JFrame) null, true);
		this.presenter = presenter;
		initComponents();
	}

	StandardFuelType getFuelType() {
		// The combo model holds the enum constants themselves, and DefaultComboBoxModel selects
		// the first one until the user changes it.
		return (StandardFuelType) fuelType.getSelectedItem();
	}

	void setFuelType(StandardFuelType t ){
		fuelType.setSelectedItem(t);
	}

	public String getEfficiency() {
		// The text is trimmed so that surrounding spaces never reach the percent parser, which
		// rejects empty text.
		return efficiency.getText().trim();
	}

	void setEfficiency(String value) {
		efficiency.setText(value);
	}

	public String getPower() {
		// The text is trimmed in the same way; this is a plain field, so any content is checked
		// only when the presenter parses it.
		return power.getText().trim();
	}

	void setPower(String value) {
		power.setText(value);
	}

	boolean isStandardSeason() {
		return standardSeason.isSelected();
	}

	void setStandardSeason(boolean value) {
		standardSeason.setSelected(value);
	}

	/**
	 * Lays out a grid: fuel in row 0, power in row 1, efficiency in row 2 and the checkbox in row
	 * 3. Labels are anchored right in column 0, editors fill column 1, and unit labels sit in
	 * column 2.
	 */
	private void initComponents() {
		var centalPanel = new JPanel();
		var fuelTypeLabel = new JLabel();
		var efficiencyLabel = new JLabel();
		var jLabel2 = new JLabel();
		var powerLabel = new JLabel();
		var kwLabel = new JLabel();
		var buttonPanel = new JPanel();
		var okButton = new JButton();
		var cancelButton = new JButton();

		setTitle("Kocioł konwencjonalny");
		setResizable(false);

		centalPanel.setBorder(BorderFactory.createEtchedBorder());
		centalPanel.setLayout(new GridBagLayout());

		fuelTypeLabel.setText("Rodzaj paliwa:");
		// A fresh constraints object is built for every component, so an anchor or fill from one
		// cell never carries over to the next.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		centalPanel.add(fuelTypeLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		centalPanel.add(fuelType, gridBagConstraints);

		efficiencyLabel.setText("Sprawność kotła:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		centalPanel.add(efficiencyLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		centalPanel.add(efficiency, gridBagConstraints);

		standardSeason.setText("Tylko sezon grzewczy");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// The checkbox is the only cell with weights, so it absorbs spare space and keeps the rows
		// above it packed at the top.
		gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		centalPanel.add(standardSeason, gridBagConstraints);

		// jLabel2 holds the percent unit beside the efficiency field in row 2.
		jLabel2.setText("%");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		centalPanel.add(jLabel2, gridBagConstraints);

		powerLabel.setText("Moc kotła:");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		centalPanel.add(powerLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		centalPanel.add(power, gridBagConstraints);

		// The kW unit sits beside the power field in row 1.
		kwLabel.setText("kW");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 3, 3, 3);
		centalPanel.add(kwLabel, gridBagConstraints);

		getContentPane().add(centalPanel, BorderLayout.CENTER);

		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
		okButton.setText("OK");
		// Both buttons forward to private handlers, so the close logic lives in one place.
		okButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				okClicked(evt);
			}
		});
		buttonPanel.add(okButton);

		cancelButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
		cancelButton.setText("Anuluj");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cancelClicked(evt);
			}
		});
		buttonPanel.add(cancelButton);

		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		var screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a fixed 431×187 window using integer division; on a 1920×1080 screen, for
		// example, the origin becomes (744, 446).
		setBounds((screenSize.width-431)/2, (screenSize.height-187)/2, 431, 187);
	}                      

	/**
	 * An exception from editionComplete, such as an empty or unparsable power or efficiency, shows
	 * an error and keeps the dialog open for correction.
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
	 * Hiding the dialog ends the modal wait in the presenter's activateView, and dispose releases
	 * the window's native resources.
	 */
	void close() {
		setVisible(false);
		dispose();
	}

	private void cancelClicked(ActionEvent evt) {                                           
		// Cancel never calls the presenter, so presenter.input keeps its earlier value, which is
		// null for a new edit presenter.
		close();
	}                                          

	/**
	 * Efficiency uses the custom field with the nonNegativeReal filter, while power is a plain
	 * text field.
	 */
	private final JTextField efficiency = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
	/**
	 * Items appear in declaration order, and the combo shows each constant's toString, which is
	 * its display name.
	 */
	private final JComboBox fuelType = new JComboBox(new DefaultComboBoxModel(StandardFuelType.values()));
	private final JTextField power = new JTextField();
	private final JCheckBox standardSeason = new JCheckBox();
	private final StandardFurnaceEditPresenter presenter;

}
