package pl.calmero.oze.algorithm.selection;

/**
 * Interfejs dla selekcji dysponowatych, określających wydajność urządzenia.
 */
public interface HasOperatingTimePercent {

    /**
     * @return Czas pracy urządzenia jako wartość od zera do jedynki.
     */
    double getOperatingTimePercent();

}
