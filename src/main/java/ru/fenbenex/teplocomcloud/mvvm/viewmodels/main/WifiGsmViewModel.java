/*
 * Loads and saves a device's network and phone settings: two Wi-Fi access-point configurations,
 * the internet mode, and three lists of up to three phone numbers for calls, SMS and SMS control.
 * Each request goes to WifiGsmModel, and its answer returns through one of the observer callbacks,
 * which post it to LiveData. Saves lock the UI until the model calls onUnlockUi or onError. The
 * two access-point saves also emit a back-to-start event.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.AccessPoint;
import ru.fenbenex.teplocomcloud.mvvm.models.WifiGsmModel;

public class WifiGsmViewModel extends ViewModel implements WifiGsmModel.WifiGsmObserver {

    private final MutableLiveData<String> mRapName=new MutableLiveData<>();
    private final MutableLiveData<String> mRapPassword=new MutableLiveData<>();

    private final MutableLiveData<String> mApName=new MutableLiveData<>();
    private final MutableLiveData<String> mApPassword=new MutableLiveData<>();

    private final MutableLiveData<String> mCallPhone1=new MutableLiveData<>();
    private final MutableLiveData<String> mCallPhone2=new MutableLiveData<>();
    private final MutableLiveData<String> mCallPhone3=new MutableLiveData<>();

    private final MutableLiveData<String> mSmsPhone1=new MutableLiveData<>();
    private final MutableLiveData<String> mSmsPhone2=new MutableLiveData<>();
    private final MutableLiveData<String> mSmsPhone3=new MutableLiveData<>();

    private final MutableLiveData<String> mSmsPhoneControl1=new MutableLiveData<>();
    private final MutableLiveData<String> mSmsPhoneControl2=new MutableLiveData<>();
    private final MutableLiveData<String> mSmsPhoneControl3=new MutableLiveData<>();

    private final MutableLiveData<String> mMessage=new MutableLiveData<>();
    private final MutableLiveData<Boolean> mGprsAsReserve=new MutableLiveData<>();
    private final MutableLiveData<Boolean> mProgressVisible=new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsLockUi=new MutableLiveData<>();
    /**
     * Used as an event: a null value is posted each time an access point is saved, and only the
     * change of the value matters to observers.
     */
    private final MutableLiveData<Void> mBackToStart=new MutableLiveData<>();
    private WifiGsmModel mModel;

    public WifiGsmViewModel() {
        mModel=new WifiGsmModel();
        mModel.setObserver(this);
    }

    @Override
    protected void onCleared() {
        mModel.destroy();
    }

    /**
     * Sends six requests in a row. setValue means it must be called on the main thread. The
     * progress indicator is hidden when the SMS control numbers arrive, the last request sent
     * here, or on any error.
     */
    public void reloadData(){
        mProgressVisible.setValue(true);
        mModel.getRapConfig();
        mModel.getInetConfig();
        mModel.getApConfig();
        mModel.getCallPhones();
        mModel.getSmsPhones();
        mModel.getSmsControlPhones();
    }

    /**
     * The lock is taken after the request is sent; onUnlockUi or onError releases it.
     */
    public void saveRap(String name,String password){
        mModel.setRapConfig(new AccessPoint(name,password));
        mIsLockUi.postValue(true);
    }

    public void saveAp(String name,String password){
        mModel.setApConfig(new AccessPoint(name,password));
        mIsLockUi.postValue(true);
    }

    public void saveGprsEnable(boolean enable){
        // Skips both the request and the lock when the choice matches the last loaded or sent
        // value. Before any value has loaded, it always sends.
        if(mGprsAsReserve.getValue()!=null&&mGprsAsReserve.getValue()==enable)
            return;
        mIsLockUi.postValue(true);
        // The device is sent "BOTH" when mobile data is kept as reserve and "WIFI" otherwise;
        // onGetInetConfig reads the same string back.
        mModel.setInetConfig(enable?"BOTH":"WIFI");
        // Posted before the device confirms, so a repeat of the same choice is skipped by the
        // check above; a later onGetInetConfig replaces it with the device's value.
        mGprsAsReserve.postValue(enable);
    }

    /**
     * The array is passed as given; its length is not checked here.
     */
    public void saveCallPhone(String[] phones){
        mModel.setCallPhones(phones);
        mIsLockUi.postValue(true);
    }

    public void saveSmsPhone(String[] phones){
        mModel.setSmsPhones(phones);
        mIsLockUi.postValue(true);
    }

    public void saveSmsControlPhone(String[] phones){
        mModel.setSmsControlPhones(phones);
        mIsLockUi.postValue(true);
    }

    public MutableLiveData<String> getRapNameLiveData() {
        return mRapName;
    }

    public MutableLiveData<String> getRapPasswordLiveData() {
        return mRapPassword;
    }

    public MutableLiveData<Boolean> getGprsAsReserve() {
        return mGprsAsReserve;
    }

    public MutableLiveData<String> getApNameLiveData() {
        return mApName;
    }

    public MutableLiveData<String> getApPasswordLiveData() {
        return mApPassword;
    }

    public MutableLiveData<String> getCallPhone1LiveData() {
        return mCallPhone1;
    }

    public MutableLiveData<String> getCallPhone2LiveData() {
        return mCallPhone2;
    }

    public MutableLiveData<String> getCallPhone3LiveData() {
        return mCallPhone3;
    }

    public MutableLiveData<String> getSmsPhone1LiveData() {
        return mSmsPhone1;
    }

    public MutableLiveData<String> getSmsPhone2LiveData() {
        return mSmsPhone2;
    }

    public MutableLiveData<String> getSmsPhone3LiveData() {
        return mSmsPhone3;
    }

    public MutableLiveData<Boolean> getProgressVisibleLiveData() {
        return mProgressVisible;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return mMessage;
    }

    public MutableLiveData<Void> getBackToStartLiveData() {
        return mBackToStart;
    }

    public MutableLiveData<Boolean> getIsLockUiLiveData() {
        return mIsLockUi;
    }

    public MutableLiveData<String> getSmsPhoneControl1LiveData() {
        return mSmsPhoneControl1;
    }

    public MutableLiveData<String> getSmsPhoneControl2LiveData() {
        return mSmsPhoneControl2;
    }

    public MutableLiveData<String> getSmsPhoneControl3LiveData() {
        return mSmsPhoneControl3;
    }

    @Override
    public void onSetRapConfig() {
        // Saving either access point posts the back-to-start event.
        mBackToStart.postValue(null);
    }

    @Override
    public void onGetRapConfig(AccessPoint accessPoint) {
        mRapName.postValue(accessPoint.getName());
        mRapPassword.postValue(accessPoint.getPassword());
    }

    @Override
    public void onGetInetConfig(String type) {
        // Any type other than "BOTH" counts as Wi-Fi only. type must not be null.
        mGprsAsReserve.postValue(type.equals("BOTH"));
    }

    @Override
    public void onSetApConfig() {
        mBackToStart.postValue(null);
    }

    @Override
    public void onGetApConfig(AccessPoint accessPoint) {
        mApName.postValue(accessPoint.getName());
        mApPassword.postValue(accessPoint.getPassword());
    }

    @Override
    public void onSetCallPhone() {
        mMessage.postValue(App.getContext().getString(R.string.applied_successfully));
    }

    /**
     * Fills up to three fields in order and ignores extra numbers. Fields with no number in the
     * array keep their previous value, so a list of one number leaves the second and third fields
     * as they were.
     */
    @Override
    public void onGetCallPhone(String[] numbers) {
        if(numbers.length>0)
            mCallPhone1.postValue(numbers[0]);
        if(numbers.length>1)
            mCallPhone2.postValue(numbers[1]);
        if(numbers.length>2)
            mCallPhone3.postValue(numbers[2]);
    }

    @Override
    public void onSetSmsPhone() {
        mMessage.postValue(App.getContext().getString(R.string.applied_successfully));
    }

    @Override
    public void onGetSmsPhone(String[] numbers) {
        if(numbers.length>0)
            mSmsPhone1.postValue(numbers[0]);
        if(numbers.length>1)
            mSmsPhone2.postValue(numbers[1]);
        if(numbers.length>2)
            mSmsPhone3.postValue(numbers[2]);
    }

    @Override
    public void onSetSmsControlPhone() {
        mMessage.postValue(App.getContext().getString(R.string.applied_successfully));
    }

    @Override
    public void onGetSmsControlPhone(String[] numbers) {
        if(numbers.length>0)
            mSmsPhoneControl1.postValue(numbers[0]);
        if(numbers.length>1)
            mSmsPhoneControl2.postValue(numbers[1]);
        if(numbers.length>2)
            mSmsPhoneControl3.postValue(numbers[2]);
        // Hides the progress indicator that reloadData showed.
        mProgressVisible.postValue(false);
    }

    @Override
    public void onUnlockUi() {
        mIsLockUi.postValue(false);
    }

    /**
     * Releases the UI lock and hides progress as well, so a failed request leaves neither stuck.
     */
    @Override
    public void onError(int id) {
        mIsLockUi.postValue(false);
        mMessage.postValue(App.getContext().getString(id));
        mProgressVisible.postValue(false);
    }
}
