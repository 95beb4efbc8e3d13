/*
 * Drives the relay settings screen. It loads the normally-closed flag and the relay mode, then
 * loads the parameters that belong to a mode other than 0. Each control type edits the
 * RelaySettings object held in mRelaySettings. The ByTime edit methods send a change at once. The
 * ByTemp and ByIn setters only change the object in place until an apply method sends the NC flag
 * and the parameters together. Loading indicators are raised before each request and cleared in
 * onUnlockUi. Sensor lists from the two repositories are gathered for the screen to choose from.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.RelaySettings;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.mvvm.models.RelaySettingsModel;
import ru.fenbenex.teplocomcloud.repositories.ContactSensorRepository;
import ru.fenbenex.teplocomcloud.repositories.TempSensorRepository;

public class RelaySettingsViewModel extends ViewModel implements RelaySettingsModel.RelaySettingsObserver {
    private final MutableLiveData<Integer> mControlType = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mLoadingVisibility = new MutableLiveData<>();
    private final MutableLiveData<RelaySettings> mRelaySettings = new MutableLiveData<>();
    private final MutableLiveData<Integer> mOnError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mRelayModeNC = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mByTempLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mByInLoading = new MutableLiveData<>();
    private RelaySettingsModel mModel;
    /**
     * The mode last reported by onGetRelayMode; setType compares against it.
     */
    private int mCurrentMode;
    private List<TemperatureSensor> mTempSensorList = new ArrayList<>();
    private List<ContactSensor> mContactSensorList = new ArrayList<>();
    /**
     * Kept apart from the LiveData so the apply methods can read it at once; it is updated both by
     * the user and by onGetUseRelayNC.
     */
    private boolean mIsUseNormalCloseMode;

    public RelaySettingsViewModel() {
        mModel = new RelaySettingsModel();
        mModel.setObserver(this);
        loadData();
    }

    @Override
    protected void onCleared() {
        mModel.destroy();
    }

    private void loadData() {
        // setValue needs the main thread, so the view model must be created there.
        mLoadingVisibility.setValue(true);
        TempSensorRepository.getInstance().getSensors(false).observe((isSuccessful, items) -> {
            if (isSuccessful) {
                // Items are appended, not replaced, so each successful callback adds to the list.
                mTempSensorList.addAll(items);
            }
        });
        ContactSensorRepository.getInstance().getSensors(false).observe((isSuccessful, items) -> {
            if (isSuccessful) {
                mContactSensorList.addAll(items);
            }
        });

        mModel.getUseRelayNC();
        mModel.getRelayMode();
    }

    public List<TemperatureSensor> getTempSensors() {
        return mTempSensorList;
    }

    public List<ContactSensor> getContactSensors() {
        return mContactSensorList;
    }

    public void setType(int type) {
        // Choosing the mode that is already active sends nothing and does not show the loading
        // indicator.
        if (mCurrentMode != type) {
            mLoadingVisibility.setValue(true);
            mModel.setRelayMode(type);
        }
    }

    public int getControlTypeValue() {
        // Returns 0, the mode that has no parameters, until a control type has been posted.
        return mControlType.getValue() != null ? mControlType.getValue() : 0;
    }

    public RelaySettings getRelaySettingsValue() {
        // With no settings loaded, an empty ByTime is returned so callers never get null.
        return mRelaySettings.getValue() != null ? mRelaySettings.getValue() : new RelaySettings.ByTime();
    }

    public void addRelaySettingsByTime(RelaySettings.ByTime.Action action) {
        // The held settings must be ByTime here; this cast fails if they are of another kind.
        RelaySettings.ByTime relaySettings = ((RelaySettings.ByTime) mRelaySettings.getValue());
        if (relaySettings == null) {
            relaySettings = new RelaySettings.ByTime();
        }
        relaySettings.addAction(action);
        // Sorted after adding so the actions are sent in order, whatever the position of the new
        // action.
        relaySettings.sort();

        mLoadingVisibility.setValue(true);
        mModel.setRelayParams(relaySettings);
    }

    public void editRelaySettingsByTime(RelaySettings.ByTime.Action edittedAction) {
        RelaySettings.ByTime relaySettings = ((RelaySettings.ByTime) mRelaySettings.getValue());
        if (relaySettings == null) {
            relaySettings = new RelaySettings.ByTime();
        }
        List<RelaySettings.ByTime.Action> actions = relaySettings.getActions();
        // Actions are matched by id. If no id matches, nothing is sent and the loading indicator
        // stays hidden.
        for (RelaySettings.ByTime.Action action : actions) {
            if (action.getId() == edittedAction.getId()) {
                action.setActionOn(edittedAction.isActionOn());
                action.setSelectedDays(edittedAction.getSelectedDays());
                action.setMinute(edittedAction.getMinute());
                action.setHour(edittedAction.getHour());
                mLoadingVisibility.setValue(true);
                // Re-sorted because a changed hour or minute can move the action to another
                // position.
                relaySettings.sort();
                mModel.setRelayParams(relaySettings);
                break;
            }
        }
    }

    public void removeRelaySettingsByTime(RelaySettings.ByTime.Action actionToRemove) {
        RelaySettings.ByTime relaySettings = ((RelaySettings.ByTime) mRelaySettings.getValue());
        if (relaySettings == null) {
            return;
        }
        List<RelaySettings.ByTime.Action> actions = relaySettings.getActions();
        // Removal goes through the iterator, so the list is not changed under a for-each loop.
        Iterator<RelaySettings.ByTime.Action> it = actions.iterator();
        while (it.hasNext()) {
            RelaySettings.ByTime.Action action = it.next();
            if (action.getId() == actionToRemove.getId()) {
                it.remove();
                // Removing the last action clears the ByTime parameters instead of sending an
                // empty list; for example, removing one action from a list of 3 sends the
                // remaining 2, sorted.
                if (relaySettings.getActions().size() == 0) {
                    mModel.clearByTimeParams();
                } else {
                    relaySettings.sort();
                    mModel.setRelayParams(relaySettings);
                }
                mLoadingVisibility.setValue(true);
                break;
            }
        }
    }

    public void setByTempSensorNum(int num) {
        RelaySettings.ByTemp settings = (RelaySettings.ByTemp) mRelaySettings.getValue();
        if (settings == null) return;
        // The object is changed in place and set again so observers see the change; nothing
        // reaches the model until applyByTempSettings runs.
        settings.setTempSensorSlot(num);
        mRelaySettings.setValue(settings);
    }

    public void setByTempTargerTemp(float temp) {
        RelaySettings.ByTemp settings = (RelaySettings.ByTemp) mRelaySettings.getValue();
        if (settings == null) return;
        settings.setTargetTemp(temp);
        mRelaySettings.setValue(settings);
    }

    public void setByTempHystTemp(float temp) {
        RelaySettings.ByTemp settings = (RelaySettings.ByTemp) mRelaySettings.getValue();
        if (settings == null) return;
        settings.setHystTemp(temp);
        mRelaySettings.setValue(settings);
    }

    public void applyByTempSettings() {
        RelaySettings settings = mRelaySettings.getValue();
        if (settings == null) return;
        mByTempLoading.postValue(true);
        // The NC flag is sent before the parameters, and both are sent each time the user applies.
        mModel.setUseRelayNC(mIsUseNormalCloseMode);
        mModel.setRelayParams(settings);
    }

    public void setByInNum(int inNum) {
        RelaySettings.ByIn settings = (RelaySettings.ByIn) mRelaySettings.getValue();
        if (settings == null) return;
        settings.setInNum(inNum);
        mRelaySettings.setValue(settings);
    }

    public void applyByTempIn() {
        RelaySettings settings = mRelaySettings.getValue();
        if (settings == null) return;
        mByInLoading.postValue(true);
        mModel.setUseRelayNC(mIsUseNormalCloseMode);
        mModel.setRelayParams(settings);
    }

    public void setUseNormalCloseMode(boolean isUseNormalCloseMode) {
        this.mIsUseNormalCloseMode = isUseNormalCloseMode;
        mRelayModeNC.setValue(isUseNormalCloseMode);
    }

    public MutableLiveData<Integer> getControlTypeLiveData() {
        return mControlType;
    }

    public MutableLiveData<RelaySettings> getRelaySettingsLiveData() {
        return mRelaySettings;
    }

    public MutableLiveData<Integer> getOnErrorLiveData() {
        return mOnError;
    }

    public MutableLiveData<Boolean> getLoadingVisibilityLiveData() {
        return mLoadingVisibility;
    }

    public MutableLiveData<Boolean> getRelayModeNCLiveData() {
        return mRelayModeNC;
    }

    public MutableLiveData<Boolean> getByTempLoadingLiveData() {
        return mByTempLoading;
    }

    public MutableLiveData<Boolean> getByInLoadingLiveData() {
        return mByInLoading;
    }

    @Override
    public void onGetRelayMode(int mode) {
        mCurrentMode = mode;
        // Mode 0 has no parameters, so the screen is updated straight away. Other modes post their
        // control type only once their parameters arrive.
        if (mode != 0) {
            mModel.getRelayParams(mode);
        } else {
            mRelaySettings.postValue(null);
            mControlType.postValue(mCurrentMode);
            mLoadingVisibility.postValue(false);
        }
    }

    @Override
    public void onGetRelayParams(RelaySettings params) {
        RelaySettings oldParams = mRelaySettings.getValue();
        // The control type is posted only when the kind of settings changes or none were held. A
        // reload of the same kind updates only the settings.
        if (oldParams == null || oldParams.getType() != params.getType()) {
            mControlType.postValue(mCurrentMode);
        }
        mRelaySettings.postValue(params);
    }

    @Override
    public void onGetUseRelayNC(boolean isUseNC) {
        mRelayModeNC.postValue(isUseNC);
        this.mIsUseNormalCloseMode = isUseNC;
    }

    @Override
    public void onUnlockUi() {
        // Each indicator is posted false only if it is currently true, so observers of indicators
        // that are already off get no extra update.
        if (mLoadingVisibility.getValue() != null && mLoadingVisibility.getValue()) {
            mLoadingVisibility.postValue(false);
        }
        if (mByTempLoading.getValue() != null && mByTempLoading.getValue()) {
            mByTempLoading.postValue(false);
        }
        if (mByInLoading.getValue() != null && mByInLoading.getValue()) {
            mByInLoading.postValue(false);
        }
    }

    @Override
    public void onError(int code) {
        mOnError.postValue(code);
    }
}
