/*
 * Main application frame that shows one panel at a time and takes its title from that panel's
 * toString result. It opens maximised with a minimum size of 785 by 550. The close button does
 * nothing by itself: the listener forwards to the presenter's closing method, which alone decides
 * whether to exit, and any exception from it is shown in an error dialog.
 */
package pl.calmero.oze;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JComponent;
import javax.swing.JFrame;

final class ApplicationView extends JFrame implements ViewContainer {

    ApplicationView(ApplicationPresenter presenter) {
        this.presenter = presenter;
        initComponents();
        setExtendedState(MAXIMIZED_BOTH);
    }

    private void initComponents() {

        // DO_NOTHING_ON_CLOSE keeps the frame open so that closing can ask about unsaved changes
        // and cancel the exit.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/pl/calmero/oze/oze.png")).getImage());
        setMinimumSize(new java.awt.Dimension(785, 550));
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                ApplicationView.this.windowClosing(evt);
            }
        });
    }

    private void windowClosing(java.awt.event.WindowEvent evt) {
        try {
            presenter.closing();
        } catch (Exception ex) {
            GUIUtils.showErrorDialog(ex);
        }
    }

    @Override
    public void setView(JComponent panel) {
        // The previous panel is kept so that, if the swap throws a RuntimeException, it is put
        // back with its title before the exception is rethrown.
        JComponent previous = currentPanel;
        try {
            getContentPane().removeAll();
            getContentPane().add(panel, BorderLayout.CENTER);
            setTitle(panel.toString());
            // removeAll and add on a visible frame change no layout or painting until revalidate
            // and repaint are called.
            getRootPane().revalidate();
            getRootPane().repaint();
            setTitle(panel.toString());
            currentPanel = panel;
        } catch (RuntimeException ex) {
            getContentPane().removeAll();
            if (previous != null) {
                getContentPane().add(previous, BorderLayout.CENTER);
                setTitle(previous.toString());
            }
            getRootPane().revalidate();
            getRootPane().repaint();
            throw ex;
        }
    }

    void refresh() {
        // The title is read again from the current panel, so it follows any change in what that
        // panel's toString returns.
        setTitle(currentPanel.toString());
    }

    void setWaitCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    void setDefaultCursor() {
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    JComponent getWidget() {
        return currentPanel;
    }

    @Override
    public void setCount(int count) {
    }

    public static String appName = "Analizator OZE";
    private JComponent currentPanel;
    private final ApplicationPresenter presenter;
}
