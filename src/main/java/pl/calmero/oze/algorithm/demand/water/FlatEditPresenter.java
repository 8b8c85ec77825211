/*
 * Drives a dialog that asks for one flat's occupant count or room count, and turns the entry into
 * a new WaterFlat when OK is pressed.
 */
package pl.calmero.oze.algorithm.demand.water;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class FlatEditPresenter extends AbstractPresenter {

    /**
     * The flag picks occupants or rooms for three things: the label, the prefilled value and the
     * field set on completion.
     */
    FlatEditPresenter(boolean numberOfOccupants, WaterFlat in) {
        this.numberOfOccupants = numberOfOccupants;
        view.setLabel(numberOfOccupants ? "Liczba mieszkańców:" : "Liczba pomieszczeń:");

        if (in != null) {
            view.setValue(Formatters.doubleToString(numberOfOccupants ? in.getNumberOfOccupants() : in.getNumberOfRooms()));
        }
    }

    WaterFlat input;

    /**
     * Called by the view on OK. A parse error throws before input is set, so input stays null and
     * the caller sees no result.
     */
    void editionComplete() {
        WaterFlat in = new WaterFlat();

        if (numberOfOccupants) {
            in.setNumberOfOccupants(Parsers.parseDoubleNotEmpty(view.getValue(), "Podaj licznę mieszkańców"));
        } else {
            in.setNumberOfRooms(Parsers.parseDoubleNotEmpty(view.getValue(), "Podaj liczbę pomieszczeń"));
        }

        input = in;
    }

    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }

    private final FlatEditView view = new FlatEditView(this);
    private final boolean numberOfOccupants;
}
