/*
 * Moves solar collector settings between a SolarCollectorInput and its edit dialog. The
 * constructor fills the view from an existing input. editionComplete joins the building's location
 * and demands with the parsed and checked view fields, and stores a new input only if every step
 * succeeds. activateView shows the dialog. input stays null until an editionComplete call finishes
 * without throwing, so a null input means no edit was completed.
 */
package pl.calmero.oze.algorithm.selection.solar;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Check;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class SolarCollectorEditPresenter extends AbstractPresenter {

    SolarCollectorEditPresenter(Building building,
            SolarCollectorInput existing) {
        this.building = building;
        // view already exists here because field initializers run before the constructor body;
        // with no existing input the view keeps its own default texts and selections.
        if (existing != null) {
            CollectorParameters p = existing.colectorPerameters;
            view.setAngle(existing.getAngle());
            view.setWordlDirection(existing.getDiretion());
            view.setAvailableArea(Formatters.doubleToString(
                    existing.getAvailableAreaInm2()));
            view.setSupplyPercent(
                    Formatters.percentToString(existing.getSuplyPercent()));
            view.setCollectorLength(Formatters.doubleToString(
                    p.getLengthInm()));
            view.setCollectorWidth(Formatters.doubleToString(
                    p.getWidthInm()));
            view.setCollectorEfficiency(Formatters.percentToString(
                    p.getEfficiency()));
            view.setCollectorEffectiveArea(Formatters.doubleToString(
                    p.getEffectiveAreaInm2()));
        }
    }

    void editionComplete() {
        final SolarCollectorInput newInput = new SolarCollectorInput();
        final CollectorParameters collector = newInput.colectorPerameters;
        //--------------------- Dane przeniesione z budynku---------------
        newInput.setCoordinates(building.getGeoCoordinates());
        newInput.setHeatingEnergyDemand(building.getHeatingDemand());
        newInput.setWaterEnergyDemand(building.getWaterDemand());

        //------------------Dane dotyczace instalacji kolektora--------------
        newInput.setDiretion(view.getWorldDirection());
        newInput.setAngle(view.getAngle());
        newInput.setAvailableAreaInm2(Parsers.parseDoubleNotEmpty(
                view.getAvailableArea(),
                "Podaj dostepna powierdzchnie pod kolektory."));
        newInput.setSuplyPercent(Parsers.parsePercentNotEmpty(
                view.getSupplyPercent(),
                "Podaj procent zaspokojenia potrzeb."));

        //------------------Dane dotyczace pojedynczego kolektora--------------
        collector.setLengthInm(Parsers.parseDoubleNotEmpty(
                view.getCollectorLengt(),
                "Podaj długość kolektora."));
        collector.setWidthInm(Parsers.parseDoubleNotEmpty(
                view.getCollectorWidth(),
                "Podaj szerokosc kolektora"));
        // Length and width must be set before this check, since getAreaInm2 multiplies them. The
        // check makes collectorCountThatFitArea give at least 1; for example, 5 m2 over a 2 × 1.1
        // collector gives floor(2.27) = 2.
        Check.throwIf(newInput.getAvailableAreaInm2() < collector.getAreaInm2(),
                "Dostępna powierzchnia musi pomieścić przynajmniej jeden "
                + "kolektor (" + Formatters.doubleToString(
                collector.getAreaInm2()) + " m<sup>2</sup>).");
        collector.setEffectiveAreaInm2(Parsers.parseDoubleNotEmpty(
                view.getCollectorEffectiveArea(),
                "Podaj efektywna powierzchnie kolektora."));
        // Read as a percent, which matches the field's % unit and the percentToString used when
        // filling the view; setEfficiency then rejects values not strictly between 0 and 1.
        collector.setEfficiency(Parsers.parsePercentNotEmpty(
                view.getCollectorEfficiency(),
                "Podaj sprawność kolektora."));
        // Assigned last, so an exception thrown by any parse or check above leaves the previous
        // input in place.
        input = newInput;
    }

    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }

    final SolarCollectorEditView view = new SolarCollectorEditView(this);
    final private Building building;
    SolarCollectorInput input;

}
