package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.util.Log;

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

public class MasterWireViewModel extends ViewModel implements MasterModel.MasterModelObserver {
    private final static String TAG = MasterWireViewModel.class.getSimpleName();

    /**
     * Wizard step for the UI: 2 after a sensor is found or loaded, -1 while a full sensor loads,
     * otherwise whatever setPage receives.
     */
    private final MutableLiveData<Integer> mCurrentStep = new MutableLiveData<>();
    /**
     * The sensor being edited; most setters mutate this object in place and re-post it so
     * observers see the change.
     */
    private final MutableLiveData<TemperatureSensor> mSensor = new MutableLiveData<>();
    private final MutableLiveData<String> mMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsLoading = new MutableLiveData<>();

    private TempSensorRepository mTempSensorRepository;

    private MasterModel mModel;

    /**
     * Id from the last wired scan; it replaces the sensor's id on upload only when mIsNewSensor is
     * true.
     */
    private String mSensorId;
    private boolean mIsNewSensor;
    private SensorAddedObservable mSensorAddedObservable;

    public MasterWireViewModel() {
        mTempSensorRepository = TempSensorRepository.getInstance();

        mModel = new MasterModel();
        mModel.addObserver(this);
    }

    @Override
    protected void onCleared() {
        mModel.destroy();
    }

    public void setPage(int currentStep) {
        mCurrentStep.postValue(currentStep);
    }

    public void startScanning() {
        mModel.startFreeWireTsScanning();
    }

    public void setIsNewSensor(boolean isNewDevice) {
        this.mIsNewSensor = isNewDevice;
    }

    public boolean isNewSensor() {
        return mIsNewSensor;
    }

    @Override
    public void onWirelessSensorFound(String id) {
        //ignore;
    }

    /**
     * Called by the model when a wired scan finds a sensor; postValue lets this arrive from any
     * thread.
     */
    @Override
    public void onWireSensorFound(String id) {
        mSensorId = id;
        mCurrentStep.postValue(2);
    }

    /**
     * setValue makes the sensor readable through getValue at once, and it must be called on the
     * main thread. For an existing sensor, the repository's full list is searched for the entry
     * with the same slot number, and that entry replaces the value. Step 2 is posted whether or
     * not the load succeeded or a match was found.
     */
    public void setSensor(TemperatureSensor sensor) {
        sensor.setType(1);
        mSensor.setValue(sensor);
        if (!mIsNewSensor) {
            setPage(-1);
            mTempSensorRepository.loadFullTempSensor(sensor)
                    .observe((success, sensors) -> {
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
        // Only the description is changed in place, without a re-post, so observers see it only
        // with the next posted change.
        if (mSensor.getValue() == null) return;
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
     * Both thresholds are overwritten with the chosen function's defaults, so an earlier setTmin
     * or setTmax is lost; set the function before adjusting limits.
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
        // With no sensor yet, the informator function is reported.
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

    public void deleteSensor() {
        mIsLoading.postValue(true);
        TemperatureSensor sensor = mSensor.getValue();
        if (sensor == null) return;

        // On success, this removes the alarm keyed "TS" plus the sensor id, sets the three cached
        // home temperatures to Float.MAX_VALUE and notifies the observable; on failure it shows
        // the adding-error message.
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

    public void uploadSensor() {
        TemperatureSensor sensor = mSensor.getValue();
        if (sensor == null) {
            mMessage.postValue(App.getContext().getString(R.string.home_master_adding_error));
            return;
        }

        // Equal limits fail too, for example low 5 and high 5.
        if (sensor.getHigh() <= sensor.getLow()) {
            mMessage.postValue(App.getContext().getString(R.string.home_master_range_error));
            return;
        }

        if (sensor.getFunction() == SensorFunc.FUNC_NOTHING.getValue()) {
            mMessage.postValue(App.getContext().getString(R.string.home_master_type_error));
            return;
        }

        // Any other sensor (different id) with the same function blocks the upload unless that
        // function is the informator, which may repeat. The sensor's own entry is skipped, so
        // re-saving an existing sensor does not clash with itself. An empty list goes straight to
        // upload, and a failed read shows the adding error.
        mTempSensorRepository.getSensors(false).observe((success, sensorsList) -> {
            if (success && sensorsList != null) {
                if (sensorsList.size() > 0) {
                    for (TemperatureSensor s : sensorsList) {
                        if (!s.getId().equals(sensor.getId())) {
                            if ((s.getFunction() != SensorFunc.FUNC_INFORMATOR.getValue())
                                    && (s.getFunction() == sensor.getFunction())) {
                                Log.d(TAG, (s.getFunction() + " " + sensor.getFunction()));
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
     * Loading is raised before the write and cleared in the callback on either outcome. A new
     * sensor takes the scanned id, and success resets the cached temperatures and notifies the
     * observable, the same as deletion.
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
     * Fired after a successful upload or a successful deletion.
     */
    public interface SensorAddedObservable {
        void onSensorAdded();
    }
}
