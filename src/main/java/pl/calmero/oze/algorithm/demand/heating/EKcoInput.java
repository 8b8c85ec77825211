/*
 * Serializable holder of the building data behind the EKco heating estimate. The setters store
 * values without any checks. The heating algorithm takes external surface divided by external
 * cubature as the shape factor, and multiplies the resulting per-square-metre indicator by the
 * heated surface to get the annual heat.
 */
package pl.calmero.oze.algorithm.demand.heating;

import java.io.Serializable;

/**
 * Building data for the heating demand estimated by the EKco indicator.
 */
public final class EKcoInput implements Serializable {

    public short getBuildYear() {
        return buildYear;
    }

    public void setBuldYear(short buildYear) {
        this.buildYear = buildYear;
    }

    public double getBuidingExternalCubatureInm3() {
        return buidingExternalCubatureInm3;
    }

    public void setBuidingExternalCubatureInm3(double buidingExternalCubatureInm3) {
        this.buidingExternalCubatureInm3 = buidingExternalCubatureInm3;
    }

    public double getBuildingExternalSurfaceInm2() {
        return buildingExternalSurfaceInm2;
    }

    public void setBuildingExternalSurfaceInm2(double buildingExternalSurfaceInm2) {
        this.buildingExternalSurfaceInm2 = buildingExternalSurfaceInm2;
    }

    public double getHeatedSurfaceInm2() {
        return heatedSurfaceInm2;
    }

    public void setHeatedSurfaceInm2(double heatedSurfaceInm2) {
        this.heatedSurfaceInm2 = heatedSurfaceInm2;
    }

    public InsulationState getInsulationState() {
        return insulationState;
    }

    public void setInsulationState(InsulationState insulationState) {
        this.insulationState = insulationState;
    }

    /**
     * The algorithm picks a different base indicator for years up to 1966, 1967 to 1985, 1986 to
     * 1992, 1993 to 1997, and later.
     */
    private short buildYear;
    private double buidingExternalCubatureInm3;
    private double buildingExternalSurfaceInm2;
    private double heatedSurfaceInm2;
    private InsulationState insulationState;

    /**
     * An explicit version, so serialization does not depend on a hash computed from the class
     * shape.
     */
    static final long serialVersionUID = 1L;

}
