/*
 * Target that a presenter places its view into, plus an integer count it can report.
 */
package pl.calmero.oze;

import javax.swing.JComponent;

public interface ViewContainer {
    
    public void setView(JComponent view);
    
    public void setCount(int count);
}
