/*
 * Backs the cloud device list. A background thread asks the server for devices every five seconds
 * with the stored token and posts the list, loading flag and network-error flag to LiveData.
 * Connecting, searching, adding, deleting and renaming go through WebConnModel, WebDevicesAddModel
 * and the Retrofit API, and their callbacks feed the same LiveData. Adding a device pauses
 * polling, and success, error and stopDeviceAdding each restart it.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.start;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.conn_retrofit.RetrofitApi;
import ru.fenbenex.teplocomcloud.conn_retrofit.RetrofitInstance;
import ru.fenbenex.teplocomcloud.conn_retrofit.entity.WebDevice;
import ru.fenbenex.teplocomcloud.connection.AnswerCode;
import ru.fenbenex.teplocomcloud.entity.Device;
import ru.fenbenex.teplocomcloud.entity.TextFieldValidator;
import ru.fenbenex.teplocomcloud.mvvm.models.WebConnModel;
import ru.fenbenex.teplocomcloud.mvvm.models.WebDevicesAddModel;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;

public class WebDevicesViewModel extends ViewModel implements WebConnModel.WebConnObserver,
    WebDevicesAddModel.WebDevicesAddObserver {

  private static final String TAG = "WebDevicesViewModel";
  private final MutableLiveData<List<WebDevice>> mDevices = new MutableLiveData<>();
  private final MutableLiveData<Boolean> mIsLoadingVisible = new MutableLiveData<>();
  /**
   * No payload; posting null signals that the web connection opened.
   */
  private final MutableLiveData<Void> mIsConnect = new MutableLiveData<>();
  private final MutableLiveData<Boolean> mIsAddingVisible = new MutableLiveData<>();
  private final MutableLiveData<Device> mOnDeviceFound = new MutableLiveData<>();
  private final MutableLiveData<String> mDeviceAddingResult = new MutableLiveData<>();
  private final MutableLiveData<Boolean> mIsNetworkError = new MutableLiveData<>();
  private final MutableLiveData<String> mMessage = new MutableLiveData<>();

  private RetrofitApi mApi;
  private WebConnModel mWebConnModel;
  private WebDevicesAddModel mWebDevicesAddModel;
  /**
   * startDevicesUpdating interrupts the previous thread before replacing this reference.
   */
  private Thread mUpdateThread;
  /**
   * Read once in the constructor; logout clears storage but not this field, so later requests keep
   * using the value read here.
   */
  private String mToken;

  public WebDevicesViewModel() {
    mApi = RetrofitInstance.getApi();
    mWebConnModel = new WebConnModel();
    mWebConnModel.setObserver(this);
    mWebDevicesAddModel = new WebDevicesAddModel();
    mWebDevicesAddModel.setObserver(this);
    mToken = StorageRepository.getInstance().getToken();
  }

  @Override protected void onCleared() {
    // Polling is interrupted before the models are destroyed.
    stopDevicesUpdate();
    mWebConnModel.destroy();
    mWebDevicesAddModel.destroy();
  }

  public void logout() {
    StorageRepository.getInstance().clearConfig();
    StorageRepository.getInstance().clearToken();
  }

  /**
   * Each loop pass only enqueues an asynchronous request and then sleeps 5000 ms. New requests
   * therefore start on a fixed period, whether or not the previous one has answered. An interrupt
   * during the sleep ends the loop through the catch; one between passes ends it at the while
   * test.
   */
  public void startDevicesUpdating() {
    if (mUpdateThread != null) mUpdateThread.interrupt();
    mUpdateThread = new Thread(() -> {
      while (!Thread.interrupted()) {
        if (mToken != null) {
          // The spinner appears only until a first list is posted; later polls refresh without it.
          if (mDevices.getValue() == null)
            mIsLoadingVisible.postValue(true);
          mApi.getDeviceList(mToken).enqueue(new Callback<List<WebDevice>>() {

            @Override
            public void onResponse(Call<List<WebDevice>> call, Response<List<WebDevice>> response) {
              if (response.code() == AnswerCode.RESPONSE_SUCCESS) {
                mIsNetworkError.postValue(false);
                List<WebDevice> devices = response.body();

                // A null body ends the callback without posting a list or changing the loading
                // flag.
                if (devices == null) return;
                Iterator<WebDevice> iterator = devices.iterator();

                // Removes, in place, each device whose model code is not "TPRO"; devices with a
                // null model are kept. For example, models with codes TPRO and X plus one null
                // model leave two devices.
                while (iterator.hasNext()) {
                  WebDevice webDevice = iterator.next();
                  if (webDevice.getModel() != null &&
                      !webDevice.getModel().getCode().equals("TPRO"))
                    iterator.remove();
                }
                mDevices.postValue(devices);
              } else {
                // A non-success code posts an empty list, so old devices are cleared from the
                // screen.
                mIsNetworkError.postValue(true);
                mDevices.postValue(new ArrayList<>());
              }
              mIsLoadingVisible.postValue(false);
            }

            @Override public void onFailure(Call<List<WebDevice>> call, Throwable t) {
              // A failure leaves the last posted list in place and raises only the error flag.
              mIsLoadingVisible.postValue(false);
              mIsNetworkError.postValue(true);
              Log.e(TAG, Log.getStackTraceString(t));
            }
          });
        }

        try {
          Thread.sleep(5000);
        } catch (InterruptedException e) {
          break;
        }
      }
    });
    mUpdateThread.start();

  }

  private void stopDevicesUpdate() {
    // Does nothing when no poller was ever started.
    if (mUpdateThread != null && !mUpdateThread.isInterrupted())
      mUpdateThread.interrupt();
  }

  /**
   * The error flag is reset before opening; the result comes back through onConnect.
   */
  public void connect(WebDevice webDevice) {
    mIsNetworkError.postValue(false);

    if (mToken != null)
      mWebConnModel.open(mToken, webDevice);
  }

  @Override public void onConnect(boolean isConnect) {
    if (isConnect) {
      mIsNetworkError.postValue(false);
      mIsConnect.postValue(null);
    } else {
      mIsNetworkError.postValue(true);
      // A failed connect also hides the adding indicator when it is showing.
      if (mIsAddingVisible.getValue() != null && mIsAddingVisible.getValue())
        mIsAddingVisible.postValue(false);
    }
  }

  public void deleteDevice(WebDevice device) {
    if (device == null || mToken == null) return;
    mApi.deleteDevice(mToken, device.getId().intValue())
        .enqueue(new Callback<Void>() {
          @Override public void onResponse(Call<Void> call, Response<Void> response) {
            // On success only loading is raised; the shorter list arrives with the next poll,
            // whose response lowers loading again.
            if (response.code() == AnswerCode.RESPONSE_NO_CONTENT) mIsLoadingVisible.postValue(true);
            else mIsNetworkError.postValue(true);
          }

          @Override public void onFailure(Call<Void> call, Throwable t) {
            mIsNetworkError.postValue(true);
            Log.e(TAG, Log.getStackTraceString(t));
          }
        });
  }

  /**
   * The indicator is shown after the search starts; onFindDevice hides it and posts the device
   * found.
   */
  public void findDevice() {
    mWebDevicesAddModel.findDevice();
    mIsAddingVisible.postValue(true);
  }

  @Override public void onFindDevice(Device findDevice) {
    mIsAddingVisible.postValue(false);
    mOnDeviceFound.postValue(findDevice);
  }

  /**
   * The pairing code goes through the same check as device passwords. If valid, polling stops
   * until onSuccessAdded, onErrorAdded or stopDeviceAdding restarts it. If invalid, the message id
   * is turned into text in mMessage, and nothing is posted when the result has no message.
   */
  public void addDevice(String pairWebCode, Device deviceToAdd) {
    TextFieldValidator.CheckResult checkResult = TextFieldValidator.checkPassword(pairWebCode);
    if (checkResult.isValid()) {
      stopDevicesUpdate();
      mWebDevicesAddModel.addDevice(mToken, pairWebCode, deviceToAdd);
      mIsAddingVisible.postValue(true);
    } else if (checkResult.getMessage() != null){
        mMessage.postValue(App.getContext().getString(checkResult.getMessage()));
    }
  }

  /**
   * Restarts polling before cancelling the add, matching the restart in both add callbacks.
   */
  public void stopDeviceAdding() {
    startDevicesUpdating();
    mWebDevicesAddModel.stopDeviceAdding();
    mIsAddingVisible.postValue(false);
  }

  @Override public void onSuccessAdded() {
    startDevicesUpdating();
    mIsAddingVisible.postValue(false);
    // Loading stays on until the restarted poller's first response lowers it.
    mIsLoadingVisible.postValue(true);
    mDeviceAddingResult.postValue(App.getContext().getString(R.string.web_devices_added_successfully));
  }

  /**
   * message is a string resource id, resolved to text here.
   */
  @Override public void onErrorAdded(int message) {
    startDevicesUpdating();
    mIsAddingVisible.postValue(false);
    mDeviceAddingResult.postValue(App.getContext().getString(message));
  }

  /**
   * encode is sent as the new alias just as given. As with deleteDevice, success only raises
   * loading, and the new name appears with the next poll.
   */
  public void renameDevice(WebDevice device, String encode) {
    mApi.setAlias(mToken, device.getId().intValue(), encode)
        .enqueue(new Callback<Void>() {
          @Override public void onResponse(Call<Void> call, Response<Void> response) {
            if (response.code() == AnswerCode.RESPONSE_NO_CONTENT)
              mIsLoadingVisible.postValue(true);
            else
              mMessage.postValue(App.getContext().getString(R.string.response_error));
          }

          @Override public void onFailure(Call<Void> call, Throwable t) {
            mMessage.postValue(App.getContext().getString(R.string.response_error));
            Log.e(TAG, Log.getStackTraceString(t));
          }
        });
  }

  public MutableLiveData<List<WebDevice>> getDevicesLiveData() {
    return mDevices;
  }

  public MutableLiveData<Boolean> getIsLoadingVisibleLiveData() {
    return mIsLoadingVisible;
  }

  public MutableLiveData<Boolean> getIsNetworkErrorLiveData() {
    return mIsNetworkError;
  }

  public MutableLiveData<Void> getIsConnectLiveData() {
    return mIsConnect;
  }

  public MutableLiveData<Boolean> getIsAddingVisible() {
    return mIsAddingVisible;
  }

  public MutableLiveData<String> getDeviceAddingResultLiveData() {
    return mDeviceAddingResult;
  }

  public MutableLiveData<Device> getOnDeviceFoundLiveData() {
    return mOnDeviceFound;
  }

  public MutableLiveData<String> getMessageLiveData() {
    return mMessage;
  }
}
