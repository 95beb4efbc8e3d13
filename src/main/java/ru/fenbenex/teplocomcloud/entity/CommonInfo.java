/*
 * Carries one snapshot of a heating controller's readings and settings as plain mutable fields:
 * supply voltage, balance and its code, boiler state and algorithm, target and measured room,
 * boiler and outside temperatures, control and relay modes, OpenTherm error and diagnostic codes,
 * hot-water enable and value, and flame status. Callers fill it through the setters and read it
 * back through the getters. No method checks a value or links one field to another. The int
 * constants name values that the mode and state fields may hold, but the class itself never
 * applies them.
 */
package ru.fenbenex.teplocomcloud.entity;

public class CommonInfo {
    /**
     * Relay mode codes go up in steps of ten; HomeCacheHolder falls back to RELAY_MANUAL when its
     * cache is cleared.
     */
    public static final int RELAY_MANUAL = 10;
    public static final int RELAY_TIME = 20;
    public static final int RELAY_TEMP = 30;
    public static final int RELAY_IN = 40;
    /**
     * OT_ON and OT_OFF reuse 10 and 20, the numbers of RELAY_MANUAL and RELAY_TIME, so a stored
     * int means one or the other only through the field that holds it.
     */
    public static final int OT_ON = 10;
    public static final int OT_OFF = 20;

    /**
     * The DHW codes are negative, so they cannot equal any positive code here; RELAY, by contrast,
     * shares 30 with RELAY_TEMP.
     */
    public static final int DHW_ON = -10;
    public static final int DHW_OFF = -20;
    public static final int NO_DHW = -30;
    public static final int RELAY = 30;
    private float mVoltage;
    /**
     * Starts at Float.MAX_VALUE rather than 0, so an object whose balance was never set returns
     * that value instead of a zero balance.
     */
    private float mBalance = Float.MAX_VALUE;
    private String mBalanceCode;
    private int mBoilerState;
    private int mBoilerAlgorithm;
    private boolean mOutStateEnable;
    private boolean mRelayStateEnable;
    private float mBoilerTarget;
    private float mRoomTarget;
    private int mControlMode;
    private int mRelayMode;
    private float mRoomFact;
    private float mBoilerFact;
    private float mOutFact;
    private String mRoomTargetMode;
    private String mOtErrorCode;
    private String mOtDiagCode;
    private int mOtConnection;
    /**
     * Held as an int, not a boolean, which leaves room for the three DHW constants, though
     * setDhwEnable accepts any value.
     */
    private int mDhwEnable;
    private float mDhwValue;
    private boolean mFlameStatus;

    /**
     * Leaves every field at its Java default except mBalance: numbers read 0, flags false and
     * strings null until their setters run.
     */
    public CommonInfo()
    {

    }


    public float getVoltage()
    {
        return mVoltage;
    }

    public void setVoltage(float voltage)
    {
        this.mVoltage = voltage;
    }

    public float getBalance()
    {
        return mBalance;
    }

    public void setBalance(float balance)
    {
        this.mBalance = balance;
    }

    public String getBalanceCode()
    {
        return mBalanceCode;
    }

    public void setBalanceCode(String balanceCode)
    {
        this.mBalanceCode = balanceCode;
    }

    public int getBoilerState()
    {
        return mBoilerState;
    }

    public void setBoilerState(int boilerState)
    {
        this.mBoilerState = boilerState;
    }

    public int getBoilerAlgorithm()
    {
        return this.mBoilerAlgorithm;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field.
     */
    public void setBoilerAlgorithm(int mBoilerAlgorithm)
    {
        this.mBoilerAlgorithm = mBoilerAlgorithm;
    }

    public boolean isOutStateEnable()
    {
        return mOutStateEnable;
    }

    public void setOutStateEnable(boolean outStateOn)
    {
        this.mOutStateEnable = outStateOn;
    }

    public float getBoilerTarget()
    {
        return mBoilerTarget;
    }

    public void setBoilerTarget(float boilerTarget)
    {
        this.mBoilerTarget = boilerTarget;
    }

    public float getRoomTarget()
    {
        return mRoomTarget;
    }

    public void setRoomTarget(float roomTarget)
    {
        this.mRoomTarget = roomTarget;
    }

    public String getRoomTargetMode() { return mRoomTargetMode; }

    public void setRoomTargetMode(String roomMode)
    {
        this.mRoomTargetMode = roomMode;
    }

    public String getOtErrorCode() { return mOtErrorCode; }

    public void setOtErrorCode(String otError)
    {
        this.mOtErrorCode = otError;
    }

    public int getOtConnection() {
        return mOtConnection;
    }

    public void setOtConnection(int otConnection) {
        this.mOtConnection = otConnection;
    }

    public int getDhwEnable() {
        return mDhwEnable;
    }

    public void setDhwEnable(int dhwEnable) {
        this.mDhwEnable = dhwEnable;
    }

    public float getDhwValue() {
        return mDhwValue;
    }

    public void setDhwValue(float dhwValue) {
        this.mDhwValue = dhwValue;
    }

    public String getOtDiagCode() { return mOtDiagCode; }

    public void setOtDiagCode(String otDiagCode)
    {
        this.mOtDiagCode = otDiagCode;
    }

    public int getControlMode()
    {
        return mControlMode;
    }

    public void setControlMode(int controlMode)
    {
        this.mControlMode = controlMode;
    }

    public int getRelayMode()
    {
        return mRelayMode;
    }

    public void setRelayMode(int relayMode)
    {
        this.mRelayMode = relayMode;
    }

    public boolean isRelayStateEnable()
    {
        return mRelayStateEnable;
    }

    public void setRelayStateEnable(boolean relayState)
    {
        this.mRelayStateEnable = relayState;
    }

    public float getRoomFact()
    {
        return mRoomFact;
    }

    public void setRoomFact(float roomFact)
    {
        this.mRoomFact = roomFact;
    }

    public float getBoilerFact()
    {
        return mBoilerFact;
    }

    public void setBoilerFact(float boilerFact)
    {
        this.mBoilerFact = boilerFact;
    }

    public float getOutFact()
    {
        return mOutFact;
    }

    public void setOutFact(float outFact)
    {
        this.mOutFact = outFact;
    }

    public boolean isFlameStatusOn() {
        return mFlameStatus;
    }

    public void setFlameStatus(boolean mFlameStatus) {
        this.mFlameStatus = mFlameStatus;
    }

    /**
     * Prints every field except mBoilerAlgorithm; unset strings print as null, and only
     * mBalanceCode and mRoomTargetMode are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "CommonInfo{" +
                "mVoltage=" + mVoltage +
                ", mBalance=" + mBalance +
                ", mBalanceCode='" + mBalanceCode + '\'' +
                ", mBoilerState=" + mBoilerState +
                ", mControlMode=" + mControlMode +
                ", mRelayMode=" + mRelayMode +
                ", mRelayStateEnable=" + mRelayStateEnable +
                ", mOutStateEnable=" + mOutStateEnable +
                ", mBoilerTarget=" + mBoilerTarget +
                ", mRoomTarget=" + mRoomTarget +
                ", mRoomFact=" + mRoomFact +
                ", mBoilerFact=" + mBoilerFact +
                ", mOutFact=" + mOutFact +
                ", mRoomTargetMode='" + mRoomTargetMode + '\'' +
                ", mOtErrorCode=" + mOtErrorCode +
                ", mOtDiagCode=" + mOtDiagCode +
                ", mOtConnection=" + mOtConnection +
                ", mDhwEnable=" + mDhwEnable +
                ", mDhwValue=" + mDhwValue +
                ", mFlameStatus=" + mFlameStatus +
                '}';
    }
}
