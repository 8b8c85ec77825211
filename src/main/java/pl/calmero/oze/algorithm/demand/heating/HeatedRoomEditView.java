/*
 * Modal Swing dialog with fields for cubature, surface, desired temperature and room type. A grid
 * of labels, inputs and unit labels sits above an OK/Cancel bar. The presenter fills it through
 * the setters and reads it through the trimmed getters. OK hands control to
 * HeatedRoomEditPresenter.editionComplete and closes only if that succeeds, while Cancel or the
 * window's close box just disposes it. Because the dialog is modal, setVisible(true) in the
 * presenter does not return until close() or disposal hides it.
 */
package pl.calmero.oze.algorithm.demand.heating;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.GUIUtils;

final class HeatedRoomEditView extends JDialog {
    
    HeatedRoomEditView(HeatedRoomEditPresenter presenter) {
        // A null owner with modal set to true makes setVisible(true) block the caller until the
        // dialog is hidden; the presenters depend on this to read their result right after
        // activateView.
        super((Frame) null, true);
        this.presenter = presenter;
        initComponents();
    }

    private void initComponents() {

        JPanel centralPanel = new JPanel();
        JLabel cubatureLabel = new JLabel();
        JLabel surfaceLabel = new JLabel();
        JLabel temperatureLabel = new JLabel();
        JLabel typeLabel = new JLabel();
        JLabel m3Label = new JLabel();
        JLabel m2Label = new JLabel();
        JLabel oCLabel = new JLabel();
        // The filler has no minimum or preferred size and an unbounded maximum; it only soaks up
        // spare space in the grid.
        Box.Filler filler = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        // Closing through the title bar disposes the dialog without calling the presenter, so it
        // ends like Cancel and the presenter's room stays null.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Pomieszczenie ogrzewane");
        setResizable(false);

        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new GridBagLayout());

        cubatureLabel.setText("Kubatura");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(cubatureLabel, gridBagConstraints);

        surfaceLabel.setText("Powierzchnia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(surfaceLabel, gridBagConstraints);

        temperatureLabel.setText("Wymagana temperatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(temperatureLabel, gridBagConstraints);

        typeLabel.setText("Typ pomieszczenia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(typeLabel, gridBagConstraints);

        // Input fields span grid columns 1 and 2, and the unit labels sit in column 3 of the same
        // row as their field.
        cubature.setColumns(8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(cubature, gridBagConstraints);

        surface.setColumns(8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(surface, gridBagConstraints);

        temperature.setColumns(8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(temperature, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Only the combo box row gets horizontal weight, so any extra width goes to the input
        // column rather than the labels.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(type, gridBagConstraints);

        m3Label.setText("<html>m<sup>3</sup></html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(m3Label, gridBagConstraints);

        m2Label.setText("<html>m<sup>2</sup></html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(m2Label, gridBagConstraints);

        oCLabel.setText("\u00B0C");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(oCLabel, gridBagConstraints);

        // Placed in row 5 with weight on both axes, below the four input rows, so the rows stay
        // packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        centralPanel.add(filler, gridBagConstraints);

        getContentPane().add(centralPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png"))); // NOI18N
        okButton.setText("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okClicked(evt);
            }
        });
        buttonPanel.add(okButton);

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png"))); // NOI18N
        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelClicked(evt);
            }
        });
        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // pack must run before getSize below, otherwise the dialog size used for centring would
        // still be zero.
        pack();

        // Centres on the primary screen, for example a 1920x1080 screen and a 300x200 dialog give
        // the location (810, 440).
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }
    
    /**
     * Trimmed so that surrounding spaces never reach the parsers; the same applies to the other
     * text getters.
     */
    String getCubature() {
        return cubature.getText().trim();
    }
    
    void setCubature(String value) {
        cubature.setText(value);
    }
    
    String getSurface() {
        return surface.getText().trim();
    }
    
    void setSurface(String value) {
        surface.setText(value);
    }
    
    String getTemperature() {
        return temperature.getText().trim();
    }
    
    void setTemperature(String value) {
        temperature.setText(value);
    }
    
    /**
     * The cast holds because the model is built only from RoomType.values().
     */
    RoomType getRoomType() {
        return (RoomType) type.getSelectedItem();
    }
    
    /**
     * For a non-editable combo box, a value that is not one of the RoomType constants leaves the
     * current selection as it was.
     */
    void setType(RoomType type) {
        this.type.setSelectedItem(type);
    }
    
    /**
     * Any exception from editionComplete, such as a missing or invalid value, is shown in an error
     * dialog and the dialog stays open for correction.
     */
    private void okClicked(ActionEvent evt) {
        try {
            presenter.editionComplete();
            // Reached only after editionComplete returns normally, so the presenter's room is
            // already set when activateView returns.
            close();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void cancelClicked(ActionEvent evt) {
        close();
    }

    /**
     * Hiding first releases the modal setVisible(true) call waiting in the presenter; dispose then
     * frees the window's native resources.
     */
    void close() {
        setVisible(false);
        dispose();
    }

    /**
     * The filters limit cubature and surface to non-negative reals and temperature to non-negative
     * integers as typed.
     */
    private final JTextField cubature = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField surface = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField temperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final JComboBox type = new JComboBox(new DefaultComboBoxModel(RoomType.values()));
    private final HeatedRoomEditPresenter presenter;
    
}
