/*
 * Modal Swing dialog that lists a plant's substrates and routes add, remove, edit, OK and Cancel
 * to BioGasEditPresenter. Each list change goes to the presenter first and is copied into the list
 * model only if it succeeds, so both lists stay aligned by index. Any exception from the presenter
 * is shown in an error dialog and leaves the dialog open.
 */
package pl.calmero.oze.algorithm.selection.biogas;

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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import pl.calmero.oze.EscapeJDialog;
import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.NumberedListModel;

final class BioGasEditView extends EscapeJDialog
{

	BioGasEditView(BioGasEditPresenter presenter)
	{
		// There is no owner frame and modal is true, so setVisible(true) in the presenter blocks
		// until this dialog is hidden.
		super( (JFrame) null, true );
		this.presenter = presenter;
		initComponents();
	}
	
	/**
	 * Appends the given items to the list model without clearing it, and selects the first one
	 * when there is any.
	 */
	void setList( List<?> list )
	{
		for ( Object o : list )
			((DefaultListModel) this.list.getModel()).addElement( o );
		
		if ( !list.isEmpty() )
			this.list.setSelectedIndex( 0 );
	}
	
	
	private void initComponents() {//GEN-BEGIN:initComponents
        JPanel centralPanel = new JPanel();
        JScrollPane scroll = new JScrollPane();
        JPanel plusMinusPanel = new JPanel();
        JButton addRoomButton = new JButton();
        JButton removeRoomButton = new JButton();
        JButton editButton = new JButton();
        JPanel buttonPanel = new JPanel();
        JButton okButton = new JButton();
        JButton cancelButton = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Mikrobiogazownia");
        setResizable(false);
        centralPanel.setBorder(BorderFactory.createTitledBorder("Substraty"));
        centralPanel.setLayout(new BorderLayout(0, 3));

        scroll.setViewportView(list);

        centralPanel.add(scroll, BorderLayout.CENTER);

        plusMinusPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        addRoomButton.setText("+");
        addRoomButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                addRoom(evt);
            }
        });

        plusMinusPanel.add(addRoomButton);

        removeRoomButton.setText("-");
        removeRoomButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                removeRoom(evt);
            }
        });

        plusMinusPanel.add(removeRoomButton);

        editButton.setText("Edytuj...");
        editButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                editRoom(evt);
            }
        });

        plusMinusPanel.add(editButton);

        centralPanel.add(plusMinusPanel, BorderLayout.SOUTH);

        getContentPane().add(centralPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/ok.png")));
        okButton.setText("OK");
        okButton.setAlignmentY(0.0F);
        okButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                okClicked(evt);
            }
        });

        buttonPanel.add(okButton);

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/cancel.png")));
        cancelButton.setText("Anuluj");
        cancelButton.setAlignmentY(0.0F);
        cancelButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                cancelClicked(evt);
            }
        });

        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 647 by 257 window using integer division; on a 1920 by 1080 screen it
        // lands at x 636, y 411.
        setBounds((screenSize.width-647)/2, (screenSize.height-257)/2, 647, 257);
    }//GEN-END:initComponents

    private void okClicked(ActionEvent evt) {//GEN-FIRST:event_okClicked
        
		try
		{
			// editionComplete throws when no substrate is defined, so close is skipped and the
			// user can keep editing.
			presenter.editionComplete();
			close();
		}
		catch ( Exception e )
		{
			GUIUtils.showErrorDialog(e);
		}
    }//GEN-LAST:event_okClicked
    
    private void cancelClicked(ActionEvent evt) {//GEN-FIRST:event_cancelClicked
        // Closing without editionComplete leaves the presenter's input null, which its caller
        // reads as a cancelled edit.
        this.close();
    }//GEN-LAST:event_cancelClicked
					
    private void addRoom(ActionEvent evt) {//GEN-FIRST:event_addRoom
		try
		{
			// createNew returns null when the substrate editor ends without a result, and then the
			// list is left as it is.
			Substratum substratum = presenter.createNew();
			
			if ( substratum != null )
			{
				((DefaultListModel)list.getModel()).addElement( substratum );
				// Selects the entry just added, which is the last one.
				list.setSelectedIndex( list.getModel().getSize() - 1 );
			}
		}
		catch ( Exception e )
		{
			GUIUtils.showErrorDialog(e);
		}
    }//GEN-LAST:event_addRoom

    private void removeRoom(ActionEvent evt) {//GEN-FIRST:event_removeRoom
        
		try
		{
			int n = list.getSelectedIndex();
			
			if ( n != -1 )
			{
				// The presenter's list is changed before the model, so if that removal throws, the
				// model is not touched.
				presenter.remove(n);
				DefaultListModel model = (DefaultListModel) list.getModel(); 
				
				model.removeElementAt(n);
				// Keeps the selection at the same position or moves it to the new last entry:
				// removing index 2 of 3 selects index 1, and with no entries left nothing is
				// selected.
				list.setSelectedIndex(n < model.getSize() ? n : model.getSize() - 1);
			}
		}
		catch ( Exception e )
		{
			GUIUtils.showErrorDialog(e);
		}
    }//GEN-LAST:event_removeRoom

    private void editRoom(ActionEvent evt) {//GEN-FIRST:event_editRoom
        
		try
		{
			int n = list.getSelectedIndex();
			
			if ( n != -1 )
			{
				// A null result means the substrate editor was abandoned, so the shown entry stays
				// as it was.
				Substratum o = presenter.edit(n);
				
				if ( o != null )
					((DefaultListModel)list.getModel()).setElementAt(o, n);
			}
		}
		catch ( Exception e )
		{
			GUIUtils.showErrorDialog(e);
		}
    }//GEN-LAST:event_editRoom
	
	/**
	 * Hides and then disposes the dialog, which also lets the blocked setVisible call in the
	 * presenter return.
	 */
	void close()
	{
		this.setVisible(false);
		this.dispose();
	}
	
	private final JList list = new JList( new NumberedListModel() );
	private final BioGasEditPresenter presenter;
	
}
