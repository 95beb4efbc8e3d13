/*
 * Shows three strings on an about screen: a fixed app version, plus the device firmware version
 * and GUID fetched over the shared connection from SharedViewModel. The constructor registers one
 * anonymous observer on that connection and then sends both requests. The replies come back
 * through the observer and are posted into LiveData; any code other than "OK" posts the
 * not_available text instead. onCleared removes the same observer object, so the observer field
 * has to keep that exact instance.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;

import obbemex.Response;
import obbemex.ObbeMex;

public class AboutViewModel extends ViewModel {
    private static final String TAG = AboutViewModel.class.getSimpleName();

    private ObbeMex mObbeMex;
    private ConnectionObserver mConnectionObserver;
    private MutableLiveData<String> mDevFwVersion;
    private MutableLiveData<String> mAppVersion;
    private MutableLiveData<String> mGuid;

    public AboutViewModel() {
        mDevFwVersion = new MutableLiveData<>();
        mAppVersion = new MutableLiveData<>();
        // setValue stores the value at once, so it can be read before any observer attaches.
        // Unlike postValue, LiveData requires this call on the main thread.
        mAppVersion.setValue("1.3.1");
        mGuid = new MutableLiveData<>();

        mObbeMex = SharedViewModel.getConnection();
        ConnectionInterface ci = SharedViewModel.getInterface();

        mConnectionObserver = new ConnectionObserver() {
            @Override
            public void onGetDevVer(Response<String> response) {
                // Any reply code other than "OK" puts the localized not_available placeholder in
                // place of the data, so the screen never stays blank after a failed request.
                if (response.code().equals("OK")) {
                    mDevFwVersion.postValue(response.data());
                } else {
                    mDevFwVersion.postValue(App.getContext().getString(R.string.not_available));
                }
            }

            @Override
            public void onGetGuid(Response<String> response) {
                if (response.code().equals("OK")) {
                    mGuid.postValue(response.data());
                } else {
                    mGuid.postValue(App.getContext().getString(R.string.not_available));
                }
            }
        };

        // The observer is registered before the two requests at 56 and 57, so even a fast reply
        // finds an observer waiting.
        mObbeMex.addMessageObserver(mConnectionObserver);
        ci.getDevVer();
        ci.getGuid();
        SharedViewModel.startKeepAlive();
    }

    @Override
    protected void onCleared() {
        Log.d(TAG, "Clear");
        super.onCleared();
        // Unregisters the observer added in the constructor, so replies no longer reach this
        // cleared ViewModel.
        mObbeMex.removeMessageObserver(mConnectionObserver);
    }

    public MutableLiveData<String> getDevFwVersion() {
        return mDevFwVersion;
    }

    public MutableLiveData<String> getAppVersion() {
        return mAppVersion;
    }

    public MutableLiveData<String> getGuid() {
        return mGuid;
    }
}
