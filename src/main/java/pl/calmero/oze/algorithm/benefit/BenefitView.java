/*
 * Shows a list of energy balances on the left of a split pane. On the right it shows either an
 * HTML summary of the selected balance's benefit functions or a placeholder panel with a define
 * button. Selecting an item reads getBenefits from the selected EnergyBalance and passes it to
 * draw. The define, edit and remove buttons pass the selected list index to the presenter and
 * redraw with what it returns. The right side of the shared split pane is swapped between two
 * panels built once, and setList must be given EnergyBalance elements because selectionChanged
 * casts the selected value to that type.
 */
package pl.calmero.oze.algorithm.benefit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.algorithm.balance.EnergyBalance;
import pl.calmero.oze.util.Formatters;

/**
 * The panel owns no benefit data itself: what is shown comes from the selected list element or
 * from the presenter's return values, and draw rebuilds the whole right side each time.
 */
public class BenefitView extends JPanel {

    /**
     * The final fields declared at the bottom are initialized before this body runs, so the
     * panels, label, list and split pane already exist when initComponents wires them together.
     */
    public BenefitView(BenefitPresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }

    /**
     * Components that later methods touch (the two panels, label, list and split pane) are fields;
     * everything built only for layout stays local here and is reachable afterwards only through
     * its parent container.
     */
    private void initComponents() {
        JLabel nodDefinedLabel = new JLabel();
        JButton defineButton = new JButton();
        JScrollPane scrollPane = new JScrollPane();
        JToolBar mainToolbar = new JToolBar();
        JToolBar benefitToolbar = new JToolBar();
        JButton editButton = new JButton();
        JButton removeButton = new JButton();
        JLabel emptyLabel = new JLabel();
        JScrollPane listScrol = new JScrollPane();

        //======== noBenefitPanel ========
        noBenefitPanel.setLayout(null);

        //---- nodDefinedLabel ----
        nodDefinedLabel.setText("Nie zdefiniowano");
        // noBenefitPanel has a null layout, so each child is shown only at the position and size
        // given by its own setBounds call after it is added.
        noBenefitPanel.add(nodDefinedLabel);
        nodDefinedLabel.setBounds(20, 10, 100, 20);

        //---- defineButton ----
        defineButton.setText("Zdefiniuj ...");
        defineButton.setPreferredSize(new Dimension(95, 25));
        // The define action is wired only into the placeholder panel, so it can be clicked only
        // while no benefits are drawn for the current selection.
        defineButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                defineClicked(evt);
            }
        });
        noBenefitPanel.add(defineButton);
        defineButton.setBounds(20, 30, 100, 30);

        //======== benefitPanel ========
        {
            // benefitPanel puts the scrollable summary in the center and the edit/remove toolbar
            // at the top, and is shown only after draw has filled label with HTML.
            benefitPanel.setLayout(new BorderLayout());

            //---- label ----
            label.setText("Parametry funkcji korzy\u015bci...");
            // Top alignment keeps short summaries at the top of the viewport instead of centered
            // vertically in the label.
            label.setVerticalAlignment(SwingConstants.TOP);
            label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            // Wrapping the label in a scroll pane lets long HTML tables, such as the economic
            // indicators, scroll instead of being clipped.
            scrollPane.setViewportView(label);
            benefitPanel.add(scrollPane, BorderLayout.CENTER);

            //======== mainToolbar ========
            {
                // The outer toolbar has no border and holds a nested toolbar, so the titled border
                // frames only the edit and remove buttons; both button icons are loaded from
                // classpath resources under /pl/calmero/oze.
                mainToolbar.setBorder(null);
                mainToolbar.setRollover(true);

                //======== benefitToolbar ========
                {
                    benefitToolbar.setBorder(BorderFactory.createTitledBorder("Funkcja korzy\u015bci"));
                    benefitToolbar.setRollover(true);

                    //---- editButton ----
                    editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png")));
                    editButton.setText("Edytuj...");
                    // Non-focusable toolbar buttons leave keyboard focus where it was, for example
                    // on the list.
                    editButton.setFocusable(false);
                    // With the text centered horizontally and placed at the bottom, each label
                    // sits under its icon.
                    editButton.setHorizontalTextPosition(SwingConstants.CENTER);
                    editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                    editButton.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            editClicked(evt);
                        }
                    });
                    benefitToolbar.add(editButton);

                    //---- removeButton ----
                    removeButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png")));
                    removeButton.setText("Usu\u0144");
                    removeButton.setFocusable(false);
                    removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
                    removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
                    removeButton.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            removeClicked(evt);
                        }
                    });
                    benefitToolbar.add(removeButton);
                }
                mainToolbar.add(benefitToolbar);
                // The accessible name repeats the visible border title so assistive technology
                // reads the same group name.
                benefitToolbar.getAccessibleContext().setAccessibleName("Funkcja korzy\u015bci");
            }
            benefitPanel.add(mainToolbar, BorderLayout.PAGE_START);
        }

        //======== this ========
        setLayout(new BorderLayout());

        //======== splitPane ========
        {
            // The divider at 300 pixels matches the list's preferred width set below. The right
            // side starts as an empty label until a selection change, setList or a button action
            // replaces it.
            splitPane.setDividerLocation(300);

            //---- emptyLabel ----
            splitPane.setRightComponent(emptyLabel);

            //======== listScrol ========
            {
                // The preferred size of 300 by 130 sets the list area's starting size inside the
                // split pane.
                listScrol.setPreferredSize(new Dimension(300, 130));

                //---- list ----
                list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                // Single selection means getSelectedIndex names exactly one balance for the
                // presenter calls. This listener redraws on every selection event, including the
                // one fired when setList clears the model and the selection becomes empty.
                list.addListSelectionListener(new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent evt) {
                        selectionChanged(evt);
                    }
                });
                listScrol.setViewportView(list);
            }
            // The list sits on the left and never moves; only the right component is replaced
            // later.
            splitPane.setLeftComponent(listScrol);
        }
        // With a BorderLayout, the split pane in the center fills the whole panel.
        add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Refills the list model and tries to keep the previous selection position. Example: if item 2
     * was selected and the new list has 5 elements, index 2 is selected again and its benefits are
     * drawn through selectionChanged. With no previous selection, the first element is selected.
     * For an empty list, a blank AWT Label replaces the right side, so neither the summary nor the
     * define button is shown.
     */
    public void setList(List<?> list) {
        // The index must be read before clear, because clearing the model also empties the
        // selection.
        int lastSelected = this.list.getSelectedIndex();
        ((DefaultListModel)this.list.getModel()).clear();
        // The casts to DefaultListModel hold because the list field is constructed with that model
        // type.
        for (Object o : list) {
            ((DefaultListModel)this.list.getModel()).addElement(o);
        }

        if (!list.isEmpty()) {
            // The old index is reused by position, not by element, so after a reorder a different
            // balance may end up selected.
            if (lastSelected > -1) {
                this.list.setSelectedIndex(lastSelected);
            } else {
                this.list.setSelectedIndex(0);
            }
        } else {
            splitPane.setRightComponent(new Label());
        }
    }

    /**
     * A null selected value or a balance whose getBenefits is null both lead to draw(null), which
     * shows the placeholder with the define button.
     */
    private void selectionChanged(ListSelectionEvent evt) {
        // The cast requires every list element to be an EnergyBalance; any other element type set
        // through setList fails here when it is selected.
        EnergyBalance b = (EnergyBalance) list.getSelectedValue();
        draw(b != null ? b.getBenefits() : null);
    }

    /**
     * Unlike edit and remove, this passes the index even when it is -1 (nothing selected) and
     * leaves that case to the presenter. A null result leaves the current right side as it is, and
     * any exception is reported in an error dialog.
     */
    private void defineClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            Benefits b = presenter.define(i);

            if (b != null) {
                draw(b);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Does nothing without a selection. Otherwise the presenter edits the benefits of the balance
     * at that index; a non-null result is redrawn, and a null result keeps the old summary.
     */
    private void editClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                Benefits b = presenter.edit(i);
                if (b != null) {
                    draw(b);
                }
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * After the presenter removes the benefits at the selected index, draw(null) switches the
     * right side back to the placeholder so the define button is available again.
     */
    private void removeClicked(ActionEvent evt) {
        try {
            int i = list.getSelectedIndex();
            if (i != -1) {
                presenter.remove(i);
                draw(null);
            }
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    /**
     * Builds one HTML string for the label, with a heading and a bordered table for each benefit
     * function that is non-null, in a fixed order. Each table row pairs a Polish caption with a
     * value from Formatters, and each section's total comes from that function's calculate.
     * Example: benefits with only a comfort function yield one heading and a one-row table showing
     * calculate() as a percent. A null argument shows the placeholder panel instead.
     */
    private void draw(Benefits benefits) {
        if (benefits != null) {
            // The initial capacity of 500 only sizes the builder's first buffer; it grows as
            // needed for larger summaries.
            StringBuilder buf = new StringBuilder(500);
            buf.append("<html>");
            if (benefits.getInvestmentCost() != null) {
                InvestmentCostFunction f = benefits.getInvestmentCost();
                buf.append("<h3>Koszty inwestycyjne</h3>");
                buf.append("<table border=\"1\">");
                // The group caption spans its five electric cost rows, so the next four rows have
                // only two cells each.
                buf.append("<tr><td rowspan=\"5\">Instalacja elektryczna</td>");
                buf.append("<td>Koszt instalacji żródła podstawowego</td><td><b>");
                buf.append(Formatters.doubleToString(f.getElectricBaseSupplier()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt instalacji żródła szczytowego</td><td><b>");
                buf.append(Formatters.doubleToString(f.getElectricPeakSupplier()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt podłączenia do sieci energetycznej</td><td><b>");
                buf.append(Formatters.doubleToString(f.getElectricPowerGridLink()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt instalacji akumulatora</td><td><b>");
                buf.append(Formatters.doubleToString(f.getElectricAccumulator()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Inne koszty</td><td><b>");
                buf.append(Formatters.doubleToString(f.getElectricOther()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td rowspan=\"5\">Instalacja grzewcza</td>");
                buf.append("<td>Koszt instalacji żródła podstawowego</td><td><b>");
                buf.append(Formatters.doubleToString(f.getHeatBaseSupplier()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt instalacji żródła szczytowego</td><td><b>");
                buf.append(Formatters.doubleToString(f.getHeatPeakSupplier()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt podłączenia do sieci ciepłowniczej</td><td><b>");
                buf.append(Formatters.doubleToString(f.getHeatPowerGridLink()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt instalacji zasobnika</td><td><b>");
                buf.append(Formatters.doubleToString(f.getHeatAccumulator()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Inne koszty</td><td><b>");
                buf.append(Formatters.doubleToString(f.getHeatOther()));
                buf.append("</b> PLN</td></tr>");
                // Cooling has a single cost row, so its caption takes an ordinary cell and the row
                // has all three cells.
                buf.append("<tr><td>Instalacja chłodnicza</td><td>Koszt instalacji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getCoolingInstallation()));
                buf.append("</b> PLN</td></tr>");
                // The total row has no group caption, so its label spans the first two columns to
                // keep three columns per row.
                buf.append("<tr><td colspan=\"2\"><b>Całkowity koszt inwestycji</b></td><td><b>");
                buf.append(Formatters.doubleToString(f.calculate()));
                buf.append("</b> PLN</td></tr></table>");
            }
            if (benefits.getOperationCost() != null) {
                OperationCostFunction f = benefits.getOperationCost();
                buf.append("<h3>Koszty eksploatacji</h3>");
                buf.append("<table border=\"1\">");
                // Each fuel caption spans its rows: two for coal, biomass, oil and biogas, and
                // three for gas and electricity, which add a fixed monthly fee row.
                buf.append("<tr><td rowspan=\"2\">Węgiel</td>");
                buf.append("<td>Roczne zużycie</td><td><b>");
                buf.append(Formatters.doubleToString(f.getAnualCoalDemandInt()));
                buf.append("</b> t</td></tr>");
                buf.append("<tr><td>Koszt za tonę</td><td><b>");
                buf.append(Formatters.doubleToString(f.getCoalPricePert()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td rowspan=\"2\">Biomasa</td>");
                buf.append("<td>Roczne zużycie </td><td><b>");
                buf.append(Formatters.doubleToString(f.getAnualBiomassDemandInt()));
                buf.append("</b> t</td></tr>");
                buf.append("<tr><td>Koszt za tonę</td><td><b>");
                buf.append(Formatters.doubleToString(f.getBiomassPricePert()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td rowspan=\"2\">Olej opałowy</td>");
                buf.append("<td>Roczne zużycie </td><td><b>");
                buf.append(Formatters.doubleToString(f.getAnualOilDemandInt()));
                buf.append("</b> t</td></tr>");
                buf.append("<tr><td>Koszt za tonę</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOilPricePert()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td rowspan=\"3\">Gaz</td>");
                buf.append("<td>Roczne zużycie</td><td><b>");
                buf.append(Formatters.doubleToString(f.getAnualGasDemandInm3()));
                buf.append("</b> m<sup>3</sup></td></tr>");
                buf.append("<tr><td>Koszt za m<sup>3</sup></td><td><b>");
                buf.append(Formatters.doubleToString(f.getGasPricePerm3()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Miesięczna opłata stała</td><td><b>");
                buf.append(Formatters.doubleToString(f.getGasMonthPrice()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td rowspan=\"2\">Biogaz</td>");
                buf.append("<td>Roczne zużycie</td><td><b>");
                buf.append(Formatters.doubleToString(f.getAnualBioGasDemandInm3()));
                buf.append("</b> m<sup>3</sup></td></tr>");
                buf.append("<tr><td>Koszt za m<sup>3</sup></td><td><b>");
                buf.append(Formatters.doubleToString(f.getBioGasPricePerm3()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td rowspan=\"3\">Energia elektryczna</td>");
                buf.append("<td>Roczne zużycie</td><td><b>");
                buf.append(Formatters.doubleToString(f.getAnualElectricDemandInkWh()));
                buf.append("</b> kWh</td></tr>");
                buf.append("<tr><td>Koszt za kWh</td><td><b>");
                buf.append(Formatters.doubleToString(f.getElectricityPricePerkWh()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Miesięczna opłata stała</td><td><b>");
                buf.append(Formatters.doubleToString(f.getElectricityMonthPrice()));
                buf.append("</b> PLN</td></tr>");
                // Service, inspection and maintenance costs belong to no fuel group, so their
                // labels span both caption columns.
                buf.append("<tr><td colspan=\"2\">Roczny koszt obsługi</td><td><b>");
                buf.append(Formatters.doubleToString(f.getAnualServiceCost()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td colspan=\"2\">Roczny koszt przeglądów</td><td><b>");
                buf.append(Formatters.doubleToString(f.getAnualInspectionCost()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td colspan=\"2\">Roczny koszt konserwacji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getAnualMaintenanceCost()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td colspan=\"2\"><b>Roczny koszt całkowity</b></td><td><b>");
                // The annual total is whatever the operation cost function's calculate returns;
                // this view only formats it.
                buf.append(Formatters.doubleToString(f.calculate()));
                buf.append("</b> PLN</td></tr></table>");
            }
            if (benefits.getComfort() != null) {
                UsageComfortFunction f = benefits.getComfort();
                buf.append("<h3>Komfort użytkowania</h3>");
                buf.append("<table border=\"1\">");
                buf.append("<tr><td>Wartość</td><td><b>");
                // Comfort and delivery security results are formatted as percentages with a
                // literal % sign after the bold value.
                buf.append(Formatters.percentToString(f.calculate()));
                buf.append("</b> %</td></tr></table>");
            }
            if (benefits.getDeliverySecurity() != null) {
                DeliverySecurityFunction f = benefits.getDeliverySecurity();
                buf.append("<h3>Bezpieczeństwo dostaw energii</h3>");
                buf.append("<table border=\"1\">");
                buf.append("<tr><td>Wartość</td><td><b>");
                buf.append(Formatters.percentToString(f.calculate()));
                buf.append("</b> %</td></tr></table>");
            }
            // The NPV, NPVR, PI, PP, DPP and IRR blocks append table rows only and rely on this
            // shared table being opened here and closed after the IRR block. isEconomyDefined must
            // therefore be true whenever any of them is non-null, or their rows end up outside a
            // table.
            if (benefits.isEconomyDefined()) {
                buf.append("<h3>Wskaźniki ekonomiczne</h3>");
                buf.append("<table border=\"1\">");
            }
            if (benefits.getNPV() != null) {
                NPVFunction f = benefits.getNPV();
                // The rowspan of 8 covers seven parameter rows plus the result row, which is why
                // the result row has just two cells.
                buf.append("<tr><td rowspan=\"8\">NPV (Wartość bieżąca netto)</td>");
                buf.append("<td>Okres eksploatacji w latach</td><td><b>");
                buf.append(Formatters.integerToString(f.getPeriodInYears()));
                buf.append("</b></td></tr>");
                buf.append("<tr><td>Koszt inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getInvestmentCost()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania przed inwestycją</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostBefore()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania po inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostAfter()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja stała</td><td><b>");
                buf.append(Formatters.doubleToString(f.getConstSubsidy()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja zmienna</td><td><b>");
                buf.append(Formatters.percentToString(f.getPercentSubsidy()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td>Stopa dyskontowa</td><td><b>");
                buf.append(Formatters.percentToString(f.getRate()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td><b>Wartość wskaźnika</b></td><td><b>");
                // The NPV result is an amount in PLN, while NPVR and PI below format their results
                // as percentages.
                buf.append(Formatters.doubleToString(f.calculate()));
                buf.append("</b> PLN</td></tr>");
            }
            if (benefits.getNPVR() != null) {
                NPVRFunction f = benefits.getNPVR();
                buf.append("<tr><td rowspan=\"8\">NPVR (Wskaźnik wartości bieżącej netto)</td>");
                buf.append("<td>Okres eksploatacji w latach</td><td><b>");
                buf.append(Formatters.integerToString(f.getPeriodInYears()));
                buf.append("</b></td></tr>");
                buf.append("<tr><td>Koszt inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getInvestmentCost()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania przed inwestycją</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostBefore()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania po inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostAfter()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja stała</td><td><b>");
                buf.append(Formatters.doubleToString(f.getConstSubsidy()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja zmienna</td><td><b>");
                buf.append(Formatters.percentToString(f.getPercentSubsidy()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td>Stopa dyskontowa</td><td><b>");
                buf.append(Formatters.percentToString(f.getRate()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td><b>Wartość wskaźnika</b></td><td><b>");
                // The NPVR result uses percentToString, matching the % suffix.
                buf.append(Formatters.percentToString(f.calculate()));
                buf.append("</b> %</td></tr>");
            }
            if (benefits.getPI() != null) {
                PIFunction f = benefits.getPI();
                buf.append("<tr><td rowspan=\"8\">PI (Wskaźnik zyskowności)</td>");
                buf.append("<td>Okres eksploatacji w latach</td><td><b>");
                buf.append(Formatters.integerToString(f.getPeriodInYears()));
                buf.append("</b></td></tr>");
                buf.append("<tr><td>Koszt inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getInvestmentCost()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania przed inwestycją</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostBefore()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania po inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostAfter()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja stała</td><td><b>");
                buf.append(Formatters.doubleToString(f.getConstSubsidy()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja zmienna</td><td><b>");
                buf.append(Formatters.percentToString(f.getPercentSubsidy()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td>Stopa dyskontowa</td><td><b>");
                buf.append(Formatters.percentToString(f.getRate()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td><b>Wartość wskaźnika</b></td><td><b>");
                buf.append(Formatters.percentToString(f.calculate()));
                buf.append("</b> %</td></tr>");
            }
            if (benefits.getPP() != null) {
                PPFunction f = benefits.getPP();
                // PP has no period or discount rate rows, so its caption spans six rows: five
                // parameters plus the result, which is shown in years.
                buf.append("<tr><td rowspan=\"6\">PP (Prosty okres zwrotu)</td>");
                buf.append("<td>Koszt inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getInvestmentCost()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania przed inwestycją</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostBefore()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania po inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostAfter()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja stała</td><td><b>");
                buf.append(Formatters.doubleToString(f.getConstSubsidy()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja zmienna</td><td><b>");
                buf.append(Formatters.percentToString(f.getPercentSubsidy()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td><b>Wartość wskaźnika</b></td><td><b>");
                buf.append(Formatters.doubleToString(f.calculate()));
                buf.append("</b> lat</td></tr>");
            }
            if (benefits.getDPP() != null) {
                DPPFunction f = benefits.getDPP();
                // DPP shows the same seven parameters as NPV, so the span is 8; its result is a
                // number of years formatted as a double.
                buf.append("<tr><td rowspan=\"8\">DPP (Zdyskontowany okres zwrotu)</td>");
                buf.append("<td>Okres eksploatacji w latach</td><td><b>");
                buf.append(Formatters.integerToString(f.getPeriodInYears()));
                buf.append("</b></td></tr>");
                buf.append("<tr><td>Koszt inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getInvestmentCost()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania przed inwestycją</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostBefore()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania po inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostAfter()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja stała</td><td><b>");
                buf.append(Formatters.doubleToString(f.getConstSubsidy()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja zmienna</td><td><b>");
                buf.append(Formatters.percentToString(f.getPercentSubsidy()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td>Stopa dyskontowa</td><td><b>");
                buf.append(Formatters.percentToString(f.getRate()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td><b>Wartość wskaźnika</b></td><td><b>");
                buf.append(Formatters.doubleToString(f.calculate()));
                buf.append("</b> lat</td></tr>");
            }
            if (benefits.getIRR() != null) {
                IRRFunction f = benefits.getIRR();
                // IRR lists no discount rate row, leaving six parameters plus the result for a
                // span of 7; the result is shown as a percentage.
                buf.append("<tr><td rowspan=\"7\">IRR (Wartość wewnętrzna stopy zwrotu)</td>");
                buf.append("<td>Okres eksploatacji w latach</td><td><b>");
                buf.append(Formatters.integerToString(f.getPeriodInYears()));
                buf.append("</b></td></tr>");
                buf.append("<tr><td>Koszt inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getInvestmentCost()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania przed inwestycją</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostBefore()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Koszt użytkowania po inwestycji</td><td><b>");
                buf.append(Formatters.doubleToString(f.getOperationCostAfter()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja stała</td><td><b>");
                buf.append(Formatters.doubleToString(f.getConstSubsidy()));
                buf.append("</b> PLN</td></tr>");
                buf.append("<tr><td>Dotacja zmienna</td><td><b>");
                buf.append(Formatters.percentToString(f.getPercentSubsidy()));
                buf.append("</b> %</td></tr>");
                buf.append("<tr><td><b>Wartość wskaźnika</b></td><td><b>");
                buf.append(Formatters.percentToString(f.calculate()));
                buf.append("</b> %</td></tr>");
            }
            // Closes the shared economic table opened above under the same condition, so the
            // opening and closing tags stay paired.
            if (benefits.isEconomyDefined()) {
                buf.append("</table>");
            }
            if (benefits.getCO2Emission() != null) {
                CO2EmmisionFunction f = benefits.getCO2Emission();
                buf.append("<h3>Emisja CO2</h3>");
                buf.append("<table border=\"1\">");
                buf.append("<tr><td>Wartość</td><td><b>");
                // The CO2 result is shown as a double in kilograms.
                buf.append(Formatters.doubleToString(f.calculate()));
                buf.append("</b> kg</td></tr></table>");
            }
            if (benefits.getOZEShare() != null) {
                OZEShareFunction f = benefits.getOZEShare();
                buf.append("<h3>Udział OZE</h3>");
                buf.append("<table border=\"1\">");
                buf.append("<tr><td>Wartość</td><td><b>");
                // The renewable share is shown as a percentage.
                buf.append(Formatters.percentToString(f.calculate()));
                buf.append("</b> %</td></tr></table>");
            }
            buf.append("</html>");

            // Because the text starts with <html>, JLabel renders it as HTML, which is what makes
            // the tables and headings appear.
            label.setText(buf.toString());
            // Replacing the right component drops whatever was there before, such as the
            // placeholder, the empty label or an earlier summary, and shows the refreshed summary.
            splitPane.setRightComponent(benefitPanel);
        } else {
            // The placeholder keeps its fixed positions, so the define button stays at the same
            // place whenever no benefits are drawn.
            splitPane.setRightComponent(noBenefitPanel);
        }
    }

    /**
     * Built once in initComponents and reused for every selection; only label's text changes
     * between draws.
     */
    private final JPanel benefitPanel = new JPanel();

    /**
     * Holds the generated HTML summary; draw replaces its text on every non-null redraw.
     */
    private final JLabel label = new JLabel();

    /**
     * Created with a DefaultListModel because setList casts the model to that type to clear and
     * refill it.
     */
    private final JList list = new JList(new DefaultListModel());

    /**
     * Placeholder with absolute child positions, shown when the selection has no benefits or after
     * a removal.
     */
    private final JPanel noBenefitPanel = new JPanel();

    /**
     * Shared by draw and setList, which change only its right component; the left side always
     * holds the list.
     */
    private final JSplitPane splitPane = new JSplitPane();

    /**
     * Receives list indices from the button handlers and returns the Benefits to draw, or null
     * when there is nothing new to show.
     */
    private final BenefitPresenter presenter;
}
