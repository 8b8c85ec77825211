package pl.calmero.oze.algorithm.selection.biogas;

import java.util.ArrayList;

/**
 * Kontener substratów.
 *
 * @see Substratum
 */
public final class SubstratumList extends ArrayList<Substratum> {

    /**
     * Zwraca masę w tonach.
     */
    public double totalMassInT(){
        // Each total is recomputed on every call by iterating the list. An empty list gives 0, and
        // a null element throws NullPointerException.
        double result = 0;
        for(Substratum s : this){
            result += s.getMassInT();
        }
        return result;
    }

    /**
     * Zwraca łączny koszt substratów.
     */
    public double totalCost(){
        double result = 0;
        for(Substratum s : this){
            result += s.getCost();
        }
        return result;
    }

    /**
     * Zwraca całkowite ilości uzyskanego gazu w metrach sześciennych.
     */
    public double totalGasVolumeInm3(){
        double result = 0;
        for(Substratum s : this){
            result += s.gasVolumeInm3();
        }
        return result;
    }

    /**
     * Zwraca całkowite ilości uzyskanego metanu w metrach sześciennych.
     */
    public double totalMetaneVolumeInm3(){
        double result = 0;
        for(Substratum s : this){
            result += s.metaneVolumeInm3();
        }
        return result;
    }

    /**
     * Zwraca całkowite masę suchej substancji w tonach.
     */
    public double totalDryMassInt(){
        // Sums each element's dry mass as the element reports it; this method does no unit
        // conversion.
        double result = 0;
        for(Substratum s : this){
            result += s.getDryMassInt();
        }
        return result;
    }
}
