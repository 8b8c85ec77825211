/*
 * Modal two-page Swing dialog for a vertical ground heat exchanger heat pump: it first collects
 * input, then shows the computed results. Page one (centralPanel1) takes plot area, ground type
 * and pump COP. The "Dalej >>" button calls the presenter, which reads the inputs through the
 * package-private getters; on success the dialog swaps in page two (centralPanel2). The presenter
 * sends figures back through setResults and setTooDeep, which drive a two-option radio group and a
 * depth slider. A second press of the same button calls the presenter again and then closes the
 * dialog.
 */
package pl.calmero.oze.algorithm.selection.heatpump;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pl.calmero.oze.CustomTextField;
import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.util.Formatters;

final class VerticalHeatPumpEitView extends EscapeJDialog {
    /**
     * Passing a null owner with true makes the dialog modal with no parent frame, so showing it
     * blocks the caller until it is hidden.
     */
    VerticalHeatPumpEitView(final VerticalHeatPumpEditPresenter presenter) {
        super((JFrame)null, true);
        this.presenter = presenter;
        initComponents();
    }

    /**
     * Returns the raw trimmed text and leaves parsing to the caller; the field is built with the
     * nonNegativeReal filter.
     */
    String getAvailableAreaInm2() {
        return availableArea.getText().trim();
    }

    /**
     * The slider only yields whole metres, from its minimum of 2 up to JSlider's default maximum
     * of 100.
     */
    int getDepthInm() {
        return depth.getValue();
    }

    void setAvailableAreaInm2(final String area) {
        availableArea.setText(area);
    }

    /**
     * Trimmed COP text, unparsed; a blank field comes back as an empty string.
     */
    String getPumpEfficiency() {
        return efficiency.getText().trim();
    }


    /**
     * When tooDeep is true, accept is locked out and keepArea is forced on. The slider is enabled
     * here directly because setSelected does not fire the ActionEvent that would reach
     * selectionChanged. The false branch re-enables and reselects accept and does not touch the
     * slider.
     */
    void setTooDeep(final boolean tooDeep) {
        if(tooDeep) {
            accept.setEnabled(false);
            keepArea.setSelected(true);
            depth.setEnabled(true);
        } else {
            accept.setEnabled(true);
            accept.setSelected(true);
        }
    }

    void setPumpEfficiency(String pumpEfficiency) {
        efficiency.setText(pumpEfficiency);
    }

    /**
     * Both radios sit in one ButtonGroup and accept starts selected, so exactly one of them is
     * selected at any time; the presenter can read either to learn the user's choice.
     */
    boolean isAcceptSelected() {
        return accept.isSelected();
    }

    boolean iskeepAreaSelected() {
        return keepArea.isSelected();
    }
    /**
     * Builds both pages up front but attaches only centralPanel1 to the content pane;
     * centralPanel2 stays detached until showSecondPage. The numeric constants are standard
     * GridBagConstraints values: fill 1 is BOTH and 2 is HORIZONTAL; anchor 13 is EAST, 17 WEST,
     * 18 NORTHWEST and 21 LINE_START.
     */
    private void initComponents() {
        final JPanel depthPanel = new JPanel();
        final JLabel depthLabel = new JLabel();
        final ButtonGroup buttonGroup1 = new ButtonGroup();
        final JLabel grountTypeLabel = new JLabel();
        final JLabel reaLabel = new JLabel();
        final JLabel m2Label = new JLabel();
        final JPanel pumpParamsPanel = new JPanel();
        final JLabel efficiencyLabel = new JLabel();
        final JPanel buttonPanel = new JPanel();
        final JButton cancelButton = new JButton();
        centralPanel2.setLayout(new GridBagLayout());
        resultLabel.setText("wyniki");
        // Vertical alignment 1 is SwingConstants.TOP, so multi-line HTML results start at the top
        // of the label.
        resultLabel.setVerticalAlignment(1);
        resultLabel.setBorder(BorderFactory.createEtchedBorder());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The result label is the only cell on page two with weights, so it takes all spare space
        // while the radios and the slider row keep their preferred heights.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel2.add(resultLabel, gridBagConstraints);
        buttonGroup1.add(accept);
        // Selecting accept here means the group never starts with an empty selection.
        accept.setSelected(true);
        accept.setText("Akceptuję obliczenia");
        // Both radios call selectionChanged, so the slider's enabled state follows a user click on
        // either one.
        accept.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                selectionChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel2.add(accept, gridBagConstraints);
        buttonGroup1.add(keepArea);
        keepArea.setText("Zmień głębokość, zachowaj liczbę odwiertów");
        keepArea.setActionCommand("");
        keepArea.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                selectionChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 21;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel2.add(keepArea, gridBagConstraints);
        keepArea.getAccessibleContext().setAccessibleName("");
        depthPanel.setLayout(new BorderLayout());
        depthLabel.setText("Głębokość sond");
        depthPanel.add(depthLabel, BorderLayout.WEST);
        // A minimum and starting value of 2, with minor ticks every 1 and snapping on, make every
        // slider stop a whole metre from 2 to 100.
        depth.setMinimum(2);
        depth.setMinorTickSpacing(1);
        depth.setPaintTicks(true);
        depth.setSnapToTicks(true);
        depth.setValue(2);
        // Each move rewrites depthValueLabel, whose initial "2 m" matches the starting value.
        depth.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent evt) {
                depthChanged(evt);
            }
        });
        depthPanel.add(depth, BorderLayout.CENTER);
        depthValueLabel.setText("2 m");
        // A fixed 40-pixel width keeps the slider from resizing as the text grows from "2 m" to
        // "100 m".
        depthValueLabel.setMinimumSize(new Dimension(40, 14));
        depthValueLabel.setPreferredSize(new Dimension(40, 14));
        depthPanel.add(depthValueLabel, BorderLayout.EAST);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel2.add(depthPanel, gridBagConstraints);
        // Close operation 2 is DISPOSE_ON_CLOSE, so the window's close button frees the dialog
        // much as Anuluj does through close().
        setDefaultCloseOperation(2);
        setTitle("Pompa ciepła z pionowym GWC");
        centralPanel1.setBorder(BorderFactory.createEtchedBorder());
        centralPanel1.setLayout(new GridBagLayout());
        grountTypeLabel.setText("Rodzaj gruntu");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel1.add(grountTypeLabel, gridBagConstraints);
        reaLabel.setText("Wielkość działki");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel1.add(reaLabel, gridBagConstraints);
        groundType.setMaximumRowCount(5);
        // The combo holds every VerticalGroundType constant, and DefaultComboBoxModel preselects
        // the first one, so getGroundType has a value before the user picks anything.
        groundType.setModel(new DefaultComboBoxModel<>(VerticalGroundType.values()));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel1.add(groundType, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel1.add(availableArea, gridBagConstraints);
        m2Label.setText("<html>m<sup>2</sup></html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        centralPanel1.add(m2Label, gridBagConstraints);
        pumpParamsPanel.setBorder(BorderFactory.createTitledBorder("Parametry dobranej pompy ciepła"));
        pumpParamsPanel.setLayout(new GridBagLayout());
        efficiencyLabel.setText("COP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        pumpParamsPanel.add(efficiencyLabel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        pumpParamsPanel.add(efficiency, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        // The COP panel sits in row 3 across three columns, below the area row (0) and the
        // ground-type row (1), and its vertical weight gives it the spare height.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        centralPanel1.add(pumpParamsPanel, gridBagConstraints);
        getContentPane().add(centralPanel1, BorderLayout.CENTER);
        // FlowLayout alignment 2 is RIGHT, so the buttons sit against the right edge.
        buttonPanel.setLayout(new FlowLayout(2));
        // getResource returns null if the image is not on the classpath, and ImageIcon then
        // throws, so both icons must ship with the classes.
        okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
        okButton.setText("Dalej >>");
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                okButtonokClicked(evt);
            }
        });
        buttonPanel.add(okButton);
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
        cancelButton.setText("Anuluj");
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                cancelButtoncancelClicked(evt);
            }
        });
        buttonPanel.add(cancelButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 468 by 257 window; on a 1920 by 1080 screen it lands at x = (1920-468)/2
        // = 726 and y = (1080-257)/2 = 411.
        setBounds((screenSize.width - 468) / 2, (screenSize.height - 257) / 2, 468, 257);
    }

    /**
     * One button serves both pages. editionComplete runs first, so if it throws, the dialog stays
     * on its current page and shows the error instead.
     */
    private void okButtonokClicked(final ActionEvent evt) {
        try {
            presenter.editionComplete();
            // centralPanel1 is displayable only while it is inside the shown dialog.
            // showSecondPage removes it, so the first successful press moves to page two and the
            // second closes the dialog.
            if(centralPanel1.isDisplayable())
                showSecondPage();
            else close();
        } catch (final Exception e) {

            GUIUtils.showErrorDialog(e);
        }
    }


    private void cancelButtoncancelClicked(final ActionEvent evt) {
        close();
    }

    /**
     * Echoes the slider value; for example, 37 shows as "37 m".
     */
    private void depthChanged(final ChangeEvent evt) {
        depthValueLabel.setText(""+depth.getValue()+" m");
    }

    /**
     * The slider can be edited only while keepArea is chosen; clicking accept disables it again.
     */
    private void selectionChanged(final ActionEvent evt) {
        depth.setEnabled(!accept.isSelected());
    }

    /**
     * Hiding the dialog ends the modal wait of whoever opened it, and dispose then releases its
     * native resources.
     */
    void close() {
        setVisible(false);
        dispose();
    }

    /**
     * The cast holds because the model is filled only with VerticalGroundType values.
     */
    VerticalGroundType getGroundType() {
        return (VerticalGroundType)groundType.getSelectedItem();
    }

    void setGroundType(final VerticalGroundType type) {
        groundType.setSelectedItem(type);
    }

    /**
     * Renders area, borehole count and depth as one HTML label, formatting the doubles with
     * Formatters.doubleToString. The parameter depth shadows the slider field, so the slider is
     * reached as this.depth.
     */
    void setResults(final double area, final int boreHoleCount, final double depth) {
        final StringBuilder builder = new StringBuilder(50);
        builder.append("<html>");
        builder.append("Wymagana powierzchnia działki: ");
        builder.append(Formatters.doubleToString(area));
        builder.append(" m<sup>2</sup><p>");
        builder.append("Wymagana liczba odwiertów: ");
        builder.append(boreHoleCount).append("<p>");
        builder.append("Wymagana głębokość sond: ");
        builder.append(Formatters.doubleToString(depth)).append(" m<p>");
        // Depths above 100 m get a red warning and leave only the keepArea path; exactly 100 is
        // still accepted. setSelected fires no ActionEvent here, so selectionChanged does not run.
        if(depth > 100.) {
            builder.append("<b><font color=red>Głębokość sond nie może byś większa niż 100 m.</font></b>");
            accept.setEnabled(false);
            keepArea.setSelected(true);
        } else {
            accept.setEnabled(true);
            accept.setSelected(true);
            // When the computed depth is accepted, the slider is disabled directly so the user
            // cannot change it.
            this.depth.setEnabled(false);
        }
        builder.append("</html>");
        resultLabel.setText(builder.toString());
    }

    /**
     * Swaps the content pane's centre from page one to page two and relabels the button to OK;
     * removing centralPanel1 is what later makes okButtonokClicked close the dialog.
     */
    void showSecondPage() {
        getContentPane().remove(centralPanel1);
        getContentPane().add(centralPanel2, BorderLayout.CENTER);
        okButton.setText("OK");
    }

    /**
     * The presenter reads this choice through isAcceptSelected and iskeepAreaSelected.
     */
    private final JRadioButton accept = new JRadioButton();
    private final JTextField availableArea = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    private final JPanel centralPanel1 = new JPanel();
    private final JPanel centralPanel2 = new JPanel();
    private final JSlider depth = new JSlider();
    private final JLabel depthValueLabel = new JLabel();
    private final JTextField efficiency = new CustomTextField(CustomTextField.Filter.nonNegativeReal);
    /**
     * Raw JComboBox, so getGroundType has to cast the selected item.
     */
    private final JComboBox groundType = new JComboBox();
    private final JRadioButton keepArea = new JRadioButton();
    private final JButton okButton = new JButton();
    private final JLabel resultLabel = new JLabel();

    private final VerticalHeatPumpEditPresenter presenter;
}
