/*
 * Builds a Swing dialog for editing the criteria of a benefit function. The criteria are spread
 * over seven tabs: investment costs, operating costs, comfort, economic indicators, energy supply
 * security, CO2 emission and renewable share. A presenter fills the dialog through package-private
 * setters and reads it back through getters. Numbers travel as text strings, which the getters
 * trim, and the two sliders travel as fractions from 0 to 1. Each activity check box gates a group
 * of input fields through a click handler. The setters call those same handlers, because setting a
 * check box in code does not fire its action listener. OK passes control to the presenter and
 * closes the dialog only if that call succeeds.
 */
package pl.calmero.oze.algorithm.benefit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;

/**
 * Every widget the accessors touch is a final field created by its own initializer. Java runs
 * those initializers before the constructor body, so initComponents can lay the widgets out and
 * the accessors can reach them without null checks. Captions, unit labels and panels are locals of
 * initComponents, because nothing reads them after layout. The two boolean flags at the end of the
 * class are not widgets. They gate the investment-cost fields and start out false.
 */
final class BenefitEditView extends EscapeJDialog {

    /**
     * The presenter is stored before the component tree is built. It is read only when OK is
     * pressed, inside okClicked. A null presenter is not rejected here. It would only surface on
     * OK, where the failing call is caught and shown in the error dialog, and the dialog stays
     * open.
     */
    BenefitEditView(BenefitEditPresenter presenter) {
        // The cast fixes which superclass constructor overload a bare null argument selects. No
        // owner window is passed, and the second argument is the literal true.
        super((Frame) null, true);
        this.presenter = presenter;
        initComponents();
    }

    /**
     * Shared by OK, after a successful presenter call, and by Cancel. Hiding comes before dispose,
     * so the window disappears first and its native resources are then released. The Swing
     * components keep their text and selection after dispose, so the getters still return the last
     * edited values once the dialog has closed.
     */
    private void close() {
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Builds the whole component tree in one pass. A right-aligned OK/Cancel bar goes south and a
     * tabbed pane goes in the centre, with every tab a GridBagLayout panel. Each component gets a
     * freshly created GridBagConstraints. A reused instance would carry the previous gridx,
     * weights, anchor or insets into the next add unless every field were reset. All value fields
     * and both sliders start disabled. They become editable only through the activity handlers, or
     * through the setters that call them.
     */
    private void initComponents() {
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();
        JTabbedPane tabbedPane = new JTabbedPane();
        JPanel investmentPanel = new JPanel();
        JPanel electricPanel = new JPanel();
        JLabel electricBaseSourceCostLabel = new JLabel();
        JLabel electricPeakSourceCostLabel = new JLabel();
        JLabel electricGridLinkCostLabel = new JLabel();
        JLabel electricAccumulatorCostLabel = new JLabel();
        JLabel electricOtherCostLabel = new JLabel();
        JLabel electricPlnLabel1 = new JLabel();
        JLabel electricPlnLabel2 = new JLabel();
        JLabel electricPlnLabel3 = new JLabel();
        JLabel electricPlnLabel4 = new JLabel();
        JLabel electricPlnLabel5 = new JLabel();
        JPanel heatPanel = new JPanel();
        JLabel heatBaseSourceCostLabel = new JLabel();
        JLabel heatPeakSourceCostLabel = new JLabel();
        JLabel heatGridLinkCostLabel = new JLabel();
        JLabel heatTankCostLabel = new JLabel();
        JLabel heatOtherCostLabel = new JLabel();
        JLabel heatPlnLabel1 = new JLabel();
        JLabel heatPlnLabel2 = new JLabel();
        JLabel heatPlnLabel3 = new JLabel();
        JLabel heatPlnLabel4 = new JLabel();
        JLabel heatPlnLabel5 = new JLabel();
        JPanel coolingPanel = new JPanel();
        JLabel coolingInstallationCostLabel = new JLabel();
        JLabel coolingPlnLabel = new JLabel();
        JPanel operationPanel = new JPanel();
        JPanel coalPanel = new JPanel();
        JLabel coalAnnualDemandLabel = new JLabel();
        JLabel coalPriceLabel = new JLabel();
        JLabel coalPlnLabel = new JLabel();
        JPanel oilPanel = new JPanel();
        JLabel oilAnnualDemandLabel = new JLabel();
        JLabel oilPriceLabel = new JLabel();
        JLabel oilPlnLabel = new JLabel();
        JPanel gasPanel = new JPanel();
        JLabel gasAnnualDemandLabel = new JLabel();
        JLabel gasPriceLabel = new JLabel();
        JLabel gasMonthPriceLabel = new JLabel();
        JLabel gasPlnLabel = new JLabel();
        JPanel electricCurrentPanel = new JPanel();
        JLabel electricAnnualDemandLabel = new JLabel();
        JLabel electricPriceLabel = new JLabel();
        JLabel electricMonthPriceLabel = new JLabel();
        JLabel electricCurrentPlnLabel = new JLabel();
        JLabel anualServiceCostLabel = new JLabel();
        JLabel anualInspectionCostLabel = new JLabel();
        JLabel anualMaintenanceCostLabel = new JLabel();
        JPanel biomassPanel = new JPanel();
        JLabel biomassAnnualDemandLabel = new JLabel();
        JLabel biomassPriceLabel = new JLabel();
        JLabel biomassPlnLabel = new JLabel();
        JPanel bioGasPanel = new JPanel();
        JLabel bioGasAnnualDemandLabel = new JLabel();
        JLabel bioGasPriceLabel = new JLabel();
        JLabel bioGasPlnLabel = new JLabel();
        JLabel operationServicePlnLabel = new JLabel();
        JLabel operationInspectionPlnLabel = new JLabel();
        JLabel operationMaintenancePlnLabel = new JLabel();
        JPanel comfotPanel = new JPanel();
        JLabel uncomfortableLabel = new JLabel();
        JLabel comfotrtLabel = new JLabel();
        JPanel economicPanel = new JPanel();
        JLabel investmentLabel = new JLabel();
        JLabel operationBeforeLabel = new JLabel();
        JLabel operationCostAfterLabel = new JLabel();
        JLabel constSubsidyLabel = new JLabel();
        JLabel percentSubsidyLabel = new JLabel();
        JLabel rateLabel = new JLabel();
        JLabel investmentPlnLabel = new JLabel();
        JLabel operationBeforePlnLabel = new JLabel();
        JLabel operationAfterPlnLabel = new JLabel();
        JLabel constSubsidyPlnLabel = new JLabel();
        JLabel percentSubsidyPercentLabel = new JLabel();
        JLabel ratePercentLabel = new JLabel();
        JLabel periodLabel = new JLabel();
        JPanel securityPanel = new JPanel();
        JLabel securityLabel2 = new JLabel();
        JLabel securityLabel1 = new JLabel();
        JPanel co2Panel = new JPanel();
        JLabel co2Label = new JLabel();
        JLabel co2kgLabel = new JLabel();
        JPanel ozeSharePanel = new JPanel();
        JLabel ozeShareLabel = new JLabel();
        JLabel percentLabel = new JLabel();

        // Closing from the window frame disposes the dialog without calling the presenter, so it
        // has the same effect as Cancel.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Edycja funkcji korzyści ...");
        // The size is set once at the end of initComponents: the designed bounds, or the size the
        // content asks for where larger. The fixed-width labels below rely on that.
        setResizable(false);
        // RIGHT alignment pushes the buttons to the right edge. They appear in the order they are
        // added, OK first and Cancel second.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // The icon is looked up by an absolute classpath path. If the resource is absent,
        // getResource yields null and the ImageIcon URL constructor throws. The dialog then cannot
        // be constructed at all, so the image must ship with the classes.
        okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png"))); // NOI18N
        okButton.setText("OK");
        // Each anonymous listener only forwards to a private handler method. None of the handlers
        // reads the event argument, which is why the setters further down can call the handlers
        // with null.
        okButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                okClicked(evt);
            }
        });
        buttonPanel.add(okButton);

        // Same absolute-path lookup and failure mode as the OK icon. The class is final, so the
        // class literal used here and getClass() resolve resources identically.
        cancelButton.setIcon(new ImageIcon(BenefitEditView.class.getResource("/pl/calmero/oze/cancel.png"))); // NOI18N
        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                cancelClicked(evt);
            }
        });
        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // The investment tab places its three installation panels at rows 1, 2 and 3 of column 0.
        // Each has fill BOTH and equal weights of 0.1, so the tab's spare space is shared equally
        // between them. The activity check box is added with RELATIVE coordinates and ends up in
        // the otherwise empty row 0, above the panels.
        investmentPanel.setLayout(new GridBagLayout());

        // Each installation panel has its own grid of three columns. Column 0 holds right-anchored
        // captions, column 1 holds twelve-column text fields and column 2 holds PLN unit labels,
        // with one row per cost item. Panels do not share columns, so the caption widths of one
        // panel do not line up the fields of another.
        electricPanel.setBorder(BorderFactory.createTitledBorder("Instalacja elektryczna"));
        electricPanel.setLayout(new GridBagLayout());

        electricBaseSourceCostLabel.setText("Koszt instalacji źródła podstawowego");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // LINE_END keeps each caption flush against the field column whatever the caption's
        // length. The longest caption sets the width of column 0 for the whole panel.
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricBaseSourceCostLabel, gridBagConstraints);

        electricPeakSourceCostLabel.setText("Koszt instalacji źródła szczytowego");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricPeakSourceCostLabel, gridBagConstraints);

        electricGridLinkCostLabel.setText("Koszt podłączenia do sieci energetycznej");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricGridLinkCostLabel, gridBagConstraints);

        electricAccumulatorCostLabel.setText("Kosz instalacji akumulatora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricAccumulatorCostLabel, gridBagConstraints);

        electricOtherCostLabel.setText("Inne koszty");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // The last row switches to FIRST_LINE anchors. Its field carries weighty, so this row's
        // cell grows taller than the others, and these anchors keep its widgets at the top of that
        // enlarged cell.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricOtherCostLabel, gridBagConstraints);

        // Fields are added in a different order from their rows: base, then grid link, then peak.
        // Placement follows only the explicit gridx and gridy, so the grid link field still shows
        // in row 2, below the peak field in row 1.
        electricBesicProducerInstallationCost.setColumns(12);
        electricBesicProducerInstallationCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricBesicProducerInstallationCost, gridBagConstraints);

        electricPowerGridLinkCost.setColumns(12);
        electricPowerGridLinkCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricPowerGridLinkCost, gridBagConstraints);

        electricPeakSupplierInstallactionCost.setColumns(12);
        electricPeakSupplierInstallactionCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricPeakSupplierInstallactionCost, gridBagConstraints);

        electricAccumulatorInstallationCost.setColumns(12);
        electricAccumulatorInstallationCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricAccumulatorInstallationCost, gridBagConstraints);

        electricOtherInstallationCost.setColumns(12);
        electricOtherInstallationCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty on this last row alone gives the row all of the panel's spare height. Rows 0 to
        // 3 stay packed at the top when the panel is stretched by the investment tab.
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricOtherInstallationCost, gridBagConstraints);

        electricPlnLabel1.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx on the unit column lets that column absorb the panel's spare width. Captions and
        // fields then keep their preferred widths on the left instead of spreading across the
        // panel. All five unit labels carry the same weight, and GridBagLayout uses the largest
        // weight in a column, so the column's share is 0.1.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricPlnLabel1, gridBagConstraints);

        electricPlnLabel2.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricPlnLabel2, gridBagConstraints);

        electricPlnLabel3.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricPlnLabel3, gridBagConstraints);

        electricPlnLabel4.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricPlnLabel4, gridBagConstraints);

        electricPlnLabel5.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricPanel.add(electricPlnLabel5, gridBagConstraints);

        // Row 1 of the investment tab is used by this panel. The heat and cooling panels follow in
        // rows 2 and 3 with matching constraints.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        investmentPanel.add(electricPanel, gridBagConstraints);

        heatPanel.setBorder(BorderFactory.createTitledBorder("Instalacja grzewcza"));
        heatPanel.setLayout(new GridBagLayout());

        heatBaseSourceCostLabel.setText("Koszt instalacji źródła podstawowego");
        gridBagConstraints = new GridBagConstraints();
        // With gridx and gridy both left at RELATIVE, GridBagLayout puts the component in row 0,
        // just right of whatever row 0 already holds. In this empty panel that is cell (0,0). The
        // next component with both coordinates RELATIVE, the base-supplier field, therefore lands
        // at (1,0), beside it.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatBaseSourceCostLabel, gridBagConstraints);

        heatPeakSourceCostLabel.setText("Koszt instalacji źródła szczytowego");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatPeakSourceCostLabel, gridBagConstraints);

        heatGridLinkCostLabel.setText("Koszt podłączenia do sieci ciepłowniczej");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatGridLinkCostLabel, gridBagConstraints);

        heatTankCostLabel.setText("Koszt instalacji zasobnika");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatTankCostLabel, gridBagConstraints);

        heatOtherCostLabel.setText("Inne koszty");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatOtherCostLabel, gridBagConstraints);

        // This field takes row 0, column 1 through the RELATIVE rule, because row 0 holds only the
        // base-source caption when it is added. The field named heatPowerGridLinkCost below holds
        // the heating-network connection cost in row 2.
        heatBaseSupplierInstallationCost.setColumns(12);
        heatBaseSupplierInstallationCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatBaseSupplierInstallationCost, gridBagConstraints);

        heatPeakSupplierInstallationCost.setColumns(12);
        heatPeakSupplierInstallationCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatPeakSupplierInstallationCost, gridBagConstraints);

        heatPowerGridLinkCost.setColumns(12);
        heatPowerGridLinkCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatPowerGridLinkCost, gridBagConstraints);

        heatAccumulatorInstallationCost.setColumns(12);
        heatAccumulatorInstallationCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatAccumulatorInstallationCost, gridBagConstraints);

        heatOtherInstallationCost.setColumns(12);
        heatOtherInstallationCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatOtherInstallationCost, gridBagConstraints);

        heatPlnLabel1.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatPlnLabel1, gridBagConstraints);

        heatPlnLabel2.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatPlnLabel2, gridBagConstraints);

        heatPlnLabel3.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatPlnLabel3, gridBagConstraints);

        heatPlnLabel4.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatPlnLabel4, gridBagConstraints);

        heatPlnLabel5.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        heatPanel.add(heatPlnLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        investmentPanel.add(heatPanel, gridBagConstraints);

        // Only a user click fires this listener. setIncestmentCostActive reaches the same
        // enablement by calling the handler directly after changing the selection.
        incestmentCostActive.setText("Aktywna");
        incestmentCostActive.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                investmentCostActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        investmentPanel.add(incestmentCostActive, gridBagConstraints);

        coolingPanel.setBorder(BorderFactory.createTitledBorder("Instalacja chłodnicza"));
        coolingPanel.setLayout(new GridBagLayout());

        // Right alignment plus a fixed preferred width of 190 pixels gives this caption a set
        // width inside its own grid. The cooling panel has a separate grid from the electric and
        // heat panels above it, so a fixed width is the only thing here that affects where its
        // field starts.
        coolingInstallationCostLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        coolingInstallationCostLabel.setText("Koszt instalacji");
        coolingInstallationCostLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        coolingInstallationCostLabel.setPreferredSize(new Dimension(190, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        coolingPanel.add(coolingInstallationCostLabel, gridBagConstraints);

        // Both RELATIVE coordinates place the field at row 0, column 1, beside the caption. Its
        // weighty, the only one in this one-row panel, keeps the row at the top when the panel
        // grows.
        coolingInstallationCost.setColumns(12);
        coolingInstallationCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        coolingPanel.add(coolingInstallationCost, gridBagConstraints);

        coolingPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        coolingPanel.add(coolingPlnLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        investmentPanel.add(coolingPanel, gridBagConstraints);

        tabbedPane.addTab("Koszty inwestycji", investmentPanel);

        operationPanel.setLayout(new GridBagLayout());

        // The operating tab's check box spans two columns of row 0. Its inset of 6 rather than 3
        // gives it extra space around the box.
        operationCostActive.setText("Aktywna");
        operationCostActive.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                operationCostActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        operationPanel.add(operationCostActive, gridBagConstraints);

        // Each fuel panel uses five columns: demand caption, demand field, price caption, price
        // field and PLN label. The price caption has a 35-pixel left inset to separate the two
        // pairs. Its fixed width of 112 pixels matches the other 112-pixel price captions.
        coalPanel.setBorder(BorderFactory.createTitledBorder("Węgiel"));
        coalPanel.setLayout(new GridBagLayout());

        coalAnnualDemandLabel.setText("Roczne zużycie w tonach");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        coalPanel.add(coalAnnualDemandLabel, gridBagConstraints);

        anualCoalDemand.setColumns(12);
        anualCoalDemand.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        coalPanel.add(anualCoalDemand, gridBagConstraints);

        coalPriceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        coalPriceLabel.setText("Koszt za tonę");
        coalPriceLabel.setPreferredSize(new Dimension(112, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 35, 3, 3);
        coalPanel.add(coalPriceLabel, gridBagConstraints);

        coalPrice.setColumns(12);
        coalPrice.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        coalPanel.add(coalPrice, gridBagConstraints);

        coalPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // A weightx of 0.2 on the unit column lets it absorb all spare width, so the four columns
        // to its left stay at their preferred widths.
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        coalPanel.add(coalPlnLabel, gridBagConstraints);

        // The fuel panels fill rows of the operating tab across three columns: biomass in row 1,
        // coal 2, oil 3, gas 4, biogas 5 and electricity 6. Rows 7 to 9 then hold the service,
        // inspection and maintenance costs directly in the tab, with fields in column 1 and PLN in
        // column 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(coalPanel, gridBagConstraints);

        oilPanel.setBorder(BorderFactory.createTitledBorder("Olej opałowy"));
        oilPanel.setLayout(new GridBagLayout());

        oilAnnualDemandLabel.setText("Roczne zużycie w tonach");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        oilPanel.add(oilAnnualDemandLabel, gridBagConstraints);

        oilPriceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        oilPriceLabel.setText("Koszt za tonę");
        oilPriceLabel.setPreferredSize(new Dimension(112, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 35, 3, 3);
        oilPanel.add(oilPriceLabel, gridBagConstraints);

        oilPrice.setColumns(12);
        oilPrice.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        oilPanel.add(oilPrice, gridBagConstraints);

        // Added after the price field but still placed at row 0, column 1, by its explicit
        // coordinates. Add order does not decide the position.
        anualOilDemand.setColumns(12);
        anualOilDemand.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        oilPanel.add(anualOilDemand, gridBagConstraints);

        oilPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        oilPanel.add(oilPlnLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(oilPanel, gridBagConstraints);

        gasPanel.setBorder(BorderFactory.createTitledBorder("Gaz"));
        gasPanel.setLayout(new GridBagLayout());

        gasAnnualDemandLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // The HTML label renders cubic metres with a superscript 3. The fixed preferred size keeps
        // the caption at 120 pixels wide whatever the HTML view measures.
        gasAnnualDemandLabel.setText("<html>Roczne zużycie w m<sup>3</sup></html>");
        gasAnnualDemandLabel.setPreferredSize(new Dimension(120, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        gasPanel.add(gasAnnualDemandLabel, gridBagConstraints);

        gasPriceLabel.setText("<html>Koszt za m<sup>3</sup></html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        gasPanel.add(gasPriceLabel, gridBagConstraints);

        gasPrice.setColumns(12);
        gasPrice.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        gasPanel.add(gasPrice, gridBagConstraints);

        // Both coordinates are RELATIVE, so the field goes into row 0 just right of the caption
        // there, at column 1. It lands there even though the row-1 widgets were added before it.
        anualGasDemand.setColumns(12);
        anualGasDemand.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        gasPanel.add(anualGasDemand, gridBagConstraints);

        // One label carries both the PLN unit of the price field in column 1 and the caption of
        // the monthly fixed-fee field in column 3, separated by spaces. Column 2 therefore has no
        // separate unit label in this panel.
        gasMonthPriceLabel.setText("PLN    Miesięczna opłata stała");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        gasPanel.add(gasMonthPriceLabel, gridBagConstraints);

        gasMonthPrice.setColumns(12);
        gasMonthPrice.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        gasPanel.add(gasMonthPrice, gridBagConstraints);

        gasPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        gasPanel.add(gasPlnLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(gasPanel, gridBagConstraints);

        // Mirrors the gas panel: annual demand in row 0, price and monthly fixed fee in row 1,
        // with the combined unit-and-caption label between them.
        electricCurrentPanel.setBorder(BorderFactory.createTitledBorder("Energia elektryczna"));
        electricCurrentPanel.setLayout(new GridBagLayout());

        electricAnnualDemandLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        electricAnnualDemandLabel.setText("Roczne zużycie w kWh");
        electricAnnualDemandLabel.setPreferredSize(new Dimension(120, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricCurrentPanel.add(electricAnnualDemandLabel, gridBagConstraints);

        anualElectricDemand.setColumns(12);
        anualElectricDemand.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricCurrentPanel.add(anualElectricDemand, gridBagConstraints);

        electricPriceLabel.setText("Koszt za kWh");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricCurrentPanel.add(electricPriceLabel, gridBagConstraints);

        electricPrice.setColumns(12);
        electricPrice.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricCurrentPanel.add(electricPrice, gridBagConstraints);

        electricMonthPriceLabel.setText("PLN    Miesięczna opłata stała");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricCurrentPanel.add(electricMonthPriceLabel, gridBagConstraints);

        electricMonthPrice.setColumns(12);
        electricMonthPrice.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricCurrentPanel.add(electricMonthPrice, gridBagConstraints);

        electricCurrentPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        electricCurrentPanel.add(electricCurrentPlnLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(electricCurrentPanel, gridBagConstraints);

        // Only this caption has a fixed width of 130 pixels and right alignment. The two captions
        // below it share its column, whose width is the largest preferred width among the three.
        anualServiceCostLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        anualServiceCostLabel.setText("Roczny koszt obsługi");
        anualServiceCostLabel.setPreferredSize(new Dimension(130, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(anualServiceCostLabel, gridBagConstraints);

        anualServiceCost.setColumns(12);
        anualServiceCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(anualServiceCost, gridBagConstraints);

        anualInspectionCostLabel.setText("Roczny koszt przeglądów");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(anualInspectionCostLabel, gridBagConstraints);

        anualInspectionCost.setColumns(12);
        anualInspectionCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(anualInspectionCost, gridBagConstraints);

        anualMaintenanceCostLabel.setText("Roczny koszt konserwacji");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(anualMaintenanceCostLabel, gridBagConstraints);

        anualMaintenanceCost.setColumns(12);
        anualMaintenanceCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(anualMaintenanceCost, gridBagConstraints);

        biomassPanel.setBorder(BorderFactory.createTitledBorder("Biomasa"));
        biomassPanel.setLayout(new GridBagLayout());

        biomassAnnualDemandLabel.setText("Roczne zużycie w tonach");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        biomassPanel.add(biomassAnnualDemandLabel, gridBagConstraints);

        anualBiomassDemand.setColumns(12);
        anualBiomassDemand.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        biomassPanel.add(anualBiomassDemand, gridBagConstraints);

        biomassPriceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        biomassPriceLabel.setText("Koszt za tonę");
        biomassPriceLabel.setPreferredSize(new Dimension(112, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 35, 3, 3);
        biomassPanel.add(biomassPriceLabel, gridBagConstraints);

        biomassPrice.setColumns(12);
        biomassPrice.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        biomassPanel.add(biomassPrice, gridBagConstraints);

        biomassPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        biomassPanel.add(biomassPlnLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(biomassPanel, gridBagConstraints);

        bioGasPanel.setBorder(BorderFactory.createTitledBorder("Biogaz"));
        bioGasPanel.setLayout(new GridBagLayout());

        bioGasAnnualDemandLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        bioGasAnnualDemandLabel.setText("<html>Roczne zużycie w m<sup>3</sup></html>");
        bioGasAnnualDemandLabel.setPreferredSize(new Dimension(120, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        bioGasPanel.add(bioGasAnnualDemandLabel, gridBagConstraints);

        anualBioGasDemand.setColumns(12);
        anualBioGasDemand.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        bioGasPanel.add(anualBioGasDemand, gridBagConstraints);

        bioGasPriceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        bioGasPriceLabel.setText("<html>Koszt za m<sup>3</sup></html>");
        bioGasPriceLabel.setPreferredSize(new Dimension(112, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 35, 3, 3);
        bioGasPanel.add(bioGasPriceLabel, gridBagConstraints);

        bioGasPrice.setColumns(12);
        bioGasPrice.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        bioGasPanel.add(bioGasPrice, gridBagConstraints);

        bioGasPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        bioGasPanel.add(bioGasPlnLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(bioGasPanel, gridBagConstraints);

        // These three unit labels sit in column 2, beside the annual cost fields of rows 7 to 9.
        // Each weightx pulls spare width into that column, so the fields stay next to their
        // captions.
        operationServicePlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(operationServicePlnLabel, gridBagConstraints);

        operationInspectionPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(operationInspectionPlnLabel, gridBagConstraints);

        operationMaintenancePlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        operationPanel.add(operationMaintenancePlnLabel, gridBagConstraints);

        tabbedPane.addTab("Koszty eksploatacji", operationPanel);

        // The comfort tab has the check box in row 0 and, in row 1, the slider between a 0%
        // caption on the left and a 100% caption on the right.
        comfotPanel.setLayout(new GridBagLayout());

        comfortActive.setText("Aktywna");
        comfortActive.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                comfortActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        comfotPanel.add(comfortActive, gridBagConstraints);

        uncomfortableLabel.setText("Niekomfortowe - 0%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        comfotPanel.add(uncomfortableLabel, gridBagConstraints);

        // The slider uses the default JSlider model, ranging from 0 to 100 and starting at 50, so
        // an untouched comfort reads back as 0.5. Major ticks every 10 draw the labels 0, 10 and
        // so on up to 100. Minor ticks every 2 add a mark at each even step.
        comfort.setMajorTickSpacing(10);
        comfort.setMinorTickSpacing(2);
        comfort.setPaintLabels(true);
        comfort.setPaintTicks(true);
        comfort.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        // weightx on the slider alone gives it the tab's spare width, so it stretches between the
        // two fixed captions. PAGE_START keeps it at the top of the row that weighty enlarges.
        comfotPanel.add(comfort, gridBagConstraints);

        comfotrtLabel.setText("Komfortowe - 100%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        comfotPanel.add(comfotrtLabel, gridBagConstraints);

        tabbedPane.addTab("Komfort użytkowania", comfotPanel);

        economicPanel.setLayout(new GridBagLayout());

        // Six indicator check boxes share one handler, economicActiveClicked, which recomputes
        // enablement from all six at once. Each box spans three columns so its long caption does
        // not widen the caption column of the input rows below.
        npvActive.setText("NPV (Wartość bieżąca netto)");
        npvActive.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                economicActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(npvActive, gridBagConstraints);

        npvrActive.setText("NPVR (Wskaźnik wartości bieżącej netto)");
        npvrActive.setActionCommand("");
        npvrActive.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                economicActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(npvrActive, gridBagConstraints);

        piActive.setText("PI (Wskaźnik zyskowności)");
        piActive.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                economicActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(piActive, gridBagConstraints);

        // IRR is added before DPP and PP, but gridy fixes the on-screen order: NPV row 0, NPVR 1,
        // PI 2, PP 3, DPP 4, IRR 5. Period follows in row 6, and the cost, subsidy and rate inputs
        // in rows 7 to 12.
        irrActive.setText("IRR (Wartość wewnętrzna stopy zwrotu)");
        irrActive.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                economicActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(irrActive, gridBagConstraints);

        dppActive.setText("DPP (Zdyskontowany okres zwrotu)");
        dppActive.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                economicActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(dppActive, gridBagConstraints);

        investmentLabel.setText("Koszty inwestycji");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(investmentLabel, gridBagConstraints);

        investmentCost.setColumns(12);
        investmentCost.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(investmentCost, gridBagConstraints);

        operationBeforeLabel.setText("Koszty eksploatacji przed inwestycją");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(operationBeforeLabel, gridBagConstraints);

        operationCostBefore.setColumns(12);
        operationCostBefore.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(operationCostBefore, gridBagConstraints);

        operationCostAfterLabel.setText("Koszty eksploatacji po inwestycji");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(operationCostAfterLabel, gridBagConstraints);

        operationCostAfter.setColumns(12);
        operationCostAfter.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(operationCostAfter, gridBagConstraints);

        constSubsidyLabel.setText("Dotacja stała");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(constSubsidyLabel, gridBagConstraints);

        constSubsidy.setColumns(12);
        constSubsidy.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(constSubsidy, gridBagConstraints);

        percentSubsidyLabel.setText("Dotacja zmienna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(percentSubsidyLabel, gridBagConstraints);

        percentSubsidy.setColumns(12);
        percentSubsidy.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(percentSubsidy, gridBagConstraints);

        rateLabel.setText("Stopa dyskontowa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(rateLabel, gridBagConstraints);

        // The rate field is the only economic input gated by a narrower condition in the handler.
        // Its weighty, together with the weights on its unit label, keeps the input rows at the
        // top of the tab.
        rate.setColumns(12);
        rate.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(rate, gridBagConstraints);

        investmentPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(investmentPlnLabel, gridBagConstraints);

        operationBeforePlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(operationBeforePlnLabel, gridBagConstraints);

        operationAfterPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(operationAfterPlnLabel, gridBagConstraints);

        constSubsidyPlnLabel.setText("PLN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(constSubsidyPlnLabel, gridBagConstraints);

        percentSubsidyPercentLabel.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(percentSubsidyPercentLabel, gridBagConstraints);

        ratePercentLabel.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(ratePercentLabel, gridBagConstraints);

        periodLabel.setText("Okres eksploatacji w latach");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(periodLabel, gridBagConstraints);

        period.setColumns(12);
        // The period text starts as 15, and the field stays disabled until at least one indicator
        // box is selected. setPeriond replaces the value.
        period.setText("15");
        period.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(period, gridBagConstraints);

        // Added last but shown in row 3, between PI and DPP, because of its explicit gridy.
        ppActive.setText("PP (Prosty okres zwrotu)");
        ppActive.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                economicActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        economicPanel.add(ppActive, gridBagConstraints);

        tabbedPane.addTab("Wskaźniki ekonomiczne", economicPanel);

        securityPanel.setLayout(new GridBagLayout());

        securityActive.setText("Aktywna");
        securityActive.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                securityActiveClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        securityPanel.add(securityActive, gridBagConstraints);

        securityLabel2.setText("Niskie - 0%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        securityPanel.add(securityLabel2, gridBagConstraints);

        // Same default 0 to 100 model and tick layout as the comfort slider. An untouched security
        // slider therefore reads back as 0.5.
        security.setMajorTickSpacing(10);
        security.setMinorTickSpacing(2);
        security.setPaintLabels(true);
        security.setPaintTicks(true);
        security.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        securityPanel.add(security, gridBagConstraints);

        securityLabel1.setText("Wysokie - 100%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        securityPanel.add(securityLabel1, gridBagConstraints);

        tabbedPane.addTab("Bezpieczeństwo dostaw energii", securityPanel);

        // The CO2 and renewable-share tabs have the same shape. The check box sits in row 0, and
        // row 1 holds a caption, an eighteen-column field and a unit label. The unit label carries
        // both weights, so the spare space goes to its right and below.
        co2Panel.setLayout(new GridBagLayout());

        co2EmissionActive.setText("Aktywna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        co2Panel.add(co2EmissionActive, gridBagConstraints);

        co2Label.setText("Ilosć wyemitowanego CO2:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        co2Panel.add(co2Label, gridBagConstraints);

        co2Emission.setColumns(18);
        co2Emission.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        co2Panel.add(co2Emission, gridBagConstraints);

        co2kgLabel.setText("kg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        co2Panel.add(co2kgLabel, gridBagConstraints);

        tabbedPane.addTab("Emisja CO2", co2Panel);

        ozeSharePanel.setLayout(new GridBagLayout());

        ozeShareActive.setText("Aktywna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 6, 6);
        ozeSharePanel.add(ozeShareActive, gridBagConstraints);

        ozeShareLabel.setText("Udział OZE:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        ozeSharePanel.add(ozeShareLabel, gridBagConstraints);

        ozeShare.setColumns(18);
        ozeShare.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        ozeSharePanel.add(ozeShare, gridBagConstraints);

        percentLabel.setText("%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        ozeSharePanel.add(percentLabel, gridBagConstraints);

        tabbedPane.addTab("Udział OZE", ozeSharePanel);

        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        // Runs last, after every tab and the button bar have been added. The size the content asks
        // for is only known once all components are present.
        GUIUtils.packCentred(this, 664, 655);
    }

    /**
     * The presenter call comes before close, so a failing presenter leaves the dialog open with
     * the user's edits intact. Any exception, including a runtime one, is caught and passed to
     * GUIUtils.showErrorDialog. The dialog then stays open until the user corrects the input or
     * cancels.
     */
    private void okClicked(ActionEvent evt) {
        try {
            this.presenter.editionComplete();
            this.close();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Closes without calling the presenter, so nothing entered since opening is passed on through
     * editionComplete on this path.
     */
    private void cancelClicked(ActionEvent evt) {
        this.close();
    }

    /**
     * Changes only whether the listed check boxes can be clicked. Their selection stays as it is,
     * and so does the enabled state of the value fields they gate. Fields keep whatever state the
     * activity handlers last gave them.
     */
    void setActivitySwichesEnabled(boolean enabled) {
        this.incestmentCostActive.setEnabled(enabled);
        this.operationCostActive.setEnabled(enabled);
        this.comfortActive.setEnabled(enabled);

        this.npvActive.setEnabled(enabled);
        this.npvrActive.setEnabled(enabled);
        this.piActive.setEnabled(enabled);
        this.ppActive.setEnabled(enabled);
        this.dppActive.setEnabled(enabled);
        this.irrActive.setEnabled(enabled);

        this.securityActive.setEnabled(enabled);
        this.co2EmissionActive.setEnabled(enabled);
    }

    /**
     * The investment fields need both the tab's check box and a per-installation flag. With the
     * box selected, electricityEnabled true and heatEnabled false, the five electric fields and
     * the cooling field become enabled and the five heat fields disabled. Unselecting the box
     * disables all eleven fields whatever the flags say. The flags are read at call time, so they
     * must be set before this runs.
     */
    private void investmentCostActiveClicked(ActionEvent evt) {
        // Non-short-circuit & on booleans evaluates both sides. Both are plain reads, so the
        // result matches &&.
        boolean enabled = this.incestmentCostActive.isSelected() & this.electricityEnabled;
        this.electricAccumulatorInstallationCost.setEnabled(enabled);
        this.electricBesicProducerInstallationCost.setEnabled(enabled);
        this.electricOtherInstallationCost.setEnabled(enabled);
        this.electricPeakSupplierInstallactionCost.setEnabled(enabled);
        this.electricPowerGridLinkCost.setEnabled(enabled);
        this.coolingInstallationCost.setEnabled(enabled);

        enabled = this.incestmentCostActive.isSelected() & this.heatEnabled;
        this.heatAccumulatorInstallationCost.setEnabled(enabled);
        this.heatBaseSupplierInstallationCost.setEnabled(enabled);
        this.heatOtherInstallationCost.setEnabled(enabled);
        this.heatPeakSupplierInstallationCost.setEnabled(enabled);
        this.heatPowerGridLinkCost.setEnabled(enabled);

    }

    /**
     * Unlike the investment handler, no heat or electricity flag is involved. The selection alone
     * enables or disables the eleven listed price, fixed-fee and annual cost fields together.
     */
    private void operationCostActiveClicked(ActionEvent evt) {
        boolean enabled = this.operationCostActive.isSelected();
        this.biomassPrice.setEnabled(enabled);
        this.coalPrice.setEnabled(enabled);
        this.oilPrice.setEnabled(enabled);
        this.gasPrice.setEnabled(enabled);
        this.gasMonthPrice.setEnabled(enabled);
        this.bioGasPrice.setEnabled(enabled);
        this.electricPrice.setEnabled(enabled);
        this.electricMonthPrice.setEnabled(enabled);
        this.anualServiceCost.setEnabled(enabled);
        this.anualInspectionCost.setEnabled(enabled);
        this.anualMaintenanceCost.setEnabled(enabled);
    }

    private void comfortActiveClicked(ActionEvent evt) {
        this.comfort.setEnabled(this.comfortActive.isSelected());
    }

    /**
     * The shared inputs, from period to the percentage subsidy, are enabled when any of the six
     * indicators is selected. The rate is enabled only for NPV, NPVR, PI or DPP. With only PP
     * selected, period, costs and subsidies become editable but the rate stays disabled. Adding
     * DPP then enables the rate as well.
     */
    private void economicActiveClicked(ActionEvent evt) {
        boolean enabled = this.npvActive.isSelected() | this.npvrActive.isSelected() | this.piActive.isSelected()
                | this.ppActive.isSelected() | this.dppActive.isSelected() | this.irrActive.isSelected();
        this.period.setEnabled(enabled);
        this.investmentCost.setEnabled(enabled);
        this.operationCostBefore.setEnabled(enabled);
        this.operationCostAfter.setEnabled(enabled);
        this.constSubsidy.setEnabled(enabled);
        this.percentSubsidy.setEnabled(enabled);

        boolean rateEnabled = this.npvActive.isSelected() | this.npvrActive.isSelected() | this.piActive.isSelected()
                | this.dppActive.isSelected();
        this.rate.setEnabled(rateEnabled);
    }

    private void securityActiveClicked(ActionEvent evt) {
        this.security.setEnabled(this.securityActive.isSelected());
    }

    /**
     * Each text getter returns the field's text with surrounding whitespace removed, so " 1200 "
     * comes back as "1200" and a blank field as "". Each paired setter stores its string
     * unchanged. Turning the text into a number is left to the caller.
     */
    String getElectricAccumulatorInstallationCost() {
        return this.electricAccumulatorInstallationCost.getText().trim();
    }

    void setElectricAccumulatorInstallationCost(String s) {
        this.electricAccumulatorInstallationCost.setText(s);
    }

    String getElectricBesicProducerInstallationCost() {
        return this.electricBesicProducerInstallationCost.getText().trim();
    }

    void setElectricBesicProducerInstallationCost(String s) {
        this.electricBesicProducerInstallationCost.setText(s);
    }

    String getElectricOtherInstallationCost() {
        return this.electricOtherInstallationCost.getText().trim();
    }

    void setElectricOtherInstallationCost(String s) {
        this.electricOtherInstallationCost.setText(s);
    }

    String getElectricPeakSupplierInstallactionCost() {
        return this.electricPeakSupplierInstallactionCost.getText().trim();
    }

    void setElectricPeakSupplierInstallactionCost(String s) {
        this.electricPeakSupplierInstallactionCost.setText(s);
    }

    String getElectricPowerGridLinkCost() {
        return this.electricPowerGridLinkCost.getText().trim();
    }

    void setElectricPowerGridLinkCost(String s) {
        this.electricPowerGridLinkCost.setText(s);
    }

    String getHeatAccumulatorInstallationCost() {
        return this.heatAccumulatorInstallationCost.getText().trim();
    }

    void setHeatAccumulatorInstallationCost(String s) {
        this.heatAccumulatorInstallationCost.setText(s);
    }

    String getHeatBaseSupplierInstallationCost() {
        return this.heatBaseSupplierInstallationCost.getText().trim();
    }

    void setHeatBaseSupplierInstallationCost(String s) {
        this.heatBaseSupplierInstallationCost.setText(s);
    }

    String getHeatOtherInstallationCost() {
        return this.heatOtherInstallationCost.getText().trim();
    }

    void setHeatOtherInstallationCost(String s) {
        this.heatOtherInstallationCost.setText(s);
    }

    String getHeatPeakSupplierInstallationCost() {
        return this.heatPeakSupplierInstallationCost.getText().trim();
    }

    void setHeatPeakSupplierInstallationCost(String s) {
        this.heatPeakSupplierInstallationCost.setText(s);
    }

    String getHeatPowerGridLinkCost() {
        return this.heatPowerGridLinkCost.getText().trim();
    }

    void setHeatPowerGridLinkCost(String s) {
        this.heatPowerGridLinkCost.setText(s);
    }

    String getCoolingInstallationCost() {
        return this.coolingInstallationCost.getText().trim();
    }

    void setCoolingInstallationCost(String s) {
        this.coolingInstallationCost.setText(s);
    }

    /**
     * The name of the underlying field and its accessors are used as they stand throughout the
     * class.
     */
    boolean isIncestmentCostActive() {
        return this.incestmentCostActive.isSelected();
    }

    /**
     * setSelected does not fire the box's action listener, so the handler is called directly with
     * null. The fields then match the new selection, as after a user click. Call setHeatEnabled
     * and setElectricityEnabled first, because the handler reads those flags now.
     */
    void setIncestmentCostActive(boolean active) {
        this.incestmentCostActive.setSelected(active);
        this.investmentCostActiveClicked(null);
    }

    boolean isComfortActive() {
        return this.comfortActive.isSelected();
    }

    /**
     * Same pattern as the investment setter. After selecting the box, the handler enables or
     * disables the comfort slider to match.
     */
    void setComfortActive(boolean active) {
        this.comfortActive.setSelected(active);
        this.comfortActiveClicked(null);
    }

    boolean isSecurityActive() {
        return this.securityActive.isSelected();
    }

    /**
     * Selects the box and then calls its handler, so the security slider's enabled state follows
     * the new selection immediately.
     */
    void setSecurityActive(boolean active) {
        this.securityActive.setSelected(active);
        this.securityActiveClicked(null);
    }

    boolean isCO2EmissionActive() {
        return this.co2EmissionActive.isSelected();
    }

    void setCO2EmissionActive(boolean active) {
        this.co2EmissionActive.setSelected(active);
    }

    String getCO2Emission() {
        return this.co2Emission.getText().trim();
    }

    void setCO2Emission(String emision) {
        this.co2Emission.setText(emision);
    }

    boolean isOZEShareActive() {
        return this.ozeShareActive.isSelected();
    }

    void setOZEShareActive(boolean active) {
        this.ozeShareActive.setSelected(active);
    }

    String getOZEShare() {
        return this.ozeShare.getText().trim();
    }

    void setOZEShare(String share) {
        this.ozeShare.setText(share);
    }

    boolean isNPVActive() {
        return this.npvActive.isSelected();
    }

    /**
     * Each economic setter recomputes enablement from all six boxes, not just the one being set.
     * Setting the six indicators one after another therefore ends with the state of the last call,
     * which reflects every box.
     */
    void setNPVActive(boolean active) {
        this.npvActive.setSelected(active);
        this.economicActiveClicked(null);
    }

    boolean isNPVRActive() {
        return this.npvrActive.isSelected();
    }

    void setNPVRActive(boolean active) {
        this.npvrActive.setSelected(active);
        this.economicActiveClicked(null);
    }

    boolean isPIActive() {
        return this.piActive.isSelected();
    }

    void setPIActive(boolean active) {
        this.piActive.setSelected(active);
        this.economicActiveClicked(null);
    }

    boolean isIRRActive() {
        return this.irrActive.isSelected();
    }

    void setIRRActive(boolean active) {
        this.irrActive.setSelected(active);
        this.economicActiveClicked(null);
    }

    boolean isDPPActive() {
        return this.dppActive.isSelected();
    }

    void setDPPActive(boolean active) {
        this.dppActive.setSelected(active);
        this.economicActiveClicked(null);
    }

    boolean isPPActive() {
        return this.ppActive.isSelected();
    }

    void setPPActive(boolean active) {
        this.ppActive.setSelected(active);
        this.economicActiveClicked(null);
    }

    /**
     * Dividing by the double 100.0 keeps the fraction. A slider at 73 reads as 0.73, where integer
     * division by 100 would give 0. The result always lies between 0.0 and 1.0 because the slider
     * model keeps its value in 0 to 100.
     */
    double getComfort() {
        return this.comfort.getValue() / 100.0;
    }

    void setComfort(double value) {
        // Maps 0..1 onto the slider's 0..100 by rounding to the nearest step. 0.29 * 100.0 is
        // 28.999999999999996 in double, so the slider shows 29 and getComfort then returns 0.29.
        // Values outside 0..1 are clamped by the slider's default model: 1.5 gives 100 and -0.2
        // gives 0.
        this.comfort.setValue((int) Math.round(value * 100.0));
    }

    /**
     * Same conversion as getComfort. A security slider at 50 reads as 0.5.
     */
    double getSecurity() {
        return this.security.getValue() / 100.0;
    }

    void setSecurity(double value) {
        // Same scaling as setComfort: rounded to the nearest step, and clamped to 0..100 by the slider.
        this.security.setValue((int) Math.round(value * 100.0));
    }

    boolean isOperationCostActive() {
        return this.operationCostActive.isSelected();
    }

    /**
     * Selects the box and reruns the operating-cost handler. The eleven gated fields then follow
     * the new selection without waiting for a user click.
     */
    void setOperationCostActive(boolean active) {
        this.operationCostActive.setSelected(active);
        this.operationCostActiveClicked(null);
    }

    String getAnualBiomassDemand() {
        return this.anualBiomassDemand.getText().trim();
    }

    void setAnualBiomassDemand(String s) {
        this.anualBiomassDemand.setText(s);
    }

    String getBiomassPrice() {
        return this.biomassPrice.getText().trim();
    }

    void setBiomassPrice(String s) {
        this.biomassPrice.setText(s);
    }

    String getAnualBioGasDemand() {
        return this.anualBioGasDemand.getText().trim();
    }

    void setAnualBioGasDemand(String s) {
        this.anualBioGasDemand.setText(s);
    }

    String getBioGasPrice() {
        return this.bioGasPrice.getText().trim();
    }

    void setBioGasPrice(String s) {
        this.bioGasPrice.setText(s);
    }

    String getAnualCoalDemand() {
        return this.anualCoalDemand.getText().trim();
    }

    void setAnualCoalDemand(String s) {
        this.anualCoalDemand.setText(s);
    }

    String getCoalPrice() {
        return this.coalPrice.getText().trim();
    }

    void setCoalPrice(String s) {
        this.coalPrice.setText(s);
    }

    String getAnualOilDemand() {
        return this.anualOilDemand.getText().trim();
    }

    void setAnualOilDemand(String s) {
        this.anualOilDemand.setText(s);
    }

    String getOilPrice() {
        return this.oilPrice.getText().trim();
    }

    void setOilPrice(String s) {
        this.oilPrice.setText(s);
    }

    String getAnualGasDemand() {
        return this.anualGasDemand.getText().trim();
    }

    void setAnualGasDemand(String s) {
        this.anualGasDemand.setText(s);
    }

    String getGasPrice() {
        return this.gasPrice.getText().trim();
    }

    void setGasPrice(String s) {
        this.gasPrice.setText(s);
    }

    String getGasMonthPrice() {
        return this.gasMonthPrice.getText().trim();
    }

    void setGasMonthPrice(String s) {
        this.gasMonthPrice.setText(s);
    }

    String getAnualElectricDemand() {
        return this.anualElectricDemand.getText().trim();
    }

    void setAnualElectricDemand(String s) {
        this.anualElectricDemand.setText(s);
    }

    String getElectricPrice() {
        return this.electricPrice.getText().trim();
    }

    void setElectricPrice(String s) {
        this.electricPrice.setText(s);
    }

    String getElectricMonthPrice() {
        return this.electricMonthPrice.getText().trim();
    }

    void setElectricMonthPrice(String s) {
        this.electricMonthPrice.setText(s);
    }

    String getAnualServiceCost() {
        return this.anualServiceCost.getText().trim();
    }

    void setAnualServiceCost(String s) {
        this.anualServiceCost.setText(s);
    }

    String getAnualInspectionCost() {
        return this.anualInspectionCost.getText().trim();
    }

    void setAnualInspectionCost(String s) {
        this.anualInspectionCost.setText(s);
    }

    String getAnualMaintenanceCost() {
        return this.anualMaintenanceCost.getText().trim();
    }

    void setAnualMaintenanceCost(String s) {
        this.anualMaintenanceCost.setText(s);
    }

    /**
     * This economic-tab field is separate from the installation cost fields on the investment tab.
     * Nothing in this class copies or sums those values into it.
     */
    String getInvestmentCost() {
        return this.investmentCost.getText().trim();
    }

    void setInvestmentCost(String s) {
        this.investmentCost.setText(s);
    }

    String getOperationCostBefore() {
        return this.operationCostBefore.getText().trim();
    }

    void setOperationCostBefore(String s) {
        this.operationCostBefore.setText(s);
    }

    String getOperationCostAfter() {
        return this.operationCostAfter.getText().trim();
    }

    void setOperationCostAfter(String s) {
        this.operationCostAfter.setText(s);
    }

    String getConstantSubsidy() {
        return this.constSubsidy.getText().trim();
    }

    void setConstantSubsidy(String s) {
        this.constSubsidy.setText(s);
    }

    /**
     * The field is shown with a % unit, but the getter returns the trimmed text as typed. Whether
     * 20 means twenty percent or a fraction is decided by whoever parses it.
     */
    String getPercentSubsidy() {
        return this.percentSubsidy.getText().trim();
    }

    void setPercentSubsidy(String s) {
        this.percentSubsidy.setText(s);
    }

    /**
     * The discount rate also carries a % unit. Its field is editable only while NPV, NPVR, PI or
     * DPP is selected.
     */
    String getRate() {
        return this.rate.getText().trim();
    }

    void setRate(String s) {
        this.rate.setText(s);
    }

    /**
     * Returns the flag last stored by setHeatEnabled, or false if it was never set. The value
     * comes from the flag, not from any widget.
     */
    public boolean isHeat(){
        return this.heatEnabled;
    }

    /**
     * Stores the flag only. The heat fields are not refreshed until the investment handler runs
     * again, through a click or through setIncestmentCostActive.
     */
    public void setHeatEnabled(boolean v){
        this.heatEnabled = v;
    }

    /**
     * Like setHeatEnabled, it takes effect only at the next run of the investment handler. It
     * gates the electric cost fields and the cooling cost field.
     */
    public void setElectricityEnabled(boolean v){
        this.electricityEnabled = v;
    }

    /**
     * Overwrites the default period text of 15. It does not change whether the field is enabled.
     */
    public void setPeriond(String v){
        this.period.setText(v);
    }

    public String getPeriod(){
        return this.period.getText().trim();
    }

    /**
     * Every text field is a CustomTextField built with the filter named nonNegativeReal, including
     * the period, rate and percentage fields. The getters still hand back raw trimmed text, so
     * callers must parse it themselves.
     */
    private final JTextField anualBioGasDemand = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField anualBiomassDemand = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField anualCoalDemand = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField anualElectricDemand = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField anualGasDemand = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField anualInspectionCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField anualMaintenanceCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField anualOilDemand = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField anualServiceCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField bioGasPrice = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField biomassPrice = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField co2Emission = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JCheckBox co2EmissionActive = new JCheckBox();
    private final JTextField coalPrice = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    /**
     * Default JSlider model: range 0 to 100, initial value 50. setComfort maps fractions onto this
     * range.
     */
    private final JSlider comfort = new JSlider();
    private final JCheckBox comfortActive = new JCheckBox();
    private final JTextField constSubsidy = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField coolingInstallationCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JCheckBox dppActive = new JCheckBox();
    private final JTextField electricAccumulatorInstallationCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField electricBesicProducerInstallationCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField electricMonthPrice = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField electricOtherInstallationCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField electricPeakSupplierInstallactionCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField electricPowerGridLinkCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField electricPrice = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField gasMonthPrice = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField gasPrice = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField heatAccumulatorInstallationCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField heatBaseSupplierInstallationCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField heatOtherInstallationCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField heatPeakSupplierInstallationCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField heatPowerGridLinkCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JCheckBox incestmentCostActive = new JCheckBox();
    private final JTextField investmentCost = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JCheckBox irrActive = new JCheckBox();
    private final JCheckBox npvActive = new JCheckBox();
    private final JCheckBox npvrActive = new JCheckBox();
    private final JTextField oilPrice = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JCheckBox operationCostActive = new JCheckBox();
    private final JTextField operationCostAfter = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField operationCostBefore = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField ozeShare = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JCheckBox ozeShareActive = new JCheckBox();
    private final JTextField percentSubsidy = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JTextField period = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JCheckBox piActive = new JCheckBox();
    private final JCheckBox ppActive = new JCheckBox();
    private final JTextField rate = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JSlider security = new JSlider();
    private final JCheckBox securityActive = new JCheckBox();
    /**
     * Set once in the constructor and used only by okClicked to complete the edit.
     */
    private final BenefitEditPresenter presenter;
    /**
     * Both flags default to false. Until the presenter sets them, the investment fields stay
     * disabled even when the investment box is selected.
     */
    private boolean heatEnabled;
    private boolean electricityEnabled;
}
