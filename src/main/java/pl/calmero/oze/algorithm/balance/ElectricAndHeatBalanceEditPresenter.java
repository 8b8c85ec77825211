/*
 * Runs the dialog that builds an ElectricAndHeatBalanceInput for one building. The constructor
 * first fills the source lists from the building's selections, then copies an existing input into
 * the view's fields, or sets defaults when there is none. editionComplete reads the view back,
 * checks it, and builds a fresh input. That input is assigned to the input field only at the end,
 * so input stays null unless a call completes without throwing. The listing presenter calls
 * activateView and then checks input to decide whether to compute a balance.
 */
package pl.calmero.oze.algorithm.balance;

import java.util.ArrayList;

import pl.calmero.oze.AbstractPresenter;
import pl.calmero.oze.algorithm.selection.ElectricPowerGridSelection;
import pl.calmero.oze.algorithm.selection.HeatPowerGridSelection;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPSelection;
import pl.calmero.oze.building.Building;
import pl.calmero.oze.util.Formatters;
import pl.calmero.oze.util.Parsers;

final class ElectricAndHeatBalanceEditPresenter extends AbstractPresenter {

  /**
   * Null until editionComplete finishes without an exception. The caller reads it after
   * activateView returns to tell whether a new input was produced.
   */
  ElectricAndHeatBalanceInput input;
  private final Building building;

  ElectricAndHeatBalanceEditPresenter(Building building, ElectricAndHeatBalanceInput initialInput) {
    this.building = building;

    // The three candidate lists are filled before the setSelected calls below, so each stored
    // source can be picked from a list that is already filled.
    setHeatPrimarySources();
    setHeatPeakSources();
    setElectricPrimarySources();

    // The installation panel appears only when the building has a heating demand. editionComplete
    // uses the same condition to decide whether it reads the installation fields.
    view.setHeatingInstallationPanelVisible(building.getHeatingDemand() != null);
    if (initialInput != null) {
      if (initialInput.getPrimaryHeatSource() != null) {
        view.setPrimaryHeatSourceActive(true);
        view.setSelectedHeatPrimarySource(initialInput.getPrimaryHeatSource());
      }
      if (initialInput.getPeakHeatSource() != null) {
        view.setPeakHeatSourceActive(true);
        // A stored peak heat source is either a grid object, whose power and source type go back
        // into the grid fields, or one of the building's listed selections.
        if (initialInput.getPeakHeatSource() instanceof HeatPowerGridSelection) {
          HeatPowerGridSelection grid = (HeatPowerGridSelection)initialInput.getPeakHeatSource();
          view.setHeatPowerGridMaxPower(Formatters.doubleToString(grid.getMaxPowerInkWh()));
          view.setHeatSourceType(grid.getSourceType());
          view.setHeatPowerGridPeakSourceActive(true);
        } else {
          view.setOZEHeatPeakSourceActive(true);
          view.setSelectedHeatPeakSource(initialInput.getPeakHeatSource());
        }
      }

      view.setHeatAccumulatorChoice(ElectricAndHeatBalanceEditView.HeatAccuChoice.manual);
      HeatAccumulatorParameters accu = initialInput.getHeatAccumulatorParameters();
      view.setHeatAccumulatorCapacity(Formatters.doubleToString(accu.getCapacityIndm3()));
      view.setAccumulatorMaxTemperature(Formatters.integerToString(accu.getMaxTemperatureInC()));
      view.setAccumulatorWaterTempDifference(Formatters.integerToString(accu.getWaterTeperatureDifferenceInC()));
      view.setPipeDiameter(Formatters.integerToString(accu.getPipeDiameterInmm()));

      HeatingInstallationParameters hi = initialInput.getHeatingInstallationParameters();
      if (hi != null) {
        view.setHeatingInstalationPower(Formatters.doubleToString(hi.getPowerInkW()));
        view.setNominalInputTemperature(Formatters.integerToString(hi.getInputTemperatureInC()));
        view.setNominalOutputTemperature(Formatters.integerToString(hi.getOutputTemperatureInC()));

      }

      if (initialInput.getPrimaryElectricSource() != null) {
        view.setPrimaryElectricSourceActive(true);
        view.setSelectedElectricPrimarySource(initialInput.getPrimaryElectricSource());
      }
      if (initialInput.getPeakElectricSource() != null) {
        view.setPeakElectricSourceActive(true);
        // The cast relies on editionComplete, which only ever stores an ElectricPowerGridSelection
        // as the peak electric source.
        ElectricPowerGridSelection grid = (ElectricPowerGridSelection)initialInput.getPeakElectricSource();
        view.setEelectricPowerGridMaxPower(Formatters.doubleToString(grid.getMaxPowerInkWh()));
      }

      // The capacity carries the choice as a sentinel value. Any negative value means automatic,
      // 0.0 means none, and a positive value means manual. For example, 12.5 selects manual, shows
      // "12.5" as the capacity and fills in the stored number of supply days.
      if (initialInput.getElectricAccumulatorCapacityInkWh() < 0.0) {
        view.setElectricAccumulatorChoice(ElectricAndHeatBalanceEditView.ElectricAccuChoice.automatic);
      } else if (initialInput.getElectricAccumulatorCapacityInkWh() == 0.0) {
        view.setElectricAccumulatorChoice(ElectricAndHeatBalanceEditView.ElectricAccuChoice.none);
      } else {
        view.setElectricAccumulatorChoice(ElectricAndHeatBalanceEditView.ElectricAccuChoice.manual);
        view.setElectricAccumulatorCapacity(Formatters.doubleToString(initialInput.getElectricAccumulatorCapacityInkWh()));
        view.setDaysOfAccumulatorSupply(Formatters.integerToString(initialInput.getDaysOfElectricAccumulatorSupply()));
      }

      if (initialInput.isHeaterPresent()) {
        view.setHeaterPresent(true);
        view.setHeaterPower(Formatters.doubleToString(initialInput.getHeaterPowerInkW()));
      }
    } else {
      // For a new balance with a heating demand, the installation power defaults to the maximum of
      // the demand's energy series.
      if (building.getHeatingDemand() != null) {
        view.setHeatingInstalationPower(Formatters.doubleToString(building.getHeatingDemand().getEnergy().getMax()));
      }
    }
  }

  /**
   * The primary heat candidates are solar collectors, then CHP units, then heat pumps, in that
   * order.
   */
  private void setHeatPrimarySources() {
    ArrayList<Selection> list = new ArrayList<>();
    list.addAll(building.solarCollectorSelections);
    list.addAll(building.chpSelections);
    list.addAll(building.heatPumpSelections);
    view.setHeatPrimarySourcesList(list);
  }

  /**
   * Heat pumps appear in both this list and the primary list, so the same object can be chosen
   * twice. editionComplete rejects that case with an identity check.
   */
  private void setHeatPeakSources() {
    ArrayList<Selection> list = new ArrayList<>();
    list.addAll(building.biomassFurnaceSelections);
    list.addAll(building.standardFurnaceSelections);
    list.addAll(building.heatPumpSelections);
    view.setHeatPeakSourcesList(list);
  }

  /**
   * Of the CHP units, only those whose control type is constant are offered as a primary electric
   * source. The other sources are added without a filter.
   */
  private void setElectricPrimarySources() {
    ArrayList<Selection> list = new ArrayList<>();
    list.addAll(building.photoVoltaicPanelSelections);
    list.addAll(building.windMillSelections);
    list.addAll(building.waterTurbineSelections);
    for (CHPSelection chp : building.chpSelections) {
      if (chp.getInput().getControlType().isConstant()) {
        list.add(chp);
      }
    }
    view.setElectricPrimarySourcesList(list);

  }

  /**
   * Throws a RuntimeException with a message for the user when no source is selected or a required
   * field is empty. Because input is assigned only on the last line, a failed call leaves the
   * previous value of input unchanged.
   */
  void editionComplete() {
    if (!view.isElectricSourceSelected()) {
      throw new RuntimeException("Wybierz źródło energii elektrycznej.");
    }
    if (!view.isHeatSourceSelected()) {
      throw new RuntimeException("Wybierz źródło ciepła.");
    }
    ElectricAndHeatBalanceInput newInput = new ElectricAndHeatBalanceInput();
    // Demand objects are taken from the building at the moment of completion, not from any earlier
    // input.
    newInput.setHeatingEnergyDemand(building.getHeatingDemand());
    newInput.setWaterEnergyDemand(building.getWaterDemand());
    if (view.isPrimaryHeatSourceActive()) {
      newInput.setPrimaryHeatSource(view.getSelectedHeatPrimarySource());
    }
    if (view.isPeakHeatSourceActive()) {
      if (view.isOZEHeatPeakSourceActive()) {
        Selection s = view.getSelectedHeatPeakSource();
        newInput.setPeakHeatSource(s);
      } else {
        // Every completion builds a new grid object from the typed maximum power and source type.
        HeatPowerGridSelection grid = new HeatPowerGridSelection();
        grid.setMaxPowerInkWh(Parsers.parseDoubleNotEmpty(view.getHeatPowerGridMaxPower(), "Podaj moc przyłącza elektrycznego."));
        grid.setSourceType(view.getHeatSourceType());
        newInput.setPeakHeatSource(grid);
      }
    }
    // The comparison uses ==, so it only catches the same selection object chosen as both primary
    // and peak heat source, for example one heat pump picked in both lists. A newly built grid
    // object can never match.
    if (newInput.getPrimaryHeatSource() != null &&
            newInput.getPeakHeatSource() != null &&
            newInput.getPrimaryHeatSource() == newInput.getPeakHeatSource()) {
      throw new IllegalArgumentException("To samo źródło ciepła nie może jednocześnie pracować w podstawie i szczycie.");
    }
    // Automatic stores null parameters. Manual parses four fields, and each throws its own message
    // when left empty.
    switch (view.getHeatAccumulatoChoice()) {
      case automatic:
        newInput.setHeatAccumulatorParameters(null);
        break;
      case manual:
        HeatAccumulatorParameters accumulatorParams = new HeatAccumulatorParameters();
        accumulatorParams.setCapacityIndm3(Parsers.parseDoubleNotEmpty(view.getHeatAccumulatorCapacity(), "Podaj pojemność zasobnika."));
        accumulatorParams.setWaterTeperatureDifferenceInC(Parsers.parseIntNotEmpty(view.getAccumulatorWaterTempDifference(), "Podaj różnicę temperatur."));
        accumulatorParams.setPipeDiameterInmm(Parsers.parseIntNotEmpty(view.getPipeDiameter(), "Podaj średnicę rury"));
        accumulatorParams.setMaxTemperatureInC(Parsers.parseIntNotEmpty(view.getAccumulatorMaxTemperature(), "Podaj maksymalną temperaturę wody w zasobniku."));
        newInput.setHeatAccumulatorParameters(accumulatorParams);
        break;
    }
    // Without a water demand, the input keeps its default hot-water temperature. The setter checks
    // the value range.
    if (building.getWaterDemand() != null) {
      newInput.setRequiredHotWaterTemperatureInC(building.getWaterDemand().getWaterInput().getHotWaterTempInC());
    }
    // Installation parameters are built only when there is a heating demand, matching the panel's
    // visibility. The geographic coordinates are copied from the building rather than entered in
    // the view.
    if (building.getHeatingDemand() != null) {
      HeatingInstallationParameters hi = new HeatingInstallationParameters();
      hi.setGeoCoordinates(building.getGeoCoordinates());
      hi.setPowerInkW(Parsers.parseDoubleNotEmpty(view.getHeatingInstalationPower(), "Podaj moc instalacji grzewczej."));
      hi.setInputTemperatureInC(Parsers.parseIntNotEmpty(view.getNominalInputTemperature(), "Podaj nominalną temperatudę zasilania."));
      hi.setOutputTemperatureInC(Parsers.parseIntNotEmpty(view.getNominalOutputTemperature(), "Podaj nominalną temperturę powrotu."));
      newInput.setHeatingInstallationParameters(hi);
    }
    newInput.setElectricEnergyDemand(building.getElectricDemand());
    newInput.setCoolingEnergyDemand(building.getCoolingDemand());
    if (view.isPrimaryElectricSourceActive()) {
      // The primary electric source is dropped when it is the same object as the primary heat
      // source. For example, one constant-control CHP chosen in both places is stored only as the
      // primary heat source.
      if (view.getSelectedElectricPrimarySource() != newInput.getPrimaryHeatSource()) {
        newInput.setPrimaryElectricSource(view.getSelectedElectricPrimarySource());
      }
    }
    if (view.isPeakElectricSourceActive()) {
      ElectricPowerGridSelection grid = new ElectricPowerGridSelection();
      grid.setMaxPowerInkWh(Parsers.parseDoubleNotEmpty(view.getElectricPowerGridMaxPower(), "Podaj moc przyłącza elektrycznego."));
      newInput.setPeakElectricSource(grid);
    }
    // The choice is turned back into the capacity sentinel: none gives 0.0, automatic gives -1.0,
    // and manual gives the parsed value. Supply days are set only for manual, so the other choices
    // keep the default of 1.
    switch (view.getElectricAccumulatoChoice()) {
      case none:
        newInput.setElectricAccumulatorCapacityInkWh(0.0);
        break;
      case automatic:
        newInput.setElectricAccumulatorCapacityInkWh(-1.0);
        break;
      case manual:
        newInput.setElectricAccumulatorCapacityInkWh(Parsers.parseDoubleNotEmpty(view.getElectricAccumulatorCapacity(), "Podaj pojemność akumulatora."));
        newInput.setDaysOfElectricAccumulatorSupply(Parsers.parseIntNotEmpty(view.getDaysOfAccumulatorSupply(), "Podaj ilość dni."));
        break;
    }

    // When no heater is present, the new input keeps heaterPresent false and leaves the heater
    // power at its default.
    if (view.isHeaterPresent()) {
      newInput.setHeaterPresent(true);
      newInput.setHeaterPowerInkW(Parsers.parseDoubleNotEmpty(view.getHeaterPower(), "Podaj moc grzałki."));
    }

    this.input = newInput;
  }

  @Override
  public void activateView() throws Exception {
    view.setVisible(true);
  }

  /**
   * Field initializers run before the constructor body, so this view already exists when the
   * constructor calls it, even though it is declared last.
   */
  private final ElectricAndHeatBalanceEditView view = new ElectricAndHeatBalanceEditView(this);

}
