/*
 * Lists the three ways the cogenerator can be driven, and each constant carries the Polish label
 * that toString returns for combo boxes and the summary table.
 */
package pl.calmero.oze.algorithm.selection.cogenerator;

public enum ControlType {

    constantAllYear(
            "Stała moc (przez cały rok)"),
    constantWinterNoly(
            "Stała moc (tylko sezon grzewczy)"),
    heat("Nadążanie za ciepłem");

    ControlType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public boolean isConstant() {
        // True for both fixed-power modes and false only for heat following.
        return this == constantAllYear | this == constantWinterNoly;
    }
    private String name;
}
