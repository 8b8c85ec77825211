package pl.calmero.oze.algorithm.balance;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pl.calmero.oze.algorithm.demand.electricity.ElectricEnergyDemand;
import pl.calmero.oze.algorithm.demand.water.WaterEnergyDemand;
import pl.calmero.oze.algorithm.selection.ElectricPowerGridSelection;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPInput;
import pl.calmero.oze.algorithm.selection.cogenerator.CHPSelection;
import pl.calmero.oze.algorithm.selection.cogenerator.FuelType;
import pl.calmero.oze.algorithm.selection.cogenerator.GeneratorParameters;
import pl.calmero.oze.algorithm.selection.solar.SolarCollectorSelection;
import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.energy.EnergyVector;

/**
 * Demands are low in the first half of the year and high in the second, against a CHP of constant
 * output, so the first half gives a surplus and the second a shortage. The heat store stays empty:
 * a 2 kWh supply reaches it below 10 °C.
 */
public class BalancerTest {

    private static final int HALF = 4380;

    /**
     * The CHP burns biogas of 6 kWh/m3: 8760 kWh of electricity at 0.3 efficiency, and no biomass.
     */
    @Test
    public void heatBalanceCountsSurplusAndShortage() {
        CHPSelection chp = chp(2, 1);
        chp.getInput().setFuelType(FuelType.biogas);
        chp.getInput().setBiogasHeatingValueInkWhm3(6);
        HeatEnergyBalance balance = heatBalance(chp);

        assertEquals(HALF * 1.0, balance.getHeatEnergySurplus().getTotalPositive(), 1e-6);
        assertEquals(-HALF * 1.0, balance.getHeatEnergySurplus().getTotalNegative(), 1e-6);
        assertEquals(0.75, balance.getSatisfactionPercent(), 1e-9);
        assertEquals(8760 / 0.3 / 6, balance.getAnualBiogasDemandInm3(), 1e-6);
        assertEquals(0, balance.getAnualBiomassDemandInkg(), 0);
    }

    @Test
    public void electricBalanceTakesTheShortageFromThePeakSource() {
        ElectricBalanceInput input = new ElectricBalanceInput();
        input.setElectricEnergyDemand(electric(0.5, 1.5));
        input.setPrimaryElectricSource(chp(2, 1));
        input.setPeakElectricSource(grid(0.25));

        ElectricEnergyBalance balance = new ElectricBalancer(input).balance();

        assertEquals(HALF * 0.5, balance.getElectricEnergySurplus().getTotalPositive(), 1e-6);
        assertEquals(-HALF * 0.25, balance.getElectricEnergySurplus().getTotalNegative(), 1e-6);
        assertEquals(0.875, balance.getElectricDemandSatisfactionPercent(), 1e-9);
    }

    /**
     * A grid as the primary source supplies each hour's demand exactly, so reading the supply of
     * another hour shows up as surplus and shortage.
     */
    @Test
    public void electricBalanceUsesThePrimarySupplyOfTheSameHour() {
        ElectricEnergyDemand demand = new ElectricEnergyDemand();
        for (int i = 0; i < 8760; i += 2) {
            demand.getEnergy().set(i, 2);
        }
        ElectricBalanceInput input = new ElectricBalanceInput();
        input.setElectricEnergyDemand(demand);
        input.setPrimaryElectricSource(grid(5));

        ElectricEnergyBalance balance = new ElectricBalancer(input).balance();

        assertEquals(0, balance.getElectricEnergySurplus().getTotalPositive(), 0);
        assertEquals(0, balance.getElectricEnergySurplus().getTotalNegative(), 0);
        assertEquals(1, balance.getElectricDemandSatisfactionPercent(), 1e-9);
    }

    /**
     * The CHP is the primary heat source and its electricity counts in the electric balance. It
     * burns gas and there is no primary electric source, so nothing is renewable.
     */
    @Test
    public void electricAndHeatBalanceCountsBothParts() {
        ElectricAndHeatBalanceInput input = new ElectricAndHeatBalanceInput();
        input.setWaterEnergyDemand(water(1, 3));
        input.setElectricEnergyDemand(electric(0.5, 1.5));
        input.setPrimaryHeatSource(chp(2, 1));
        input.setPeakElectricSource(grid(0.25));
        input.setHeatAccumulatorParameters(store());

        ElectricAndHeatEnergyBalance balance = new ElectricAndHeatBalancer(input).balance();

        assertEquals(HALF * 1.0, balance.getHeatEnergySurplus().getTotalPositive(), 1e-6);
        assertEquals(-HALF * 1.0, balance.getHeatEnergySurplus().getTotalNegative(), 1e-6);
        assertEquals(0.75, balance.getHeatDemandSatisfactionPercent(), 1e-9);
        assertEquals(HALF * 0.5, balance.getElectricEnergySurplus().getTotalPositive(), 1e-6);
        assertEquals(-HALF * 0.25, balance.getElectricEnergySurplus().getTotalNegative(), 1e-6);
        assertEquals(0.875, balance.getElectricDemandSatisfactionPercent(), 1e-9);
        assertEquals(0, balance.getOZEShare(), 0);
    }

    /**
     * Hot water alternates between 3 and 0 kWh against a 2 kW CHP, so a peak CHP of 1 kW
     * electricity runs every other hour and adds 4380 kWh to the 8760 of the primary one.
     */
    @Test
    public void electricAndHeatBalanceCountsThePeakHeatSourceOnlyInItsHours() {
        WaterEnergyDemand water = new WaterEnergyDemand();
        for (int i = 0; i < 8760; i += 2) {
            water.getEnergy().set(i, 3);
        }
        ElectricAndHeatBalanceInput input = new ElectricAndHeatBalanceInput();
        input.setWaterEnergyDemand(water);
        input.setPrimaryHeatSource(chp(2, 1));
        input.setPeakHeatSource(chp(2, 1));
        input.setHeatAccumulatorParameters(store());

        ElectricAndHeatEnergyBalance balance = new ElectricAndHeatBalancer(input).balance();

        assertEquals(8760 + HALF, balance.getElectricEnergySurplus().getTotalPositive(), 1e-6);
    }

    /**
     * Collectors that heat in even hours and warm water in odd ones work every hour, always at
     * their peak of 2 kWh.
     */
    @Test
    public void solarCollectorsWorkInEveryHourOfHeatingOrWaterAtTheirHourlyPeak() {
        EnergyVector heating = new EnergyVector();
        EnergyVector water = new EnergyVector();
        for (int i = 0; i < 8760; i++) {
            (i % 2 == 0 ? heating : water).set(i, 2);
        }
        SolarCollectorSelection solar = new SolarCollectorSelection();
        solar.setHeatingEnergySupplyInkWh(heating);
        solar.setWaterEnergySupply(water);

        assertEquals(8760, solar.getOperatingTimeTimeInh());
        assertEquals(1, heatBalance(solar).getPrimaryHeatProducerUsage(), 1e-9);
    }

    /**
     * The supply temperature meets 20 °C from below, and a full store stands at its top
     * temperature.
     */
    @Test
    public void supplyAndStoreTemperaturesStayOnTheirCurves() {
        HeatingInstallation installation = new HeatingInstallation(new GeoCoordinates(), 70, 50);
        assertEquals(20, installation.getInputTemperature(20f), 0);
        assertEquals(20, installation.getInputTemperature(19.9f), 0.5);

        DefaultHeatAccumulator accumulator = new DefaultHeatAccumulator(store());
        accumulator.charge(0, accumulator.getCapacityInKwh(), 100);
        assertEquals(90, accumulator.getCurrentTemperatureInC(), 1e-9);
    }

    static HeatEnergyBalance heatBalance() {
        return heatBalance(chp(2, 1));
    }

    static HeatEnergyBalance heatBalance(Selection source) {
        HeatBalanceInput input = new HeatBalanceInput();
        input.setWaterEnergyDemand(water(1, 3));
        input.setPrimaryHeatSource(source);
        input.setHeatAccumulatorParameters(store());
        return new HeatBalancer(input).balance();
    }

    private static void fill(EnergyVector v, double firstHalf, double secondHalf) {
        for (int i = 0; i < 8760; i++) {
            v.set(i, i < HALF ? firstHalf : secondHalf);
        }
    }

    private static WaterEnergyDemand water(double firstHalf, double secondHalf) {
        WaterEnergyDemand d = new WaterEnergyDemand();
        fill(d.getEnergy(), firstHalf, secondHalf);
        return d;
    }

    private static ElectricEnergyDemand electric(double firstHalf, double secondHalf) {
        ElectricEnergyDemand d = new ElectricEnergyDemand();
        fill(d.getEnergy(), firstHalf, secondHalf);
        return d;
    }

    private static CHPSelection chp(double heatPowerInkW, double electricPowerInkW) {
        GeneratorParameters gp = new GeneratorParameters();
        gp.setHeatPowerInkW(heatPowerInkW);
        gp.setElectricPowerInkW(electricPowerInkW);
        gp.setElectricEfficiency(0.3);
        CHPInput in = new CHPInput();
        in.setGeneratorParameters(gp);
        CHPSelection s = new CHPSelection();
        s.setInput(in);
        return s;
    }

    private static ElectricPowerGridSelection grid(double maxPowerInkW) {
        ElectricPowerGridSelection s = new ElectricPowerGridSelection();
        s.setMaxPowerInkWh(maxPowerInkW);
        return s;
    }

    private static HeatAccumulatorParameters store() {
        HeatAccumulatorParameters p = new HeatAccumulatorParameters();
        p.setCapacityIndm3(100);
        p.setWaterTeperatureDifferenceInC(30);
        p.setPipeDiameterInmm(26);
        p.setMaxTemperatureInC(90);
        return p;
    }
}
