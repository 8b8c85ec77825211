/*
 * Wraps a JSlider in a panel with a narrow label on its right that displays the slider's current
 * integer value. Callers see only the value and the enabled state.
 */
package pl.calmero.oze.algorithm.choice;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class CustomSlider extends JPanel {

  public CustomSlider() {
    initComponents();

    slider.setPaintLabels(true);
    slider.setPaintTicks(true);
    slider.setMajorTickSpacing(10);
    // A JSlider starts at 50 by default, so setting 0 fires the listener added in initComponents
    // and the label reads 0 from the start.
    slider.setValue(0);
  }

  private void initComponents() {
    setLayout(new BorderLayout(3, 0));

    slider.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent evt) {
        valueChanged(evt);
      }
    });
    add(slider, BorderLayout.CENTER);

    label.setMinimumSize(new Dimension(20, 0));
    label.setPreferredSize(new Dimension(20, 0));
    add(label, BorderLayout.LINE_END);
  }

  public int getValue() {
    return slider.getValue();
  }

  public void setValue(int n) {
    slider.setValue(n);
  }

  /**
   * Only the slider and the label are toggled, and isEnabled reports the slider's state rather
   * than the panel's.
   */
  @Override
  public void setEnabled(boolean enabled) {
    slider.setEnabled(enabled);
    label.setEnabled(enabled);
  }

  @Override
  public boolean isEnabled() {
    return slider.isEnabled();
  }

  private void valueChanged(ChangeEvent evt) {
    label.setText(Integer.toString(slider.getValue()));
  }

  private final JLabel label = new JLabel();
  private final JSlider slider = new JSlider();
}
