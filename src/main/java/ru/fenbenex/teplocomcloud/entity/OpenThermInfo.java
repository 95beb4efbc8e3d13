/*
 * Holds a set of boiler, return-water, pressure, hot-water and outdoor readings plus two
 * temperature bounds as plain mutable fields. Each field has a getter and a setter, and none of
 * them checks range. setDefaultValue puts every field into a known starting state, and toString
 * prints them all for debugging.
 */
package ru.fenbenex.teplocomcloud.entity;

public class OpenThermInfo {
    private float mBoilerTemp; //Текущая температура котла
    private float mReturnTemp; //Температура обраной воды
    private float mPressure; //Давление теплоносителя.
    private boolean mFlameStatus; //Наличие пламени.
    private int mModulation; //Модуляция
    private float mDhwTemp; //Температура горячей воды (ГВС)
    private float mDhwSetpoint; //Уставка ГВС
    private float mDhwFlow; //Тепловой поток на нужды ГВС
    private float mOutTemp; //Температура наружного воздуха

    /**
     * These two bounds only have a getter and a setter each, and nothing in this class relates
     * them to each other or to mBoilerTemp. setDefaultValue gives them 60 and 35.
     */
    private float mMaxTempLowBound;
    private float mMaxTempUpBound;

    public float getBoilerTemp() {
        return mBoilerTemp;
    }

    public void setBoilerTemp(float mBoilerTemp) {
        this.mBoilerTemp = mBoilerTemp;
    }

    public float getReturnTemp() {
        return mReturnTemp;
    }

    public void setReturnTemp(float mReturnTemp) {
        this.mReturnTemp = mReturnTemp;
    }

    public float getPressure() {
        return mPressure;
    }

    public void setPressure(float mPressure) {
        this.mPressure = mPressure;
    }

    public boolean getFlameStatus() {
        return mFlameStatus;
    }

    public void setFlameStatus(boolean mFlameStatus) {
        this.mFlameStatus = mFlameStatus;
    }

    public int getModulation() {
        return mModulation;
    }

    public void setModulation(int mModulation) {
        this.mModulation = mModulation;
    }

    public float getDhwTemp() {
        return mDhwTemp;
    }

    public void setDhwTemp(float mDhwTemp) {
        this.mDhwTemp = mDhwTemp;
    }

    public float getDhwSetpoint() {
        return mDhwSetpoint;
    }

    public void setDhwSetpoint(float mDhwSetpoint) {
        this.mDhwSetpoint = mDhwSetpoint;
    }

    public float getDhwFlow() {
        return mDhwFlow;
    }

    public void setDhwFlow(float mDhwFlow) {
        this.mDhwFlow = mDhwFlow;
    }

    public float getOutTemp() {
        return mOutTemp;
    }

    public void setOutTemp(float mOutTemp) {
        this.mOutTemp = mOutTemp;
    }

    public float getMaxTempLowBound() {
        return mMaxTempLowBound;
    }

    public float getMaxTempUpBound() {
        return mMaxTempUpBound;
    }

    public void setMaxTempLowBound(float mMaxTempLowBound) {
        this.mMaxTempLowBound = mMaxTempLowBound;
    }

    public void setMaxTempUpBound(float mMaxTempUpBound) {
        this.mMaxTempUpBound = mMaxTempUpBound;
    }

    /**
     * Resets every field, not only the readings. The float readings become Float.MAX_VALUE, the
     * modulation becomes Integer.MAX_VALUE, the flame flag becomes false and the bounds get fixed
     * values. A new object on which this was never called holds zeros and false instead, so code
     * that compares a reading with MAX_VALUE needs this call first.
     */
    public void setDefaultValue() {
        mBoilerTemp = Float.MAX_VALUE;
        mReturnTemp = Float.MAX_VALUE;
        mPressure = Float.MAX_VALUE;
        mFlameStatus = false;
        mModulation = Integer.MAX_VALUE;
        mDhwTemp = Float.MAX_VALUE;
        mDhwSetpoint = Float.MAX_VALUE;
        mDhwFlow = Float.MAX_VALUE;
        mOutTemp = Float.MAX_VALUE;
        mMaxTempLowBound = 60.0f;
        mMaxTempUpBound = 35.0f;
    }

    /**
     * Lists all eleven fields in declaration order as name=value pairs inside
     * "OpenThermInfo{...}". An object right after setDefaultValue shows mFlameStatus=false,
     * mMaxTempLowBound=60.0 and mMaxTempUpBound=35.0.
     */
    @Override
    public String toString() {
        return "OpenThermInfo{" +
                "mBoilerTemp=" + mBoilerTemp +
                ", mReturnTemp=" + mReturnTemp +
                ", mPressure=" + mPressure +
                ", mFlameStatus=" + mFlameStatus +
                ", mModulation=" + mModulation +
                ", mDhwTemp=" + mDhwTemp +
                ", mDhwSetpoint=" + mDhwSetpoint +
                ", mDhwFlow=" + mDhwFlow +
                ", mOutTemp=" + mOutTemp +
                ", mMaxTempLowBound=" + mMaxTempLowBound +
                ", mMaxTempUpBound=" + mMaxTempUpBound +
                '}';
    }
}
