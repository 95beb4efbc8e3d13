package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.connection.ControllerConstants.SensorFunc;
import ru.fenbenex.teplocomcloud.entity.AlarmMessageManager;
import ru.fenbenex.teplocomcloud.entity.HomeCacheHolder;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.mvvm.models.MasterModel;
import ru.fenbenex.teplocomcloud.repositories.TempSensorRepository;

public class MasterWirelessViewModel extends ViewModel implements MasterModel.MasterModelObserver {

    /**
     * Wizard step: 1 while scanning, 2 once a sensor is found or loaded, -1 during a full load,
     * otherwise the value passed to setPage.
     */
    private final MutableLiveData<Integer> mCurrentStep = new MutableLiveData<>();
    private final MutableLiveData<TemperatureSensor> mSensor = new MutableLiveData<>();
    private final MutableLiveData<String> mMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsLoading = new MutableLiveData<>();

    private TempSensorRepository mTempSensorRepository;

    private MasterModel mModel;

    /**
     * Id from the last wireless scan; it is applied to the sensor on upload only for a new sensor.
     */
    private String mSensorId;
    private boolean mIsNewSensor;
    private SensorAddedObservable mSensorAddedObservable;

    public MasterWirelessViewModel() {
        mTempSensorRepository = TempSensorRepository.getInstance();

        mModel = new MasterModel();
        mModel.addObserver(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Dropping the callback means repository callbacks that finish after clearing no longer
        // reach the UI through it.
        mSensorAddedObservable = null;
        mModel.destroy();
    }

    public void setPage(int currentStep) {
        mCurrentStep.postValue(currentStep);
    }

    /**
     * The step is posted before the scan starts, so the UI can show the scanning page before any
     * result arrives.
     */
    public void startScanning() {
        mCurrentStep.postValue(1);
        mModel.startFreeWirelessTsScanning();
    }

    public void setIsNewSensor(boolean isNewDevice) {
        this.mIsNewSensor = isNewDevice;
    }

    public boolean isNewSensor() {
        return mIsNewSensor;
    }

    @Override
    public void onWirelessSensorFound(String id) {
        mSensorId = id;
        mCurrentStep.postValue(2);
    }

    @Override
    public void onWireSensorFound(String id) {
        //ignore;
    }

    /**
     * setValue, on the main thread, lets the setters read the sensor immediately. For an existing
     * sensor, the value is replaced by the repository entry with the matching slot number. Step 2
     * follows even if the load fails or no slot matches.
     */
    public void setSensor(TemperatureSensor sensor) {
        sensor.setType(2);
        mSensor.setValue(sensor);
        if (!mIsNewSensor) {
            setPage(-1);
            mTempSensorRepository.loadFullTempSensor(sensor).observe((success, sensors) -> {
                if (success && sensors != null) {
                    for (TemperatureSensor s : sensors) {
                        if (sensor.getSlotNum() == s.getSlotNum()) {
                            mSensor.postValue(s);
                            break;
                        }
                    }
                }
                setPage(2);
            });
        }
    }

    public void setName(String name) {
        if (mSensor.getValue() == null) return;
        // The description is changed in place without a re-post.
        mSensor.getValue().setDescription(name);
    }

    public void setTmin(float tmin) {
        if (mSensor.getValue() == null) return;
        TemperatureSensor sensor = mSensor.getValue();
        sensor.setLow(tmin);
        mSensor.postValue(sensor);
    }

    public void setTmax(float tmax) {
        if (mSensor.getValue() == null) return;
        TemperatureSensor sensor = mSensor.getValue();
        sensor.setHigh(tmax);
        mSensor.postValue(sensor);
    }

    /**
     * The function's default limits replace any values set earlier, so choose the function first
     * and then adjust the limits.
     */
    public void setFunction(int func) {
        if (mSensor.getValue() == null) return;
        SensorFunc sensorFunc = SensorFunc.getByNum(func);
        TemperatureSensor sensor = mSensor.getValue();
        sensor.setFunction(func);
        sensor.setHigh(sensorFunc.getTMax());
        sensor.setLow(sensorFunc.getTmin());
        mSensor.postValue(sensor);
    }

    public SensorFunc getFunction() {
        // Without a sensor, the informator function is the reported default.
        if (mSensor.getValue() == null) return SensorFunc.FUNC_INFORMATOR;
        return SensorFunc.getByNum(mSensor.getValue().getFunction());
    }

    public void setSmsInfo(boolean info) {
        if (mSensor.getValue() == null) return;
        TemperatureSensor sensor = mSensor.getValue();
        sensor.setSmsInfo(info);
        mSensor.postValue(sensor);
    }

    public void setCallInfo(boolean info) {
        if (mSensor.getValue() == null) return;
        TemperatureSensor sensor = mSensor.getValue();
        sensor.setPhoneInfo(info);
        mSensor.postValue(sensor);
    }

    public void setBeepInfo(boolean info) {
        if (mSensor.getValue() == null) return;
        TemperatureSensor sensor = mSensor.getValue();
        sensor.setBeep(info);
        mSensor.postValue(sensor);
    }

    public void uploadSensor() {
        TemperatureSensor sensor = mSensor.getValue();
        if (sensor == null) {
            mMessage.postValue(App.getContext().getString(R.string.home_master_adding_error));
            return;
        }

        // Equal limits are rejected as well, for example low 10 and high 10.
        if (sensor.getHigh() <= sensor.getLow()) {
            mMessage.postValue(App.getContext().getString(R.string.home_master_range_error));
            return;
        }

        if (sensor.getFunction() == SensorFunc.FUNC_NOTHING.getValue()) {
            mMessage.postValue(App.getContext().getString(R.string.home_master_type_error));
            return;
        }

        // A sensor with a different id and the same non-informator function blocks the upload, so
        // at most one sensor per such function is kept. Entries with the same id are skipped so an
        // edited sensor can be saved again. An empty list uploads directly, and a failed read
        // shows the adding error.
        mTempSensorRepository.getSensors(false).observe((success, sensorsList) -> {
            if (success && sensorsList != null) {
                if (sensorsList.size() > 0) {
                    for (TemperatureSensor s : sensorsList) {
                        if (!s.getId().equals(sensor.getId())) {
                            if ((s.getFunction() != SensorFunc.FUNC_INFORMATOR.getValue())
                                    && (s.getFunction() == sensor.getFunction())) {
                                mMessage.postValue(App.getContext().getString(R.string.home_master_type_exist_error));
                                return;
                            }
                        }
                    }

                    uploadSensorToDevice(sensor);
                } else {
                    uploadSensorToDevice(sensor);
                }
            } else {
                mMessage.postValue(App.getContext().getString(R.string.home_master_adding_error));
            }
        });

    }

    /**
     * A new sensor takes the scanned id before writing. Loading is cleared in the callback on
     * either outcome, and success resets the three cached temperatures to Float.MAX_VALUE and
     * notifies the observable.
     */
    private void uploadSensorToDevice(TemperatureSensor sensor) {
        mIsLoading.postValue(true);
        if (mIsNewSensor) {
            sensor.setId(mSensorId);
        }
        mTempSensorRepository.setSensors(sensor).observe((success, sensorsList) -> {
            mIsLoading.postValue(false);
            if (success) {
                HomeCacheHolder.setTransfTemp(Float.MAX_VALUE);
                HomeCacheHolder.setOutTemp(Float.MAX_VALUE);
                HomeCacheHolder.setInnerTemp(Float.MAX_VALUE);
                if (mSensorAddedObservable != null) {
                    mSensorAddedObservable.onSensorAdded();
                }
            } else {
                mMessage.postValue(App.getContext().getString(R.string.home_master_adding_error));
            }
        });
    }

    public void deleteSensor() {
        mIsLoading.postValue(true);
        TemperatureSensor sensor = mSensor.getValue();
        if (sensor == null) return;

        // On success, this removes the alarm keyed "TS" plus the sensor id and repeats the same
        // cache reset and notification as upload; failure shows the adding-error message.
        mTempSensorRepository.deleteSensors(sensor).observe((success, sensorsList) -> {
            mIsLoading.postValue(false);
            if (success) {
                AlarmMessageManager.removeAlarm("TS" + mSensor.getValue().getId());
                HomeCacheHolder.setTransfTemp(Float.MAX_VALUE);
                HomeCacheHolder.setOutTemp(Float.MAX_VALUE);
                HomeCacheHolder.setInnerTemp(Float.MAX_VALUE);
                if (mSensorAddedObservable != null) {
                    mSensorAddedObservable.onSensorAdded();
                }
            } else {
                mMessage.postValue(App.getContext().getString(R.string.home_master_adding_error));
            }
        });
    }

    public void setSensorAddedObservable(SensorAddedObservable sensorAddedObservable) {
        mSensorAddedObservable = sensorAddedObservable;
    }

    public MutableLiveData<Boolean> getIsLoadingLiveData() {
        return mIsLoading;
    }

    public MutableLiveData<Integer> getCurrentStepLiveData() {
        return mCurrentStep;
    }

    public MutableLiveData<TemperatureSensor> getSensorLiveData() {
        return mSensor;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return mMessage;
    }

    /**
     * Called after a successful upload or deletion.
     */
    public interface SensorAddedObservable {
        void onSensorAdded();
    }
}
