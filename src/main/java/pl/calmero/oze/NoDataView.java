package pl.calmero.oze;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Panel shown where there is no data yet: one "Nowy" toolbar button that asks the presenter to
 * create the data.
 */
public class NoDataView extends JPanel {

    public NoDataView(NoDataPresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }

    private void initComponents() {
        JToolBar toolbar = new JToolBar();
        JButton newButton = new JButton();

        setLayout(new BorderLayout());

        toolbar.setBorder(null);
        toolbar.setRollover(true);

        newButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png"))); // NOI18N
        newButton.setText("Nowy");
        newButton.setFocusable(false);
        newButton.setHorizontalTextPosition(SwingConstants.CENTER);
        newButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        newButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newClicked(evt);
            }
        });
        toolbar.add(newButton);

        add(toolbar, BorderLayout.PAGE_START);
    }

    /**
     * Any exception from the create flow ends in an error dialog, so it never leaves the event
     * handler.
     */
    private void newClicked(ActionEvent evt) {
        try {
            presenter.createNew();
        } catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private final NoDataPresenter presenter;

}
