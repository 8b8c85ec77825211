/*
 * Simulates hourly heat supply against hot-water and space-heating demand. Each hour's output from
 * a primary source is split between demand and a heat accumulator, shortfalls are drawn from the
 * accumulator and then from a peak source, and per-hour surplus or shortage is recorded.
 * beforeBalance builds the demand vectors, heating installation, accumulator and both producers
 * from the input; doBalance(i) uses them for hour i; afterBalance turns the surplus vector and
 * producer totals into a HeatEnergyBalance. The fields set in beforeBalance stay null until it
 * runs, so it must come before the other two.
 */
package pl.calmero.oze.algorithm.balance;

import pl.calmero.oze.algorithm.demand.water.WaterInput;
import pl.calmero.oze.algorithm.demand.water.WaterPreparationSystem;
import pl.calmero.oze.algorithm.selection.ElectricPowerGridProducer;
import pl.calmero.oze.algorithm.selection.Selection;
import pl.calmero.oze.algorithm.selection.heatpump.HeatPumpProducer;
import pl.calmero.oze.energy.Energy;
import pl.calmero.oze.energy.EnergyProducer;
import pl.calmero.oze.energy.EnergyVector;
import pl.calmero.oze.energy.ZeroEnergyVector;

public final class HeatBalancer
extends Balancer<HeatEnergyBalance, HeatBalanceInput> {

  /**
   * @param input Opis wejściowy do bilansowania.
   */
  public HeatBalancer(final HeatBalanceInput input) {
    super(new HeatEnergyBalance(), input);
  }

  @Override
  protected void beforeBalance() {
    // Each demand vector falls back to a ZeroEnergyVector when the input lacks that demand, so
    // doBalance reads every hour without null checks.
    this.heatingDemand = this.createHeatingDemand();
    this.waterDemand = this.createWaterDemand();
    // The installation must exist before the accumulator is built, because createHeatAccumulator
    // reads its nominal temperature difference when heating demand is present.
    this.heatingInstalation = this.createHeatingInstalation();
    this.heatAccu = this.createHeatAccumulator();
    this.primaryHeatSource =
      Selection.createProducer(this.input.getPrimaryHeatSource());
    this.peakHeatSource =
      Selection.createProducer(this.input.getPeakHeatSource());
  }

  private Energy createHeatingDemand() {
    if (this.input.getHeatingEnergyDemand() != null) {
      return this.input.getHeatingEnergyDemand().getEnergy();
    }
    return new ZeroEnergyVector();
  }

  private Energy createWaterDemand() {
    if (this.input.getWaterEnergyDemand() != null) {
      return this.input.getWaterEnergyDemand().getEnergy();
    }
    return new ZeroEnergyVector();
  }
  
  private HeatingInstallation createHeatingInstalation() {
    final HeatingInstallationParameters parameters =
      this.input.getHeatingInstallationParameters();
    if (parameters != null) {
      return new HeatingInstallation(
        parameters.getGeoCoordinates(),
        parameters.getInputTemperatureInC(),
        parameters.getOutputTemperatureInC());
    }
    return null;
  }

  private HeatAccumulator createHeatAccumulator() {
    if (this.input.getHeatAccumulatorParameters() != null) {
      return new DefaultHeatAccumulator(
        this.input.getHeatAccumulatorParameters());
    }
    // Without given parameters the accumulator is sized here. When both demands exist, the larger
    // temperature difference wins: heating 20 °C and water 45 °C give 45. With neither demand, the
    // difference is left unset.
    final double capacityIndm3 = this.calculateCapacityIndm3();
    final HeatAccumulatorParameters parameters =
      new HeatAccumulatorParameters();
    parameters.setCapacityIndm3(capacityIndm3);
    if ((this.input.getHeatingEnergyDemand() != null) &&
      (this.input.getWaterEnergyDemand() != null)) {
      final int heatingTempDifferenceInC =
        (int) this.heatingInstalation.getNominalTemperatureDiferenceInC();
      final int waterTempDifferenceInC =
        this.input.getWaterEnergyDemand().getWaterInput()
        .getWaterTempDifferenceInC();
      parameters.setWaterTeperatureDifferenceInC(
        Math.max(heatingTempDifferenceInC, waterTempDifferenceInC));
    } else if (this.input.getHeatingEnergyDemand() != null) {
      parameters.setWaterTeperatureDifferenceInC(
        (int) this.heatingInstalation.getNominalTemperatureDiferenceInC());
    } else if (this.input.getWaterEnergyDemand() != null) {
      parameters.setWaterTeperatureDifferenceInC(
        this.input.getWaterEnergyDemand().getWaterInput()
        .getWaterTempDifferenceInC());
    }
    parameters.setPipeDiameterInmm(26);
    parameters.setMaxTemperatureInC(95);
    // Writing the generated parameters back into the input matters: afterBalance reads the
    // capacity, and chargeTemperatureInC reads the pipe diameter, from the input rather than from
    // the accumulator.
    this.input.setHeatAccumulatorParameters(parameters);
    return new DefaultHeatAccumulator(parameters);
  }
  
  /**
   * Adds 954.9 × installation power / installation temperature difference when heating demand
   * exists, plus the daily water volume for reservoir systems. Example: 10 kW and 20 °C give
   * 477.45, plus 200 dm3 gives 677.45. The heating term needs heating installation parameters
   * whenever heating demand is given.
   */
  private double calculateCapacityIndm3() {
    double capacityIndm3 = 0.0;
    if (this.input.getHeatingEnergyDemand() != null) {
      final double factor = 954.9;
      capacityIndm3 += factor *
        (this.input.getHeatingInstallationParameters().getPowerInkW()) /
        (this.input.getHeatingInstallationParameters().getTemperatureDifferenceInC());
    }
    if (this.input.getWaterEnergyDemand() != null) {
      final WaterInput waterInput =
        this.input.getWaterEnergyDemand().getWaterInput();
      if (waterInput.getPreparationSystem() ==
        WaterPreparationSystem.reservior) {
        capacityIndm3 +=
          waterInput.getDayWaterDemandIndm3();
      }
    }
    // Zaokrąglenie w górę do wielokrotności 50 dm3.
    final double unit = 50.0;
    // Tracing 677.45: diff is 27.45, so the result is 650 + 50 = 700. An exact multiple such as
    // 100 has diff 0 and still gets a full unit added, giving 150.
    final double diff = capacityIndm3 % unit;
    return capacityIndm3 - diff + unit;
  }

  /**
   * The primary source is asked for the whole hour's demand, and its supply covers water first,
   * then heating. With cwu 2 and co 3: supply 6 leaves 1 to charge; supply 4 leaves heating 1
   * short; supply 1 leaves water 1 short and all 3 of heating uncovered.
   */
  @Override
  protected void doBalance(final int i) {
    final double cwu = this.waterDemand.get(i);
    final double co = this.heatingDemand.get(i);
    this.primaryHeatSource.calculateFor(i, cwu + co);
    final double supply = this.primaryHeatSource.getHeatSupplyInkWh();
    double delta = supply - cwu;
    if (delta > 0.0) {
      delta -= co;
      if (delta > 0.0) {
        // Heat left after both demands is charged at a temperature derived from the supply.
        // Whatever the accumulator does not take is recorded as a positive surplus for the hour.
        final double stored = this.heatAccu.charge(
          i, delta, this.chargeTemperatureInC(supply));
        this.heatEnergySurplus.set(i, delta - stored);
      } else { // Niedobór pokrywamy najpierw z akumulatora, potem ze źródła szczytowego.
        // Water is fully covered here, so only the heating shortfall is drawn from the
        // accumulator, at the supply temperature the installation needs for hour i. The remainder
        // goes to the peak source, and anything still unmet is stored as a negative surplus.
        delta = -delta;
        final double discharged =
          this.heatAccu.discharge(
            i,
            delta,
            this.heatingInstalation.getRequiredInputTemperatureInC(i));
        double missing = delta - discharged;
        if (missing > 0.0) {
          this.peakHeatSource.calculateFor(i, missing);
          final double peakSupply =
            this.peakHeatSource.getHeatSupplyInkWh();
          missing -= peakSupply;
          if (missing > 0.0) { // Zabrakło ciepła.
            this.heatEnergySurplus.set(i, -missing);
          }
        }
      }
    } else {
      // The supply did not even cover water. The water shortfall is drawn at the required
      // hot-water temperature, and the heating demand is then drawn separately at the heating
      // temperature, because the primary supply gave heating nothing.
      delta = - delta;
      final double discharged =
        this.heatAccu.discharge(i, delta, this.input.getRequiredHotWaterTemperatureInC());
      double missing = delta - discharged;
      // Jeżeli nie wszystko pokryto.
      if (missing > 0.0) {
        if (co > 0.0) {
          final double discharged1 =
            this.heatAccu.discharge(
              i,
              co,
              this.heatingInstalation.getRequiredInputTemperatureInC(i));
          if (discharged1 < co) {
            // Both remainders are merged so the peak source receives a single request for the
            // hour.
            missing += (co - discharged1);
          }
        }
        // Nie pokryliśmy ciepłem ze zbiornika, więc pobieramy resztę z peak.
        if (missing > 0.0) {
          this.peakHeatSource.calculateFor(i, missing);
          final double peakSupply =
            this.peakHeatSource.getHeatSupplyInkWh();
          missing -= peakSupply;
          if (missing > 0.0) {
              this.heatEnergySurplus.set(i, -missing);
          }
        }
      } else if (co > 0.0) {
        final double discharged1 =
          this.heatAccu.discharge(
            i,
            co,
            this.heatingInstalation.getRequiredInputTemperatureInC(i));
        missing = co - discharged1;
        if (missing > 0.0) {
          this.peakHeatSource.calculateFor(i, missing);
          final double peakSupply =
            this.peakHeatSource.getHeatSupplyInkWh();
          missing -= peakSupply;
          if (missing > 0.0) {
              this.heatEnergySurplus.set(i, -missing);
          }
        }
      }
    }
  }

  @Override
  protected void afterBalance() {
    this.balance.setInput(this.input);
    this.balance.setHeatEnergySurplus(this.heatEnergySurplus);
    // Computed as 1 minus unmet demand over total demand. A total negative surplus of -500 against
    // demand of 10000 gives 0.95.
    this.balance.setSatisfactionPercent(
      1.0 -
        (-this.heatEnergySurplus.getTotalNegative()) /
          (this.heatingDemand.getTotal() + this.waterDemand.getTotal()));
    this.balance.setAccumulatorCapacityIndm3(
      this.input.getHeatAccumulatorParameters().getCapacityIndm3());
    this.balance.setAccumulatorUsage(
      this.heatAccu.getTotalDischargedEnergyInkWh() /
      (this.heatingDemand.getTotal() + this.waterDemand.getTotal()));
    this.balance.setHeatEnergySurplus(this.heatEnergySurplus);
    this.balance.setAnualCoalDemandInkg(
      this.primaryHeatSource.getAnualCoalDemandInkg() +
      this.peakHeatSource.getAnualCoalDemandInkg());
    this.balance.setAnualOilDemandInkg(
      this.primaryHeatSource.getAnualOilDemandInkg() +
      this.peakHeatSource.getAnualOilDemandInkg());
    this.balance.setAnualGasDemandInkg(
      this.primaryHeatSource.getAnualGasDemandInm3() +
      this.peakHeatSource.getAnualGasDemandInm3());
    this.balance.setAnualBiogasDemandInm3(
      this.primaryHeatSource.getAnualBiogasDemandInm3() +
      this.peakHeatSource.getAnualBiogasDemandInm3());
    this.balance.setAnualBiomassDemandInkg(
      this.primaryHeatSource.getAnualBiomassDemandInkg() +
      this.peakHeatSource.getAnualBiomassDemandInkg());
    this.balance.setAnualCO2Emmision(
      this.primaryHeatSource.getAnualCO2Emmision() +
      this.peakHeatSource.getAnualCO2Emmision());
    // For heat pumps, CO2 from grid electricity for their electricity demand is added on top of
    // the producer's own emission figure.
    if (this.primaryHeatSource instanceof HeatPumpProducer) {
      this.balance.setAnualCO2Emmision(this.balance.getAnualCO2Emmision() +
        ElectricPowerGridProducer.getCO2Emmision(
          this.primaryHeatSource.getAnualElectricityDemandInkWh()));
    }
    if (this.peakHeatSource instanceof HeatPumpProducer) {
      this.balance.setAnualCO2Emmision(this.balance.getAnualCO2Emmision() +
        ElectricPowerGridProducer.getCO2Emmision(
          this.peakHeatSource.getAnualElectricityDemandInkWh()));
    }
    this.balance.setPrimaryHeatProducerUsage(
      this.primaryHeatSource.getUsagePercent());
    this.balance.setPeakHeatProducerUsage(this.peakHeatSource.getUsagePercent());
    this.balance.setPrimaryHeatSourceOperatingTimePercent(
      this.primaryHeatSource.getOperatingTimePercent());
    this.balance.setPeakHeatSourceOperatingTimePercent(
      this.peakHeatSource.getOperatingTimePercent());
    // setOZEShare reads the surplus back from the balance, so it must run after
    // setHeatEnergySurplus.
    this.setOZEShare();
    this.balance.setPrimaryHeatSourceAnualSupplyInkWh(
      this.primaryHeatSource.getAnualHeatSupplyInkWh());
    this.balance.setPeakHeatSourceAnualSupplyInkWh(
      this.peakHeatSource.getAnualHeatSupplyInkWh());
    final double hd =
      this.heatingDemand.getTotal() + this.waterDemand.getTotal();
    // Heat the primary source produced but left as positive surplus is excluded. Supply 9000,
    // surplus 500 and demand 10000 give 0.85.
    this.balance.setPrimaryHeatSourceDemandSatisfaction(
      ((this.balance.getPrimaryHeatSourceAnualSupplyInkWh()) -
        this.balance.getHeatEnergySurplus().getTotalPositive()) / hd);
    this.balance.setPeakHeatSourceDemandSatisfaction(
      this.balance.getPeakHeatSourceAnualSupplyInkWh() / hd);
    this.balance.setAnualElectricityDemandInkWh(
      primaryHeatSource.getAnualElectricityDemandInkWh() +
      peakHeatSource.getAnualElectricityDemandInkWh());
  }

  /**
   * Renewable supply from both producers over total demand. Positive surplus is subtracted only
   * when the primary source is renewable, because all surplus comes from primary supply in
   * doBalance.
   */
  private void setOZEShare() {
    final double totalDemand = this.heatingDemand.getTotal() + this.waterDemand.getTotal();
    double oze =
      this.primaryHeatSource.getAnualOZEEnergySupplyInkWh() +
      this.peakHeatSource.getAnualOZEEnergySupplyInkWh();
    if (this.primaryHeatSource.isOZE()) {
      oze -= this.balance.getHeatEnergySurplus().getTotalPositive();
    }
    this.balance.setOZEShare(oze / totalDemand);
  }

  /**
   * Scales supply over the pipe cross-section: a 26 mm pipe has area π × 676 / 4 ≈ 530.9, so 5 kWh
   * gives about 5 / 530.9 × 2450 ≈ 23.1.
   */
  private double chargeTemperatureInC(final double supply) {
    final int diameterInmm =
      this.input.getHeatAccumulatorParameters().getPipeDiameterInmm();
    final double pipeArea = Math.PI * diameterInmm * diameterInmm / 4.0;
    final double result = (supply / pipeArea) * 2450.0;
    return result;
  }
  
  /**
   * Per hour: positive is heat left after charging, negative is demand left unmet after the peak
   * source. doBalance writes an hour only in those two cases.
   */
  private final EnergyVector heatEnergySurplus = new EnergyVector();
  private Energy heatingDemand;
  private Energy waterDemand;
  private HeatAccumulator heatAccu;
  private EnergyProducer primaryHeatSource;
  private EnergyProducer peakHeatSource;
  private HeatingInstallation heatingInstalation;
}
