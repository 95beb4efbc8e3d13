/*
 * Decides whether to offer a firmware update and runs one through FirmwareModel. checkFwVersion
 * asks the device for its version. The reply is compared with the version string bundled as a
 * resource, and a mismatch posts that an update exists. After the first answer, or after
 * remindMeLater, the flag stays false, so later checks post false without asking the device.
 * startUpdate loads the firmware file and hands it to the model, which reports progress and the
 * final result through callbacks.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.IOException;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.Firmware;
import ru.fenbenex.teplocomcloud.mvvm.models.FirmwareModel;

public class FirmwareViewModel extends ViewModel implements FirmwareModel.FirmwareModelObserver {
    private static final String TAG = FirmwareViewModel.class.getSimpleName();
    private FirmwareModel mModel;
    private MutableLiveData<Boolean> mHasUpdate;
    private MutableLiveData<Integer> mProgress;
    private MutableLiveData<Boolean> mSuccessUpdated;
    private MutableLiveData<String> mMessage;
    private MutableLiveData<Boolean> mUpdatingNow;
    /**
     * Starts true and is only ever set to false, by remindMeLater or the first non-null version
     * reply.
     */
    private boolean mIsNeedNotification = true;


    public FirmwareViewModel() {
        mHasUpdate = new MutableLiveData<>();
        mProgress = new MutableLiveData<>();
        mSuccessUpdated = new MutableLiveData<>();
        mMessage = new MutableLiveData<>();
        mUpdatingNow = new MutableLiveData<>();

        mModel = new FirmwareModel();
        mModel.setModelObserver(this);
    }

    @Override
    protected void onCleared() {
        mModel.destroy();
    }

    public void checkFwVersion() {
        if (mIsNeedNotification) {
            mModel.getDevVersion();
        } else {
            mHasUpdate.postValue(false);
        }
    }

    public void remindMeLater() {
        mIsNeedNotification = false;
        mHasUpdate.postValue(false);
    }

    public void startUpdate(Context context) {
        try {
            Firmware firmware = Firmware.create(context);
            firmware.invalidateIndex();
            mModel.startUpdate(firmware);
            mUpdatingNow.postValue(true);
        } catch (IOException e) {
            mSuccessUpdated.postValue(false);
            mMessage.postValue(App.getContext().getString(R.string.fw_file_error));
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    public MutableLiveData<Boolean> getHasUpdateLiveData() {
        return mHasUpdate;
    }

    public MutableLiveData<Integer> getProgressLiveData() {
        return mProgress;
    }

    public MutableLiveData<Boolean> getSuccessUpdatedLiveData() {
        return mSuccessUpdated;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return mMessage;
    }

    @Override
    public void onGetDevVersion(String version) {
        if (version == null) {
            // A null version changes nothing, so the flag stays true and the next check asks the
            // device again.
            return;
        }

        String newDevVersion = App.getContext().getString(R.string.new_device_fw_version);
        // compareTo is used only as an equality test, so any difference, older or newer, counts as
        // an update. Example: "1.2" against a bundled "1.3" posts true.
        mHasUpdate.postValue(mIsNeedNotification && version.compareTo(newDevVersion) != 0);
        mIsNeedNotification = false;
    }

    @Override
    public void onProgress(int progress) {
        mProgress.postValue(progress);
    }

    @Override
    public void onUpdatingResult(boolean success) {
        // The updating flag is cleared before the result is posted, whether the update succeeded
        // or failed.
        mUpdatingNow.postValue(false);
        mSuccessUpdated.postValue(success);
    }
}
