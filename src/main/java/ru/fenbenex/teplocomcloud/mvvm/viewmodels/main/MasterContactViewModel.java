/*
 * Drives a step-by-step screen for adding or editing one contact sensor. setIsNewSensor must come
 * before setSensor, because setSensor reads it to decide whether full details are fetched.
 * setSensor also records the slot number that update and delete address, and mStep moves from 0 to
 * 1 once the sensor is ready. The setters edit the single ContactSensor held in mSensor.
 * uploadSensor and deleteSensor send it through ContactSensorRepository, keep the locally stored
 * icon in line, and report to one optional SensorAddedObservable.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.AlarmMessageManager;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.repositories.ContactSensorRepository;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;

public class MasterContactViewModel extends ViewModel {
    private ContactSensorRepository mContactSensorRepository;
    private boolean mIsNewSensor;
    /**
     * Slot number the sensor had when given to setSensor. setInputNum may change the sensor's
     * number, so update, delete and icon clearing use this value instead.
     */
    private int mOldSlotNum;
    private SensorAddedObservable mSensorAddedObservable;
    private MutableLiveData<ContactSensor> mSensor = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsLoading = new MutableLiveData<>();
    private MutableLiveData<Integer> mStep = new MutableLiveData<>();
    /**
     * Defaults to 1; setIconNum accepts only 1 to 3, while setSensor posts whatever non-zero icon
     * the sensor carries.
     */
    private MutableLiveData<Integer> mIcon;

    public MasterContactViewModel() {
        this.mContactSensorRepository = ContactSensorRepository.getInstance();
        mStep.postValue(0);
        mIcon = new MutableLiveData<>();
        mIcon.setValue(1);
    }

    public void setIsNewSensor(boolean isNewSensor) {
        this.mIsNewSensor = isNewSensor;
    }

    public boolean isNewSensor() {
        return mIsNewSensor;
    }

    public void setSensor(ContactSensor sensor) {
        // An icon number of 0 counts as unset and becomes 1 on both the sensor and the LiveData.
        if (sensor.getIconNum() != 0) {
            mIcon.postValue(sensor.getIconNum());
        } else {
            sensor.setIconNum(1);
            mIcon.setValue(1);
        }
        mOldSlotNum = sensor.getNum();
        sensor.setActive(true);
        // setValue rather than postValue, so the setters below find the sensor straight away.
        mSensor.setValue(sensor);
        if (!mIsNewSensor) {
            // For an existing sensor, the full record is fetched, and the entry with the same
            // number replaces the shown one. On failure or no match, the passed sensor stays. Step
            // 1 is posted either way.
            mContactSensorRepository.loadFullContactSensor(sensor)
                    .observe((success, data) -> {
                        if (success && data != null) {
                            for (ContactSensor s : data) {
                                if (s.getNum() == sensor.getNum()) {
                                    mSensor.postValue(s);
                                    break;
                                }
                            }
                        }
                        mStep.postValue(1);
                    });
        } else {
            mStep.postValue(1);
        }
    }

    public void setName(String name) {
        if (mSensor.getValue() == null) return;
        // Edits the held sensor in place without posting, so observers are not told of name
        // changes.
        mSensor.getValue().setDescription(name);
    }

    public void setInputNum(int inputNum) {
        if (mSensor.getValue() == null) return;
        // Removes the alarm message stored under the key for the newly chosen input before the
        // number is changed.
        AlarmMessageManager.removeAlarm("CS" + inputNum);
        ContactSensor contactSensor = mSensor.getValue();
        contactSensor.setNum(inputNum);
        mSensor.postValue(contactSensor);
    }

    public void setIconNum(int iconNum) {
        // Other icon numbers are ignored entirely, leaving both the LiveData and the sensor
        // unchanged.
        if (iconNum == 1 || iconNum == 2 || iconNum == 3) {
            mIcon.postValue(iconNum);
            if (mSensor.getValue() != null) {
                mSensor.getValue().setIconNum(iconNum);
            }
        }
    }

    public void setBeepInfo(boolean beep) {
        if (mSensor.getValue() == null) return;
        ContactSensor sensor = mSensor.getValue();
        sensor.setBeep(beep);
        mSensor.postValue(sensor);
    }

    public void setType(int type) {
        if (mSensor.getValue() == null) return;
        ContactSensor sensor = mSensor.getValue();
        sensor.setType(type);
        mSensor.postValue(sensor);
    }

    public int getType() {
        // Falls back to type 2 when no sensor is held.
        return mSensor.getValue() == null ? 2 : mSensor.getValue().getType();
    }

    public void setSmsInfo(boolean smsInfo) {
        if (mSensor.getValue() == null) return;
        ContactSensor sensor = mSensor.getValue();
        sensor.setSmsInfo(smsInfo);
        mSensor.postValue(sensor);
    }

    public void setCallInfo(boolean callInfo) {
        if (mSensor.getValue() == null) return;
        ContactSensor sensor = mSensor.getValue();
        sensor.setPhoneInfo(callInfo);
        mSensor.postValue(sensor);
    }

    public void uploadSensor() {
        mIsLoading.postValue(true);
        if (mSensor.getValue() == null) return;
        // New sensors are created. Existing ones are updated against mOldSlotNum, so the stored
        // slot is found even after the number was edited.
        if (mIsNewSensor) {
            mContactSensorRepository.setSensors(mSensor.getValue())
                    .observe((success, data) -> {
                        mIsLoading.postValue(false);
                        if (success) {
                            StorageRepository.getInstance()
                                    .saveIconForContactSensor(mSensor.getValue());
                            if (mSensorAddedObservable != null)
                                mSensorAddedObservable.onSensorAdded();
                        } else {
                            if (mSensorAddedObservable != null)
                                mSensorAddedObservable.onError(R.string.response_error);
                        }
                    });
        } else {
            mContactSensorRepository.updateSensor(mSensor.getValue(), mOldSlotNum)
                    .observe((success, data) -> {
                        mIsLoading.postValue(false);
                        if (success) {
                            // The old slot's icon is cleared before the current one is saved, so
                            // when the number is unchanged the save is not undone.
                            StorageRepository.getInstance().clearIconForContactSensor(mOldSlotNum);
                            StorageRepository.getInstance().saveIconForContactSensor(mSensor.getValue());
                            if (mSensorAddedObservable != null)
                                mSensorAddedObservable.onSensorAdded();
                        } else {
                            if (mSensorAddedObservable != null)
                                mSensorAddedObservable.onError(R.string.response_error);
                        }
                    });
        }
    }

    public void deleteSensor() {
        mIsLoading.postValue(true);
        if (mSensor.getValue() == null) return;
        // The device deletes the stored slot, not an input number edited since.
        ContactSensor storedSensor = new ContactSensor();
        storedSensor.setNum(mOldSlotNum);
        mContactSensorRepository.deleteSensors(storedSensor)
                .observe((success, data) -> {
                    mIsLoading.postValue(false);
                    if (success) {
                        // Uses the stored slot number for both the alarm key and the icon
                        // slot.
                        AlarmMessageManager.removeAlarm("CS" + mOldSlotNum);
                        StorageRepository.getInstance().clearIconForContactSensor(mOldSlotNum);
                        if (mSensorAddedObservable != null)
                            mSensorAddedObservable.onSensorAdded();
                    } else {
                        if (mSensorAddedObservable != null)
                            mSensorAddedObservable.onError(R.string.response_error);
                    }
                });
    }

    /**
     * Only one listener is held. With none set, results are dropped apart from the loading flag.
     * onSensorAdded reports success of add, update and delete alike.
     */
    public void setSensorAddedObservable(SensorAddedObservable addSensorObservable) {
        this.mSensorAddedObservable = addSensorObservable;
    }

    //LiveData Getters
    public MutableLiveData<Boolean> getIsLoadingLiveData() {
        return mIsLoading;
    }

    public MutableLiveData<ContactSensor> getSensorLiveData() {
        return mSensor;
    }

    public MutableLiveData<Integer> getIconLiveData() {
        return mIcon;
    }

    public MutableLiveData<Integer> getStepLiveData() {
        return mStep;
    }

    //Observable
    public interface SensorAddedObservable {
        /**
         * Called after a successful add, update or delete.
         */
        void onSensorAdded();

        /**
         * Receives R.string.response_error whenever the repository reports failure.
         */
        void onError(int resId);
    }
}
