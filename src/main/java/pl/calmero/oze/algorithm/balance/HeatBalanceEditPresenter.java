/*
 * Lets the user build or change the input for one heat balance in a dialog, and checks that input.
 * The constructor fills the view's source lists from the building's selections and, when given an
 * existing input, copies its values into the fields. Otherwise it only suggests an installation
 * power. The view calls editionComplete, which reads the fields back into a new HeatBalanceInput.
 * It stores that input in the input field only if every check and parse succeeds, so callers treat
 * a null input after activateView as a cancelled edit.
 */
package pl.calmero.oze.algorithm.balance;

import java.util.ArrayList;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.algorithm.selection.HeatPowerGridSelection;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class HeatBalanceEditPresenter extends AbstractPresenter {

    /**
     * Stays null until editionComplete finishes without throwing. The owning presenter reads it
     * after activateView to decide whether to recalculate.
     */
    HeatBalanceInput input;
    private final Building building;

    HeatBalanceEditPresenter(Building building, HeatBalanceInput defaultInput) {
        this.building = building;
        // The view is already usable here even though its field is declared at the bottom, because
        // field initializers run before the constructor body. The lists must be filled before the
        // default sources below are selected in them.
        setHeatPrimarySources();
        setHeatPeakSources();
        // The installation fields only matter when the building has a heating demand;
        // editionComplete reads them under the same condition.
        view.setHeatingInstallationPanelVisible(building.getHeatingDemand() != null);
        if (defaultInput != null) {
            if (defaultInput.getPrimaryHeatSource() != null) {
                view.setPrimaryHeatSourceActive(true);
                view.setSelectedHeatPrimarySource(defaultInput.getPrimaryHeatSource());
            }
            if (defaultInput.getPeakHeatSource() != null) {
                view.setPeakHeatSourceActive(true);
                // A grid peak source is not one of the building's selections, so it cannot be
                // picked from the list. Its max power and source type go into their own fields
                // instead.
                if (defaultInput.getPeakHeatSource() instanceof HeatPowerGridSelection) {
                    HeatPowerGridSelection gridSelection = (HeatPowerGridSelection) defaultInput.getPeakHeatSource();
                    view.setHeatPowerGridMaxPower(Formatters.doubleToString(gridSelection.getMaxPowerInkWh()));
                    view.setHeatSourceType(gridSelection.getSourceType());
                    view.setHeatPowerGridPeakSourceActive(true);
                } else {
                    view.setOZEHeatPeakSourceActive(true);
                    view.setSelectedHeatPeakSource(defaultInput.getPeakHeatSource());
                }
            }
            // An existing input always reopens in manual accumulator mode, with its stored
            // capacity, temperatures and pipe diameter shown.
            view.setHeatAccumulatorChoice(HeatBalanceEditView.HeatAccuChoice.manual);
            HeatAccumulatorParameters accumulator = defaultInput.getHeatAccumulatorParameters();
            view.setHeatAccumulatorCapacity(Formatters.doubleToString(accumulator.getCapacityIndm3()));
            view.setAccumulatorMaxTemperature(Formatters.integerToString(accumulator.getMaxTemperatureInC()));
            view.setAccumulatorWaterTempDifference(Formatters.integerToString(accumulator.getWaterTeperatureDifferenceInC()));
            view.setPipeDiameter(Formatters.integerToString(accumulator.getPipeDiameterInmm()));
            HeatingInstallationParameters ins = defaultInput.getHeatingInstallationParameters();
            if (ins != null) {
                view.setHeatingInstalationPower(Formatters.doubleToString(ins.getPowerInkW()));
                view.setNominalInputTemperature(Formatters.integerToString(ins.getInputTemperatureInC()));
                view.setNominalOutputTemperature(Formatters.integerToString(ins.getOutputTemperatureInC()));
            }
        } else if (building.getHeatingDemand() != null) {
            // For a new balance the installation power starts at the largest value of the heating
            // demand energy.
            view.setHeatingInstalationPower(Formatters.doubleToString(building.getHeatingDemand().getEnergy().getMax()));
        }
    }

    private void setHeatPrimarySources() {
        ArrayList<Selection> sources = new ArrayList<Selection>();
        sources.addAll(building.solarCollectorSelections);
        // Heat pumps appear both here and in the peak list, so one object can be chosen for both
        // roles; editionComplete rejects that case.
        sources.addAll(building.heatPumpSelections);
        view.setHeatPrimarySourcesList(sources);
    }

    private void setHeatPeakSources() {
        ArrayList<Selection> sources = new ArrayList<Selection>();
        sources.addAll(building.biomassFurnaceSelections);
        sources.addAll(building.standardFurnaceSelections);
        sources.addAll(building.heatPumpSelections);
        view.setHeatPeakSourcesList(sources);
    }

    @Override
    public void activateView() throws Exception {
        view.setVisible(true);
    }

    void editionComplete() {
        if (!view.isHeatSourceSelected()) {
            throw new RuntimeException("Wybierz źródło ciepła.");
        }
        // Built in a local variable and assigned to the field only at the end, so a failed check
        // leaves input unchanged.
        HeatBalanceInput _input = new HeatBalanceInput();
        _input.setHeatingEnergyDemand(building.getHeatingDemand());
        _input.setWaterEnergyDemand(building.getWaterDemand());
        if (view.isPrimaryHeatSourceActive()) {
            _input.setPrimaryHeatSource(view.getSelectedHeatPrimarySource());
        }
        if (view.isPeakHeatSourceActive()) {
            if (view.isOZEHeatPeakSourceActive()) {
                Selection peakSource = view.getSelectedHeatPeakSource();
                _input.setPeakHeatSource(peakSource);
            } else {
                // A fresh grid selection is made on every completion; it is never reused from the
                // default input.
                HeatPowerGridSelection gridSelection = new HeatPowerGridSelection();
                gridSelection.setMaxPowerInkWh(Parsers.parseDoubleNotEmpty(view.getHeatPowerGridMaxPower(), "Podaj moc przyłącza elektrycznego."));
                gridSelection.setSourceType(view.getHeatSourceType());
                _input.setPeakHeatSource(gridSelection);
            }
        }
        if (_input.getPrimaryHeatSource() != null && _input.getPeakHeatSource() != null) {
            // Reference identity: the same heat pump chosen as primary and peak is refused, while
            // two distinct objects pass.
            if (_input.getPrimaryHeatSource() == _input.getPeakHeatSource()) {
                throw new IllegalArgumentException("To samo źródło ciepła nie może jednocześnie pracować w podstawie i szczycie.");
            }
        }
        switch (view.getHeatAccumulatoChoice()) {
            case automatic:
                // Automatic mode leaves the accumulator parameters null, which is also the field's
                // default in HeatBalanceInput.
                _input.setHeatAccumulatorParameters(null);
                break;
            case manual:
                HeatAccumulatorParameters params = new HeatAccumulatorParameters();
                params.setCapacityIndm3(Parsers.parseDoubleNotEmpty(view.getHeatAccumulatorCapacity(), "Podaj pojemność zasobnika."));
                params.setWaterTeperatureDifferenceInC(Parsers.parseIntNotEmpty(view.getAccumulatorWaterTempDifference(), "Podaj różnicę temperatur."));
                params.setPipeDiameterInmm(Parsers.parseIntNotEmpty(view.getPipeDiameter(), "Podaj średnicę rury"));
                params.setMaxTemperatureInC(Parsers.parseIntNotEmpty(view.getAccumulatorMaxTemperature(), "Podaj maksymalną temperaturę wody w zasobniku."));
                _input.setHeatAccumulatorParameters(params);
                break;
        }
        if (building.getWaterDemand() != null) {
            // That setter throws unless the temperature is above 0 and below 100. Without a water
            // demand the input keeps its default of 55.
            _input.setRequiredHotWaterTemperatureInC(building.getWaterDemand().getWaterInput().getHotWaterTempInC());
        }
        if (building.getHeatingDemand() != null) {
            HeatingInstallationParameters ins = new HeatingInstallationParameters();
            // The building's coordinates are copied into the installation parameters.
            // HeatBalancePresenter.selectionModified refreshes them the same way.
            ins.setGeoCoordinates(building.getGeoCoordinates());
            ins.setPowerInkW(Parsers.parseDoubleNotEmpty(view.getHeatingInstalationPower(), "Podaj moc instalacji grzewczej."));
            ins.setInputTemperatureInC(Parsers.parseIntNotEmpty(view.getNominalInputTemperature(), "Podaj nominalną temperatudę zasilania."));
            ins.setOutputTemperatureInC(Parsers.parseIntNotEmpty(view.getNominalOutputTemperature(), "Podaj nominalną temperturę powrotu."));
            _input.setHeatingInstallationParameters(ins);
        }
        // Assigned only after every parse above has succeeded.
        input = _input;
    }
    private final HeatBalanceEditView view = new HeatBalanceEditView(this);

}
