/*
 * Runs the local-connection login: the model's broadcast reports devices, and only the first one
 * reported is kept. If a password is stored for that device it connects at once, otherwise it
 * shows the login form and waits for onEnterClick. onConnectResult turns each connection result
 * into LiveData updates and observer calls. A successful hand-over clears
 * mIsCloseConnectionAfterExit, so onCleared leaves the connection and broadcast open.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.start;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.Device;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;
import ru.fenbenex.teplocomcloud.mvvm.models.LocalConnModel;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;

public class LocalConnViewModel extends ViewModel implements LocalConnModel.LocalConnObserver {

  private LocalConnModel mModel;
  private MutableLiveData<Boolean> mIsLoginVisible = new MutableLiveData<>();
  private MutableLiveData<Boolean> mIsEnterProgressVisible = new MutableLiveData<>();
  private MutableLiveData<Integer> mPasswordError = new MutableLiveData<>();

  /**
   * Set only by the first onDeviceDetected call; later detections are ignored while it is
   * non-null, and onEnterClick does not connect without it.
   */
  private Device mDevice;
  private ConnectionStateObserver mConnectionStateObserver;
  /**
   * Password of the current attempt; written to storage only when the attempt returns CONNECT_OK
   * with an observer attached.
   */
  private String mPassword;
  /**
   * Built in the constructor, so observer callbacks posted through it run on the looper of the
   * thread that created the view model.
   */
  private Handler mHandler;
  /**
   * Cleared only on CONNECT_OK with an observer, so onCleared then skips closing the connection
   * and broadcast.
   */
  private boolean mIsCloseConnectionAfterExit = true;


  public LocalConnViewModel() {
    mIsLoginVisible.setValue(false);
    mIsEnterProgressVisible.setValue(false);

    mHandler = new Handler();
    mModel = new LocalConnModel();
    // The view model registers as observer before the broadcast opens, so any device the broadcast
    // reports reaches onDeviceDetected.
    mModel.setObserver(this);
    mModel.openBroadcast();

  }

  @Override protected void onCleared() {
    if (mIsCloseConnectionAfterExit){
      mModel.closeConnection();
      mModel.closeBroadcast();
    }
    // destroy runs in every case; only the closing of connection and broadcast depends on the
    // flag.
    mModel.destroy();
  }

  /**
   * Progress is shown before validation. An invalid password hides it again and posts the
   * validator's message id. A valid one clears the error and connects, and the outcome arrives
   * later in onConnectResult.
   */
  public void onEnterClick(String password) {
    mIsEnterProgressVisible.postValue(true);

    TextFieldValidator.CheckResult checkResult = TextFieldValidator.checkPassword(password);
    if (checkResult.isValid()){
      mPasswordError.postValue(null);
      if (mDevice != null){
        mPassword = password;
        mModel.connect(mDevice, password);
      }
    } else {
      mPasswordError.postValue(checkResult.getMessage());
      mIsEnterProgressVisible.postValue(false);
    }
  }

  public MutableLiveData<Boolean> isLoginVisibleLiveData() {
    return mIsLoginVisible;
  }

  public MutableLiveData<Boolean> isEnterProgressVisibleLiveData() {
    return mIsEnterProgressVisible;
  }

  public MutableLiveData<Integer> getPasswordErrorLiveData() {
    return mPasswordError;
  }

  public void setConnStateObserver(ConnectionStateObserver connStateObserver) {
    mConnectionStateObserver = connStateObserver;
  }

  /**
   * Example: if the stored password is empty the login form is shown; if one is stored, connect is
   * called without ever showing the form.
   */
  @Override public void onDeviceDetected(Device device) {
    if (mDevice == null){
      mDevice = device;
      mPassword = StorageRepository.getInstance().getPasswordToDevice(device);
      if (mPassword.isEmpty()) mIsLoginVisible.postValue(true);
      else mModel.connect(mDevice, mPassword);
    }
  }

  /**
   * Only CONNECT_OK saves the password and hands the connection on. The other results close the
   * connection and show the login form again.
   */
  @Override public void onConnectResult(int result) {
    switch (result) {
      case LocalConnModel.CONNECT_OK:
        // With no observer attached, CONNECT_OK saves nothing and leaves all LiveData as they
        // were.
        if (mConnectionStateObserver != null){
          // Set before onConnect is posted, so a clear that follows the hand-over does not close
          // the connection.
          mIsCloseConnectionAfterExit = false;
          StorageRepository.getInstance().savePasswordToDevice(mDevice, mPassword);
          mHandler.post(() -> mConnectionStateObserver.onConnect());
        }
        break;
      case LocalConnModel.CONNECT_WRONG_PSW:
        mIsLoginVisible.postValue(true);
        // Only a wrong password sets a field error; the other failures leave the field error as it
        // was.
        mPasswordError.postValue(R.string.password_invalid);
        mIsEnterProgressVisible.postValue(false);
        mModel.closeConnection();
        break;
      case LocalConnModel.CONNECT_ERROR:
        mIsLoginVisible.postValue(true);
        mIsEnterProgressVisible.postValue(false);
        mModel.closeConnection();
        if (mConnectionStateObserver != null){
          mHandler.post(() -> mConnectionStateObserver.onError(App.getContext().getString(R.string.network_error)));
        }
        break;
      case LocalConnModel.ACCESS_DENIED:
        mIsLoginVisible.postValue(true);
        mIsEnterProgressVisible.postValue(false);
        mModel.closeConnection();
        if (mConnectionStateObserver != null){
          mHandler.post(() -> mConnectionStateObserver.onMessage(App.getContext().getString(R.string.device_busy)));
        }
        break;
    }
  }

  /**
   * Receives outcomes on the handler's thread: onConnect for CONNECT_OK, onError for CONNECT_ERROR
   * and onMessage for ACCESS_DENIED.
   */
  public interface ConnectionStateObserver{
    void onError(String message);
    void onConnect();
    void onMessage(String message);
  }
}
