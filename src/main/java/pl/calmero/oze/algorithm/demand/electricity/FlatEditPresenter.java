/*
 * Presenter for the dialog that edits one flat. The constructor pre-fills the view from an
 * existing flat, activateView shows it, and editionComplete parses the fields into a fresh
 * ElectricFlat stored in flat for the caller to read. view is created in a field initializer with
 * this, so it already exists when the constructor body fills it.
 */
package pl.calmero.oze.algorithm.demand.electricity;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class FlatEditPresenter extends AbstractPresenter {

    FlatEditPresenter(final ElectricFlat in) {
        // A null argument means a new flat; the view keeps its own defaults.
        if (in != null) {
            view.setDemand(Formatters.doubleToString(in.getAnualDemndInkWh()));
            view.setGClass(in.getUserClass());
            ElectricCarParameters cp = in.getCar();
            // Car fields are filled and the car section switched on only when the flat has a car.
            if (cp != null) {
                view.setCarActive(true);
                view.setMaxInstallationPawer(Formatters.doubleToString(cp.getMaxInstallationPawerInkW()));
                view.setAccumulatorCapacity(Formatters.doubleToString(cp.getAccumulatorCapacityInAh()));
                view.setAccumulatorVoltage(Formatters.doubleToString(cp.getAccumulatorVoltageInV()));
                view.setPlugInTime(Formatters.doubleToString(cp.getPlugInTimeInH()));
            }
        }
    }

    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }

    /**
     * Builds a new object instead of changing the one passed to the constructor. flat is assigned
     * only as the last step, so if any parse call throws, flat keeps its earlier value.
     */
    void editionComplete() {
        ElectricFlat f = new ElectricFlat();
        f.setAnualDemndInkWh(Parsers.parseDoubleNotEmpty(view.getDemand(),
                "Podaj zapotrzebowanie roczne"));
        f.setUserClass(view.getGClass());
        // When the car section is off, car stays null; ElectricView then uses its two-row layout
        // for this flat.
        if (view.isCarActive()) {
            ElectricCarParameters cp = new ElectricCarParameters();
            cp.setMaxInstallationPawerInkW(Parsers.parseDoubleNotEmpty(view.getMaxInstallationPawer(),
                    "Podaj maksymalną moc instalacji"));
            cp.setAccumulatorCapacityInAh(Parsers.parseDoubleNotEmpty(view.getAccumulatorCapacity(),
                    "Podaj pojemność akumulatora"));
            cp.setAccumulatorVoltageInVfinal(Parsers.parseDoubleNotEmpty(view.getAccumulatorVoltage(),
                    "Podaj napięcie akumulatora"));
            cp.setPlugInTimeInH(Parsers.parseDoubleNotEmpty(view.getPlugInTime(),
                    "Podaj godzinę podłączenia"));
            f.setCar(cp);
        }
        flat = f;
    }

    private final FlatEditView view = new FlatEditView(this);

    /**
     * Null until editionComplete finishes; callers read the edited flat from here.
     */
    ElectricFlat flat;
}
