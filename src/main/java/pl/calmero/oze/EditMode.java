/*
 * Declares exactly two constants, edit and createNew, with edit at ordinal 0.
 */
package pl.calmero.oze;

public enum EditMode {

    edit, createNew
}
