/*
 * Modal dialog editing one cooled room: three filtered text fields for cubature, surface and
 * desired temperature, each with a unit label, above OK and Anuluj buttons.
 * CooledRoomEditPresenter fills the fields through the setters and reads trimmed text through the
 * getters. OK asks the presenter to build the room and closes only if that doesn't throw; Anuluj
 * and the window close button just dispose, so the presenter's room stays null. Labels sit in grid
 * column 0, fields span columns 1 and 2, units sit in column 3.
 */
package pl.calmero.oze.algorithm.demand.cooling;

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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;

final class CooledRoomEditView extends EscapeJDialog {
    
    CooledRoomEditView(CooledRoomEditPresenter presenter) {
        // Modal with no owner, so the presenter's setVisible(true) blocks until close, and callers
        // can read the presenter's room right after.
        super((Frame) null, true);
        this.presenter = presenter;
        // Runs during the presenter's field initializer, before its constructor calls the setters,
        // so the text fields already exist then.
        initComponents();
    }

    private void initComponents() {

        JPanel centralPanel = new JPanel();
        JLabel cubatureLabel = new JLabel();
        JLabel surfaceLabel = new JLabel();
        JLabel temperatureLabel = new JLabel();
        JLabel m3Label = new JLabel();
        JLabel m2Label = new JLabel();
        JLabel oCLabel = new JLabel();
        // Zero minimum and preferred size with an unbounded maximum; placed in row 4 with weights,
        // it takes any leftover space below the three rows.
        Box.Filler filler = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 32767));
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        // Closing by the window button skips editionComplete, with the same result as Anuluj.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Pomieszczenie chłodzone");
        setResizable(false);

        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new GridBagLayout());

        cubatureLabel.setText("Kubatura");
        GridBagConstraints gridBagConstraints;
        // Default RELATIVE position puts this first label at the top left, row 0, column 0.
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

        cubature.setColumns(8);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Only this field sets weightx, so the field columns take any extra width.
        gridBagConstraints.weightx = 1.0;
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

        // Unit labels go in column 3, one per row 0 to 2, anchored to the side next to their
        // field.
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        centralPanel.add(filler, gridBagConstraints);

        getContentPane().add(centralPanel, BorderLayout.CENTER);

        // Buttons are right-aligned in the south region, below the etched central panel.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // getResource gives null when the image is missing from the classpath, and ImageIcon then
        // fails, so the dialog needs ok.png and cancel.png to open.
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

        // pack sizes the dialog to its content first, so the centering below uses the real size.
        pack();

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        java.awt.Dimension dialogSize = getSize();
        setLocation((screenSize.width-dialogSize.width)/2,(screenSize.height-dialogSize.height)/2);
    }
    
    String getCubature() {
        // Trimmed so spaces around a number don't reach the parser; a field of only spaces comes
        // back empty.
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
     * The dialog closes only if editionComplete returns normally. On an exception the error is
     * shown and the user's input stays in place for correction.
     */
    private void okClicked(ActionEvent evt) {
        try {
            presenter.editionComplete();
            // Reached only when editionComplete did not throw, so the room is set whenever the
            // dialog closes this way.
            close();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private void cancelClicked(ActionEvent evt) {
        // Leaves the presenter's room untouched, so the caller sees null and adds nothing for a
        // new room, or keeps the old entry when editing.
        close();
    }

    void close() {
        // Hiding releases the modal block in activateView; dispose then frees the window's
        // resources.
        setVisible(false);
        dispose();
    }

    private final JTextField cubature = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField surface = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    /**
     * Integer filter because the presenter parses this field with parseIntNotEmpty and casts it to
     * byte.
     */
    private final JTextField temperature = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
    private final CooledRoomEditPresenter presenter;
    
}
