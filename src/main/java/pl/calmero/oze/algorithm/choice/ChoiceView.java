/*
 * Builds the Swing panel for the ranking screen: a toolbar with new, remove and edit buttons over
 * a split pane. The pane holds the list of ChoiceResult entries on the left and an HTML
 * description of the selected entry on the right. Button handlers call ChoicePresenter first and
 * only then mirror the change into the list model, so the model matches the building's choices
 * list index for index. Any exception from the presenter or from rendering is shown in an error
 * dialog instead of propagating.
 */
package pl.calmero.oze.algorithm.choice;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import pl.calmero.oze.algorithm.benefit.Benefits;
import pl.calmero.oze.util.Formatters;

public class ChoiceView extends JPanel {

  public ChoiceView(ChoicePresenter presenter) {
    this.presenter = presenter;
    initComponents();
  }

  private void initComponents() {
    JToolBar mainToolbar = new JToolBar();
    JToolBar choiceToolbar = new JToolBar();
    JButton addButton = new JButton();
    JButton removeButton = new JButton();
    JButton editButton = new JButton();
    JSplitPane splitPane = new JSplitPane();
    JScrollPane listScrol = new JScrollPane();
    JScrollPane labelPanel = new JScrollPane();

    setLayout(new BorderLayout());

    mainToolbar.setBorder(null);
    mainToolbar.setRollover(true);

    choiceToolbar.setBorder(BorderFactory.createTitledBorder("Ranking"));
    choiceToolbar.setRollover(true);

    addButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png")));
    addButton.setText("Nowy");
    addButton.setFocusable(false);
    addButton.setHorizontalTextPosition(SwingConstants.CENTER);
    addButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    addButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        addClicked(evt);
      }
    });
    choiceToolbar.add(addButton);

    removeButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/remove.png")));
    removeButton.setText("Usuń");
    removeButton.setFocusable(false);
    removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
    removeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    removeButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        removeClicked(evt);
      }
    });
    choiceToolbar.add(removeButton);

    editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png")));
    editButton.setText("Edytuj...");
    editButton.setFocusable(false);
    editButton.setHorizontalTextPosition(SwingConstants.CENTER);
    editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    editButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        editClicked(evt);
      }
    });
    choiceToolbar.add(editButton);

    mainToolbar.add(choiceToolbar);

    add(mainToolbar, BorderLayout.PAGE_START);

    // The divider starts 300 pixels from the left, which gives the list its initial width.
    splitPane.setDividerLocation(300);

    // Single selection keeps getSelectedIndex a single index that maps straight to one entry in
    // the presenter's list.
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent evt) {
        selectionChanged(evt);
      }
    });
    listScrol.setViewportView(list);

    splitPane.setLeftComponent(listScrol);

    label.setText("Opis wyboru");
    label.setVerticalAlignment(SwingConstants.TOP);
    label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    labelPanel.setViewportView(label);

    splitPane.setRightComponent(labelPanel);

    add(splitPane, BorderLayout.CENTER);
  }

  /**
   * Rebuilds the model from the given list and tries to restore the previous selection index.
   * Clearing the model fires a selection change that shows the placeholder text, and reselecting
   * renders the description again. JList ignores an old index past the new size, and an empty list
   * leaves nothing selected.
   */
  public void setList(List<?> list) {
    int lastSelected = this.list.getSelectedIndex();
    ((DefaultListModel) this.list.getModel()).clear();
    for (Object o : list) {
      ((DefaultListModel) this.list.getModel()).addElement(o);
    }
    if (!list.isEmpty()) {
      if (lastSelected > -1) {
        this.list.setSelectedIndex(lastSelected);
      } else {
        this.list.setSelectedIndex(0);
      }
    }
  }

  private void addClicked(ActionEvent evt) {
    try {
      // createNew has already stored the result in the building, so here it is only appended and
      // selected, which renders its description. A null result leaves the list unchanged.
      Object s = presenter.createNew();
      if (s != null) {
        ((DefaultListModel) list.getModel()).addElement(s);
        list.setSelectedIndex(list.getModel().getSize() - 1);
      }
    } catch (Exception e) {
      GUIUtils.showErrorDialog(e);
    }
  }

  private void removeClicked(ActionEvent evt) {
    try {
      int i = list.getSelectedIndex();
      if (i != -1) {
        // The building's list is changed before the model so both stay aligned. Selection then
        // stays at the same index: removing item 2 of 4 selects the new item 2, and removing the
        // last item selects the one before it.
        presenter.remove(i);
        ((DefaultListModel) list.getModel()).removeElementAt(i);
        if (i < list.getModel().getSize()) {
          list.setSelectedIndex(i);
        } else {
          list.setSelectedIndex(list.getModel().getSize() - 1);
        }
      }
    } catch (Exception e) {
      GUIUtils.showErrorDialog(e);
    }
  }

  private void editClicked(ActionEvent evt) {
    try {
      int i = list.getSelectedIndex();
      if (i != -1) {
        Object s = presenter.edit(i);
        if (s != null) {
          ((DefaultListModel) list.getModel()).setElementAt(s, i);
          selectionChanged(null);
        }
      }
    } catch (Exception e) {
      GUIUtils.showErrorDialog(e);
    }
  }

  /**
   * Renders the selected choice as HTML in the label. A table lists each triple's balance and its
   * three dominance values to three decimals, with the first triple in bold green. A second table
   * shows the criterion weights from displayableWeights as percentages.
   */
  private void selectionChanged(ListSelectionEvent evt) {
    try {
      ChoiceResult c = (ChoiceResult) list.getSelectedValue();
      if (c != null) {
        StringBuilder b = new StringBuilder(100);
        b.append("<html>");
        b.append("<h3>Wartości obliczone</h3>");
        b.append("<table border=\"1\"><tr><th>Bilans</th><th>Dominacja wyjścia</th><th>Dominacja wejścia</th><th>Dominacja netto</th></tr>");
        b.append("<tr><td><b><font color=green>");
        // An entry with no triples makes get(0) throw, and the catch below reports it in the error
        // dialog.
        b.append(c.triples.get(0).getBalance());
        b.append("</font></b></td><td><b><font color=green>");
        b.append(Formatters.doubleToStringDot3(c.triples.get(0).getFiPlus()));
        b.append("</font></b></td><td><b><font color=green>");
        b.append(Formatters.doubleToStringDot3(c.triples.get(0).getFiMinus()));
        b.append("</font></b></td><td><b><font color=green>");
        b.append(Formatters.doubleToStringDot3(c.triples.get(0).getFi()));
        b.append("</font></b></td></tr>");
        for (int i = 1; i < c.triples.size(); i++) {
          b.append("<tr><td>").append(c.triples.get(i).getBalance()).append("</td><td>");
          b.append(Formatters.doubleToStringDot3(c.triples.get(i).getFiPlus())).append("</td><td>");
          b.append(Formatters.doubleToStringDot3(c.triples.get(i).getFiMinus())).append("</td><td>");
          b.append(Formatters.doubleToStringDot3(c.triples.get(i).getFi())).append("</td></tr>");
        }
        b.append("</table>");

        b.append("<h3>Parametry wejściowe</h3>");
        b.append("<table border=\"1\"><tr><th>Kryterium</th><th>Waga</th></tr>");
        // Rows follow HashMap iteration order, so criteria have no fixed order in the table.
        Map<String, Double> criteria = c.getInput().displayableWeights();
        for (Map.Entry<String, Double> criterion : criteria.entrySet()) {
          b.append("<tr><td>");
          b.append(criterion.getKey());
          b.append("</td><td><b>");
          b.append(Formatters.percentToString(criterion.getValue()));
          b.append("</b> %</td></tr>");
        }
        b.append("</table>");

        b.append("</html>");
        label.setText(b.toString());
      } else {
        // When nothing is selected, for example right after the model is cleared, placeholder text
        // replaces the description.
        label.setText("Opis wybranego wyboru.");
      }
    } catch (Exception e) {
      GUIUtils.showErrorDialog(e);
    }
  }

  private Map<String, Double> displayableWeights(Map<String, Double> weights) {
    Map<String, Double> result = new HashMap<>();
    double economicWeight = -1;
    for (Map.Entry<String, Double> e : weights.entrySet()) {
      if (Benefits.isEconomic(e.getKey())) {
        economicWeight = e.getValue();
      } else {
        result.put(Benefits.toString(e.getKey()), e.getValue());
      }
    }
    if (economicWeight > 0) {
      result.put("Wskaźniki ekonomiczne", economicWeight);
    }
    return result;
  }

  private final JLabel label = new JLabel();
  private final JList list = new JList(new DefaultListModel());
  private final ChoicePresenter presenter;
}
