/*
 * Swing panel that shows one building's data as an HTML table in a scrolled label, under a toolbar
 * with an edit button. setBuilding rebuilds the whole label text from the building on each call.
 * The edit button calls presenter.edit, which on success puts a new view into the container, and
 * any exception it throws is shown in an error dialog.
 */
package pl.calmero.oze.building;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import pl.calmero.oze.GUIUtils;
import pl.calmero.oze.db.meteo.WeatherStation;
import pl.calmero.oze.util.Formatters;

final class BuildingView extends JPanel {
    BuildingView(BuildingPresenter presenter) {
        this.presenter = presenter;
        initComponents();
    }
    
    /**
     * Builds the whole label text in one pass; a JLabel renders text that starts with <html> as
     * HTML, so the rows appear as a bordered table. Address and description go through escapeHtml
     * so that characters such as < in user text don't break the markup.
     */
    void setBuilding(Building building) {
        StringBuilder buf = new StringBuilder(1000);
        buf.append("<html>");
        buf.append("<table border=\"1\">");
        buf.append("<tr><td>Typ budynku</td><td><b>");
        buf.append(building.getType());
        buf.append("</b></td></tr>");
        buf.append("<tr><td>Ilość mieszkań</td><td><b>");
        buf.append(Formatters.integerToString(building.getFlatCount()));
        buf.append("</b></td></tr>");
        buf.append("<tr><td>Adres</td><td><b>");
        buf.append(escapeHtml(building.getAddress()));
        buf.append("</b></td></tr>");
        buf.append("<tr><td>Opis</td><td><b>");
        buf.append(escapeHtml(building.getDescription()));
        buf.append("</b></td></tr>");
        buf.append("<tr><td>Długość geograficzna</td><td><b>");
        // Coordinates show as whole degrees followed by rounded minutes; for example, a longitude
        // of 21.5 shows as 21°30'.
        buf.append(building.getGeoCoordinates().getLongitudeGrades()).append("°");
        buf.append(building.getGeoCoordinates().getLongitudeMinutes());
        buf.append("</b>'</td></tr>");        
        buf.append("<tr><td>Szerokość geograficzna</td><td><b>");
        buf.append(building.getGeoCoordinates().getLatitudeGrades()).append("°");
        buf.append(building.getGeoCoordinates().getLatitudeMinutes());
        buf.append("</b>'</td></tr>");  
        buf.append("<tr><td>Najbliższa stacja meteo</td><td><b>");
        // The nearest weather station is looked up again from the building's coordinates on every
        // call.
        buf.append(WeatherStation.nearestStation(building.getGeoCoordinates()).getName());
        buf.append("</b></td></tr>");         
        buf.append("<tr><td>Stan</td><td><b>");
        // getExisting() chooses between the two state labels.
        buf.append(building.getExisting() ? "Istniejący" : "Projektowany");
        buf.append("</b></td></tr></table></html>");
        label.setText(buf.toString());
    }

    /**
     * String.valueOf turns null into the text null; & is replaced first so that the entities added
     * for < and > are not escaped a second time.
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void initComponents() {
        JToolBar toolbar = new JToolBar();
        JToolBar buildingToolbar = new JToolBar();
        JButton editButton = new JButton();
        // Spacer of a fixed 20-pixel width after the edit button; its height may grow up to 32767.
        Box.Filler filler1 = new Box.Filler(new Dimension(20, 0), new Dimension(20, 0), new Dimension(20, 32767));
        JScrollPane scrollPane = new JScrollPane();

        setLayout(new BorderLayout());

        toolbar.setBorder(null);
        toolbar.setRollover(true);

        buildingToolbar.setBorder(BorderFactory.createTitledBorder("Budynek"));
        buildingToolbar.setRollover(true);

        // Loads the icon from the classpath, so the image must be packaged at this path.
        editButton.setIcon(new ImageIcon(getClass().getResource("/pl/calmero/oze/edit.png"))); // NOI18N
        editButton.setText("Edytuj...");
        editButton.setFocusable(false);
        // Horizontal centering, together with the bottom text position below, puts the caption
        // under the icon.
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editButtoneditClicked(evt);
            }
        });
        buildingToolbar.add(editButton);
        buildingToolbar.add(filler1);

        toolbar.add(buildingToolbar);

        add(toolbar, BorderLayout.PAGE_START);

        // Placeholder text shown until setBuilding is called; top alignment keeps the table at the
        // top of the scroll pane.
        label.setText("Dane budynku");
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        scrollPane.setViewportView(label);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Exceptions from edit are reported in an error dialog instead of escaping into the event
     * thread.
     */
    private void editButtoneditClicked(ActionEvent evt) {
        try {
            presenter.edit();
        } catch(Exception e) {
            GUIUtils.showErrorDialog(e);
        }
    }

    private final JLabel label = new JLabel();
    private final BuildingPresenter presenter;   
}
