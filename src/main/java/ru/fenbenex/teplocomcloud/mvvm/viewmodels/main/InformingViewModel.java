/*
 * Shows and edits the device's informing settings: a master on/off flag, a low-balance threshold,
 * and power, OpenTherm and sensor alarm groups with SMS, call and beep options. reloadData asks
 * InformingModel for all five settings. The model answers through the onGet callbacks, which store
 * the returned values and post them to LiveData. Each setter compares the new value with the held
 * one and returns early when they match. Otherwise it locks the UI and sends the change, and the
 * lock is lifted only when the model calls onUnlockUi. Errors post a message string and hide
 * progress.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.entity.OpenThermAlarm;
import ru.fenbenex.teplocomcloud.entity.PowerAlarm;
import ru.fenbenex.teplocomcloud.entity.SensorAbsAlarm;
import ru.fenbenex.teplocomcloud.mvvm.models.InformingModel;

/**
 * Each alarm group is held as one object and sent whole on any single toggle. The per-flag
 * LiveData are filled only from server loads, except the informing flag, which a toggle also sets.
 */
public class InformingViewModel extends ViewModel implements InformingModel.InformingObserver {

    private InformingModel mModel;
    /**
     * Null until the first load or toggle, which is why setIsInformingEnable checks for null
     * before unboxing.
     */
    private final MutableLiveData<Boolean> mIsInformingEnable = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mIsBatterySms = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsBatteryCall = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsPowerOffSms = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsPowerOffCall = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsPowerOnSms = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsPowerOnCall = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mIsOtSms = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsOtCall = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsOtBeep = new MutableLiveData<>();

    private final MutableLiveData<Boolean> mIsSensorSms = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsSensorCall = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsSensorBeep = new MutableLiveData<>();

    private final MutableLiveData<String> mMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsProgressVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsLockUi = new MutableLiveData<>();

    /**
     * Holds the threshold as last loaded; setLowBalanceThreshold never writes it.
     */
    private final MutableLiveData<Integer> mLowBalance = new MutableLiveData<>();

    /**
     * These start as default objects and are replaced by the loaded ones. A toggle made before
     * loading compares against these defaults and sends them.
     */
    private PowerAlarm mPowerAlarm = new PowerAlarm();
    private OpenThermAlarm mOpenThermAlarm = new OpenThermAlarm();
    private SensorAbsAlarm mSensorAbsAlarm = new SensorAbsAlarm();

    public InformingViewModel() {
        this.mModel = new InformingModel();
        this.mModel.setObserver(this);
    }

    @Override
    protected void onCleared() {
        mModel.destroy();
    }

    public void reloadData() {
        // Each request is answered by its own onGet callback, which posts only that setting's
        // LiveData.
        mIsProgressVisible.postValue(true);
        mModel.getInformingEnable();
        mModel.getLowBalanceThreshold();
        mModel.getPowerAlarm();
        mModel.getSensorAlarm();
        mModel.getOpenThermAlarm();
    }

    public void setIsInformingEnable(boolean informingEnable) {
        // The null check avoids unboxing an unset value. Once a value is set, re-applying it sends
        // nothing. The new value is posted at once, before the server confirms it.
        if (mIsInformingEnable.getValue() != null && mIsInformingEnable.getValue() == informingEnable)
            return;
        mIsLockUi.postValue(true);
        mIsInformingEnable.postValue(informingEnable);
        mModel.setInformingEnable(informingEnable);
    }

    public void setIsBatterySms(boolean isBatterySms) {
        // Setting a flag to its current value sends nothing. Otherwise the whole power group, with
        // only this flag changed, goes to the model.
        if (mPowerAlarm.isBatterySms() == isBatterySms)
            return;
        mIsLockUi.postValue(true);
        mPowerAlarm.setBatterySms(isBatterySms);
        mModel.setPowerAlarm(mPowerAlarm);
    }

    public void setIsBatteryCall(boolean isBatteryCall) {
        if (mPowerAlarm.isBatteryCall() == isBatteryCall)
            return;
        mIsLockUi.postValue(true);
        mPowerAlarm.setBatteryCall(isBatteryCall);
        mModel.setPowerAlarm(mPowerAlarm);
    }

    public void setIsPowerOffSms(boolean isPowerOffSms) {
        if (mPowerAlarm.isPowerOffSms() == isPowerOffSms)
            return;
        mIsLockUi.postValue(true);
        mPowerAlarm.setPowerOffSms(isPowerOffSms);
        mModel.setPowerAlarm(mPowerAlarm);
    }

    public void setIsPowerOffCall(boolean isPowerOffCall) {
        if (mPowerAlarm.isPowerOffCall() == isPowerOffCall)
            return;
        mIsLockUi.postValue(true);
        mPowerAlarm.setPowerOffCall(isPowerOffCall);
        mModel.setPowerAlarm(mPowerAlarm);
    }


    public void setIsPowerOnSms(boolean isPowerOnSms) {
        if (mPowerAlarm.isPowerOnSms() == isPowerOnSms)
            return;
        mIsLockUi.postValue(true);
        mPowerAlarm.setPowerOnSms(isPowerOnSms);
        mModel.setPowerAlarm(mPowerAlarm);
    }

    public void setIsPowerOnCall(boolean isPowerOnCall) {
        if (mPowerAlarm.isPowerOnCall() == isPowerOnCall)
            return;
        mIsLockUi.postValue(true);
        mPowerAlarm.setPowerOnCall(isPowerOnCall);
        mModel.setPowerAlarm(mPowerAlarm);
    }


    public void setIsOtCall(boolean isOtCall) {
        // The call toggle maps to the object's phone field; the same early return and whole-group
        // send apply to the OpenTherm and sensor setters below.
        if (mOpenThermAlarm.isPhone() == isOtCall) {
            return;
        }
        mIsLockUi.postValue(true);
        mOpenThermAlarm.setPhone(isOtCall);
        mModel.setOpenThermAlarm(mOpenThermAlarm);
    }

    public void setIsOtSms(boolean isOtMessage) {
        if (mOpenThermAlarm.isSms() == isOtMessage) {
            return;
        }
        mIsLockUi.postValue(true);
        mOpenThermAlarm.setSms(isOtMessage);
        mModel.setOpenThermAlarm(mOpenThermAlarm);
    }

    public void setIsOtBeep(boolean isOtBeepInfo) {
        if (mOpenThermAlarm.isBeep() == isOtBeepInfo) {
            return;
        }
        mIsLockUi.postValue(true);
        mOpenThermAlarm.setBeep(isOtBeepInfo);
        mModel.setOpenThermAlarm(mOpenThermAlarm);
    }

    public void setIsSensorCall(boolean isSensorCall) {
        if (mSensorAbsAlarm.isPhone() == isSensorCall) {
            return;
        }
        mIsLockUi.postValue(true);
        mSensorAbsAlarm.setPhone(isSensorCall);
        mModel.setSensorAlarm(mSensorAbsAlarm);
    }

    public void setIsSensorSms(boolean isSensorMessage) {
        if (mSensorAbsAlarm.isSms() == isSensorMessage) {
            return;
        }
        mIsLockUi.postValue(true);
        mSensorAbsAlarm.setSms(isSensorMessage);
        mModel.setSensorAlarm(mSensorAbsAlarm);
    }

    public void setIsSensorBeep(boolean isSensorBeepInfo) {
        if (mSensorAbsAlarm.isBeep() == isSensorBeepInfo) {
            return;
        }
        mIsLockUi.postValue(true);
        mSensorAbsAlarm.setBeep(isSensorBeepInfo);
        mModel.setSensorAlarm(mSensorAbsAlarm);
    }

    public int getLowBalanceThresholdValue() {
        // Reports 0 until a threshold has been loaded.
        return mLowBalance.getValue() != null
                ? mLowBalance.getValue() : 0;
    }

    public void setLowBalanceThreshold(int threshold) {
        // Sends without locking the UI or touching mLowBalance, so the shown threshold changes
        // only after a reload calls onGetLowBalanceThreshold.
        mModel.setLowBalanceThreshold(threshold);
    }

    @Override
    public void onSetInformingEnable() {
    }

    @Override
    public void onGetInformingEnable(boolean informingEnable) {
        mIsInformingEnable.postValue(informingEnable);
    }

    @Override
    public void onSetLowBalanceThreshold() {
    }

    @Override
    public void onGetLowBalanceThreshold(int threshold) {
        mLowBalance.postValue(threshold);
    }

    @Override
    public void onSetPowerAlarmLoad() {
    }

    @Override
    public void onGetPowerAlarmLoad(PowerAlarm powerAlarm) {
        // Replacing the held object makes later toggles edit and send the server's state rather
        // than the defaults; the sensor and OpenTherm callbacks below do the same.
        mPowerAlarm = powerAlarm;
        mIsBatterySms.postValue(powerAlarm.isBatterySms());
        mIsBatteryCall.postValue(powerAlarm.isBatteryCall());
        mIsPowerOffSms.postValue(powerAlarm.isPowerOffSms());
        mIsPowerOffCall.postValue(powerAlarm.isPowerOffCall());
        mIsPowerOnSms.postValue(powerAlarm.isPowerOnSms());
        mIsPowerOnCall.postValue(powerAlarm.isPowerOnCall());
    }

    @Override
    public void onSetSensorAlarm() {
    }

    @Override
    public void onGetSensorAlarm(SensorAbsAlarm sensorAbsAlarm) {
        // Keeps the loaded object so sensor toggles start from the server's flags.
        mSensorAbsAlarm = sensorAbsAlarm;
        mIsSensorCall.postValue(sensorAbsAlarm.isPhone());
        mIsSensorSms.postValue(sensorAbsAlarm.isSms());
        mIsSensorBeep.postValue(sensorAbsAlarm.isBeep());
    }

    @Override
    public void onSetOpenThermAlarm() {
    }

    @Override
    public void onGetOpenThermAlarm(OpenThermAlarm openThermAlarm) {
        // Stores the loaded object before posting, as the other group callbacks do.
        mOpenThermAlarm = openThermAlarm;
        mIsOtCall.postValue(openThermAlarm.isPhone());
        mIsOtSms.postValue(openThermAlarm.isSms());
        mIsOtBeep.postValue(openThermAlarm.isBeep());
        // Progress is hidden here, the last load of the reload, or by an error.
        mIsProgressVisible.postValue(false);
    }

    @Override
    public void onUnlockUi() {
        // The only place the lock set by the setters is released.
        mIsLockUi.postValue(false);
    }

    @Override
    public void onError(int messageResId) {
        // The text comes from a resource id chosen by the model. Progress is hidden so a failed
        // load does not leave it showing, but the UI lock is left as it is.
        mMessage.postValue(App.getContext().getString(messageResId));
        mIsProgressVisible.postValue(false);
    }

    public MutableLiveData<Boolean> isInformingEnable() {
        return mIsInformingEnable;
    }

    public MutableLiveData<Boolean> getIsBatterySmsLiveData() {
        return mIsBatterySms;
    }

    public MutableLiveData<Boolean> getIsBatteryCallLiveData() {
        return mIsBatteryCall;
    }

    public MutableLiveData<Boolean> getIsPowerOffSmsLiveData() {
        return mIsPowerOffSms;
    }

    public MutableLiveData<Boolean> getIsPowerOffCallLiveData() {
        return mIsPowerOffCall;
    }

    public MutableLiveData<Boolean> getIsPowerOnSmsLiveData() {
        return mIsPowerOnSms;
    }

    public MutableLiveData<Boolean> getIsPowerOnCallLiveData() {
        return mIsPowerOnCall;
    }

    public MutableLiveData<Boolean> getIsProgressVisibleLiveData() {
        return mIsProgressVisible;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return mMessage;
    }

    public MutableLiveData<Boolean> isLockUi() {
        return mIsLockUi;
    }

    public MutableLiveData<Boolean> getIsOtSmsLiveData() {
        return mIsOtSms;
    }

    public MutableLiveData<Boolean> getIsOtCallLiveData() {
        return mIsOtCall;
    }

    public MutableLiveData<Boolean> getIsOtBeepLiveData() {
        return mIsOtBeep;
    }

    public MutableLiveData<Boolean> getIsSensorSmsLiveData() {
        return mIsSensorSms;
    }

    public MutableLiveData<Boolean> getIsSensorCallLiveData() {
        return mIsSensorCall;
    }

    public MutableLiveData<Boolean> getIsSensorBeepLiveData() {
        return mIsSensorBeep;
    }

    public MutableLiveData<Integer> getLowBalance() {
        return mLowBalance;
    }
}
