/*
 * Builds a modal dialog that gathers the input for ranking energy balances: which balances to
 * compare and which criteria to weigh. The presenter fills the three balance lists and can preset
 * selections, checkboxes and weights through the setters, then reads them back through the
 * getters. A shared selection listener keeps a selection in one list at a time. The criteria are
 * kept as two parallel arrays, enabled and weights, indexed 0 to 6 in display order;
 * setCriterionEnabled and criterionClicked walk them by index. OK calls the presenter's
 * editionComplete and closes only if it does not throw.
 */
package pl.calmero.oze.algorithm.choice;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.algorithm.balance.EnergyBalance;

/**
 * Modal dialog for a ranking: the balances to compare, picked from one of three lists, and for
 * each criterion a checkbox and a weight slider from 0 to 100, handed over as a fraction.
 */
final class ChoiceEditView extends EscapeJDialog {

  ChoiceEditView(ChoiceEditPresenter presenter) {
    // The owner is null, and true makes the dialog modal, so showing it blocks the caller until it
    // closes.
    super((JFrame) null, true);
    this.presenter = presenter;
    initComponents();
  }

  private void initComponents() {
    // A 3 by 1 GridLayout gives each balance list an equal third of the centre height, with
    // 3-pixel gaps.
    JPanel balancesPanel = new JPanel(new GridLayout(3, 1, 3, 3));
    JPanel criteriaPanel = new JPanel(new GridBagLayout());
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();

    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    setTitle("Wybór rozwiązania");

    String[] listTitles = {"Bilanse ciepła", "Bilanse energii elektrycznej", "Bilanse energii całkowitej"};
    // Array order matches listTitles, so index i pairs each list with its border title.
    JList[] lists = {heatList, electricList, electricAndHeatList};
    // A ranking compares balances of one kind, so a selection in one list clears the other two.
    ListSelectionListener oneKind = new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent evt) {
        for (JList list : lists) {
          // Clearing another list fires that list's own event, but its selection is then empty, so
          // the isSelectionEmpty check stops the clearing from cascading. Deselecting everything
          // in one list leaves the others as they are.
          if (list != evt.getSource() && !((JList) evt.getSource()).isSelectionEmpty()) {
            list.clearSelection();
          }
        }
      }
    };
    for (int i = 0; i < lists.length; i++) {
      JScrollPane scroll = new JScrollPane(lists[i]);
      // Several balances of one kind can be picked, in any number of ranges.
      lists[i].setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      lists[i].addListSelectionListener(oneKind);
      scroll.setBorder(BorderFactory.createTitledBorder(listTitles[i]));
      balancesPanel.add(scroll);
    }
    getContentPane().add(balancesPanel, BorderLayout.CENTER);

    // Each checkbox turns its weight slider on or off; the sliders start disabled.
    criteriaPanel.setBorder(BorderFactory.createTitledBorder("Kryteria i ich wagi"));
    String[] criteria = {"Koszt inwestycji", "Koszt eksploatacji", "Komfort użytkowania", "Bezpieczeństwo dostaw", "Wskaźniki ekonomiczne", "Emisja CO2", "Udział OZE"};
    ActionListener criterionListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        criterionClicked(evt);
      }
    };
    Insets insets = new Insets(3, 3, 3, 3);
    // criteria has seven names, matching the seven entries of enabled and weights, so one index
    // addresses all three arrays.
    for (int i = 0; i < criteria.length; i++) {
      enabled[i].setText(criteria[i]);
      enabled[i].addActionListener(criterionListener);
      // Wide enough for the slider's labels from 0 to 100 to stay apart.
      weights[i].setPreferredSize(new Dimension(300, weights[i].getPreferredSize().height));
      criteriaPanel.add(enabled[i], new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
      criteriaPanel.add(weights[i], new GridBagConstraints(1, i, 1, 1, 0.1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
    }
    // All checkboxes start unchecked, so this call disables every slider before first display.
    criterionClicked(null);
    getContentPane().add(criteriaPanel, BorderLayout.EAST);

    okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        okClicked(evt);
      }
    });
    buttonPanel.add(okButton);
    cancelButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
    cancelButton.setText("Anuluj");
    cancelButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        close();
      }
    });
    buttonPanel.add(cancelButton);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres an 860 by 520 window. On a 1920 by 1080 screen that is x = 530 and y = 280.
    setBounds((screenSize.width - 860) / 2, (screenSize.height - 520) / 2, 860, 520);
  }

  /**
   * The dialog closes only if the presenter accepts the input; otherwise the error is shown.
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
   * Hiding ends the modal wait of the caller, and dispose releases the window. Cancel and a
   * successful OK both end here.
   */
  private void close() {
    setVisible(false);
    dispose();
  }

  private void criterionClicked(ActionEvent evt) {
    // Depends on enabled and weights being parallel: slider i follows checkbox i.
    for (int i = 0; i < enabled.length; i++) {
      weights[i].setEnabled(enabled[i].isSelected());
    }
  }

  void setHeatList(List<EnergyBalance> list) {
    // setListData replaces the list's model and drops the current selection. Lists must therefore
    // be filled before any selected indices are set.
    heatList.setListData(list.toArray());
  }

  void setElectricList(List<EnergyBalance> list) {
    electricList.setListData(list.toArray());
  }

  void setElectricAndHeatList(List<EnergyBalance> list) {
    electricAndHeatList.setListData(list.toArray());
  }

  int[] getSelectedHeatIndices() {
    // Indices come in ascending order, and the array is empty when nothing is selected.
    return heatList.getSelectedIndices();
  }

  void setSelectedHeatIndices(int[] indices) {
    // Selecting here also triggers the one-kind listener, so if indices are set for two lists,
    // only the last list set keeps its selection.
    heatList.setSelectedIndices(indices);
  }

  int[] getSelectedElectricIndices() {
    return electricList.getSelectedIndices();
  }

  void setSelectedElectricIndices(int[] indices) {
    electricList.setSelectedIndices(indices);
  }

  int[] getSelectedElectricAndHeatIndices() {
    return electricAndHeatList.getSelectedIndices();
  }

  void setSelectedElectricAndHeatIndices(int[] indices) {
    electricAndHeatList.setSelectedIndices(indices);
  }

  /**
   * criterion indexes the enabled array: 0 is investment cost, up to 6 for the OZE share.
   */
  private void setCriterionEnabled(int criterion, boolean value) {
    enabled[criterion].setSelected(value);
    criterionClicked(null);
  }

  boolean isInvestmentCostEnabled() {
    return investmentCostEnabled.isSelected();
  }

  void setInvestmentCostEnabled(boolean value) {
    setCriterionEnabled(0, value);
  }

  double getInvestmentCostWeight() {
    // Slider position 35 gives 0.35.
    return investmentCostWeight.getValue() / 100.0;
  }

  void setInvestmendCostWeight(double weight) {
    // The weight is scaled back and rounded: 0.347 gives 34.7, which rounds to 35. A later get
    // then returns 0.35, not 0.347.
    investmentCostWeight.setValue((int) Math.round(weight * 100));
  }

  boolean isOperationCostEnabled() {
    return operationCostEnabled.isSelected();
  }

  void setOperationCostEnabled(boolean value) {
    setCriterionEnabled(1, value);
  }

  double getOperationCostWeight() {
    return operationCostWeight.getValue() / 100.0;
  }

  void setOperationCostWeight(double weight) {
    operationCostWeight.setValue((int) Math.round(weight * 100));
  }

  boolean isComfortEnabled() {
    return comfortEnabled.isSelected();
  }

  void setComfortEnabled(boolean value) {
    setCriterionEnabled(2, value);
  }

  double getComfortWeight() {
    return comfortWeight.getValue() / 100.0;
  }

  void setComfortWeight(double weight) {
    comfortWeight.setValue((int) Math.round(weight * 100));
  }

  boolean isSecurityEnabled() {
    return securityEnabled.isSelected();
  }

  void setSecurityEnabled(boolean value) {
    setCriterionEnabled(3, value);
  }

  double getSesurityWeight() {
    // Same conversion as the other weights: a slider position of 100 gives 1.0.
    return securityWeight.getValue() / 100.0;
  }

  void setSecurityWeight(double weight) {
    securityWeight.setValue((int) Math.round(weight * 100));
  }

  boolean isEconomicEnabled() {
    return economicEnabled.isSelected();
  }

  void setEconomicEnabled(boolean value) {
    setCriterionEnabled(4, value);
  }

  double getEconomicWeight() {
    return economicWeight.getValue() / 100.0;
  }

  void setEconomicWeight(double weight) {
    economicWeight.setValue((int) Math.round(weight * 100));
  }

  boolean isCO2Enabled() {
    return co2Enabled.isSelected();
  }

  void setCO2Enabled(boolean value) {
    setCriterionEnabled(5, value);
  }

  double getCO2Weight() {
    return co2Weight.getValue() / 100.0;
  }

  void setCO2Weight(double weight) {
    co2Weight.setValue((int) Math.round(weight * 100));
  }

  boolean isOZEShareEnabled() {
    return ozeShareEnabled.isSelected();
  }

  void setOZEShareEnabled(boolean value) {
    setCriterionEnabled(6, value);
  }

  double getOZEShareWeight() {
    return ozeShareWeight.getValue() / 100.0;
  }

  void setOZEShareWeight(double weight) {
    ozeShareWeight.setValue((int) Math.round(weight * 100));
  }

  /**
   * The presenter is called only from okClicked.
   */
  private final ChoiceEditPresenter presenter;
  private final JList heatList = new JList();
  private final JList electricList = new JList();
  private final JList electricAndHeatList = new JList();
  private final JCheckBox investmentCostEnabled = new JCheckBox();
  private final JCheckBox operationCostEnabled = new JCheckBox();
  private final JCheckBox comfortEnabled = new JCheckBox();
  private final JCheckBox securityEnabled = new JCheckBox();
  private final JCheckBox economicEnabled = new JCheckBox();
  private final JCheckBox co2Enabled = new JCheckBox();
  private final JCheckBox ozeShareEnabled = new JCheckBox();
  private final CustomSlider investmentCostWeight = new CustomSlider();
  private final CustomSlider operationCostWeight = new CustomSlider();
  private final CustomSlider comfortWeight = new CustomSlider();
  private final CustomSlider securityWeight = new CustomSlider();
  private final CustomSlider economicWeight = new CustomSlider();
  private final CustomSlider co2Weight = new CustomSlider();
  private final CustomSlider ozeShareWeight = new CustomSlider();
  /**
   * The criteria in display order; setCriterionEnabled takes an index into these.
   */
  private final JCheckBox[] enabled = {investmentCostEnabled, operationCostEnabled, comfortEnabled, securityEnabled, economicEnabled, co2Enabled, ozeShareEnabled};
  /**
   * Holds the sliders in the same order as enabled, so each index names one criterion in both
   * arrays.
   */
  private final CustomSlider[] weights = {investmentCostWeight, operationCostWeight, comfortWeight, securityWeight, economicWeight, co2Weight, ozeShareWeight};
}
