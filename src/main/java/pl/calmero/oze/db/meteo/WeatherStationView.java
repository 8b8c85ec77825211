/*
 * Lets the user pick one weather station from a modal, scrollable list with one labelled select
 * button per station. showDialog blocks in setVisible until a click finds the station by name,
 * stores it in value and hides the dialog, and then it returns value.
 */
package pl.calmero.oze.db.meteo;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

import pl.calmero.oze.EscapeJDialog;

public final class WeatherStationView extends EscapeJDialog {

	/**
	 * Opens a modal dialog for choosing a weather station.
	 * @return the chosen station, or null if none was chosen
	 */
	public static WeatherStation showDialog() {
		// Returns null when the window is closed without a click, since nothing else sets value.
		WeatherStationView view = new WeatherStationView();
		view.setVisible(true);
		return view.value;
	}
	
	/** Creates the dialog with one row per weather station */
	private WeatherStationView() {
		super((JFrame)null, true);
		initComponents();
		for(WeatherStation s : WeatherStation.stations()) {
			addStationView(s);
		}
	}

	private void addStationView(WeatherStation s) {
		JPanel p = new JPanel(new BorderLayout(3,3));
		p.setBorder(new EmptyBorder(3, 3, 3, 3));
		p.add(new JLabel(s.getName()), BorderLayout.WEST);
		final JButton b = new JButton("Wybierz"); 
		// The station name is the action command, which the listener maps back to a station
		// through WeatherStation.byName.
		b.setActionCommand(s.getName());
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				setValueAndClose(evt.getActionCommand());
			}
		});
		p.add(b, BorderLayout.EAST);
		p.add(new JSeparator(), BorderLayout.SOUTH);
		centralPanel.add(p);
	}
	
	private void setValueAndClose(String v) {
		// value must be set before setVisible(false), because hiding ends the modal wait and lets
		// showDialog read it.
		value = WeatherStation.byName(v);
		setVisible(false);
		dispose();
	}
	
	private void initComponents() {
        JScrollPane scrollPanel = new JScrollPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Stacje meteorologiczne w Polsce");
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        setResizable(false);
        centralPanel.setBorder(BorderFactory.createEtchedBorder());
        centralPanel.setLayout(new BoxLayout(centralPanel, BoxLayout.PAGE_AXIS));
        
        scrollPanel.setViewportView(centralPanel);
        getContentPane().add(scrollPanel, BorderLayout.CENTER);

        final int width = 252;
        final int height = 432;
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window: on a 1920x1080 screen x = (1920-252)/2 = 834 and y = (1080-432)/2 =
        // 324.
        setBounds((screenSize.width-width)/2, (screenSize.height-height)/2, width, height);

	}
	
    /**
     * Initialised at declaration, so it exists before the constructor calls initComponents and
     * addStationView.
     */
    private final JPanel centralPanel = new JPanel();
    private WeatherStation value = null; 

}
