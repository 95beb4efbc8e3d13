/*
 * Links a boiler control screen to BoilerControlModel. Setters forward user changes to the model
 * and post true to the lock-UI LiveData. This class is also the model's observer: its callbacks
 * post each reply into LiveData, and onUnlockUi posts false to the lock. Eco and comfort
 * temperatures are each kept as a TempInMode pair with an air half and a boiler half. Whether
 * control mode is 100 decides which half is shown and which half a setter changes. The "achieve"
 * flag is stored through StorageRepository rather than read from the device. Errors go to an
 * optional ErrorObserver on the handler's thread.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.entity.TempInMode;
import ru.fenbenex.teplocomcloud.mvvm.models.BoilerControlModel;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;

public class BoilerControlViewModel extends ViewModel implements BoilerControlModel.BoilerControlObserver {
    /**
     * Created in the constructor with this instance as its observer, and destroyed in onCleared.
     */
    private BoilerControlModel mModel;

    private MutableLiveData<Boolean> mControlEnable;
    private MutableLiveData<Integer> mControlType;
    private MutableLiveData<Integer> mControlMode;
    private MutableLiveData<Boolean> mOtcEnable;
    private MutableLiveData<Float> mEcoTemp;
    private MutableLiveData<Float> mComfortTemp;
    private MutableLiveData<Boolean> mProgressVisible;
    private MutableLiveData<Boolean> mLockUi;
    private MutableLiveData<Float> mHysteresisTemp;
    private MutableLiveData<Boolean> mControlByAchieve;

    private MutableLiveData<Integer> mMaxTransfTemp;
    private MutableLiveData<Integer> mMinTransfTemp;
    private MutableLiveData<Boolean> mUseNormalCloseLogic;

    /**
     * Last eco pair known: a default until onGetEcoTemp replaces the whole object. A setter
     * changes only one half and sends the whole pair, so the other half goes out unchanged.
     */
    private TempInMode mTempInEcoMode;
    private TempInMode mTempInComfortMode;
    /**
     * Set through setErrorObserver and set to null in onCleared. The runnable in onError reads it
     * again on the handler's thread.
     */
    private ErrorObserver mErrorObserver;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this ViewModel, so
     * error delivery runs on that thread.
     */
    private Handler mHandler;

    private StorageRepository sRepository;

    public BoilerControlViewModel() {
        mControlEnable = new MutableLiveData<>();
        mControlType = new MutableLiveData<>();
        mControlMode = new MutableLiveData<>();
        mOtcEnable = new MutableLiveData<>();
        mEcoTemp = new MutableLiveData<>();
        mComfortTemp = new MutableLiveData<>();
        mProgressVisible = new MutableLiveData<>();
        mLockUi = new MutableLiveData<>();
        mHysteresisTemp = new MutableLiveData<>();
        mControlByAchieve = new MutableLiveData<>();

        mMaxTransfTemp = new MutableLiveData<>();
        mMinTransfTemp = new MutableLiveData<>();
        mUseNormalCloseLogic = new MutableLiveData<>();

        mModel = new BoilerControlModel();
        mModel.setObserver(this);

        sRepository = StorageRepository.getInstance();
        // postValue is asynchronous, so getValue stays null until the main thread dispatches it.
        // During that window, setControlByAchieve's duplicate check cannot skip the call.
        mControlByAchieve.postValue(StorageRepository.getInstance().getBoilerOnAchieve());
        mHandler = new Handler();

        // These defaults stay in place until the device's eco and comfort replies arrive.
        mTempInEcoMode = new TempInMode(5f, 30f);
        mTempInComfortMode = new TempInMode(5f, 30f);
    }

    @Override
    protected void onCleared() {
        // Clearing this before destroy means a runnable already posted by onError finds null and
        // delivers nothing.
        mErrorObserver = null;
        mModel.destroy();
    }

    /**
     * The progress indicator is cleared in onGetComfortTemp, the reply to the last request sent
     * here, or by an error reply.
     */
    public void reloadData() {
        mProgressVisible.postValue(true);
        mModel.getBoilerState();
        mModel.getBoilerTypeControl();
        mModel.getControlMode();
        mModel.getTermostatEnable();
        mModel.getMaxTransfTemp();
        mModel.getMinTransfTemp();
        mModel.loadUseNormalCloseLogic();
        mModel.getHysteresisValue();
        mModel.getEcoTemp();
        mModel.getComfortTemp();
    }

    public void setControlEnable(boolean enabled) {
        // The value is compared with the last one the device reported. Before the first reply
        // (null), the request is always sent. mControlEnable only changes when onGetBoilerState
        // posts the device's answer.
        if (mControlEnable.getValue() != null && mControlEnable.getValue() == enabled) {
            return;
        }
        mModel.setBoilerState(enabled);
        // Stays locked until the model calls onUnlockUi.
        mLockUi.postValue(true);
    }

    public void setControlByAchieve(boolean isOnAchieve) {
        if (mControlByAchieve.getValue() != null && mControlByAchieve.getValue() == isOnAchieve) {
            return;
        }
        // This flag lives only in the app: it is posted locally and saved to the repository, with
        // no model request for the flag itself.
        mControlByAchieve.postValue(isOnAchieve);
        sRepository.saveBoilerOnAchieve(isOnAchieve);

        if (isOnAchieve) {
            // Turning the flag on also sends a minimum transfer temperature of 10 through the
            // model, which locks the UI again.
            setMinTransferTemp(10);
        }
    }

    public boolean getControlEnableValue() {
        // A value not yet loaded (null) counts as false.
        return mControlEnable.getValue() != null && mControlEnable.getValue();
    }

    public boolean getOnAchieve() {
        return sRepository.getBoilerOnAchieve();
    }

    public void setControlType(int typeControl) {
        // Only 100 and 200 are accepted; other values return without sending anything. There is no
        // check against the current type, so choosing the same type again still sends a request.
        if (typeControl != 100 && typeControl != 200) {
            return;
        }
        if (typeControl == 100) {
            // Choosing 100 clears only the LiveData flag. The stored value read by getOnAchieve
            // stays as it was.
            mControlByAchieve.postValue(false);
        }
        mModel.setBoilerTypeControl(typeControl);
        mLockUi.postValue(true);
    }

    public int getControlTypeValue() {
        if (mControlType.getValue() != null) {
            return mControlType.getValue();
        } else {
            // 100 is returned until the device reports a type.
            return 100;
        }
    }

    public void setControlMode(int controlMode) {
        if (mControlMode.getValue() != null && mControlMode.getValue() == controlMode) {
            return;
        }
        if (controlMode == 200) {
            // Choosing mode 200 first sends thermostat-enable true, then the mode change.
            mModel.setTermostatEnable(true);
        }
        mModel.setControlMode(controlMode);
        mLockUi.postValue(true);
    }

    public int getControlModeValue() {
        return mControlMode.getValue() != null ? mControlMode.getValue() : 100;
    }

    public void setOtcEnable(boolean enable) {
        if (mOtcEnable.getValue() != null && mOtcEnable.getValue() == enable) {
            return;
        }
        // OTC is the inverse of the thermostat flag. Example: setOtcEnable(true) sends
        // setTermostatEnable(false); the reply false reaches onGetThermostatEnable, which posts
        // OTC true.
        mModel.setTermostatEnable(!enable);
        mLockUi.postValue(true);
    }

    public void setEcoTemp(float temp) {
        // In mode 100 the air half is changed. In any other mode, including before any mode reply
        // (null), the boiler half is changed.
        if (mControlMode.getValue() != null && mControlMode.getValue() == 100) {
            mTempInEcoMode.setTempByAir(temp);
        } else {
            mTempInEcoMode.setTempByBoiler(temp);
        }
        // The whole pair is sent, so the half not touched keeps its last device value or its
        // default.
        mModel.setEcoTemp(mTempInEcoMode);
        mLockUi.postValue(true);
    }

    public void setComfortTemp(float temp) {
        if (mControlMode.getValue() != null && mControlMode.getValue() == 100) {
            mTempInComfortMode.setTempByAir(temp);
        } else {
            mTempInComfortMode.setTempByBoiler(temp);
        }
        mModel.setComfortTemp(mTempInComfortMode);
        mLockUi.postValue(true);
    }

    public void setHysteresis(float hyst) {
        // No duplicate or range check here: every call sends a request and locks the UI.
        mModel.setHysteresisValue(hyst);
        mLockUi.postValue(true);
    }

    public void setMaxTransferTemp(int temp) {
        mLockUi.postValue(true);
        mModel.setMaxTransfTemp(temp);
    }

    public void setMinTransferTemp(int temp) {
        mLockUi.postValue(true);
        mModel.setMinTransfTemp(temp);
    }

    public int getMaxTransferTempValue() {
        // 0 is returned until the device reports a value; the same holds for the minimum below.
        return mMaxTransfTemp.getValue() != null ? mMaxTransfTemp.getValue() : 0;
    }

    public int getMinTransferTempValue() {
        return mMinTransfTemp.getValue() != null ? mMinTransfTemp.getValue() : 0;
    }

    public void useNormalCloseLogic(boolean useLogic) {
        // Skipped only when equal to the value the device last reported. null, before the first
        // reply, always sends.
        if (mUseNormalCloseLogic.getValue() != null && mUseNormalCloseLogic.getValue() == useLogic) {
            return;
        }
        mLockUi.postValue(true);
        mModel.setUsingNormalCloseLogic(useLogic);
    }

    public void setErrorObserver(ErrorObserver mErrorObserver) {
        this.mErrorObserver = mErrorObserver;
    }

    @Override
    public void onGetBoilerState(boolean enable) {
        mControlEnable.postValue(enable);
    }

    @Override
    public void onGetBoilerTypeControl(int boilerTypeControl) {
        mControlType.postValue(boilerTypeControl);
    }

    @Override
    public void onGetBoilerControlMode(int controlMode) {
        // The displayed eco and comfort values are re-posted from the cached pairs. A mode change
        // therefore shows the matching half without a new request, and the final display does not
        // depend on whether this reply or the temperature replies arrive first.
        mControlMode.postValue(controlMode);
        if (controlMode == 100) {
            if (mTempInEcoMode != null) {
                mEcoTemp.postValue(mTempInEcoMode.getTempByAir());
            }
            if (mTempInComfortMode != null) {
                mComfortTemp.postValue(mTempInComfortMode.getTempByAir());
            }
        } else {
            if (mTempInEcoMode != null) {
                mEcoTemp.postValue(mTempInEcoMode.getTempByBoiler());
            }
            if (mTempInComfortMode != null) {
                mComfortTemp.postValue(mTempInComfortMode.getTempByBoiler());
            }
        }
    }

    @Override
    public void onGetThermostatEnable(boolean isTermostatEnable) {
        // Stored inverted, so OTC on means the thermostat is off.
        mOtcEnable.postValue(!isTermostatEnable);
    }

    @Override
    public void onGetMaxTransfTemp(int temp) {
        mMaxTransfTemp.postValue(temp);
    }

    @Override
    public void onGetMinTransfTemp(int temp) {
        mMinTransfTemp.postValue(temp);
    }

    @Override
    public void onGetEcoTemp(TempInMode ecoTemp) {
        mTempInEcoMode = ecoTemp;
        // getValue may not yet show a mode posted a moment ago, because postValue is asynchronous.
        // null falls through to the air half.
        if (mControlMode.getValue() != null && mControlMode.getValue() != 100) {
            mEcoTemp.postValue(ecoTemp.getTempByBoiler());
        } else {
            mEcoTemp.postValue(ecoTemp.getTempByAir());
        }
    }

    @Override
    public void onGetComfortTemp(TempInMode comfortTemp) {
        mTempInComfortMode = comfortTemp;
        if (mControlMode.getValue() != null && mControlMode.getValue() != 100) {
            mComfortTemp.postValue(comfortTemp.getTempByBoiler());
        } else {
            mComfortTemp.postValue(comfortTemp.getTempByAir());
        }
        // This is the reply to the last request in reloadData, so it hides the progress indicator.
        mProgressVisible.postValue(false);
    }

    @Override
    public void onGetUseNormalCloseLogic(boolean isUsingNormalCloseLogic) {
        mUseNormalCloseLogic.postValue(isUsingNormalCloseLogic);
    }

    @Override
    public void onUnlockUi() {
        mLockUi.postValue(false);
    }

    @Override
    public void onError() {
        // Progress is hidden even when no observer is set. The field is read again inside the
        // runnable because onCleared may null it between the post and the run.
        mProgressVisible.postValue(false);
        if (mErrorObserver != null) {
            mHandler.post(() -> {
                ErrorObserver observer = mErrorObserver;
                if (observer != null) {
                    observer.onError();
                }
            });
        }
    }

    @Override
    public void onGetHysteresisValue(float hysteresisValue) {
        mHysteresisTemp.postValue(hysteresisValue);
    }

    public MutableLiveData<Boolean> isControlEnable() {
        return mControlEnable;
    }

    public MutableLiveData<Integer> getControlTypeLiveData() {
        return mControlType;
    }

    public MutableLiveData<Integer> getControlModeLiveData() {
        return mControlMode;
    }

    public MutableLiveData<Boolean> getOtcEnableLiveData() {
        return mOtcEnable;
    }

    public MutableLiveData<Float> getEcoTemp() {
        return mEcoTemp;
    }

    public MutableLiveData<Float> getComfortTemp() {
        return mComfortTemp;
    }

    public MutableLiveData<Boolean> isProgressVisible() {
        return mProgressVisible;
    }

    public MutableLiveData<Boolean> isLockUi() {
        return mLockUi;
    }

    public MutableLiveData<Float> getHysteresisTemp() {
        return mHysteresisTemp;
    }

    public MutableLiveData<Integer> getMaxTransfTemp() {
        return mMaxTransfTemp;
    }

    public MutableLiveData<Integer> getMinTransfTemp() {
        return mMinTransfTemp;
    }

    public MutableLiveData<Boolean> getUseNormalCloseLogicLiveData() {
        return mUseNormalCloseLogic;
    }

    public MutableLiveData<Boolean> getControlByAchieve() {
        return mControlByAchieve;
    }

    public interface ErrorObserver {
        void onError();
    }
}
