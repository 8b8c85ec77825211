/*
 * Main-panel view of the biogas selections: a toolbar with add, remove and edit buttons, a list of
 * selections, and an HTML label describing the selected one. Button handlers call BioGasPresenter
 * and copy each non-null result into the list model at the same index, so the model and the
 * building's list stay aligned. Each change of selection rebuilds the label, and every handler
 * shows exceptions in an error dialog instead of letting them escape.
 */
package pl.calmero.oze.algorithm.selection.biogas;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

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
import pl.calmero.oze.util.Formatters;

public class BioGasView extends JPanel
{

	/**
	 * The presenter is stored before the components are built, so the handlers created there can
	 * call it.
	 */
	public BioGasView(BioGasPresenter presenter)
	{
		this.presenter = presenter;
		initComponents();
	}
	
	private void initComponents() {//GEN-BEGIN:initComponents
        JToolBar mainToolbar = new JToolBar();
        JToolBar jToolBar2 = new JToolBar();
        JButton addButton = new JButton();
        JButton removeButton = new JButton();
        JButton editButton = new JButton();
        JSplitPane splitPane = new JSplitPane();
        JScrollPane listScrol = new JScrollPane();
        JScrollPane labelScroll = new JScrollPane();

        setLayout(new BorderLayout());

        mainToolbar.setBorder(null);
        mainToolbar.setRollover(true);

        jToolBar2.setBorder(BorderFactory.createTitledBorder("Biogazownia"));
        jToolBar2.setRollover(true);

        addButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/add.png")));
        addButton.setText("Nowa");
        addButton.setFocusable(false);
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        addButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                addClicked(evt);
            }
        });

        jToolBar2.add(addButton);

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

        jToolBar2.add(removeButton);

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

        jToolBar2.add(editButton);

        mainToolbar.add(jToolBar2);

        add(mainToolbar, BorderLayout.PAGE_START );

        // Gives the list side 300 pixels before the description label starts.
        splitPane.setDividerLocation(300);

        // Single selection leaves exactly one index for remove and edit to act on.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(new ListSelectionListener() {
            @Override
			public void valueChanged(ListSelectionEvent evt) {
                selectionChanged(evt);
            }
        });

        listScrol.setViewportView(list);

        splitPane.setLeftComponent(listScrol);

        label.setText("opis wybranego doboru");
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        labelScroll.setViewportView(label);

        splitPane.setRightComponent(labelScroll);

        add(splitPane, BorderLayout.CENTER );
    }//GEN-END:initComponents
	
	/**
	 * Appends without clearing. Selecting index 0 fires the selection listener, so the label
	 * describes the first entry at once.
	 */
	public void setList( List<?> list )
	{
		for ( Object o : list )
			((DefaultListModel) this.list.getModel()).addElement( o );
		
		if ( !list.isEmpty() )
			this.list.setSelectedIndex( 0 );
	}
	
	private void addClicked(ActionEvent evt)
	{
		try
		{
			// createNew throws when no building is loaded and returns null when the edit dialog is
			// cancelled; only a real selection is added and selected.
			Object selection = presenter.createNew();
			
			if ( selection != null )
			{
				((DefaultListModel)list.getModel()).addElement( selection );
				list.setSelectedIndex( list.getModel().getSize() - 1 );
			}
		}
		catch ( Exception e )
		{
			// Errors, including the missing-building message from createNew, appear in a dialog
			// instead of escaping the Swing event handler.
			GUIUtils.showErrorDialog(e);
		}
	}
	
	private void removeClicked(ActionEvent evt)
	{
		try
		{
			int n = list.getSelectedIndex();
			
			if ( n != -1 )
			{
				// The building's list is changed first, so a failing removal leaves the shown list
				// as it was.
				presenter.remove(n);
				DefaultListModel model = (DefaultListModel) list.getModel(); 
				
				model.removeElementAt(n);
				// Keeps the selection at the same index or moves it to the new last entry:
				// removing index 2 of 3 selects index 1, and with no entries left nothing is
				// selected.
				list.setSelectedIndex(n < model.getSize() ? n : model.getSize() - 1);
			}
		}
		catch ( Exception e )
		{
			GUIUtils.showErrorDialog(e);
		}
	}
	
	private void editClicked(ActionEvent evt)
	{
		try
		{
			int n = list.getSelectedIndex();
			
			if ( n != -1 )
			{
				// edit returns null when the dialog is cancelled, so the entry stays as it was.
				Object selection = presenter.edit(n);
				
				if ( selection != null )
				{
					((DefaultListModel)list.getModel()).setElementAt( selection, n );
					// Replacing the element at the selected index leaves the selection unchanged
					// and fires no selection event, so the label is rebuilt directly.
					selectionChanged(null);
				}
			}
		}
		catch ( Exception e )
		{
			GUIUtils.showErrorDialog(e);
		}
	}
	
	private void selectionChanged(ListSelectionEvent evt)
	{
		try
		{
			// The cast expects every list element to be a BioGasSelection, which is what the
			// presenter's createNew and edit return.
			BioGasSelection selection = (BioGasSelection) list.getSelectedValue();
			
			if ( selection == null )
				label.setText("Opis wybranego doboru");
			else
			{
				BioGasInput input = selection.getInput();
				// The capacity of 200 is only a starting size; the builder grows for longer
				// tables.
				StringBuilder buf = new StringBuilder(200);
				
				buf.append("<html>");
				
				//koncowe
				buf.append("<h3>Wartości obliczone</h3>");
				// The first table lists the computed totals with their units, and shows methane
				// both as a volume and as a percentage.
				buf.append("<table border=\"1\">");
				buf.append("<tr><td>Produkcja biogazu</td><td><b>");
				buf.append( Formatters.doubleToString( selection.getGasVolumeInm3() ) );
				buf.append("</b> m<sup>3</sup></td></tr>");
				buf.append("<tr><td>Zawartość metanu w biogazie</td><td><b>");
				buf.append( Formatters.doubleToString( selection.getMetaneVolumeInm3() ) );
				buf.append("</b> m<sup>3</sup> (<b>");
				// Passes the methane fraction, not a value multiplied by 100, to percentToString.
				buf.append( Formatters.percentToString( selection.getMetanePerent() ) );
				buf.append("</b> %)</td></tr>");
				buf.append("<tr><td>Ilość uzyskanej energii chemicznej</td><td><b>");
				buf.append( Formatters.doubleToString( selection.getChemicalEnergyInkWh() ) );
				buf.append("</b> kWh</td></tr>");
				buf.append("<tr><td>Wartość opałowa</td><td><b>");
				buf.append( Formatters.doubleToString( selection.getHeatingValueInkWhm3() ) );
				buf.append("</b> kWh/m<sup>3</sup></td></tr>");
				buf.append("<tr><td>Koszt substratów</td><td><b>");
				buf.append( Formatters.doubleToString( selection.getCost() ) );
				buf.append("</b> PLN</td></tr>");
				buf.append("</table>");
				
				//substraty
				buf.append("<h3>Substraty</h3>");
				// The second table has one row per substrate of the selection's input, numbered
				// from 1 in list order.
				buf.append("<table border=\"1\"><tr><td>Numer</td>");
				buf.append("<td>Rodzaj</td>");
				buf.append("<td>Masa</td>");
				buf.append("<td>Cena za tonę</td>");
				buf.append("<td>Koszt</tr>");
				
				int number = 1;
				
				for ( Substratum substratum : input.substratums )
				{
					buf.append("<tr><td><b>").append(number).append("</b></td><td><b>");
					buf.append( substratum.getType() ).append("</td><td><b>");
					buf.append( Formatters.doubleToString( substratum.getMassInT() ) ).append("</b> t</td><td><b>");
					buf.append( Formatters.doubleToString( substratum.getPricePerT() ) ).append("</b> PLN</td><td><b>");
					buf.append( Formatters.doubleToString( substratum.getCost() ) ).append("</b> PLN</td></tr>");
					number++;
				}
				
				buf.append("</table></html>");
				label.setText( buf.toString() );
			}
		}
		catch ( Exception e )
		{
			// A failure while building the text, such as a selection without input, is shown in a
			// dialog and leaves the previous label text, because setText runs only at the end.
			GUIUtils.showErrorDialog(e);
		}
	}
	
	private final JLabel label = new JLabel();
	private final JList list = new JList( new DefaultListModel() );
	private final BioGasPresenter presenter;

}
