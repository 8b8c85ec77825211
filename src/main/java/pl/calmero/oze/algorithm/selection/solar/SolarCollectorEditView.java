/*
 * Swing dialog for one solar collector, with a direction and angle picker, the available area, and
 * the single collector's length, width, efficiency and absorber area, plus OK and Cancel. It keeps
 * no data beyond its widgets. The presenter reads and writes them as strings through the getters
 * and setters, and the getters trim the text. OK asks the presenter to build the input and closes
 * only if that succeeds; otherwise it shows the error and keeps the entries. Cancel closes without
 * calling the presenter.
 */
package pl.calmero.oze.algorithm.selection.solar;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.db.meteo.Angle;
import pl.calmero.oze.db.meteo.WorldDirection;
import pl.calmero.oze.util.KeyEventFilters;

final class SolarCollectorEditView extends EscapeJDialog {

    SolarCollectorEditView(SolarCollectorEditPresenter presenter) {
        // The cast fixes which superclass constructor receives the null owner; true is passed as
        // that constructor's second argument.
        super((JFrame) null, true);
        // presenter is stored before initComponents, though the listeners built there only reach
        // it on a later click.
        this.presenter = presenter;
        initComponents();
    }

    WorldDirection getWorldDirection() {
        // The model is built from WorldDirection.values() only, so the selected item always casts
        // to WorldDirection.
        return (WorldDirection) worldDirection.getSelectedItem();
    }

    void setWordlDirection(WorldDirection dir) {
        worldDirection.setSelectedItem(dir);
    }

    Angle getAngle() {
        return (Angle) angle.getSelectedItem();
    }

    void setAngle(Angle a) {
        // The stored Angle value selects the matching entry from the model built from
        // Angle.values().
        angle.setSelectedItem(a);
    }

    String getAvailableArea() {
        // Getters trim so leading or trailing spaces don't reach the presenter's parsers; setters
        // write the text unchanged.
        return availableArea.getText().trim();
    }

    void setAvailableArea(String value) {
        availableArea.setText(value);
    }

    String getCollectorWidth() {
        return width.getText().trim();
    }

    void setCollectorWidth(String value) {
        width.setText(value);
    }

    String getCollectorLengt() {
        return length.getText().trim();
    }

    void setCollectorLength(String value) {
        length.setText(value);
    }

    String getCollectorEfficiency() {
        return efficiency.getText().trim();
    }

    void setCollectorEfficiency(String value) {
        efficiency.setText(value);
    }

    String getCollectorEffectiveArea() {
        return effectiveArea.getText().trim();
    }

    void setCollectorEffectiveArea(String value) {
        effectiveArea.setText(value);
    }

    String getSupplyPercent() {
        return supplyPercent.getText().trim();
    }

    void setSupplyPercent(String value) {
        supplyPercent.setText(value);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Only collectorPanel is kept as a field. The other labels, panels and buttons are locals,
        // reachable afterwards only through the component tree and their listeners.
        JLabel supplyPercentLabel = new JLabel();
        JLabel percentUnitLabel = new JLabel();
        JPanel centralPanel = new JPanel();
        JLabel angleLabel = new JLabel();
        JLabel areaLabel = new JLabel();
        JLabel directionLabel = new JLabel();
        collectorPanel = new JPanel();
        JLabel lengthLabel = new JLabel();
        JLabel widthLabel = new JLabel();
        JLabel efficiencyLabel = new JLabel();
        JLabel effectiveAreaLabel = new JLabel();
        JLabel lengthUnitLabel = new JLabel();
        JLabel widthUnitLabel = new JLabel();
        JLabel efficiencyUnitLabel = new JLabel();
        JLabel effectiveAreaUnitLabel = new JLabel();
        JLabel availableAreaUnitLabel = new JLabel();
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        supplyPercentLabel.setText("Pożądany procent pokrycia potrzeb CWU:");

        // editionComplete parses this starting text as the supply percent unless the presenter's
        // setter replaces it.
        supplyPercent.setText("100");
        // Unlike the CustomTextField inputs, this plain JTextField gets its key filtering from
        // textFieldKeyTyped.
        supplyPercent.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                textFieldKeyTyped(evt);
            }
        });

        percentUnitLabel.setText("%");

        setTitle("Kolektor słoneczny");
        setResizable(false);

        // centralPanel grid: column 0 holds right-aligned labels, column 1 the inputs and column 2
        // the units. Row 0 is direction, 1 angle, 2 available area and 4 the collector panel;
        // GridBagLayout gives the empty row 3 no height.
        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new GridBagLayout());

        angleLabel.setText("Kąt ustawienia kolektora:");
        // Each component gets a fresh GridBagConstraints so settings like fill or weightx don't
        // carry over from the previous add.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        // Insets of 3 on every side give the cells of the central grid a uniform gap.
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(angleLabel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(angle, gridBagConstraints);

        areaLabel.setText("Powierzchnia dachu lub ścian dostępna pod kolektory:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(areaLabel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(availableArea, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx here lets column 1 take horizontal space beyond its preferred width.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(worldDirection, gridBagConstraints);

        directionLabel.setText("Kierunek świata:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(directionLabel, gridBagConstraints);

        // collectorPanel has its own grid. Rows 0 to 3 hold length, width, efficiency and absorber
        // area, with labels, fields and units in columns 0, 1 and 2.
        collectorPanel.setBorder(BorderFactory.createTitledBorder("Parametry pojedyńczego kolektora"));
        collectorPanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // ipadx adds 109 pixels to the field's minimum width; all four collector fields use the
        // same value so they line up.
        gridBagConstraints.ipadx = 109;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        collectorPanel.add(length, gridBagConstraints);

        lengthLabel.setText("Długość:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        collectorPanel.add(lengthLabel, gridBagConstraints);

        widthLabel.setText("Szerokość:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        collectorPanel.add(widthLabel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 109;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        collectorPanel.add(width, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 109;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        collectorPanel.add(efficiency, gridBagConstraints);

        efficiencyLabel.setText("Sprawność:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        collectorPanel.add(efficiencyLabel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 109;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        collectorPanel.add(effectiveArea, gridBagConstraints);

        effectiveAreaLabel.setText("Pow. absorbera:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        // These are the only weights in collectorPanel, so any spare space in it goes to column 0
        // and row 3.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        collectorPanel.add(effectiveAreaLabel, gridBagConstraints);

        lengthUnitLabel.setText("m");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        collectorPanel.add(lengthUnitLabel, gridBagConstraints);

        widthUnitLabel.setText("m");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        collectorPanel.add(widthUnitLabel, gridBagConstraints);

        efficiencyUnitLabel.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        collectorPanel.add(efficiencyUnitLabel, gridBagConstraints);

        effectiveAreaUnitLabel.setText("m2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        collectorPanel.add(effectiveAreaUnitLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Spans all three columns and fills both ways, so the collector panel is as wide as the
        // label, input and unit columns together.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(collectorPanel, gridBagConstraints);

        availableAreaUnitLabel.setText("m2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        // LINE_START keeps the unit right beside the area field, left-aligned in column 2.
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel.add(availableAreaUnitLabel, gridBagConstraints);

        // The content pane's BorderLayout puts the form in CENTER and the buttons in SOUTH.
        getContentPane().add(centralPanel, BorderLayout.CENTER);

        // A right-aligned FlowLayout puts OK and then Cancel at the dialog's right edge.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Icons load from absolute classpath paths under /pl/calmero/oze/.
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

        // Comes last, so packCentred works on the finished component tree.
        GUIUtils.packCentred(this, 428, 292);
    }

    /**
     * editionComplete throws on missing or invalid entries. The dialog closes only when it
     * returns, so on error the user sees the message and can correct the same fields.
     */
    private void okClicked(ActionEvent evt) {
        try {
            presenter.editionComplete();
            close();
        } catch (Exception e) {
            // The exception passed here carries the message of whichever Check or Parsers call
            // failed in the presenter.
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Hides the dialog, then dispose releases its native window resources; both OK and Cancel end
     * here.
     */
    private void close() {
        setVisible(false);
        dispose();
    }

    /**
     * Leaves presenter.input untouched, so a cancelled edit produces no new input.
     */
    private void cancelClicked(ActionEvent evt) {
        close();
    }

    private void textFieldKeyTyped(KeyEvent evt) {
        // Delegates to KeyEventFilters.nonNegativeReal, the same filter name the other text fields
        // get from CustomTextField; only supplyPercent uses this listener.
        KeyEventFilters.nonNegativeReal(evt);
    }

    /**
     * Field initializers run before the constructor body, so every widget initialized here already
     * exists when initComponents lays it out.
     */
    private final JComboBox angle = new JComboBox(
            new DefaultComboBoxModel(Angle.values()));
    private final JTextField availableArea = new CustomTextField(
            CustomTextField.Filter.nonNegativeReal);
    private final JTextField effectiveArea = new CustomTextField(
            CustomTextField.Filter.nonNegativeReal);
    private final JTextField efficiency = new CustomTextField(
            CustomTextField.Filter.nonNegativeReal);
    /**
     * Not final, because initComponents creates it rather than an initializer.
     */
    private JPanel collectorPanel;
    private final JTextField length = new CustomTextField(
            CustomTextField.Filter.nonNegativeReal);
    private final JTextField supplyPercent = new JTextField();
    private final JTextField width = new CustomTextField(
            CustomTextField.Filter.nonNegativeReal);
    private final JComboBox worldDirection = new JComboBox(
            new DefaultComboBoxModel(WorldDirection.values()));
    /**
     * Set once in the constructor; the OK handler calls back into it.
     */
    SolarCollectorEditPresenter presenter = null;
    public int editIndex = -1;
}
