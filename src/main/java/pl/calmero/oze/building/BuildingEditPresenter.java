/*
 * Moves data between BuildingEditView and Building. The constructor copies an existing building's
 * values into the view as text, and editionComplete reads the view back, parses the numbers and
 * stores a newly built Building in the package-visible building field for the caller. activateView
 * shows the view.
 */
package pl.calmero.oze.building;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

public class BuildingEditPresenter extends AbstractPresenter {
    
    final private BuildingEditView view = new BuildingEditView(this);
    Building building;
    
    /**
     * The building field is not set here and stays null until editionComplete finishes; when a
     * building is given, isUsed true disables the sensitive fields.
     */
    BuildingEditPresenter(final Building building, final boolean isUsed) {
        if (building != null) {
            view.setHouseType(building.getType());
            view.setFlatCount(Formatters.integerToString(building.getFlatCount()));
            view.setAddress(building.getAddress());
            view.setDescription(building.getDescription());
            view.setLatitudeGrades(Formatters.integerToString(building.getGeoCoordinates().getLatitudeGrades()));
            view.setLatitudeMinutes(Formatters.integerToString(building.getGeoCoordinates().getLatitudeMinutes()));
            view.setLongitudeGrades(Formatters.integerToString(building.getGeoCoordinates().getLongitudeGrades()));
            view.setLongitudeMinutes(Formatters.integerToString(building.getGeoCoordinates().getLongitudeMinutes()));
            view.setExisting(building.getExisting());
            view.setSensitiveFieldsEnabled(!isUsed);
        }
    }
    
    /**
     * A fresh Building is filled, so its demands, selections and balances start empty. setType
     * runs before setFlatCount, so the parsed count is kept even for singleFlat. If a parse or
     * check throws, building keeps its previous value because it is assigned last.
     */
    void editionComplete() {
        final Building newBuilding = new Building();
        newBuilding.setType(view.getHouseType());
        newBuilding.setFlatCount(Parsers.parseIntNotEmpty(view.getFlatCount(), "Podaj ilość mieszkań."));
        newBuilding.setAddress(view.getAddress());
        newBuilding.setDescription(view.getDescription());
        final GeoCoordinates geo = new GeoCoordinates();
        geo.setLongitude(
                Parsers.parseIntNotEmpty(view.getLongitudeGrades(), "Podaj długość geograficzną."),
                Parsers.parseIntOrEmpty(view.getLongitudeMinutes()));
        geo.setLatitude(
                Parsers.parseIntNotEmpty(view.getLatitudeGrades(), "Podaj szerokość geograficzną."),
                Parsers.parseIntOrEmpty(view.getLatitudeMinutes()));
        newBuilding.setExisting(view.getExisting());
        newBuilding.setGeoCoordinates(geo);
        building = newBuilding;
    }
    
    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }
}
