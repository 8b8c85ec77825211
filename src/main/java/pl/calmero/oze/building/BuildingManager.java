package pl.calmero.oze.building;

import pl.calmero.oze.algorithm.balance.ElectricAndHeatEnergyBalance;
import pl.calmero.oze.algorithm.balance.ElectricEnergyBalance;
import pl.calmero.oze.algorithm.balance.EnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatEnergyBalance;
import pl.calmero.oze.algorithm.choice.ChoiceResult;
import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnaceSelection;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPSelection;
import pl.calmero.oze.algorithm.selection.heatpump.HeatPumpSelection;
import pl.calmero.oze.algorithm.selection.photovoltaic.PhotoVoltaicSelection;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorSelection;
import pl.calmero.oze.algorithm.selection.standardfurnace.StandardFurnaceSelection;
import pl.calmero.oze.algorithm.selection.waterturbine.WaterTurbineSelection;
import pl.calmero.oze.algorithm.selection.windmill.WindMillFarmSelection;

/**
 * Zarządza budynkiem.
 */
public final class BuildingManager {
  /**
   * Ustawia dowolny budynek dla managera.
   * 
   * @param b budynek
   */
  public void setBuilding(Building b) {
    // Every query below dereferences this building, so it must be non-null before any of them is
    // called.
    this.building = b;
  }

  /**
   * Zwraca bieżący budynek.
   * 
   * @return budynek
   */
  public Building getBuilding() {
    return this.building;
  }

  /**
   * Zaznacza modyfikację budynku.
   * 
   * @param modified {@code true}, gdy budynek został zmodyfikowany
   */
  public void setModified(boolean modified) {
    // Only records the flag; nothing in this class sets it automatically when the building
    // changes.
    this.buildingModified = modified;
  }

  /**
   * Sprawdza, czy budynek został zmodyfikowany.
   * 
   * @return {@code true}, gdy budynek został zmodyfikowany
   */
  public boolean isModified() {
    return this.buildingModified;
  }

  /**
   * Sprawdza, czy dla budynku określono jakiekolwiek zapotrzebowanie na
   * energię.
   * 
   * @return {@code true}, gdy budynek ma przypisane którekolwiek
   *         zapotrzebowanie
   */
  public boolean isBuildingUsed() {
    // Reports true if any one of the four demand kinds is assigned; selections and balances are
    // not considered.
    return this.building.getElectricDemand() != null ||
	this.building.getCoolingDemand() != null ||
	this.building.getHeatingDemand() != null ||
	this.building.getWaterDemand() != null;
  }

  /**
   * Sprawdza, czy dane zapotrzebowania na energię elektryczną są używane w
   * którejkolwiek symulacji.
   * 
   * @param d zapotrzebowanie
   * @return {@code true}, gdy dane zapotrzebowanie jest używane w którejkolwiek
   *         symulacji
   */
  public boolean isUsed(ElectricEnergyDemand d) {
    // References are compared with ==, so only the same demand instance counts as a use; an equal
    // copy does not. Electric demand is looked up only in CHP, photovoltaic, water turbine and
    // wind mill selections.
    for(CHPSelection s : this.building.chpSelections) {
      if(s.getInput().getElectricEnergyDemand() == d) return true;
    }
    for(PhotoVoltaicSelection s : this.building.photoVoltaicPanelSelections) {
      if(s.getInput().getElectricEnergyDemand() == d) return true;
    }
    for(WaterTurbineSelection s : this.building.waterTurbineSelections) {
      if(s.getInput().getElectricEnergyDemand() == d) return true;
    }
    for(WindMillFarmSelection s : this.building.windMillSelections) {
      if(s.getInput().getElectricEnergyDemand() == d) return true;
    }
    return false;
  }

  /**
   * Sprawdza, czy dane zapotrzebowania na energię chłodniczą są używane w
   * którejkolwiek symulacji.
   * 
   * @param d zapotrzebowanie
   * @return {@code true}, gdy dane zapotrzebowanie jest używane w którejkolwiek
   *         symulacji
   */
  public boolean isUsed(CoolingEnergyDemand d) {
    // Cooling demand is looked up in the same four electric-side selection lists as electric
    // demand.
    for(CHPSelection s : this.building.chpSelections) {
      if(s.getInput().getCoolingEnergyDemand() == d) return true;
    }
    for(PhotoVoltaicSelection s : this.building.photoVoltaicPanelSelections) {
      if(s.getInput().getCoolingEnergyDemand() == d) return true;
    }
    for(WaterTurbineSelection s : this.building.waterTurbineSelections) {
      if(s.getInput().getCoolingEnergyDemand() == d) return true;
    }
    for(WindMillFarmSelection s : this.building.windMillSelections) {
      if(s.getInput().getCoolingEnergyDemand() == d) return true;
    }
    return false;
  }

  /**
   * Sprawdza, czy dane zapotrzebowania na energię cieplną są używane w
   * którejkolwiek symulacji.
   * 
   * @param d zapotrzebowanie
   * @return {@code true}, gdy dane zapotrzebowanie jest używane w którejkolwiek
   *         symulacji
   */
  public boolean isUsed(HeatingEnergyDemand d) {
    // Heating demand is looked up only in CHP, solar collector, biomass furnace, heat pump and
    // standard furnace selections.
    for(CHPSelection s : this.building.chpSelections) {
      if(s.getInput().getHeatingEnergyDemand() == d) return true;
    }
    for(SolarCollectorSelection s : this.building.solarCollectorSelections) {
      if(s.getInput().getHeatingEnergyDemand() == d) return true;
    }
    for(BiomassFurnaceSelection s : this.building.biomassFurnaceSelections) {
      if(s.getInput().getHeatingEnergyDemand() == d) return true;
    }
    for(HeatPumpSelection<?> s : this.building.heatPumpSelections) {
      if(s.getInput().getHeatingEnergyDemand() == d) return true;
    }
    for(StandardFurnaceSelection s : this.building.standardFurnaceSelections) {
      if(s.getInput().getHeatingEnergyDemand() == d) return true;
    }
    return false;
  }

  /**
   * Sprawdza, czy dane zapotrzebowania na ciepłą wodę użytkową są używane w
   * którejkolwiek symulacji.
   * 
   * @param d zapotrzebowanie
   * @return {@code true}, gdy dane zapotrzebowanie jest używane w którejkolwiek
   *         symulacji
   */
  public boolean isUsed(WaterEnergyDemand d) {
    // Hot water demand is looked up in the same five heat-side selection lists as heating demand.
    for(CHPSelection s : this.building.chpSelections) {
      if(s.getInput().getWaterEnergyDemand() == d) return true;
    }
    for(SolarCollectorSelection s : this.building.solarCollectorSelections) {
      if(s.getInput().getWaterEnergyDemand() == d) return true;
    }
    for(BiomassFurnaceSelection s : this.building.biomassFurnaceSelections) {
      if(s.getInput().getWaterEnergyDemand() == d) return true;
    }
    for(HeatPumpSelection<?> s : this.building.heatPumpSelections) {
      if(s.getInput().getWaterEnergyDemand() == d) return true;
    }
    for(StandardFurnaceSelection s : this.building.standardFurnaceSelections) {
      if(s.getInput().getWaterEnergyDemand() == d) return true;
    }
    return false;
  }

  /**
   * Sprawdza, czy dany dobór jest używany w jakimkolwiek bilansie.
   * 
   * @param s dobór
   * @return {@code true}, gdy dobór jest używany w jakimkolwiek bilansie
   */
  public boolean isUsed(Selection s) {
    // A selection counts as used if it is either the primary or the peak source, compared by
    // identity, in any balance of any of the three kinds.
    for(ElectricEnergyBalance b : this.building.electricBalances) {
      if(b.getInput().getPrimaryElectricSource() == s ||
	  b.getInput().getPeakElectricSource() == s) return true;
    }
    for(HeatEnergyBalance b : this.building.heatBalances) {
      if(b.getInput().getPrimaryHeatSource() == s ||
	  b.getInput().getPeakHeatSource() == s) return true;
    }
    // Combined balances can reference a selection in any of four slots, so all of them are
    // checked.
    for(ElectricAndHeatEnergyBalance b : this.building.electricandHeatBalances) {
      if(b.getInput().getPrimaryElectricSource() == s ||
	  b.getInput().getPeakElectricSource() == s ||
	  b.getInput().getPrimaryHeatSource() == s ||
	  b.getInput().getPeakHeatSource() == s) return true;
    }
    return false;
  }

  /**
   * Sprawdza, czy dany bilans jest używany w jakimkolwiek wyborze.
   * 
   * @param b bilans
   * @return {@code true}, gdy bilans jest używany w jakimkolwiek wyborze
   */
  public boolean isUsed(EnergyBalance b) {
    for(ChoiceResult c : this.building.choices) {
      // Unlike the identity checks above, List.contains matches with equals, so a balance equal to
      // b also counts.
      if(c.getInput().balances.contains(b)) return true;
    }
    return false;
  }


  private Building building;
  /**
   * A newly created manager reports the building as unmodified until setModified(true) is called.
   */
  private boolean buildingModified = false;
}
