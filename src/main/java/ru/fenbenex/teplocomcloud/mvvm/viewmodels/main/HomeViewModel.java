/*
 * Backs the home screen: it first restores the last known heating values from HomeCacheHolder,
 * then keeps them fresh through three polling threads and the HomeModel callbacks, publishing
 * everything as LiveData. The temperature thread polls every 3 seconds. The contact-sensor and
 * parameter threads idle until the first temperature answer has arrived and startCsMonitoring has
 * been called, then poll every 5 seconds. Sensor states and OpenTherm codes become entries in
 * AlarmMessageManager, and refreshAlarmVisibility republishes its current alarm. User actions set
 * wait flags that stop onCommonInfoLoaded from overwriting the pending value until the matching
 * callback clears them.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.StorageProvider;
import ru.fenbenex.teplocomcloud.entity.Alarm;
import ru.fenbenex.teplocomcloud.entity.AlarmMessageManager;
import ru.fenbenex.teplocomcloud.entity.Boiler;
import ru.fenbenex.teplocomcloud.entity.CommonInfo;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.HomeCacheHolder;
import ru.fenbenex.teplocomcloud.entity.TempInMode;
import ru.fenbenex.teplocomcloud.entity.TempSensorParams;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.mvvm.models.HomeModel;
import ru.fenbenex.teplocomcloud.repositories.ContactSensorRepository;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;
import ru.fenbenex.teplocomcloud.repositories.TempSensorRepository;

/**
 * Registered as HomeModel's DataObserver in the constructor, so the on... callbacks below are how
 * HomeModel delivers results; they write with postValue, which works from any thread.
 */
public class HomeViewModel extends AndroidViewModel implements HomeModel.DataObserver {

    /**
     * Mode codes held in mMode and accepted by setMode; onCommonInfoLoaded maps the strings ECO,
     * COMFORT, AUTO and MANUAL onto them.
     */
    public final static int MODE_ECO = 10;
    public final static int MODE_COMFORT = 20;
    public final static int MODE_AUTO = 30;
    public final static int MODE_MANUAL = 40;

    private MutableLiveData<Boolean> mOutStateVisible;
    /**
     * Static, so shared by all instances; set true after each parameter poll and reset in
     * onCleared.
     */
    static boolean isLoaded = false;
    /**
     * Starts at 100, the state for which setMode refuses mode changes.
     */
    private MutableLiveData<Integer> mBoilerState = new MutableLiveData<>();
    private MutableLiveData<Float> mLeftCircleTemp = new MutableLiveData<>();
    private MutableLiveData<Float> mCenterTemp = new MutableLiveData<>();
    private MutableLiveData<Float> mRightCircleTemp = new MutableLiveData<>();
    private MutableLiveData<Boolean> mTargetTempLoading = new MutableLiveData<>();
    private MutableLiveData<Float> mTargetTemp = new MutableLiveData<>();
    private MutableLiveData<Integer> mMode = new MutableLiveData<>();
    private MutableLiveData<BalanceData> mBalance = new MutableLiveData<>();
    private MutableLiveData<Boolean> mOutState = new MutableLiveData<>();
    private MutableLiveData<Boolean> mAlarmVisibility;
    private MutableLiveData<Integer> mOutStateMode;
    private MutableLiveData<Float> mBattery;
    private MutableLiveData<Alarm> mAlarmMessage;
    private MutableLiveData<Boolean> mLockUi;
    private MutableLiveData<Boolean> mBoilerTargetVisible;
    private MutableLiveData<Float> mBoilerTarget;
    private MutableLiveData<Integer> mIsOtConnected;
    private MutableLiveData<Integer> mControlMode;
    /**
     * Derived from mBattery in observeBatteryStatus; holds a drawable id or -1.
     */
    private MediatorLiveData<Integer> mBatteryStatus;
    private MutableLiveData<Integer> mMaxTransfTemp;
    private MutableLiveData<Integer> mMinTransfTemp;

    private HomeModel mModel;
    private Handler mHandler;
    private Thread mTempUpdatingThread;
    /**
     * True until the first temperature-sensor response arrives; the contact and parameter threads
     * idle until it is false.
     */
    private boolean mIsWaitingTempLoad = true;
    /**
     * Starts true so the parameter thread stays idle until startCsMonitoring clears it; afterwards
     * it marks a contact request in flight.
     */
    private boolean mIsWaitingContactLoad = true;
    private Thread mAlarmUpdatingThread;
    /**
     * Set while a mode change is pending; onCommonInfoLoaded then leaves mode and target
     * temperature alone.
     */
    private boolean mIsWaitModeSetup;
    /**
     * mSetupMode and mSetTargetTemp remember the requested values so onModeSet and onTargetTempSet
     * can publish them on success.
     */
    private int mSetupMode;
    private float mSetTargetTemp;
    /**
     * Set while an output-state change is pending; onCommonInfoLoaded then leaves the relay values
     * alone.
     */
    private boolean mIsWaitOutStateSetup;
    /**
     * Keeps the temperature thread from sending a new request before the previous one has
     * answered.
     */
    private boolean mIsWaitingTempUpdate;
    private Thread mParamUpdatingThread;
    /**
     * Code of the OpenTherm alarm currently registered, used as its key suffix so it can be
     * removed when the code changes or clears; empty means none.
     */
    private String mOpenThermErrorCode = "";
    /**
     * Holds both the air and the boiler target; onCommonInfoLoaded refreshes both, and
     * setTargetTemperature overwrites one before sending the whole pair.
     */
    private TempInMode mTempInMode = new TempInMode(0, 0);

    private TempSensorRepository mTempSensorRepository;
    private ContactSensorRepository mContactSensorRepository;

    private TempSensorsLoadObserver mTempSensorsLoadObservable;
    private ContactSensorsLoadObserver mContactSensorsLoadObservable;
    private MessageObserver mMessageObserver;
    private MutableLiveData<List<TemperatureSensor>> mTempSensorsList = new MutableLiveData<>();
    private MutableLiveData<List<ContactSensor>> mContactSensorsList    = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application) {

        super(application);

        mBatteryStatus         = new MediatorLiveData<>();
        mBattery               = new MutableLiveData<>();
        mAlarmVisibility       = new MutableLiveData<>();
        mAlarmMessage          = new MutableLiveData<>();
        mLockUi                = new MutableLiveData<>();
        mBoilerTargetVisible   = new MutableLiveData<>();
        mBoilerTarget          = new MutableLiveData<>();
        mIsOtConnected         = new MutableLiveData<>();
        mControlMode           = new MutableLiveData<>();
        mOutStateVisible       = new MutableLiveData<>();
        mOutStateMode          = new MutableLiveData<>();
        mMaxTransfTemp         = new MutableLiveData<>();
        mMinTransfTemp         = new MutableLiveData<>();

        // A no-argument Handler binds to the Looper of the thread that constructs the view model;
        // observer callbacks are posted there.
        mHandler = new Handler();
        mModel = new HomeModel();
        mModel.setDataObserver(this);

        // Wires mBattery to mBatteryStatus so voltage values set on mBattery, including the cached
        // one below, are mapped to an icon id.
        observeBatteryStatus();

        mBoilerState.setValue(100);
        mTargetTempLoading.setValue(true);
        mMode.setValue(0);
        mOutStateVisible.setValue(false);

        mTempSensorRepository    = TempSensorRepository.getInstance();
        mContactSensorRepository = ContactSensorRepository.getInstance();

        // Restores the last published values so the screen shows data before the first poll; each
        // getter returns a sentinel (Float.MAX_VALUE, -1, Integer.MAX_VALUE, Integer.MIN_VALUE or
        // an empty balance text) when nothing was stored, and those fields stay unset.
        if(HomeCacheHolder.isHaveCache()){

            if (HomeCacheHolder.getBattery() != Float.MAX_VALUE){

                mBattery.setValue(HomeCacheHolder.getBattery());
            }

            if (!HomeCacheHolder.getBalance().value.isEmpty()){

                mBalance.setValue(HomeCacheHolder.getBalance());
            }

            if (HomeCacheHolder.getBoilerTarget() != Float.MAX_VALUE){

                mBoilerTarget.setValue(HomeCacheHolder.getBoilerTarget());
            }

            if (HomeCacheHolder.getInnerTemp() != Float.MAX_VALUE){

                mCenterTemp.setValue(HomeCacheHolder.getInnerTemp());
            }

            if (HomeCacheHolder.getMode() != -1){

                mMode.setValue(HomeCacheHolder.getMode());
            }

            if (HomeCacheHolder.getOutTemp() != Float.MAX_VALUE){

                mLeftCircleTemp.setValue(HomeCacheHolder.getOutTemp());
            }

            if (HomeCacheHolder.getTargetTemp() != Float.MAX_VALUE){

                mTargetTemp.setValue(HomeCacheHolder.getTargetTemp());
                // A cached target means there is nothing to wait for, so the loading indicator is
                // turned off.
                mTargetTempLoading.setValue(false);
            }

            if (HomeCacheHolder.getTransfTemp() != Float.MAX_VALUE){

                mRightCircleTemp.setValue(HomeCacheHolder.getTransfTemp());
            }

            if (HomeCacheHolder.getMaxTransferTemp() != Integer.MAX_VALUE){

                mMaxTransfTemp.setValue(HomeCacheHolder.getMaxTransferTemp());
            }

            if (HomeCacheHolder.getMinTransferTemp() != Integer.MIN_VALUE){

                mMinTransfTemp.setValue(HomeCacheHolder.getMinTransferTemp());
            }

            // These fields are restored without a sentinel check, whatever the cache holds.
            mControlMode.setValue(HomeCacheHolder.getControlMode());
            mBoilerState.setValue(HomeCacheHolder.getBoilerState());
            mIsOtConnected.setValue(HomeCacheHolder.getOtConnection());
            mOutState.setValue(HomeCacheHolder.isOutState());
            mOutStateMode.setValue(HomeCacheHolder.getRelayMode());
            mOutStateVisible.setValue(true);
            mBoilerTargetVisible.setValue(HomeCacheHolder.isIsBoilerTargetVisible());
        }
    }


    private void observeBatteryStatus(){

        // Maps the voltage to an icon id: 4.3 or more is charging, then bands starting at 4.0,
        // 3.9, 3.8, 3.5 and 3.2 give ic_battery_5 down to ic_battery_1, and below 3.2 the id stays
        // -1. For example 3.95 falls in the 3.9 to 4.0 band and gives ic_battery_4.
        mBatteryStatus.addSource(mBattery, new Observer<Float>() {
            @Override
            public void onChanged(Float voltage) {
                if(voltage != null){
                    int id = -1;
                    if(voltage >= 4.3){
                        id = R.drawable.ic_battery_charging;
                    }
                    if(voltage >= 4.0 && voltage < 4.3){
                        id = R.drawable.ic_battery_5;
                    }
                    if(voltage >= 3.9 && voltage < 4.0){
                        id = R.drawable.ic_battery_4;
                    }
                    if(voltage >= 3.8 && voltage < 3.9){
                        id = R.drawable.ic_battery_3;
                    }
                    if(voltage >= 3.5 && voltage < 3.8){
                        id = R.drawable.ic_battery_2;
                    }
                    if(voltage >= 3.2 && voltage < 3.5){
                        id = R.drawable.ic_battery_1;
                    }
                    // Posts only when the id changes, so repeated polls in the same band do not
                    // re-notify observers.
                    if(mBatteryStatus.getValue() == null || id != mBatteryStatus.getValue()){
                        mBatteryStatus.postValue(id);
                    }
                }
            }
        });
    }


    @Override
    protected void onCleared() {
        // Stops all three threads and drops every alarm so nothing keeps polling or carries over
        // once this view model is gone.
        super.onCleared();
        isLoaded = false;
        mModel.destroy();
        stopTemperatureMonitoring();
        stopAlarmMonitoring();
        stopParametersMonitoring();
        AlarmMessageManager.removeAll();
    }

    /**
     * The page index lives in HomeCacheHolder, so it survives this view model being recreated.
     */
    public int getCurrentPage(){

        return HomeCacheHolder.getCurrentPage();
    }

    public void setCurrentPage(int pageNum){

        HomeCacheHolder.setCurrentPage(pageNum);
    }


    public void changeOutState() {

        // Does nothing until an out state has been loaded, because the request sends its inverse.
        Boolean b = mOutState.getValue();
        if (b != null){

            // Hides the toggle and locks the UI until onSetOutState or a later poll restores them;
            // mIsWaitOutStateSetup keeps onCommonInfoLoaded from overwriting the value meanwhile.
            mOutStateVisible.postValue(false);
            mModel.setOutState(!b);
            mLockUi.postValue(true);
            mIsWaitOutStateSetup = true;
        }
    }


    /**
     * Starts the temperature thread once; a call while it runs returns early. hardReload applies
     * only to the first request, and every later request passes true.
     */
    public void startTemperatureMonitoring(boolean hardReload) {

        if(mTempUpdatingThread != null && !mTempUpdatingThread.isInterrupted()){

            //Already started
            return;
        }

        mTempUpdatingThread = new Thread(){

            private boolean isNeedHardReload = hardReload;

            @Override
            public void run() {

                while (!isInterrupted()) {

                    // Each pass sleeps 3 seconds, but a request is sent only after the last
                    // response has arrived, so a slow response just skips passes.
                    if(!mIsWaitingTempUpdate) {

                        mIsWaitingTempUpdate = true;

                        mTempSensorRepository
                        .getSensors(isNeedHardReload)
                        .observe((success, list) -> {

                            if (success && list != null) {

                                // Posts directly when a list is already published and it is
                                // non-empty or its size differs; if nothing is published yet, or
                                // both lists are empty, notifyTempSensorsLoad is used so the load
                                // observer is told too. Example: published 2 and received 2 posts
                                // directly; published 0 and received 0 goes through notify.
                                if (mTempSensorsList.getValue() != null &&
                                        (mTempSensorsList.getValue().size() != 0 ||
                                                mTempSensorsList.getValue().size() != list.size())) {

                                    mTempSensorsList.postValue(list);
                                } else {

                                    //notify observers about read sensors
                                    notifyTempSensorsLoad(list);
                                }
                                onTempSensorLoad(list);
                            } else {

                                // A failed read is reported as an empty list so observers still
                                // receive a load event.
                                notifyTempSensorsLoad(new ArrayList<>());
                            }
                            mIsWaitingTempUpdate = false;
                            // Clearing this releases the contact and parameter threads, which wait
                            // for the first temperature answer.
                            mIsWaitingTempLoad = false;
                            isNeedHardReload = true;
                        });
                    }

                    try {
                        sleep(3000L);
                    } catch (InterruptedException ignored) {
                        // interrupt() from stopTemperatureMonitoring wakes the sleep, and breaking
                        // here ends the thread.
                        break;
                    }
                }
            }
        };
        mTempUpdatingThread.start();
    }

    /**
     * Interrupting ends the loop; clearing the field lets a later start create a fresh thread.
     */
    private void stopTemperatureMonitoring() {

        if(mTempUpdatingThread != null && !mTempUpdatingThread.isInterrupted()) {

            mTempUpdatingThread.interrupt();
            mTempUpdatingThread = null;
        }
    }


    /**
     * Starts the contact-sensor thread once. Clearing mIsWaitingContactLoad here is what first
     * lets both this thread and the parameter thread proceed, so parameters never load without
     * this call.
     */
    public void startCsMonitoring(boolean hardReload) {

        if(mAlarmUpdatingThread != null && !mAlarmUpdatingThread.isInterrupted()){

            //Already started
            return;
        }
        mIsWaitingContactLoad = false;

        mAlarmUpdatingThread = new Thread(){

            private boolean isHardReload = hardReload;

            @Override
            public void run() {

                while(!isInterrupted()){

                    // Polls only after the first temperature answer and while no contact request
                    // is in flight; otherwise it rechecks every 50 ms.
                    if (!mIsWaitingTempLoad && !mIsWaitingContactLoad){

                        mIsWaitingContactLoad = true;
                        mContactSensorRepository.getSensors(isHardReload).observe((success, list) -> {

                            // Cleared at the start of the callback so the next poll may go ahead
                            // whatever the result.
                            mIsWaitingContactLoad = false;

                            if (success && list != null){

                                //attach stored icons
                                for (ContactSensor cs : list) {
                                    // Icons come from StorageRepository by sensor number rather
                                    // than from the repository response, so they are attached
                                    // before publishing.
                                    cs.setIconNum(StorageRepository.getInstance().getIconForContactSensor(cs.getNum()));
                                }

                                if (mContactSensorsList.getValue() != null &&
                                        (mContactSensorsList.getValue().size() != 0 ||
                                                mContactSensorsList.getValue().size() != list.size())) {

                                    mContactSensorsList.postValue(list);
                                } else {

                                    //notify observers about read sensors
                                    notifyContactSensorsLoad(list);
                                }
                                onContactSensorLoad(list);
                            }else{

                                notifyContactSensorsLoad(new ArrayList<>());
                            }
                            // Only the first request uses the caller's hardReload; later ones
                            // always pass true.
                            isHardReload = true;
                        });

                        try {
                            sleep(5000L);
                        } catch (InterruptedException ignored) {

                            break;
                        }
                    }else{

                        try {
                            sleep(50L);
                        } catch (InterruptedException ignored) {
                            break;
                        }
                    }
                }
            }
        };
        mAlarmUpdatingThread.start();
    }

    /**
     * Interrupting ends the loop; clearing the field lets a later start create a fresh thread.
     */
    private void stopAlarmMonitoring() {

        if(mAlarmUpdatingThread != null && !mAlarmUpdatingThread.isInterrupted()) {

            mAlarmUpdatingThread.interrupt();
            mAlarmUpdatingThread = null;
        }
    }


    /**
     * Starts the parameter thread once; it waits on the same two flags as the contact thread, then
     * every 5 seconds asks HomeModel for the transfer limits and common info, whose answers return
     * through onGetMaxTransfTemp, onGetMinTransfTemp and onCommonInfoLoaded.
     */
    public void startParametersMonitoring() {

        if(mParamUpdatingThread != null && !mParamUpdatingThread.isInterrupted()){

            //Already started
            return;
        }

        mParamUpdatingThread = new Thread(){

            @Override
            public void run() {

                while(!isInterrupted()){

                    if (!mIsWaitingTempLoad && !mIsWaitingContactLoad) {

                        mModel.getMaxTransfTemp();
                        mModel.getMinTransfTemp();

                        mModel.loadCommonInfo();
                        isLoaded = true;

                        try {
                            sleep(5000L);
                        } catch (InterruptedException ignored) {
                            break;
                        }
                    }else{

                        try {
                            sleep(50L);
                        } catch (InterruptedException ignored) {
                            break;
                        }
                    }
                }
            }
        };
        mParamUpdatingThread.start();
    }

    /**
     * Interrupting ends the loop; clearing the field lets a later start create a fresh thread.
     */
    private void stopParametersMonitoring() {

        if(mParamUpdatingThread != null && !mParamUpdatingThread.isInterrupted()) {

            mParamUpdatingThread.interrupt();
            mParamUpdatingThread = null;
        }
    }


    /**
     * These getters hand out the MutableLiveData objects themselves, so callers can also write to
     * them.
     */
    public MutableLiveData<List<TemperatureSensor>> getTempSensorsListLiveData(){

        return mTempSensorsList;
    }
    public MutableLiveData<List<ContactSensor>> getContactSensorsListLiveData(){

        return mContactSensorsList;
    }
    public MutableLiveData<BalanceData> getBalanceLiveData() {

        return mBalance;
    }
    public MutableLiveData<Integer> getBoilerStateLiveData() {

        return mBoilerState;
    }
    public MutableLiveData<Integer> getMode(){

        return mMode;
    }
    public MutableLiveData<Float> getTargetTempLiveData() {

        return mTargetTemp;
    }
    public MutableLiveData<Float> getCenterTempLiveData() {

        return mCenterTemp;
    }
    public MutableLiveData<Float> getLeftTempLiveData() {

        return mLeftCircleTemp;
    }
    public MutableLiveData<Float> getRightTempLiveData() {

        return mRightCircleTemp;
    }
    public MutableLiveData<Boolean> getTargetTempLoadingLiveData() {

        return mTargetTempLoading;
    }
    public MutableLiveData<Boolean> getOutStateLiveData() { return mOutState;}
    public MutableLiveData<Boolean> getOutStateVisibleLiveData() { return mOutStateVisible; }
    public MutableLiveData<Boolean> getAlarmVisibilityLiveData() { return mAlarmVisibility; }
    public MutableLiveData<Alarm> getAlarmMessageLiveData(){ return mAlarmMessage; }
    public MutableLiveData<Boolean> getLockUiLiveData() { return mLockUi;}
    public MutableLiveData<Boolean> getBoilerTargetVisibleLiveData() { return mBoilerTargetVisible;}
    public MutableLiveData<Float> getBoilerTargetLiveData() { return mBoilerTarget;}
    public MutableLiveData<Integer> getIsOtConnectedLiveData() { return mIsOtConnected;}
    public MutableLiveData<Integer> getControlModeLiveData() { return mControlMode;}
    public MutableLiveData<Integer> getOutStateModeLiveData() { return mOutStateMode;}

    /**
     * Falls back to 100, the control mode treated as room control in onCommonInfoLoaded, when
     * nothing is loaded.
     */
    public int getControlModeValue() {

        return mControlMode.getValue() != null ? mControlMode.getValue() : 100;
    }
    public int getOutStateModeValue() {

        // Falls back to 10 when no relay mode has been loaded.
        return mOutStateMode.getValue() != null ? mOutStateMode.getValue() : 10;
    }
    /**
     * Both limits fall back to Integer.MAX_VALUE when nothing is loaded.
     */
    public int getMaxTransferTempValue() { return mMaxTransfTemp.getValue() != null ? mMaxTransfTemp.getValue() : Integer.MAX_VALUE; }
    public int getMinTransferTempValue() { return mMinTransfTemp.getValue() != null ? mMinTransfTemp.getValue() : Integer.MAX_VALUE; }


    /**
     * Allowed only when a boiler state is known and is not 100; an unknown mode code returns
     * without changing any state. On a valid code the UI is locked and the target shows loading
     * until callbacks clear them.
     */
    public void setMode(int mode) {

        if(mBoilerState.getValue() != null && mBoilerState.getValue() != 100 ){

            switch (mode){

                case MODE_ECO: mModel.setMode("ECO"); break;
                case MODE_COMFORT: mModel.setMode("COMFORT"); break;
                case MODE_AUTO: mModel.setMode("AUTO"); break;
                case MODE_MANUAL: mModel.setMode("MANUAL"); break;
                default: return;
            }
            mIsWaitModeSetup = true;
            mSetupMode = mode;
            mTargetTempLoading.postValue(true);
            mLockUi.postValue(true);

        }else {

            // Posted through mHandler so the message observer runs on the handler's thread;
            // mMessageObserver must have been set.
            mHandler.post(() -> mMessageObserver.onMessage(ResourceProvider.getString(R.string.err_cannot_change_mode)));
        }
    }

    /**
     * Ignored until a control mode is known. Control mode 100 changes the air target and any other
     * mode the boiler target; the other target keeps its value from the last poll and the whole
     * pair is sent.
     */
    public void setTargetTemperature(float temperature) {

        if (mControlMode.getValue() != null){

            if(mControlMode.getValue() == 100){

                mTempInMode.setTempByAir(temperature);
            }else{

                mTempInMode.setTempByBoiler(temperature);
            }
            mTargetTempLoading.postValue(true);
            mModel.setTargetTempManual(mTempInMode);
            mSetTargetTemp = temperature;
            mLockUi.postValue(true);
        }
    }


    /**
     * The result arrives through onBalanceUpdate.
     */
    public void updateBalance(){

        mModel.getBalanceUpdate();
    }


    public Alarm getLastAlarm(){

        return AlarmMessageManager.getAlarm();
    }

    /**
     * Empties the published list in place, then on the handler's thread gives the load observer
     * and the LiveData separate copies, so neither shares the repository's list.
     */
    private void notifyTempSensorsLoad(List<TemperatureSensor> sensors){

        if(mTempSensorsList.getValue() != null){

            mTempSensorsList.getValue().clear();
        }

        mHandler.post(() -> {

            if (mTempSensorsLoadObservable != null) {

                mTempSensorsLoadObservable.onTempSensorsLoad(new CopyOnWriteArrayList<>(sensors));
            }
            mTempSensorsList.postValue(new CopyOnWriteArrayList<>(sensors));
        });
    }

    /**
     * Like notifyTempSensorsLoad but without clearing the current list; the observer receives the
     * list as given while the LiveData gets a copy.
     */
    private void notifyContactSensorsLoad(List<ContactSensor> sensors){

        mHandler.post(() -> {

            if (mContactSensorsLoadObservable != null) {

                mContactSensorsLoadObservable.onContactSensorsLoad(sensors);
            }
            mContactSensorsList.postValue(new CopyOnWriteArrayList<>(sensors));
        });
    }



    /**
     * Publishes the alarm AlarmMessageManager returns, or null with the banner hidden when it
     * returns none; called after each change to the alarm set.
     */
    private void refreshAlarmVisibility(){

        Alarm alarm = AlarmMessageManager.getAlarm();
        if(alarm != null) {

            mAlarmMessage.postValue(alarm);
            mAlarmVisibility.postValue(true);
        }else{

            mAlarmMessage.postValue(null);
            mAlarmVisibility.postValue(false);
        }
    }

    /**
     * Keys range alarms as TS plus id and absence alarms as TS_ABS plus id, so both can be raised
     * and cleared independently. State 32 raises the lower-range alarm, 48 the upper-range alarm
     * and 16 removes it; any other state leaves the range alarm as it was.
     */
    private void onTempSensorLoad(List<TemperatureSensor> sensors) {

        // Reset before the empty-list return so an empty answer still lets the thread send the
        // next request.
        mIsWaitingTempUpdate = false;

        if (sensors == null || sensors.size() == 0){
            return;
        }

        for (TemperatureSensor ts : sensors) {

            TempSensorParams params = ts.getTsParams();
            if(params != null ) {

                switch (params.getState()) {

                    case 32: { //lower range
                        AlarmMessageManager.addAlarm(
                                new Alarm("TS" + ts.getId(),
                                        String.format(Locale.US,
                                                App.getContext().getString(R.string.home_error_sensor_lower_range),
                                                ts.getDescription()),
                                        R.drawable.ic_alarm_triangle)
                        );
                        break;
                    }
                    case 16: {

                        AlarmMessageManager.removeAlarm("TS" + ts.getId());
                        break;
                    }
                    case 48: {//upper range
                        AlarmMessageManager.addAlarm(
                                new Alarm("TS" + ts.getId(),
                                        String.format(Locale.US,
                                                App.getContext().getString(R.string.home_error_sensor_upper_range),
                                                ts.getDescription()),
                                        R.drawable.ic_alarm_triangle)
                        );
                        break;
                    }
                }

                if (params.isAbsence()) {
                    AlarmMessageManager.addAlarm(
                            new Alarm("TS_ABS" + ts.getId(),
                                    String.format(Locale.US,
                                            App.getContext().getString(R.string.home_error_sensor_conn_abs),
                                            ts.getDescription()),
                                    R.drawable.ic_alarm_triangle)
                    );
                } else {

                    AlarmMessageManager.removeAlarm("TS_ABS" + ts.getId());
                }
            }
        }
        refreshAlarmVisibility();
        // Publishes a copy so the LiveData does not share the caller's list.
        mTempSensorsList.postValue(new CopyOnWriteArrayList<>(sensors));
    }

    /**
     * Status 4 or 2 raises an alarm keyed CS plus the sensor number and any other status removes
     * it; a null or empty list returns before alarms are touched.
     */
    private void onContactSensorLoad(List<ContactSensor> sensors) {

        if (sensors == null || sensors.size() == 0){
            return;
        }

        mContactSensorsList.postValue(new CopyOnWriteArrayList<>(sensors));

        for (ContactSensor cs : sensors) {

            boolean isAlarm = cs.getStatus() == 4 ||
                              cs.getStatus() == 2;

            if (isAlarm) {
                AlarmMessageManager.addAlarm(
                        new Alarm("CS" + cs.getNum(),
                                String.format(Locale.US,
                                        App.getContext().getString(R.string.home_error_contact_sens), cs.getDescription()),
                                R.drawable.ic_alarm_triangle)
                );
            } else {
                AlarmMessageManager.removeAlarm("CS" + cs.getNum());
            }
        }
        refreshAlarmVisibility();
    }

    /**
     * Keeps at most one OpenTherm alarm: its key is OT plus the chosen code, the previous key from
     * mOpenThermErrorCode is removed before the new alarm is added, and two empty codes remove it.
     */
    private void setOtError(String openThermErrorCode, String openThermDiagErrorCode) {

        if(openThermErrorCode.isEmpty() && openThermDiagErrorCode.isEmpty()){
            if(!mOpenThermErrorCode.isEmpty()){

                AlarmMessageManager.removeAlarm("OT"+mOpenThermErrorCode);
                mOpenThermErrorCode = "";
            }
        }else{

            int boilerName = StorageProvider.getInstance(App.getContext()).getBoilerManufacturer();
            Boiler boiler = Boiler.createInstance(boilerName);
            int strID = boiler.getErrorDescription(openThermErrorCode);
            // The diagnostic code replaces the main one when the main code has no description and
            // either the diagnostic code has one or the main code is empty. Example: empty main
            // code uses the diagnostic code; a main code and a diagnostic code both without
            // descriptions keeps the main code.
            if(strID == 0 && (boiler.getErrorDescription(openThermDiagErrorCode) != 0 || openThermErrorCode.isEmpty())){

                //fall back to the diagnostic code
                openThermErrorCode = openThermDiagErrorCode;
            }
            String errorCode = boiler.getErrorCode(openThermErrorCode);
            String defaultMessage =  String.format(Locale.US,
                    App.getContext().getString(R.string.home_error_ot_error),
                    errorCode);
            Alarm alarm = new Alarm("OT" + openThermErrorCode,
                    defaultMessage,
                    R.drawable.ic_alarm_triangle);
            alarm.setHasMore(true);
            alarm.setShortName(errorCode);
            int descriptionID = boiler.getErrorDescription(openThermErrorCode);
            // Uses the boiler-specific description when there is one, else repeats the generic
            // message.
            alarm.setMoreDescription(descriptionID != 0 ? App.getContext().getString(descriptionID) : defaultMessage);
            AlarmMessageManager.removeAlarm("OT" + mOpenThermErrorCode);
            AlarmMessageManager.addAlarm(alarm);

            mOpenThermErrorCode = openThermErrorCode;
        }
        refreshAlarmVisibility();
    }

    @Override
    public void onModeSet(boolean success) {
        // Cleared whatever the result, so polls resume updating the mode; after a failure the next
        // poll publishes the server's mode again.
        mIsWaitModeSetup = false;
        if(success){
            mMode.postValue(mSetupMode);
        }
    }

    @Override
    public void onTargetTempSet(boolean success) {
        // While a mode change is pending the loading indicator is left on; otherwise it is turned
        // off here if it is showing.
        if (!mIsWaitModeSetup) {
            if (mTargetTempLoading.getValue() != null && mTargetTempLoading.getValue()){
                mTargetTempLoading.postValue(false);
            }
        }
        if(success){
            mTargetTemp.postValue(mSetTargetTemp);
            HomeCacheHolder.setTargetTemp(mSetTargetTemp);
        }
    }

    @Override
    public void onGetMaxTransfTemp(int value) {

        // Cached alongside the post so the constructor can restore it next time; the minimum is
        // handled the same way below.
        mMaxTransfTemp.postValue(value);
        HomeCacheHolder.setMaxTransferTemp(value);
    }

    @Override
    public void onGetMinTransfTemp(int value) {

        mMinTransfTemp.postValue(value);
        HomeCacheHolder.setMinTransferTemp(value);
    }

    @Override
    public void onSetOutState(boolean success) {
        mIsWaitOutStateSetup = false;
        if (success){
            if(mOutState.getValue() != null) {
                // Flips the local value instead of reading it back; the next poll overwrites it
                // with the reported relay state.
                mOutState.postValue(!mOutState.getValue());
                mOutStateVisible.postValue(true);
            }
        }
    }

    @Override
    public void onBalanceUpdate(boolean isSuccess, Float balance) {

        String moneyAmount;
        if (isSuccess) {

            // Example: balance 123.456 becomes 123.46 followed by the ruble string.
            moneyAmount = String.format(Locale.US,"%.2f%s", balance, ResourceProvider.getString(R.string.ruble));
        }else{

            // -1 is the value onCommonInfoLoaded passes for GSM_OFF and GSM_NO_SIM; any other
            // failure shows the not-available text.
            if (balance == -1){

                moneyAmount = ResourceProvider.getString(R.string.no_sim);
            }else{
                moneyAmount = getApplication().getString(R.string.not_available);
            }
        }
        // A negative minimum balance turns the notification off. Otherwise it fires when a real
        // balance is at or below the minimum. For example, min 50 and balance 49.5 gives true.
        boolean needToNotify = isSuccess && HomeCacheHolder.getMinBalance() >= balance && HomeCacheHolder.getMinBalance() >= 0;
        BalanceData data = new BalanceData(moneyAmount, needToNotify);
        mBalance.postValue(data);
        HomeCacheHolder.setBalance(data);
    }

    @Override
    public void onUnlockUi() {
        mLockUi.postValue(false);
    }

    /**
     * Clears both wait flags so later polls can overwrite mode and relay values again;
     * mMessageObserver must have been set.
     */
    @Override
    public void onError(int errorStringID) {
        mMessageObserver.onMessage(App.getContext().getString(errorStringID));
        mIsWaitModeSetup = false;
        mIsWaitOutStateSetup = false;
    }

    /**
     * Spreads one poll result over the LiveData fields and HomeCacheHolder, caching each value
     * next to its post so a recreated view model restores the same screen.
     */
    @Override
    public void onCommonInfoLoaded(CommonInfo cInfo) {

        mTempInMode.setTempByAir(cInfo.getRoomTarget());
        mTempInMode.setTempByBoiler(cInfo.getBoilerTarget());

        // In control mode 100 the room reading goes to the centre and the boiler reading to the
        // right circle; otherwise they swap.
        float centerTemp = cInfo.getControlMode() == 100 ?
                cInfo.getRoomFact() :
                cInfo.getBoilerFact();
        float rightTemp = cInfo.getControlMode() == 100 ?
                cInfo.getBoilerFact() :
                cInfo.getRoomFact();

        int boilerState;
        // Reported 300 maps to 100, the state setMode refuses. Otherwise the result is 200 when
        // active and 300 when not, where active means the output state is on when the connection
        // is 30 and the flame is on for any other connection. Example: state 200, connection 30,
        // output off gives 300.
        if (cInfo.getBoilerState() == 300) {
            boilerState = 100;
        } else {

            boolean val;
            if(cInfo.getOtConnection() == 30){

                val = !cInfo.isOutStateEnable();
            }else{

                val = !cInfo.isFlameStatusOn();
            }
            if(val){

                boilerState = 300;
            }else{

                boilerState = 200;
            }
        }

        if (mBoilerState.getValue() == null || mBoilerState.getValue() != boilerState){

            mBoilerState.postValue(boilerState);
        }
        HomeCacheHolder.setBoilerState(boilerState);

        mLeftCircleTemp.postValue(cInfo.getOutFact());
        HomeCacheHolder.setOutTemp(cInfo.getOutFact());

        mCenterTemp.postValue(centerTemp);
        HomeCacheHolder.setInnerTemp(centerTemp);

        mRightCircleTemp.postValue(rightTemp);
        HomeCacheHolder.setTransfTemp(rightTemp);

        mControlMode.postValue(cInfo.getControlMode());
        HomeCacheHolder.setControlMode(cInfo.getControlMode());

        mIsOtConnected.postValue(cInfo.getOtConnection());
        HomeCacheHolder.setOtConnection(cInfo.getOtConnection());

        updateLiveData(mBattery, cInfo.getVoltage());
        HomeCacheHolder.setBattery(cInfo.getVoltage());

        // Runs every poll, so an OpenTherm alarm clears once both codes come back empty.
        setOtError(cInfo.getOtErrorCode(), cInfo.getOtDiagCode());

        // OK passes the balance through; GSM_OFF and GSM_NO_SIM pass -1 for the no-SIM text; any
        // other code passes 0 for the not-available text.
        if (cInfo.getBalanceCode().equals("OK")) {

            onBalanceUpdate(true, cInfo.getBalance());
        } else {

            onBalanceUpdate(false, cInfo.getBalanceCode().equals("GSM_OFF")||
                                   cInfo.getBalanceCode().equals("GSM_NO_SIM") ? -1f : 0.f);
        }

        // Skipped while a mode change is pending so server values from before the change do not
        // overwrite the requested mode.
        if(!mIsWaitModeSetup) {

            switch (cInfo.getRoomTargetMode()){
                case "ECO" : mMode.postValue(MODE_ECO); HomeCacheHolder.setMode(MODE_ECO); break;
                case "COMFORT" : mMode.postValue(MODE_COMFORT); HomeCacheHolder.setMode(MODE_COMFORT); break;
                case "AUTO" : mMode.postValue(MODE_AUTO); HomeCacheHolder.setMode(MODE_AUTO); break;
                case "MANUAL" : mMode.postValue(MODE_MANUAL); HomeCacheHolder.setMode(MODE_MANUAL); break;
            }


            // The shown target follows the control mode: room target for 100, boiler target
            // otherwise.
            if (cInfo.getControlMode() == 100) {//room

                mTargetTemp.postValue(cInfo.getRoomTarget());
                HomeCacheHolder.setTargetTemp(cInfo.getRoomTarget());
            } else {

                mTargetTemp.postValue(cInfo.getBoilerTarget());
                HomeCacheHolder.setTargetTemp(cInfo.getBoilerTarget());
            }

            if (mTargetTempLoading.getValue() != null && mTargetTempLoading.getValue()) {

                mTargetTempLoading.postValue(false);
            }
        }

        // Skipped while an output change is pending; otherwise the toggle is shown again and the
        // reported relay state is published.
        if (!mIsWaitOutStateSetup) {

            Boolean reLoadOutState = mOutStateVisible.getValue();
            if(reLoadOutState != null && !reLoadOutState) {
                mOutStateVisible.postValue(true);
            }
            mOutState.postValue(cInfo.isRelayStateEnable());
            HomeCacheHolder.setOutState(cInfo.isRelayStateEnable());

            mOutStateMode.postValue(cInfo.getRelayMode());
            HomeCacheHolder.setRelayMode(cInfo.getRelayMode());
        }

        updateLiveData(mBattery, cInfo.getVoltage());
        HomeCacheHolder.setBattery(cInfo.getVoltage());
        // In room mode the boiler target is published and its visibility ends up true only when
        // the boiler algorithm is 300; in other modes Float.MAX_VALUE is cached, which the
        // constructor treats as no stored target.
        if(cInfo.getControlMode() == 100) {

            mBoilerTarget.postValue(cInfo.getBoilerTarget());
            HomeCacheHolder.setBoilerTarget(cInfo.getBoilerTarget());
            mBoilerTargetVisible.postValue(true);
            HomeCacheHolder.setIsBoilerTargetVisible(true);

            if (cInfo.getBoilerAlgorithm() == 300){
                mBoilerTargetVisible.postValue(true);
                HomeCacheHolder.setIsBoilerTargetVisible(true);
            }else{
                mBoilerTargetVisible.postValue(false);
                HomeCacheHolder.setIsBoilerTargetVisible(false);
            }
        }else{

            mBoilerTarget.postValue(Float.MAX_VALUE);
            HomeCacheHolder.setBoilerTarget(Float.MAX_VALUE);
            mBoilerTargetVisible.postValue(false);
            HomeCacheHolder.setIsBoilerTargetVisible(false);
        }
    }

    /**
     * Posts only when there is no current value or the new one is not equal, so an unchanged
     * voltage does not re-run the battery mapping.
     */
    private <T> void updateLiveData(MutableLiveData<T> item, T value){

        if (item.getValue() == null ||
                (!item.getValue().equals(value) && item.getValue() != value) ) {
            item.postValue(value);
        }
    }



    /**
     * Its callback runs on the handler's thread from notifyTempSensorsLoad with a copy of the
     * list.
     */
    public void setTempSensorLoadObservable(TempSensorsLoadObserver tempSensorsLoadObservable) {
        mTempSensorsLoadObservable    = tempSensorsLoadObservable;
    }
    public void setContactSensorsLoadObservable(ContactSensorsLoadObserver contactSensorsLoadObservable) { mContactSensorsLoadObservable = contactSensorsLoadObservable;
    }

    public interface TempSensorsLoadObserver{
        void onTempSensorsLoad(List<TemperatureSensor> sensors);
    }

    public interface ContactSensorsLoadObserver{
        void onContactSensorsLoad(List<ContactSensor> sensors);
    }

    /**
     * Formatted balance text plus whether the low-balance notice should show; cached in
     * HomeCacheHolder so the constructor can restore it.
     */
    public static class BalanceData{

        public final String value;
        public final boolean needToNotify;

        public BalanceData(String value, boolean needToNotify) {
            this.value = value;
            this.needToNotify = needToNotify;
        }
    }

    public interface MessageObserver{

        void onMessage(String message);
    }
    /**
     * Needs to be set before setMode refuses a change or onError runs, since both call it
     * directly.
     */
    public void setMessageObserver(MessageObserver messageObserver) {
        mMessageObserver = messageObserver;
    }
    
    /**
     * Emits a drawable id, or -1 below 3.2 V, as derived in observeBatteryStatus.
     */
    public MediatorLiveData<Integer> getBatteryStatus() {
        return mBatteryStatus;
    }
}
