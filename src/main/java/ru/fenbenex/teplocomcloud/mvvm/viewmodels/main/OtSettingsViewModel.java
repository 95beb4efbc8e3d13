/*
 * Drives the boiler OpenTherm settings screen: it asks OtSettingsModel for each value and exposes
 * the answers, which arrive through the observer callbacks, as LiveData. Each user change posts a
 * UI lock and forwards the change to the model, and onUnlockUi releases the lock. Two background
 * threads poll the model: one every 3 seconds for OpenTherm info for the whole life of the view
 * model, and one for the DHW target for a short while after DHW is switched on. Both threads are
 * interrupted in onCleared, and errors reach the UI thread through a Handler and the
 * MessageObserver.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.StorageProvider;
import ru.fenbenex.teplocomcloud.entity.Boiler;
import ru.fenbenex.teplocomcloud.entity.OpenThermInfo;
import ru.fenbenex.teplocomcloud.mvvm.models.OtSettingsModel;

public class OtSettingsViewModel extends ViewModel implements OtSettingsModel.OtSettingsObserver {
    private MutableLiveData<Boolean> mFirstLoading = new MutableLiveData<>();
    private MutableLiveData<Boolean> mLockUi = new MutableLiveData<>();
    private MutableLiveData<Integer> mBoilerManufacturerName = new MutableLiveData<>();
    private MutableLiveData<Integer> mDhwState = new MutableLiveData<>();
    private MutableLiveData<Float> mDhwTarget = new MutableLiveData<>();
    private MutableLiveData<Boolean> mUseStreetSensor = new MutableLiveData<>();
    private MutableLiveData<Integer> mMaxPower = new MutableLiveData<>();
    private MutableLiveData<Boolean> mHeatingEnable = new MutableLiveData<>();
    private MutableLiveData<OpenThermInfo> mOpenThermInfo = new MutableLiveData<>();
    private OtSettingsModel mModel;
    /**
     * Alive only during the short DHW target polling started by setDhwTarget's neighbour
     * setDhwState; onGetDhwTarget and onCleared interrupt it.
     */
    private Thread mDhwTargetThread;
    private Thread mOtInfoThread;
    private MessageObserver mMessageObserver;
    private Handler mHandler;
    /**
     * Read by the polling loop as its keep-going condition and cleared by onGetDhwTarget once a
     * valid target arrives.
     */
    private boolean mIsDhwTargetLoading;
    private boolean mIsDhwPresent;
    /**
     * Set before each OpenTherm info request and cleared in onGetOtInfo, so the poller never has
     * more than one request waiting.
     */
    private boolean mIsOtInfoLoading;

    public OtSettingsViewModel() {
        mModel = new OtSettingsModel();
        mModel.setObserver(this);
        // Handler() binds to the looper of the thread that builds the view model, and onError
        // posts the message callback there.
        mHandler = new Handler();
        loadData();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        if (mDhwTargetThread != null) {
            mDhwTargetThread.interrupt();
            mIsDhwTargetLoading = false;
        }

        if (mModel != null) {
            mModel.destroy();
        }

        mMessageObserver = null;

        if (mOtInfoThread != null) {
            mOtInfoThread.interrupt();
        }
    }

    private void loadData() {
        mFirstLoading.postValue(true);
        StorageProvider sp = StorageProvider.getInstance(App.getContext());
        Boiler boiler = Boiler.createInstance(sp.getBoilerManufacturer());
        mBoilerManufacturerName.postValue(boiler.getManufacturerName());
        mModel.loadDhwState();
        mModel.loadOtInfo();
        mModel.loadDhwTarget();
        mModel.getHeatingEnable();
        mModel.loadUseStreetSensor();
        mModel.loadMaxBoilerPower();
        startOtInfoRequesting();
    }

    public void setBoilerManufacturer(int bmFlg) {
        StorageProvider.getInstance(App.getContext()).putBoilerManufacturer(bmFlg);
        Boiler boiler = Boiler.createInstance(bmFlg);
        mBoilerManufacturerName.postValue(boiler.getManufacturerName());
    }

    public void setHeatingEnable(boolean isEnable) {
        // A null value means nothing has loaded yet, so the request is sent; an equal value sends
        // nothing and leaves the UI unlocked.
        if (mHeatingEnable.getValue() == null || mHeatingEnable.getValue() != isEnable) {
            mLockUi.postValue(true);
            mModel.setHeatingEnable(isEnable);
        }
    }

    public void setDhwTarget(int newTarget) {
        mModel.setDhwTarget(newTarget);
        mLockUi.postValue(true);
    }

    public void setDhwState(boolean isEnable) {
        // The loaded state is an int, so the flag is mapped to 1 or 0. A state of -1 (see
        // onGetDhwState) differs from both, so either request is sent.
        if (mDhwState.getValue() == null || mDhwState.getValue() != (isEnable ? 1 : 0)) {
            mModel.setDhwState(isEnable);
            if (isEnable) {
                // Float.MIN_VALUE is posted as the target before polling starts; onGetDhwTarget
                // leaves it in place until a value other than Float.MAX_VALUE arrives.
                mDhwTarget.postValue(Float.MIN_VALUE);
                // Poll the DHW target until a valid value arrives or the attempts run out
                mDhwTargetThread = new Thread(() -> {
                    // At most 5 requests with a 2000 ms pause between them and none after the
                    // last, so polling gives up about 8 seconds after it starts.
                    for (int i = 0; i < 5 && mIsDhwTargetLoading; i++) {
                        mModel.loadDhwTarget();
                        if (i != 4) {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                mIsDhwTargetLoading = false;
                                return;
                            }
                        }
                    }
                    mIsDhwTargetLoading = false;
                });
                // Set before start() so the loop condition is already true on its first check;
                // otherwise the loop could end without sending a request.
                mIsDhwTargetLoading = true;
                mDhwTargetThread.start();
            } else {
                // When DHW is switched off the target is read once and any polling still running
                // is stopped.
                mModel.loadDhwTarget();
                if (mDhwTargetThread != null) {
                    mDhwTargetThread.interrupt();
                }
            }
            mLockUi.postValue(true);
        }
    }

    public void useStreetSensor(boolean isEnable) {
        if (mUseStreetSensor.getValue() == null || mUseStreetSensor.getValue() != isEnable) {
            mLockUi.postValue(true);
            mModel.setUseStreetSensor(isEnable);
        }
    }

    public void setMaxBoilerPower(int power) {
        mLockUi.postValue(true);
        mModel.setMaxBoilerPower(power);
    }

    public int getBoilerPowerValue() {
        // Integer.MAX_VALUE is reported as 0 in the same way as a missing value; for example, a
        // loaded 70 returns 70.
        return mMaxPower.getValue() == null || mMaxPower.getValue() == Integer.MAX_VALUE ? 0 : mMaxPower.getValue();
    }

    public boolean isDhwPresent() {
        return mIsDhwPresent;
    }

    private void startOtInfoRequesting() {
        mOtInfoThread = new Thread(() -> {
            while (true) {
                // Thread.interrupted() catches an interrupt that arrives while the request is
                // being made; the catch below catches one that arrives during the sleep.
                if (Thread.interrupted())
                    break;
                if (!mIsOtInfoLoading) {
                    mIsOtInfoLoading = true;
                    mModel.loadOpenThermInfo();
                }
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    break;
                }
            }
        });
        mOtInfoThread.start();
    }

    public MutableLiveData<Boolean> getLockUiLiveData() {
        return mLockUi;
    }

    public MutableLiveData<Integer> getBoilerManufacturerNameLiveData() {
        return mBoilerManufacturerName;
    }

    public MutableLiveData<Integer> getDhwStateLiveData() {
        return mDhwState;
    }

    public MutableLiveData<Float> getDhwTargetLiveData() {
        return mDhwTarget;
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return mFirstLoading;
    }

    public MutableLiveData<Boolean> getUseStreetSensorLiveData() {
        return mUseStreetSensor;
    }

    public MutableLiveData<Integer> getMaxPowerLiveData() {
        return mMaxPower;
    }

    public MutableLiveData<OpenThermInfo> getOpenThermInfoLiveData() {
        return mOpenThermInfo;
    }

    public MutableLiveData<Boolean> getHeatingEnableLiveData() {
        return mHeatingEnable;
    }

    public void setMessageObserver(MessageObserver observer) {
        this.mMessageObserver = observer;
    }

    @Override
    public void onGetDhwState(int state) {
        mDhwState.postValue(state);
        // Any state other than -1 marks DHW as present; -1 does not clear a flag that is already
        // set.
        if (state != -1)
            mIsDhwPresent = true;
    }

    @Override
    public void onGetDhwTarget(float target) {
        // During polling, Float.MAX_VALUE answers are dropped so the placeholder stays, and the
        // first other value ends the polling and is shown. Outside polling, every value is posted.
        if (mDhwTargetThread != null && mIsDhwTargetLoading) {
            if (target != Float.MAX_VALUE) {
                mIsDhwPresent = true;
                mIsDhwTargetLoading = false;
                mDhwTargetThread.interrupt();
                mDhwTarget.postValue(target);
            }
        } else {
            mDhwTarget.postValue(target);
            if (target != Float.MAX_VALUE)
                mIsDhwPresent = true;
        }
    }

    @Override
    public void onGetHeatingEnable(boolean state) {
        mHeatingEnable.postValue(state);
    }

    @Override
    public void onGetUseStreetSensor(boolean isUse) {
        mUseStreetSensor.postValue(isUse);
    }

    @Override
    public void onGetMaxBoilerPower(int power) {
        mMaxPower.postValue(power);
        // The first-loading indicator is cleared only when the max power value arrives, not when
        // the other loaded values arrive.
        if (mFirstLoading.getValue() != null && mFirstLoading.getValue()) {
            mFirstLoading.postValue(false);
        }
    }

    @Override
    public void onGetOtInfo(OpenThermInfo info) {
        mIsOtInfoLoading = false;
        mOpenThermInfo.postValue(info);
    }

    @Override
    public void onUnlockUi() {
        mLockUi.postValue(false);
    }

    @Override
    public void onError(int code) {
        mHandler.post(() -> {
            // Copied to a local because onCleared may set the field to null before the posted
            // runnable runs.
            MessageObserver observer = mMessageObserver;
            if (observer != null)
                observer.onMessage(code);
        });
    }

    public interface MessageObserver {
        void onMessage(int resId);
    }
}
