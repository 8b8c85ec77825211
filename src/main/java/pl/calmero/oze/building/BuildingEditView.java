/*
 * Modal Swing dialog for editing a building's type, flat count, address, description, longitude
 * and latitude (degrees and minutes) and existing or planned state, with each value exposed
 * through trimmed-string getters and setters. The components are created as field initialisers,
 * and initComponents arranges them on a grid and wires their listeners. Choosing the singleFlat
 * type forces the flat count to "1" and disables it, and setSensitiveFieldsEnabled keeps that
 * rule. The "..." button copies a chosen weather station's coordinates into the four coordinate
 * fields. OK hands control to the presenter's editionComplete and closes the dialog only if that
 * call returns without throwing; otherwise an error dialog is shown and the dialog stays open.
 */
package pl.calmero.oze.building;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import pl.calmero.oze.CustomTextArea;
import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.db.meteo.WeatherStationView;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.KeyEventFilters;

/**
 * Dialog do edycji danych budynku.
 */
@SuppressWarnings("serial")
final class BuildingEditView extends EscapeJDialog {
  /**
   * Tworzy nowy dialog prezentujący budynek.
   * 
   * @param presenter obsługa dialogu
   */
  BuildingEditView(BuildingEditPresenter presenter) {
    super((JFrame)null, true);
    this.presenter = presenter;
    initComponents();
  }

  /**
   * Zwraca podany adres.
   * 
   * @return adres
   */
  String getAddress() {
    // Trimming drops leading and trailing spaces, so a blank-only address comes back as an empty
    // string.
    return address.getText().trim();
  }

  /**
   * Ustawia adres.
   * 
   * @param s adres
   */
  void setAddress(String s) {
    this.address.setText(s);
  }

  /**
   * Zwraca wybrany typ budynku.
   * 
   * @return typ budynku
   */
  Building.Type getHouseType() {
    // The cast holds because the combo model is built from Building.Type.values() alone, so every
    // item it can return is a Building.Type.
    return (Building.Type)this.houseType.getSelectedItem();
  }

  /**
   * Wybiera typ budynku.
   * 
   * @param bt typ budynku
   */
  void setHouseType(Building.Type bt) {
    // Selecting an item fires the action listener registered in initComponents, so this also runs
    // typeSelectionChanged. Call it before setFlatCount: choosing singleFlat afterwards would
    // overwrite the count with "1".
    this.houseType.setSelectedItem(bt);
  }

  /**
   * Zwraca dodatkowy opis.
   * 
   * @return opis
   */
  String getDescription() {
    return description.getText().trim();
  }

  /**
   * Ustawia dodatnkowy opis.
   * 
   * @param s opis
   */
  void setDescription(String s) {
    description.setText(s);
  }

  /**
   * Zwraca zadeklarowany stan.
   * 
   * @return {@code true}, gdy budynek istnieje
   */
  boolean getExisting() {
    // Index 0 is "Istniejący" in the model built in initComponents, so only that entry reads as
    // existing; "Projektowany" (index 1), or any other index, reads as false.
    return (state.getSelectedIndex() == 0);
  }

  /**
   * Zaznacza stan budynku.
   * 
   * @param b {@code true}, gdy budynek istnieje
   */
  void setExisting(boolean b) {
    // Maps the flag onto the same two model indices that getExisting reads, true to 0 and false to
    // 1.
    state.setSelectedIndex(b ? 0 : 1);
  }

  /**
   * Zwraca deklarowaną długość geograficzną (stopnie).
   * 
   * @return długość geograficzna
   */
  String getLongitudeGrades() {
    return longitudeGrades.getText().trim();
  }

  /**
   * Zwraca deklarowaną długość geograficzną (minuty).
   * 
   * @return długość geograficzna
   */
  String getLongitudeMinutes() {
    String s = longitudeMinutes.getText().trim();
    // Empty minutes default to "0", so degrees "18" with blank minutes reads as 18° 0'. Degrees
    // have no such default and may come back empty.
    return s.isEmpty() ? "0" : s;
  }

  /**
   * Zwraca deklarowaną liczbę mieszkań.
   * 
   * @return liczba mieszkań
   */
  String getFlatCount() {
    return flatCount.getText().trim();
  }

  /**
   * Ustawia liczbę mieszkań.
   * 
   * @param s liczba mieszkań
   */
  void setFlatCount(String s) {
    flatCount.setText(s);
  }

  /**
   * Zwraca deklarowaną szerokość geograficzną (stopnie).
   * 
   * @return szerokość geograficzna
   */
  String getLatitudeGrades() {
    return latitudeGrades.getText().trim();
  }

  /**
   * Zwraca deklarowaną szerokość geograficzną (minuty).
   * 
   * @return szerokość geograficzna
   */
  String getLatitudeMinutes() {
    String s = latitudeMinutes.getText().trim();
    // Same default as the longitude minutes: blank minutes become "0".
    return s.isEmpty() ? "0" : s;
  }

  /**
   * Ustawia deklarowaną długość geograficzną (stopnie).
   * 
   * @param l długość geograficzna
   */
  void setLongitudeGrades(String l) {
    longitudeGrades.setText(l);
  }

  /**
   * Ustawia deklarowaną długość geograficzną (minuty).
   * 
   * @param l długość geograficzna
   */
  void setLongitudeMinutes(String l) {
    longitudeMinutes.setText(l);
  }

  /**
   * Ustawia deklarowaną szerokość geograficzną (stopnie).
   * 
   * @param l szerokość geograficzna
   */
  void setLatitudeGrades(String l) {
    latitudeGrades.setText(l);
  }

  /**
   * Ustawia deklarowaną szerokość geograficzną (minuty).
   * 
   * @param l szerokość geograficzna
   */
  void setLatitudeMinutes(String l) {
    latitudeMinutes.setText(l);
  }

  /**
   * Grid rows: 0 type, 1 flat count, 2 address, 3 description, 4 longitude, 5 latitude, 6 state.
   * Column 0 holds labels, 1 degrees, 2 the degree sign, 3 minutes, 4 the range hint, and 5 the
   * station button. Full-width fields span five columns.
   */
  private void initComponents() {
    GridBagConstraints gridBagConstraints;
    JPanel centralPanel = new JPanel();
    JLabel houseTypeLabel = new JLabel();
    JLabel addressLabel = new JLabel();
    JScrollPane addressScroll = new JScrollPane();
    JLabel descriptionLabel = new JLabel();
    JScrollPane descriptionScroll = new JScrollPane();
    JLabel longitudeLabel = new JLabel();
    JLabel longitudeDegreeLabel = new JLabel();
    JLabel longitudeRangeLabel = new JLabel();
    JLabel latitudeLabel = new JLabel();
    JLabel latitudeDegreeLabel = new JLabel();
    JLabel latitudeRangeLabel = new JLabel();
    JLabel stateLabel = new JLabel();
    JLabel flatCountLabel = new JLabel();
    JButton weatherStationButton = new JButton();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();

    // Closing the window through its frame disposes the dialog as close() does, without calling
    // the presenter.
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.setTitle("Dane budynku");
    this.setResizable(false);
    centralPanel.setBorder(BorderFactory.createEtchedBorder());
    centralPanel.setLayout(new GridBagLayout());
    houseTypeLabel.setText("Typ budynku");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(houseTypeLabel, gridBagConstraints);
    // Keeps the flat count field in step with the selected type on every selection, including ones
    // made through setHouseType.
    this.houseType.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        typeSelectionChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // Adds 150 pixels to the combo box's preferred width.
    gridBagConstraints.ipadx = 150;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(this.houseType, gridBagConstraints);
    addressLabel.setText("Adres");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(addressLabel, gridBagConstraints);
    this.address.setColumns(20);
    this.address.setFont(new Font("Tahoma", Font.PLAIN, 11));
    this.address.setRows(4);
    addressScroll.setViewportView(this.address);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    // The address and description areas take any extra space in both directions, since they are
    // the only components here with a vertical weight.
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(addressScroll, gridBagConstraints);
    descriptionLabel.setText("Opis");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(descriptionLabel, gridBagConstraints);
    this.description.setColumns(20);
    this.description.setFont(new Font("Tahoma", Font.PLAIN, 11));
    this.description.setRows(5);
    descriptionScroll.setViewportView(this.description);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(descriptionScroll, gridBagConstraints);
    longitudeLabel.setText("Długość geograficzna");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(longitudeLabel, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(this.longitudeGrades, gridBagConstraints);
    longitudeDegreeLabel.setText("°");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(longitudeDegreeLabel, gridBagConstraints);
    // longitudeMinutes is a plain JTextField, so this listener does its key filtering. The other
    // three coordinate fields filter through CustomTextField's nonNegativeInteger filter instead.
    this.longitudeMinutes.addKeyListener(new KeyAdapter() {
      @Override
      public void keyTyped(KeyEvent evt) {
        geoKeyTyped(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(this.longitudeMinutes, gridBagConstraints);
    // The range labels are hints only; no code in this dialog checks the entered values against
    // them.
    longitudeRangeLabel.setText("' [14° - 25°]");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(longitudeRangeLabel, gridBagConstraints);
    latitudeLabel.setText("Szerokość geograficzna");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(latitudeLabel, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(this.latitudeGrades, gridBagConstraints);
    latitudeDegreeLabel.setText("°");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(latitudeDegreeLabel, gridBagConstraints);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(this.latitudeMinutes, gridBagConstraints);
    latitudeRangeLabel.setText("' [49° - 55°]");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(latitudeRangeLabel, gridBagConstraints);
    stateLabel.setText("Stan");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(stateLabel, gridBagConstraints);
    // Entry order matters: getExisting and setExisting rely on "Istniejący" being at index 0 and
    // "Projektowany" at index 1.
    this.state.setModel(new DefaultComboBoxModel<String>(new String[] {"Istniejący", "Projektowany"}));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(this.state, gridBagConstraints);
    flatCountLabel.setText("Ilość mieszkań");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    // Placed in row 1, between the type (row 0) and the address (row 2), even though it is added
    // after the later rows.
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(flatCountLabel, gridBagConstraints);
    this.flatCount.setColumns(6);
    // Starts as "1" and disabled. typeSelectionChanged enables it only when a type other than
    // singleFlat is selected.
    this.flatCount.setText("1");
    this.flatCount.setEnabled(false);
    // Shares the coordinate key filter, so the flat count accepts only the keys that
    // nonNegativeInteger lets through.
    this.flatCount.addKeyListener(new KeyAdapter() {
      @Override
      public void keyTyped(KeyEvent evt) {
        geoKeyTyped(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(this.flatCount, gridBagConstraints);
    weatherStationButton.setText("...");
    weatherStationButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        weatherStationSelected(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 4;
    // Spans two rows so the one button sits beside both the longitude and the latitude rows it
    // fills.
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new Insets(3, 3, 3, 3);
    centralPanel.add(weatherStationButton, gridBagConstraints);
    this.getContentPane().add(centralPanel, BorderLayout.CENTER);
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    // Both icons must be on the classpath. A missing resource yields a null URL, and the ImageIcon
    // constructor then throws while the dialog is being built.
    okButton.setIcon(new ImageIcon(this.getClass().getResource("/pl/calmero/oze/ok.png")));
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        okClicked(evt);
      }
    });
    buttonPanel.add(okButton);
    cancelButton.setIcon(new ImageIcon(this.getClass().getResource("/pl/calmero/oze/cancel.png")));
    cancelButton.setText("Anuluj");
    cancelButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        cancelClicked(evt);
      }
    });
    buttonPanel.add(cancelButton);
    this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    GUIUtils.packCentred(this, 398, 434);
  }

  /**
   * Any exception from editionComplete is caught and shown, and the dialog stays open so the user
   * can correct the fields and press OK again.
   */
  private void okClicked(ActionEvent evt) {
    try {
      this.presenter.editionComplete();
      // Reached only when editionComplete returns normally.
      this.close();
    } catch(Exception e) {
      GUIUtils.showErrorDialog(e);
    }
  }

  private void cancelClicked(ActionEvent evt) {
    // Closes without notifying the presenter, so nothing entered is handed on.
    this.close();
  }

  private void geoKeyTyped(KeyEvent evt) {
    // Despite its name, this also filters the flat count field (see its key listener in
    // initComponents).
    KeyEventFilters.nonNegativeInteger(evt);
  }

  /**
   * Only the singleFlat type resets the count. Other types just enable the field and keep what it
   * holds: going from singleFlat to another type leaves "1" there, now editable.
   */
  private void typeSelectionChanged(ActionEvent evt) {
    if(this.houseType.getSelectedItem() == Building.Type.singleFlat) {
      this.flatCount.setText("1");
      this.flatCount.setEnabled(false);
    } else {
      this.flatCount.setEnabled(true);
    }
  }

  private void weatherStationSelected(ActionEvent evt) {
    // A null result, meaning no station was picked, leaves all four coordinate fields unchanged.
    WeatherStation s = WeatherStationView.showDialog();
    if(s != null) {
      // All four fields are overwritten together, each integer formatted by
      // Formatters.integerToString, so any minutes typed earlier are replaced as well.
      setLatitudeGrades(Formatters.integerToString(s.coordinates.getLatitudeGrades()));
      setLatitudeMinutes(Formatters.integerToString(s.coordinates.getLatitudeMinutes()));
      setLongitudeGrades(Formatters.integerToString(s.coordinates.getLongitudeGrades()));
      setLongitudeMinutes(Formatters.integerToString(s.coordinates.getLongitudeMinutes()));
    }
  }

  /**
   * Enables or disables the type, flat count and state controls together. The flat count stays
   * disabled for singleFlat even when enabled is true, which preserves the rule from
   * typeSelectionChanged. For example, calling with true on a singleFlat building leaves the count
   * locked at its value.
   */
  void setSensitiveFieldsEnabled(boolean enabled) {
    this.houseType.setEnabled(enabled);
    if(this.houseType.getSelectedItem() == Building.Type.singleFlat) {
      this.flatCount.setEnabled(false);
    } else {
      this.flatCount.setEnabled(enabled);
    }
    this.state.setEnabled(enabled);
  }

  void close() {
    // Hiding first ends the modal wait of whoever showed the dialog; dispose then releases its
    // native window resources.
    this.setVisible(false);
    this.dispose();
  }


  /**
   * Field initialisers run before the constructor body, so these components already exist when
   * initComponents lays them out and attaches listeners.
   */
  private final JTextArea address = new CustomTextArea();
  private final JTextArea description = new CustomTextArea();
  private final JTextField flatCount = new JTextField();
  /**
   * The model lists every Building.Type constant in declaration order.
   */
  private final JComboBox houseType = new JComboBox<Building.Type>(new DefaultComboBoxModel(Building.Type.values()));
  /**
   * These CustomTextFields filter their own input, unlike longitudeMinutes and flatCount, which
   * rely on key listeners.
   */
  private final JTextField latitudeGrades = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
  private final JTextField latitudeMinutes = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
  private final JTextField longitudeGrades = new CustomTextField(CustomTextField.Filter.nonNegativeInteger);
  private final JTextField longitudeMinutes = new JTextField();
  /**
   * Created empty; initComponents installs the two-entry model that getExisting and setExisting
   * index into.
   */
  private final JComboBox state = new JComboBox<String>();
  /**
   * Used only when OK is pressed; the getters and setters do not touch it.
   */
  private final BuildingEditPresenter presenter;
}
