package pl.calmero.oze.algorithm.balance;

import java.io.Serializable;

import pl.calmero.oze.db.meteo.GeoCoordinates;
import pl.calmero.oze.db.meteo.WeatherStation;

/**
 * Instalacja centralnego ogrzewania.
 *
 */
final class HeatingInstallation
implements Serializable {

  /**
   * Outdoor temperatures and the zone minimum come from the weather station nearest to the
   * coordinates.
   */
  public HeatingInstallation(
    final GeoCoordinates coordinates,
    final double nominalInputTemperatureInC,
    final double nominalOutputTemperatureInC) {
    final WeatherStation station =
      WeatherStation.nearestStation(coordinates);
    this.outerTemperturesInC = station.getTemperatures();
    this.zoneTemperatureInC =
      station.getClimaticZone().minTemperatureInC();
    this.nominalInputTemperatureInC = nominalInputTemperatureInC;
    this.nominalOutputTemperatureInC = nominalOutputTemperatureInC;
  }

  /**
   * Wymagana temperatura zasilania dla danej godziny.
   *
   * @param i Indeks godziny.
   * @return Wymagana temperatura wody zasilającej C.O.
   */
  public double getRequiredInputTemperatureInC(final int i) {
    // i indexes the station's hourly temperature array, so it must be within that array's length.
    return this.getInputTemperature(this.outerTemperturesInC[i]);
  }

  /**
   * Porównuje temperatury nominalne z obecną temperaturą zewnętrzną, żeby
   * obliczyć temperaturę zasilania.
   *
   * @param outTemp Temperatura zewnętrzna w °C.
   * @return Temperatura wejściowa w °C.
   */
  double getInputTemperature(final float outTemp) {
    // At 20 °C or above, a fixed 20.0 is returned. At -20 °C or below, the nominal input
    // temperature is returned.
    if (outTemp >= 20.0f) {
      return 20.0;
    } else if (outTemp <= -20.0f) {
      return this.getNominalInputTemperatureInC();
    } else {
      // fraction is 1 at the zone minimum, where the result equals the nominal input temperature.
      // Example: nominal 70/50, zone -20, outdoor 0 gives fraction 0.5 and about 48 °C.
      final double fraction =
        (20.0f - outTemp) /
        (20.0 - this.zoneTemperatureInC);
      final double result =
        20.0 + 0.5 *
        (this.getNominalInputTemperatureInC() -
          this.getNominalOutputTemperatureInC()) *
          fraction +
           (0.5 *
            (this.getNominalInputTemperatureInC() +
              this.getNominalOutputTemperatureInC()) - 20.0) *
              Math.pow(fraction, 0.8);
      return result;
    }
  }

  /**
   * @return Nominalna temperatura wody zasilającej w °C.
   */
  public double getNominalInputTemperatureInC() {
    return this.nominalInputTemperatureInC;
  }

  /**
   * @return Nominalna temperatura wody wracającej w °C.
   */
  public double getNominalOutputTemperatureInC() {
    return this.nominalOutputTemperatureInC;
  }
  
  public double getNominalTemperatureDiferenceInC() {
    return (this.nominalInputTemperatureInC -
      this.nominalOutputTemperatureInC);
  }

  private double nominalInputTemperatureInC;
  private double nominalOutputTemperatureInC;
  private double zoneTemperatureInC;
  private float[] outerTemperturesInC;
  static final long serialVersionUID = 1L;
}
