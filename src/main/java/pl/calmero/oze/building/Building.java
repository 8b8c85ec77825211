/*
 * Holds one building's input data for the energy calculations: type, flat count, address,
 * description, geographic coordinates and whether it already exists. It also holds the four demand
 * objects and the lists of equipment selections, energy balances and choice results attached to
 * the building. Setters keep a few rules: at least one flat, non-null coordinates, and a
 * single-flat type forcing the count back to one. The whole object, lists included, is
 * Serializable, so every non-null referenced object must be serializable too for writing it out to
 * succeed.
 */
package pl.calmero.oze.building;

import java.io.Serializable;

import pl.calmero.oze.algorithm.balance.ElectricAndHeatEnergyBalance;
import pl.calmero.oze.algorithm.balance.ElectricEnergyBalance;
import pl.calmero.oze.algorithm.balance.HeatEnergyBalance;
import pl.calmero.oze.algorithm.choice.ChoiceResult;
import pl.calmero.oze.algorithm.demand.cooling.CoolingEnergyDemand;
import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.algorithm.demand.heating.HeatingEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.algorithm.selection.biogas.BioGasSelection;
import pl.calmero.oze.algorithm.selection.biomassfurnace.BiomassFurnaceSelection;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPSelection;
import pl.calmero.oze.algorithm.selection.heatpump.HeatPumpSelection;
import pl.calmero.oze.algorithm.selection.photovoltaic.PhotoVoltaicSelection;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorSelection;
import pl.calmero.oze.algorithm.selection.standardfurnace.StandardFurnaceSelection;
import pl.calmero.oze.algorithm.selection.waterturbine.WaterTurbineSelection;
import pl.calmero.oze.algorithm.selection.windmill.WindMillFarmSelection;
import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.util.Check;

public final class Building implements Serializable {
    /**
     * Building kinds; toString returns the Polish display name instead of the constant name, so
     * any place that turns a Type into text shows that label.
     */
    public enum Type {
        singleFlat("Jednorodzinny"),
        multiFlat("Wielorodzinny");
        
        public final String displayName;
        
        Type(final String displayName) {
            this.displayName = displayName;
        }
        
        @Override
        public String toString() {
            return displayName;
        }
    }
    
    public int getFlatCount() {
        return flatCount;
    }
    
    public void setFlatCount(final int newValue) {
        // Rejects zero and negative values through Check.throwIf before the field changes, so
        // flatCount stays at least 1; for example, 0 is refused and the old value is kept. Nothing
        // here checks the type, so a single-flat building accepts a count above 1 if this runs
        // after setType.
        Check.throwIf(newValue < 1, "Ilość mieszkań nie możebyćmnijesza od 1.");
        flatCount = newValue;
    }
    
    public String getAddress() {
        return address;
    }
    
    public void setAddress(final String address) {
        this.address = address;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(final String description) {
        this.description = description;
    }
    
    public GeoCoordinates getGeoCoordinates() {
        return coordinates;
    }
    
    public void setGeoCoordinates(final GeoCoordinates coordinates) {
        // Null is refused before assignment; since coordinates starts as a fresh GeoCoordinates,
        // this setter never leaves it null and callers of getGeoCoordinates can read its fields
        // directly.
        Check.notNull(coordinates);
        this.coordinates = coordinates;
    }
    
    public boolean getExisting() {
        return existing;
    }
    
    public void setExisting(final boolean existing) {
        this.existing = existing;
    }
    
    public Type getType() {
        return type;
    }
    
    /**
     * Choosing singleFlat resets flatCount to 1; choosing multiFlat leaves the current count as it
     * was (4 stays 4), and null is stored without a check.
     */
    public void setType(final Type newValue) {
        this.type = newValue;
        if (newValue == Type.singleFlat) {
            flatCount = 1;
        }
    }
    
    public ElectricEnergyDemand getElectricDemand() {
        return electricDemand;
    }
    
    public void setElectricDemand(final ElectricEnergyDemand electricDemand) {
        this.electricDemand = electricDemand;
    }
    
    public CoolingEnergyDemand getCoolingDemand() {
        return coolingDemand;
    }
    
    public void setCoolingDemand(final CoolingEnergyDemand coolingDemand) {
        this.coolingDemand = coolingDemand;
    }
    
    public HeatingEnergyDemand getHeatingDemand() {
        return heatingDemand;
    }
    
    public void setHeatingDemand(final HeatingEnergyDemand heatingDemand) {
        this.heatingDemand = heatingDemand;
    }
    
    public WaterEnergyDemand getWaterDemand() {
        return waterDemand;
    }
    
    public void setWaterDemand(final WaterEnergyDemand waterDemand) {
        this.waterDemand = waterDemand;
    }
    /**
     * Address and description have no default and may stay null.
     */
    private String address;
    private String description;
    private GeoCoordinates coordinates = new GeoCoordinates();
    private boolean existing = false;
    private Type type = Type.singleFlat;
    /**
     * The four demand objects start as null and change only through their setters; nothing in this
     * class computes them.
     */
    private ElectricEnergyDemand electricDemand;
    private CoolingEnergyDemand coolingDemand;
    private HeatingEnergyDemand heatingDemand;
    private WaterEnergyDemand waterDemand;
    /**
     * Starts at 1 to match the default singleFlat type.
     */
    private int flatCount = 1;
    /**
     * Wszystkie selekcje i bilanse są przechowywane w listach typu ArrayListWithCounter.
     */
    public final ArrayListWithCounter<WindMillFarmSelection> windMillSelections = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<WaterTurbineSelection> waterTurbineSelections = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<BiomassFurnaceSelection> biomassFurnaceSelections = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<StandardFurnaceSelection> standardFurnaceSelections = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<PhotoVoltaicSelection> photoVoltaicPanelSelections = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<SolarCollectorSelection> solarCollectorSelections = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<CHPSelection> chpSelections = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<HeatPumpSelection> heatPumpSelections = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<BioGasSelection> bioGasSelections = new ArrayListWithCounter<>();
    /**
     * Like the selection lists, each balance list and the choice list has its own counter starting
     * at 1, so numbers from nextCounterValue are counted separately per list.
     */
    public final ArrayListWithCounter<ElectricEnergyBalance> electricBalances = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<HeatEnergyBalance> heatBalances = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<ElectricAndHeatEnergyBalance> electricandHeatBalances = new ArrayListWithCounter<>();
    public final ArrayListWithCounter<ChoiceResult> choices = new ArrayListWithCounter<>();
    static final long serialVersionUID = 1L;
}
