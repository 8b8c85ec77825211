/*
 * Dialog for editing a wind farm: a terrain combo box, a numbered windmill list with add, remove
 * and edit buttons, and an HTML label describing the selected windmill. Each button handler calls
 * the presenter first and then mirrors the outcome in the list model at the same index, so the
 * presenter's list and the view's list stay aligned. Selecting an item rebuilds the description.
 * OK has the presenter build the input before closing, while Cancel closes without it. Exceptions
 * in handlers are shown in an error dialog instead of propagating.
 */
package pl.calmero.oze.algorithm.selection.windmill;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.NumberedListModel;
import pl.calmero.oze.util.Formatters;

final class WindMillFarmEditView extends EscapeJDialog {


    
    /**
     * The label text is cleared after layout, dropping the placeholder set in initComponents until
     * a selection fills it.
     */
    WindMillFarmEditView(WindMillFarmEditPresenter presenter) {
        super((JFrame) null, true);
        this.presenter = presenter;
        initComponents();
        label.setText(null);
    }
    
    /**
     * Appends to whatever the model already holds rather than replacing it. Selecting index 0
     * fires the selection listener, so the first windmill is described at once. The cast assumes
     * the NumberedListModel is a DefaultListModel.
     */
    void setList(List<?> list) {
    	for (Object o: list) {
    		DefaultListModel model = (DefaultListModel)this.list.getModel();
    		model.addElement(o);
    	}
    	if (!list.isEmpty())
    		this.list.setSelectedIndex(0);
    }
    
    
    /**
     * Row 0 holds the terrain label and combo box; row 1 holds the list panel across columns 0–1
     * and the description label in column 2. OK and Cancel sit right-aligned at the bottom.
     */
    private void initComponents() {

        JPanel centralPanel = new JPanel();
        JLabel terrainTypeLabel = new JLabel();
        JPanel listPanel = new JPanel();
        JScrollPane listScrollPane = new JScrollPane();
        JPanel buttonPanel2 = new JPanel();
        JButton addButon = new JButton();
        JButton removeButton = new JButton();
        JButton editButton = new JButton();
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Farma wiatraków");
        setResizable(false);
        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new java.awt.GridBagLayout());

        terrainTypeLabel.setText("Typ terenu");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(terrainTypeLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(terrainType, gridBagConstraints);

        label.setText("parametry wiatraka");
        label.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        label.setAutoscrolls(true);
        label.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(label, gridBagConstraints);

        listPanel.setLayout(new java.awt.BorderLayout());

        list.setMaximumSize(new java.awt.Dimension(120, 1200));
        // Every selection change refreshes the description, including changes made in code by
        // setList, add and remove.
        list.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                selectionChanged(evt);
            }
        });

        listScrollPane.setViewportView(list);

        listPanel.add(listScrollPane, java.awt.BorderLayout.CENTER);

        addButon.setText("+");
        addButon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addClicked(evt);
            }
        });

        buttonPanel2.add(addButon);

        removeButton.setText("-");
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeClicked(evt);
            }
        });

        buttonPanel2.add(removeButton);
        editButton.setText("Edytuj...");
        editButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editClicked(evt);
            }
        });

        buttonPanel2.add(editButton);
        listPanel.add(buttonPanel2, java.awt.BorderLayout.SOUTH);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        centralPanel.add(listPanel, gridBagConstraints);

        getContentPane().add(centralPanel, java.awt.BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okClicked(evt);
            }
        });

        buttonPanel.add(okButton);
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelClicked(evt);
            }
        });

        buttonPanel.add(cancelButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Centres the fixed 633×370 window: on a 1920×1080 screen, x = (1920−633)/2 = 643 and y =
        // (1080−370)/2 = 355.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-633)/2, (screenSize.height-370)/2, 633, 370);
    }


    /**
     * If editionComplete throws, close is skipped and the dialog stays open behind the error
     * message.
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
     * Closing without editionComplete leaves the presenter's input null, which its callers read as
     * cancellation.
     */
    private void cancelClicked(ActionEvent evt) {
    	close();
    }

    /**
     * Does nothing without a selection. The view changes only when the presenter returns new
     * parameters, matching the presenter's own rule.
     */
    private void editClicked(ActionEvent evt) {
    	try {
	    	int index = list.getSelectedIndex();
	    	if (index != -1) {
	    		Object parameters = presenter.edit(index);
	    		if (parameters != null) {
	    			DefaultListModel model = (DefaultListModel)list.getModel();	    			
	    			model.setElementAt(parameters, index);
	    			// The same index stays selected, so the description is refreshed by calling
	    			// the handler directly; its event argument is not used.
	    			selectionChanged(null);
	    		}
	    	}
    	} catch (Exception e) {
    		GUIUtils.showErrorDialog(e);
    	}
    }

    private void removeClicked(ActionEvent evt) {
    	try {
    		int index = list.getSelectedIndex();
    		if (index != -1) { 
    			// The presenter removes first and the model second, both at the same index, so the
    			// two lists stay aligned.
    			presenter.remove(index);
    			DefaultListModel model = (DefaultListModel)list.getModel();
    			model.removeElementAt(index);    			
    			// Keeps the same position if an item slid into it, otherwise moves to the new last
    			// item; removing index 2 of 3 leaves 2 items and selects index 1.
    			list.setSelectedIndex(index < model.getSize() ? index: model.getSize() - 1);
    		}
    	} catch (Exception e) {
    		GUIUtils.showErrorDialog(e);
    	}
    }

    /**
     * A new windmill is appended to both lists, and selecting the last index shows its
     * description.
     */
    private void addClicked(ActionEvent evt) {
    	try {
	    	Object parameters = presenter.createNew();
	        if (parameters != null) {
	        	((DefaultListModel)list.getModel()).addElement(parameters);
	        	list.setSelectedIndex(list.getModel().getSize() - 1);
	        }
    	} catch (Exception e) {
    		GUIUtils.showErrorDialog(e);
    	}
    }

    /**
     * Renders the selected windmill's fields as HTML paragraphs, or a fallback text when nothing
     * is selected. The cast requires every list element to be a WindMillParameters.
     */
    private void selectionChanged(ListSelectionEvent evt) {
    	try {
	        int index = list.getSelectedIndex();
	        if (index > -1) {		        	
	        	WindMillParameters wm = (WindMillParameters)((DefaultListModel)list.getModel()).get(index);
	        	// Sets only the builder's initial capacity; longer text still fits.
	        	int REPORT_LEN = 300;
	    		StringBuilder builder = new StringBuilder(REPORT_LEN);	    		
	    		builder.append("<html>");
	    		builder.append("<P><b>Typ wiatraka: </b>");
	    		builder.append(wm.getType());
	    		builder.append("<P><b>Wysokość wiatraka: </b>");
	    		builder.append(Formatters.doubleToString(wm.getHeightInm()));
	    		builder.append(" m");
	    		builder.append("<P><b>Minimalna prędkość wiatru: </b>");
	    		builder.append(Formatters.integerToString(wm.getMinWindSpeedInms()));
	    		builder.append(" m/s");
	    		builder.append("<P><b>Nominalna prędkość wiatru: </b>");
	    		builder.append(Formatters.integerToString(wm.getNominalWindSpeed()));
	    		builder.append(" m/s");
	    		builder.append("<P><b>Maksymalna prędkość wiatru: </b>");	    		
	    		builder.append(Formatters.doubleToString(wm.getMaxWindSpeedInms()));
	    		builder.append(" m/s");
	    		builder.append("<P><b>Powierzchnia: </b>");
	    		builder.append(Formatters.doubleToString(wm.getSurfaceInm2()));
	    		builder.append(" m<sup>2</sup>");
	    		builder.append("<P><b>Moc: </b>");
	    		builder.append(Formatters.doubleToString(wm.getPowerInkW()));
	    		builder.append(" kW");
	    		builder.append("</html>");
	    		label.setText(builder.toString());
		    	} else {
		    		label.setText("Opis wybranego doboru");
		    	}
    	} catch (Exception e) {
    		GUIUtils.showErrorDialog(e);
    	}
    }
    
    /**
     * The raw combo box is filled only from TerainType.values(), so the cast matches its contents.
     */
    TerainType getTerainType() {
    	return (TerainType)terrainType.getSelectedItem();
    }
    
    void setTerrainType(TerainType t) {
    	terrainType.setSelectedItem(t);
    }
    
    /**
     * Hides the dialog, then releases it with dispose.
     */
    private void close() {
    	setVisible(false);
    	dispose();    	
    }

    private final JLabel label = new JLabel();
    /**
     * The list model is cast to DefaultListModel throughout this class.
     */
    private final JList list = new JList(new NumberedListModel());
    /**
     * Lists every terrain constant in declaration order.
     */
    private final JComboBox terrainType = new JComboBox(new DefaultComboBoxModel(TerainType.values()));
    private final WindMillFarmEditPresenter presenter;
    
    private final List<WindMillParameters> windMills = new ArrayList<>();
}
