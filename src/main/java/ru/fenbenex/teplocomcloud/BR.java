/*
 * Assigns fixed integer ids to binding variable names, which InnerBrLookup maps back to strings.
 */
package ru.fenbenex.teplocomcloud;

public class BR {
    public static final int _all;
    public static final int boiler;
    public static final int model;
    public static final int sensor;

    static {
        _all = 0;
        boiler = 1;
        model = 2;
        sensor = 3;
    }
}
