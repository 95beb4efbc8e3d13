/*
 * Value holder pairing two float temperatures, one for air and one for the boiler, both set at
 * construction and replaceable through setters, with no range checking.
 */
package ru.fenbenex.teplocomcloud.entity;

public class TempInMode {

    //---Fields---
    private float mTempByAir;

    private  float mTempByBoiler;

    //---Constructors---
    public TempInMode(float tempByAir, float tempByBoiler) {
        mTempByAir = tempByAir;
        mTempByBoiler = tempByBoiler;
    }

    //---Public Methods---
    public float getTempByAir() {
        return mTempByAir;
    }

    public void setTempByAir(float tempByAir) {
        mTempByAir = tempByAir;
    }

    public float getTempByBoiler() {
        return mTempByBoiler;
    }

    public void setTempByBoiler(float tempByBoiler) {
        mTempByBoiler = tempByBoiler;
    }
}
