/*
 * Modal Swing dialog for editing hot-water demand input: cold and hot water temperatures,
 * accumulation and distribution efficiencies, the water preparation system, a water-meter flag and
 * a list of flats. A WaterEditPresenter fills it through the package-private setters and reads it
 * back through the getters, which return trimmed text. The buttons call back into the presenter:
 * createNew, remove and edit keep the presenter's flats in step with the list model by index, and
 * editionComplete runs on OK. In each handler the presenter acts first, the list model changes
 * only after that call returns without throwing, and any exception is shown in an error dialog.
 */
package pl.calmero.oze.algorithm.demand.water;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.algorithm.demand.cooling.AccumulationView;
import pl.calmero.oze.algorithm.demand.cooling.DistributionView;

final class WaterEditView extends EscapeJDialog
{
	WaterEditView(WaterEditPresenter presenter)
	{
		// There is no owner frame, and the true flag makes the dialog modal, so showing it blocks
		// the caller until close hides it.
		super((JFrame)null, true);
		this.presenter = presenter;
		// Field initializers run before this body, so the widget fields already exist when
		// initComponents places them.
		initComponents();
	}

	/**
	 * Entries are appended after whatever the model already holds rather than replacing it.
	 * WaterFlatListModel casts each element to WaterFlat when drawing it.
	 */
	void setList(List<?> list)
	{
		for(Object o: list)
			((DefaultListModel)this.list.getModel()).addElement(o);
		// Selecting the first entry lets the edit and remove buttons act without a click first.
		if(!list.isEmpty())
			this.list.setSelectedIndex(0);
	}

	/**
	 * This only switches which number WaterFlatListModel prints (occupants for an existing
	 * building, rooms otherwise). Setting the field fires no list event, so rows already drawn
	 * keep their text until the list repaints.
	 */
	void setBuildingExists(boolean exists)
	{
		((WaterFlatListModel)list.getModel()).existingBuilding = exists;
	}

	String getColdWaterTemp()
	{
		// The text is trimmed, and an empty field gives an empty string that the caller has to
		// handle.
		return coltWaterTemperature.getText().trim();
	}

	void setColdWaterTemp(String temp)
	{
		coltWaterTemperature.setText(temp);
	}

	String getHotWaterTemp()
	{
		return hotWaterTemperature.getText().trim();
	}

	void setHotWaterTemp(String temp)
	{
		hotWaterTemperature.setText(temp);
	}

	String getAccumulation()
	{
		return accumulation.getText().trim();
	}

	void setAccumulation(String value)
	{
		accumulation.setText(value);
	}

	String getDistribution()
	{
		return distribution.getText().trim();
	}

	void setDistribution(String value)
	{
		distribution.setText(value);
	}

	WaterPreparationSystem getWaterPreparationSystem()
	{
		// The combo model is built from WaterPreparationSystem.values(), so the selected item is
		// one of those constants.
		return (WaterPreparationSystem)system.getSelectedItem();
	}

	void setWaterPreparationSystem(WaterPreparationSystem system)
	{
		// JComboBox notifies its action listeners when setSelectedItem is called, so
		// waterPreparationSystemChanged runs here too. For flowing, any accumulation text set
		// earlier is replaced by 1.0 and the field is locked.
		this.system.setSelectedItem(system);
	}
	
	void setWaterPreparationSystemEnabled(boolean enabled)
	{
		system.setEnabled(enabled);
	}

	boolean getWaterMeterPresent()
	{
		return waterMeterPresent.isSelected();
	}

	void setWaterMeterPresent(boolean present)
	{
		waterMeterPresent.setSelected(present);
	}
	
	void setWaterMeterPresentActive(boolean active)
	{
		// Unticking on deactivation keeps a hidden true from reaching getWaterMeterPresent.
		// Re-enabling leaves the box unticked.
		waterMeterPresent.setEnabled(active);
		if(!active)
			waterMeterPresent.setSelected(false);
	}

	/**
	 * centralPanel is a GridBag grid. The temperatures sit in rows 0 and 1 (label, field and °C in
	 * columns 0 to 2), and the efficiency panel sits in column 3 spanning both rows. Row 2 holds
	 * the system label, the combo and the water-meter box. The flats panel runs across all four
	 * columns in row 3 and takes the spare space through its weights. OK and Anuluj sit in a
	 * right-aligned bar below the grid.
	 */
	private void initComponents()
	{
		final JPanel centralPanel = new JPanel();
		final JLabel coldWaterLabel = new JLabel();
		final JLabel oCLabel1 = new JLabel();
		final JLabel oCLabel2 = new JLabel();
		final JLabel hotWaterLabel = new JLabel();
		final JPanel efficiencyPanel = new JPanel();
		final JLabel accumulationLabel = new JLabel();
		final JLabel distributionLabel = new JLabel();
		final JButton distributionButton = new JButton();
		final JPanel flatsPanel = new JPanel();
		final JPanel plusMinusPanel = new JPanel();
		final JButton addRoomButton = new JButton();
		final JButton removeRoomButton = new JButton();
		final JButton editButton = new JButton();
		final JScrollPane scroll = new JScrollPane();
		final JLabel systemLabel = new JLabel();
		final JPanel buttonPanel = new JPanel();
		final JButton okButton = new JButton();
		final JButton cancelButton = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Zapotrzebowanie ciepła - CWU");
		setResizable(false);

		centralPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		centralPanel.setLayout(new java.awt.GridBagLayout());

		coldWaterLabel.setText("Temperatura zimnej wody");
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(coldWaterLabel, gridBagConstraints);

		coltWaterTemperature.setColumns(6);
		// This default shows until the presenter calls setColdWaterTemp.
		coltWaterTemperature.setText("10");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(coltWaterTemperature, gridBagConstraints);

		oCLabel1.setText("°C");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(oCLabel1, gridBagConstraints);

		oCLabel2.setText("°C");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(oCLabel2, gridBagConstraints);

		hotWaterTemperature.setColumns(6);
		// 55 is the upper end of WaterInput's 45..55 hot-water range, so the default passes that
		// setter's check.
		hotWaterTemperature.setText("55");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(hotWaterTemperature, gridBagConstraints);

		hotWaterLabel.setText("Temperatura ciepłej wody");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(hotWaterLabel, gridBagConstraints);

		efficiencyPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Sprawność instalacji CWU"));
		efficiencyPanel.setLayout(new java.awt.GridBagLayout());

		accumulationLabel.setText("Sprawność akumulacji");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		efficiencyPanel.add(accumulationLabel, gridBagConstraints);

		distributionLabel.setText("Sprawność dystrybucji");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		efficiencyPanel.add(distributionLabel, gridBagConstraints);

		accumulation.setColumns(8);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		efficiencyPanel.add(accumulation, gridBagConstraints);

		distribution.setColumns(8);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
		efficiencyPanel.add(distribution, gridBagConstraints);

		accumulationButton.setText("...");
		accumulationButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				accumulationButtonClicked(evt);
			}
		});
		efficiencyPanel.add(accumulationButton, new java.awt.GridBagConstraints());

		distributionButton.setText("...");
		distributionButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				distributionButtonClicked(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		efficiencyPanel.add(distributionButton, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(efficiencyPanel, gridBagConstraints);

		flatsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Mieszkania"));
		flatsPanel.setName("");
		flatsPanel.setLayout(new java.awt.BorderLayout(5, 5));

		plusMinusPanel.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, 0, 0));

		addRoomButton.setText("+");
		addRoomButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				addClicked(evt);
			}
		});
		plusMinusPanel.add(addRoomButton);

		removeRoomButton.setText("-");
		removeRoomButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				removeClicked(evt);
			}
		});
		plusMinusPanel.add(removeRoomButton);

		editButton.setText("Edytuj...");
		editButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				ecitClicked(evt);
			}
		});
		plusMinusPanel.add(editButton);

		flatsPanel.add(plusMinusPanel, java.awt.BorderLayout.SOUTH);

		// The list is the scroll pane's viewport, so a long list of flats scrolls instead of
		// growing the non-resizable dialog.
		scroll.setViewportView(list);

		flatsPanel.add(scroll, java.awt.BorderLayout.CENTER);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 0.1;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(flatsPanel, gridBagConstraints);

		systemLabel.setText("System przygotowania wody");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(systemLabel, gridBagConstraints);

		system.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				waterPreparationSystemChanged(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(system, gridBagConstraints);

		waterMeterPresent.setText("Zainstalowano wodomierze");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		centralPanel.add(waterMeterPresent, gridBagConstraints);

		getContentPane().add(centralPanel, java.awt.BorderLayout.CENTER);

		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		okButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				okClicked(evt);
			}
		});
		buttonPanel.add(okButton);

		cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
		cancelButton.setText("Anuluj");
		cancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				cancelClicked(evt);
			}
		});
		buttonPanel.add(cancelButton);

		getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

		GUIUtils.packCentred(this, 562, 380);
	}

////////////////////////////////////////////////////////////////////////////////

	private void okClicked(java.awt.event.ActionEvent evt)
	{
		// If editionComplete throws, close is skipped and the dialog stays open behind the error
		// message, so the entries can be corrected and OK pressed again.
		try
		{
			presenter.editionComplete();
			close();
		}
		catch(Exception e)
		{
			GUIUtils.showErrorDialog(e);
		}
	}

	private void cancelClicked(java.awt.event.ActionEvent evt)
	{
		// The dialog closes without calling the presenter, so nothing entered is handed back. The
		// window's close button behaves the same way through DISPOSE_ON_CLOSE.
		close();
	}

	private void accumulationButtonClicked(java.awt.event.ActionEvent evt)
	{
		// showDialog returns a value as text or null, and null leaves the field as it was.
		final String value = AccumulationView.showDialog();
		if(value != null)
			accumulation.setText(value);
	}

	private void distributionButtonClicked(java.awt.event.ActionEvent evt)
	{
		// As with accumulation, a null result keeps the current distribution text.
		final String value = DistributionView.showDialog();
		if(value != null)
			distribution.setText(value);
	}

	private void addClicked(java.awt.event.ActionEvent evt)
	{
		try
		{
			// createNew returns the new element or null, and null leaves the list untouched.
			final Object created = presenter.createNew();
			if(created != null)
			{
				((DefaultListModel)list.getModel()).addElement(created);
				// The appended row is selected at index size - 1, for example index 3 after adding
				// to a list of three.
				list.setSelectedIndex(list.getModel().getSize() - 1);
			}
		}
		catch(Exception e)
		{
			GUIUtils.showErrorDialog(e);
		}
	}

	private void removeClicked(java.awt.event.ActionEvent evt)
	{
		try
		{
			// An index of -1 means no row is selected, so nothing happens.
			final int i = list.getSelectedIndex();
			if(i != -1)
			{
				// The presenter removes first, so if it throws, the model keeps the row and the
				// two stay aligned by index.
				presenter.remove(i);
				final DefaultListModel m = (DefaultListModel)list.getModel();
				m.removeElementAt(i);
				// Selection stays on the same index if a row slid into it, otherwise it moves to
				// the new last row. Removing index 2 of 3 selects 1, and removing index 0 of 3
				// selects 0. Removing the only row passes -1, which clears the selection.
				list.setSelectedIndex(i < m.getSize()? i: m.getSize() - 1);
			}
		}
		catch(Exception e)
		{
			GUIUtils.showErrorDialog(e);
		}
	}

	private void ecitClicked(java.awt.event.ActionEvent evt)
	{
		try
		{
			final int i = list.getSelectedIndex();
			if(i != -1)
			{
				// edit returns the replacement element or null, and null keeps the old row.
				final Object edited = presenter.edit(i);
				if(edited != null)
				{
					final DefaultListModel m = (DefaultListModel)list.getModel();
					// setElementAt fires a change event for index i, so that row is redrawn from
					// the new object.
					m.setElementAt(edited, i);
				}
			}
		}
		catch(Exception e)
		{
			GUIUtils.showErrorDialog(e);
		}
	}

	/**
	 * Unlike the other buttons, this one is a field because waterPreparationSystemChanged enables
	 * and disables it.
	 */
	private final JButton accumulationButton = new JButton();
	private void waterPreparationSystemChanged(java.awt.event.ActionEvent evt)
	{
		// With flowing, accumulation efficiency is fixed at 1.0, so WaterEfficiency's total
		// becomes the distribution efficiency. Other systems re-enable the field but keep its
		// current text, including a 1.0 left from flowing.
		if(getWaterPreparationSystem() == WaterPreparationSystem.flowing)
		{
			setAccumulation("1.0");
			accumulation.setEnabled(false);
			accumulationButton.setEnabled(false);
		}
		else
		{
			accumulation.setEnabled(true);
			accumulationButton.setEnabled(true);
		}
	}

	/**
	 * Hiding comes before disposing. For this modal dialog, hiding is what returns control to the
	 * code that showed it.
	 */
	void close()
	{
		setVisible(false);
		dispose();
	}

	/**
	 * CustomTextField filters restrict the efficiencies to non-negative reals and the temperatures
	 * to non-negative integers. The 0..1 and 45..55 limits are checked by the WaterEfficiency and
	 * WaterInput setters, not here.
	 */
	private final JTextField accumulation = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
	private final JTextField coltWaterTemperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
	private final JTextField distribution = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
	private final JTextField hotWaterTemperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
	/**
	 * The model is a WaterFlatListModel, so rows show numbered text while the model stores the
	 * added objects. The casts to DefaultListModel elsewhere rely on it extending that class.
	 */
	private final JList list = new JList(new WaterFlatListModel());
	/**
	 * The combo holds the WaterPreparationSystem constants in declaration order, and the first one
	 * is selected at start.
	 */
	private final JComboBox system = new JComboBox(new DefaultComboBoxModel(WaterPreparationSystem.values()));
	private final JCheckBox waterMeterPresent = new JCheckBox();
	private final WaterEditPresenter presenter;
}
