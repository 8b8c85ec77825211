/*
 * Mutable, serializable heating-installation inputs that HeatBalancer reads to build the
 * installation and to size the accumulator.
 */
package pl.calmero.oze.algorithm.balance;

import java.io.Serializable;

import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.util.Check;

public final class HeatingInstallationParameters
implements Serializable {

  public int getInputTemperatureInC() {
    return this.inputTemperatureInC;
  }

  public void setInputTemperatureInC(final int temperatureInC) {
    this.inputTemperatureInC = temperatureInC;
  }
  
  /**
   * Derived rather than stored: input 70 and output 50 give 20, which HeatBalancer uses as a
   * divisor when sizing the accumulator.
   */
  public int getTemperatureDifferenceInC() {
    return this.inputTemperatureInC - this.outputTemperatureInC;
  }

  public int getOutputTemperatureInC() {
    return this.outputTemperatureInC;
  }

  public void setOutputTemperatureInC(final int temperatureInC) {
    this.outputTemperatureInC = temperatureInC;
  }

  public GeoCoordinates getGeoCoordinates() {
    return this.coordinates;
  }

  public void setGeoCoordinates(final GeoCoordinates geoCoordinates) {
    Check.notNull(geoCoordinates);
    this.coordinates = geoCoordinates;
  }

  public double getPowerInkW() {
    return this.powerInkW;
  }

  /**
   * Zero or negative power is rejected through Check.throwIf before it is stored.
   */
  public void setPowerInkW(final double power) {
    Check.throwIf(
      power <= 0.0, "Moc instalacji grzewczej musi być większa od 0.");
    this.powerInkW = power;
  }

  private int inputTemperatureInC;
  private int outputTemperatureInC;
  private GeoCoordinates coordinates;
  private double powerInkW;
  static final long serialVersionUID = 1L;
}
