/*
 * Modal Swing dialog that lists the flats, with buttons to add, remove and edit a flat and to
 * confirm or cancel. Each list change goes to the presenter first and is mirrored in the list
 * model only when that call returns normally, so both lists keep the same order and positions.
 * Exceptions from the presenter are shown in an error dialog and leave the dialog open. Closing
 * hides and disposes the window, which ends the modal setVisible(true) call in the presenter.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.NumberedListModel;

final class ElectricEditView extends EscapeJDialog
{
    ElectricEditView(final ElectricEditPresenter presenter) {
        // With no owner and modal set to true, setVisible(true) blocks the caller until the dialog
        // is closed.
        super((JFrame)null, true);
        // The casts to DefaultListModel below require NumberedListModel to be one.
        this.list = new JList(new NumberedListModel());
        this.presenter = presenter;
        this.initComponents();
    }
    
    /**
     * Adds the elements in order and selects the first, leaving nothing selected for an empty
     * list.
     */
    void setList(final List<?> list) {
        for (final Object o : list) {
            ((DefaultListModel)this.list.getModel()).addElement(o);
        }
        if (!list.isEmpty()) {
            this.list.setSelectedIndex(0);
        }
    }
    
    private void initComponents() {
        final JPanel centralPanel = new JPanel();
        final JScrollPane scroll = new JScrollPane();
        final JPanel plusMinusPanel = new JPanel();
        final JButton addRoomButton = new JButton();
        final JButton removeRoomButton = new JButton();
        final JButton editButton = new JButton();
        final JPanel buttonPanel = new JPanel();
        final JButton okButton = new JButton();
        final JButton cancelButton = new JButton();
        // 2 is WindowConstants.DISPOSE_ON_CLOSE, so the window's close button disposes the dialog
        // without calling editionComplete, just like the cancel button.
        this.setDefaultCloseOperation(2);
        this.setTitle("Zapotrzebowanie na energię elekteryczną");
        this.setResizable(false);
        centralPanel.setBorder(BorderFactory.createTitledBorder("Mieszkania"));
        centralPanel.setLayout(new BorderLayout(0, 3));
        scroll.setViewportView(this.list);
        centralPanel.add(scroll, "Center");
        // FlowLayout alignment 2 is RIGHT, which puts the +, - and edit buttons on the right with
        // no gaps.
        plusMinusPanel.setLayout(new FlowLayout(2, 0, 0));
        addRoomButton.setText("+");
        addRoomButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                ElectricEditView.this.addRoom(evt);
            }
        });
        plusMinusPanel.add(addRoomButton);
        removeRoomButton.setText("-");
        removeRoomButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                ElectricEditView.this.removeRoom(evt);
            }
        });
        plusMinusPanel.add(removeRoomButton);
        editButton.setText("Edytuj...");
        editButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                ElectricEditView.this.editRoom(evt);
            }
        });
        plusMinusPanel.add(editButton);
        centralPanel.add(plusMinusPanel, "South");
        this.getContentPane().add(centralPanel, "Center");
        buttonPanel.setLayout(new FlowLayout(2));
        okButton.setIcon(new ImageIcon(this.getClass().getResource("/pl/calmero/oze/ok.png")));
        okButton.setText("OK");
        okButton.setAlignmentY(0.0f);
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                ElectricEditView.this.okClicked(evt);
            }
        });
        buttonPanel.add(okButton);
        cancelButton.setIcon(new ImageIcon(this.getClass().getResource("/pl/calmero/oze/cancel.png")));
        cancelButton.setText("Anuluj");
        cancelButton.setAlignmentY(0.0f);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                ElectricEditView.this.cancelClicked(evt);
            }
        });
        buttonPanel.add(cancelButton);
        this.getContentPane().add(buttonPanel, "South");
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a dialog of fixed size 647 × 257 on the screen.
        this.setBounds((screenSize.width - 647) / 2, (screenSize.height - 257) / 2, 647, 257);
    }
    
    private void okClicked(final ActionEvent evt) {
        try {
            // If editionComplete throws, for example because the flat count does not match the
            // building, close is skipped and the error is shown, so the user can correct the list.
            this.presenter.editionComplete();
            this.close();
        }
        catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    private void cancelClicked(final ActionEvent evt) {
        // Closing without editionComplete leaves the presenter's input null, which its callers
        // read as a cancel.
        this.close();
    }
    
    private void addRoom(final ActionEvent evt) {
        try {
            final Object s = this.presenter.createNew();
            if (s != null) {
                ((DefaultListModel)this.list.getModel()).addElement(s);
                // The new flat is appended at the end, the same place the presenter added it, and
                // is selected.
                this.list.setSelectedIndex(this.list.getModel().getSize() - 1);
            }
        }
        catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    private void removeRoom(final ActionEvent evt) {
        try {
            final int i = this.list.getSelectedIndex();
            // -1 means nothing is selected, so nothing is removed.
            if (i != -1) {
                this.presenter.remove(i);
                final DefaultListModel m = (DefaultListModel)this.list.getModel();
                m.removeElementAt(i);
                // After a removal the selection stays at the same position or moves to the new
                // last item; an emptied list gets -1, which clears the selection.
                this.list.setSelectedIndex((i < m.getSize()) ? i : (m.getSize() - 1));
            }
        }
        catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    private void editRoom(final ActionEvent evt) {
        try {
            final int i = this.list.getSelectedIndex();
            if (i != -1) {
                final Object s = this.presenter.edit(i);
                if (s != null) {
                    ((DefaultListModel)this.list.getModel()).setElementAt(s, i);
                }
            }
        }
        catch (Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }
    
    void close() {
        this.setVisible(false);
        // Hiding before disposing ends the modal wait and frees the window's resources.
        this.dispose();
    }
    
    private final JList list;
    private final ElectricEditPresenter presenter;
}
