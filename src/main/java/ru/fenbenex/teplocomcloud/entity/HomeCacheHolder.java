/*
 * Static, process-wide cache of home-page values: page, balance (held as
 * HomeViewModel.BalanceData), mode, boiler and out states, OpenTherm connection, temperatures,
 * battery, boiler target, control and relay modes, and transfer temperature limits. Every setter
 * except setCurrentPage also raises sIsHaveCache, so storing any one of those values makes
 * isHaveCache report true. clearCache lowers the flag and resets most values, but some reset
 * values differ from the field initializers and some fields are kept.
 */
package ru.fenbenex.teplocomcloud.entity;

import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.HomeViewModel;

public class HomeCacheHolder {

    private static boolean sIsHaveCache;
    private static int sCurrentPage;
    private static HomeViewModel.BalanceData sBalance=new HomeViewModel.BalanceData("",false);
    private static int sMode =-1;
    /**
     * Public, so a direct write skips the sIsHaveCache flag that setMinBalance raises; clearCache
     * also leaves it unchanged.
     */
    public static int  minBalance=-1;

    private static int  sBoilerState;
    private static boolean sOutState;
    private static int  sOtConnection;
    /**
     * Float.MAX_VALUE is the starting value of every temperature, battery and target field, and
     * clearCache restores it, so readers get it until a setter stores a value.
     */
    private static float sInnerTemp=Float.MAX_VALUE;
    private static float sOutTemp=Float.MAX_VALUE;
    private static float sTransfTemp=Float.MAX_VALUE;
    private static float sTargetTemp=Float.MAX_VALUE;

    private static float sBattery=Float.MAX_VALUE;
    private static float sBoilerTarget=Float.MAX_VALUE;
    private static int sControlMode=100;
    private static boolean sIsBoilerTargetVisible;
    private static int sRelayMode=CommonInfo.RELAY_MANUAL;
    /**
     * These limits start at the int extremes, and clearCache keeps whatever was last set.
     */
    private static int sMaxTransferTemp=Integer.MAX_VALUE;
    private static int sMinTransferTemp=Integer.MIN_VALUE;

    public static boolean isHaveCache() {
        return sIsHaveCache;
    }

    /**
     * Sets sBoilerState to 100 and sOtConnection to 30 where the initializers leave 0. It does not
     * touch minBalance or either transfer limit.
     */
    public static void clearCache() {
        sIsHaveCache=false;
        sCurrentPage=0;
        sBalance=new HomeViewModel.BalanceData("",false);
        sMode =-1;
        sBoilerState=100;
        sOutState=false;
        sOtConnection=30;
        sInnerTemp=Float.MAX_VALUE;
        sOutTemp=Float.MAX_VALUE;
        sTransfTemp=Float.MAX_VALUE;
        sTargetTemp=Float.MAX_VALUE;

        sBattery=Float.MAX_VALUE;
        sBoilerTarget=Float.MAX_VALUE;
        sControlMode=100;
        sIsBoilerTargetVisible=false;
        sRelayMode=CommonInfo.RELAY_MANUAL;
    }

    public static int getRelayMode() {
        return sRelayMode;
    }

    public static void setRelayMode(int sRelayMode) {
        HomeCacheHolder.sIsHaveCache = true;
        HomeCacheHolder.sRelayMode = sRelayMode;
    }

    public static boolean isIsBoilerTargetVisible() {
        return sIsBoilerTargetVisible;
    }

    public static void setIsBoilerTargetVisible(boolean _sIsBoilerTargetVisible) {
        HomeCacheHolder.sIsHaveCache = true;
        HomeCacheHolder.sIsBoilerTargetVisible = _sIsBoilerTargetVisible;
    }

    public static int getCurrentPage() {
        return sCurrentPage;
    }

    /**
     * The only setter that leaves sIsHaveCache alone, so storing just a page number after
     * clearCache keeps isHaveCache false.
     */
    public static void setCurrentPage(int currentPage) {
        sCurrentPage = currentPage;
    }

    public static int getBoilerState() {
        return sBoilerState;
    }

    public static void setBoilerState(int boilerState) {
        sIsHaveCache = true;
        sBoilerState = boilerState;
    }

    public static boolean isOutState() {
        return sOutState;
    }

    public static void setOutState(boolean outState) {
        sIsHaveCache = true;
        sOutState = outState;
    }

    public static void setMaxTransferTemp(int maxTransferTemp) {
        sIsHaveCache = true;
        sMaxTransferTemp=maxTransferTemp;
    }
    public static void  setMinTransferTemp(int minTransferTemp){
        sIsHaveCache = true;
        sMinTransferTemp=minTransferTemp;
    }
    public static int getMaxTransferTemp() {
        return sMaxTransferTemp;
    }

    public static int getMinTransferTemp() {
        return sMinTransferTemp;
    }

    public static int  getOtConnection() {
        return sOtConnection;
    }

    public static void setOtConnection(int otConnection) {
        sIsHaveCache = true;
        sOtConnection = otConnection;
    }

    public static float getInnerTemp() {
        return sInnerTemp;
    }

    public static void setInnerTemp(float innerTemp) {
        sIsHaveCache = true;
        sInnerTemp = innerTemp;
    }

    public static float getOutTemp() {
        return sOutTemp;
    }

    public static void setOutTemp(float outTemp) {
        sIsHaveCache = true;
        sOutTemp = outTemp;
    }

    public static float getTransfTemp() {
        return sTransfTemp;
    }

    public static void setTransfTemp(float transfTemp) {
        sIsHaveCache = true;
        sTransfTemp = transfTemp;
    }

    public static float getTargetTemp() {
        return sTargetTemp;
    }

    public static void setTargetTemp(float targetTemp) {
        sIsHaveCache = true;
        sTargetTemp = targetTemp;
    }

    public static float getBattery() {
        return sBattery;
    }

    public static void setBattery(float battery) {
        sIsHaveCache = true;
        sBattery = battery;
    }

    public static float getBoilerTarget() {
        return sBoilerTarget;
    }

    public static void setBoilerTarget(float boilerTarget) {
        sIsHaveCache = true;
        sBoilerTarget = boilerTarget;
    }

    public static int getMode() {
        return sMode;
    }

    public static void setMode(int mode) {
        sIsHaveCache = true;
        sMode = mode;
    }

    public static HomeViewModel.BalanceData getBalance() {
        return sBalance;
    }

    public static void setBalance(HomeViewModel.BalanceData balance) {
        sIsHaveCache = true;
        sBalance = balance;
    }

    public static int   getControlMode() {
        return sControlMode;
    }

    public static void setControlMode(int controlMode) {
        sIsHaveCache = true;
        sControlMode = controlMode;
    }

    public static void setMinBalance(int minBalance) {
        HomeCacheHolder.minBalance = minBalance;
        sIsHaveCache = true;
    }

    public static int getMinBalance() {
        return minBalance;
    }
}
