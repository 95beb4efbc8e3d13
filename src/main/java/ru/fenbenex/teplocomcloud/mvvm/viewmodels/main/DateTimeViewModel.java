/*
 * Shows the device time in a chosen time zone and sends time and zone changes back through
 * DateTimeModel. The device time is cached as a UTC timestamp. The shown time is that timestamp
 * plus the zone offset, and setTime subtracts the offset before sending. loadData asks for both
 * time and zone. calcTime only produces output once the device's zone has arrived, so whichever
 * reply comes second fills mTime and hides progress. Replies and errors reach this class through
 * the observer set in the constructor.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.entity.ControllerTime;
import ru.fenbenex.teplocomcloud.entity.TimeZone;
import ru.fenbenex.teplocomcloud.mvvm.models.DateTimeModel;

public class DateTimeViewModel extends ViewModel implements DateTimeModel.DateTimeObserver {
    private DateTimeModel mModel;

    private MutableLiveData<ControllerTime> mTime;
    private MutableLiveData<ru.fenbenex.teplocomcloud.entity.TimeZone> mTimeZone;
    private MutableLiveData<Boolean> mProgressVisible;
    private MutableLiveData<String> mMessage;
    private MutableLiveData<Boolean> mLockUi;

    /**
     * The last time from the device, null until the first onGetTime. setTime rewrites this same
     * object, so it must be loaded before setTime is called.
     */
    private ControllerTime mTimeInUtc;
    private boolean mIsTimeZoneLoaded;
    /**
     * The zone from the device's reply. calcTime uses this value, not the LiveData value that
     * setTimeZone changes locally.
     */
    private TimeZone mLoadedTimeZone;

    private Handler mHandler = new Handler();

    public DateTimeViewModel() {
        mModel = new DateTimeModel();
        mModel.setObserver(this);
        mTime = new MutableLiveData<>();
        mTimeZone = new MutableLiveData<>();
        // The initial zone, set with setValue, means mTimeZone is not null from the start, so the
        // checks in setTime and onGetTime pass before the device's zone arrives.
        mTimeZone.setValue(ru.fenbenex.teplocomcloud.entity.TimeZone.createTimeZone(14));
        mProgressVisible = new MutableLiveData<>();
        mLockUi = new MutableLiveData<>();
        mMessage = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        mModel.destroy();
    }

    public void loadData() {
        mProgressVisible.postValue(true);
        mModel.getTime();
        mModel.getTimeZone();
    }

    public void setTime(ControllerTime time) {
        if (mTimeZone.getValue() != null) {
            // This is the offset of the zone held in the LiveData. setTimeZone does not update it,
            // so it is the device's last reported zone or the initial one. Example: shown 10000
            // with offset 3600 sends 6400.
            long tz = mTimeZone.getValue().getOffset();
            mTimeInUtc.setTimestamp(time.getTimeStampWithoutOffset() - tz);
            mModel.setTime(mTimeInUtc);
            mLockUi.postValue(true);
        }
    }

    /**
     * Re-shows the cached UTC time, if any, in the new zone right away, before the device confirms it.
     */
    public void setTimeZone(TimeZone tz) {
        if (mTimeInUtc != null) {
            ControllerTime ct = new ControllerTime();
            // Example: cached UTC 6400 plus a new offset of 3600 shows 10000.
            ct.setTimestamp(mTimeInUtc.getTimeStampWithoutOffset() + tz.getOffset());
            mTime.postValue(ct);
        }
        mModel.setTimeZone(tz);
        mLockUi.postValue(true);
    }

    public void syncTimes() {
        // Phone clock in whole seconds since the epoch, sent without any offset, that is, as UTC.
        long timeStamp = Calendar.getInstance().getTimeInMillis() / 1000;
        ControllerTime controllerTime = new ControllerTime();
        controllerTime.setTimestamp(timeStamp);
        mLockUi.postValue(true);
        mModel.setTime(controllerTime);
    }

    private void calcTime(ControllerTime time, TimeZone zone) {
        // Returns with no output until the device zone is loaded and both values are present.
        if (!mIsTimeZoneLoaded || time == null || zone == null) {
            return;
        }
        long calced = time.getTimeStampWithoutOffset() + zone.getOffset();
        ControllerTime calcedController = new ControllerTime();
        calcedController.setTimestamp(calced);
        mTime.postValue(calcedController);
        mProgressVisible.postValue(false);
    }

    @Override
    public void onGetTime(ControllerTime time) {
        mTimeInUtc = time;
        if (mTimeZone.getValue() != null) {
            calcTime(mTimeInUtc, mLoadedTimeZone);
        }
    }

    @Override
    public void onGetTimeZone(TimeZone timeZone) {
        mTimeZone.postValue(timeZone);
        mLoadedTimeZone = timeZone;
        mIsTimeZoneLoaded = true;
        calcTime(mTimeInUtc, timeZone);
    }

    @Override
    public void onError(int error) {
        // error is a string resource id. It is turned into text and posted as a message; progress
        // is hidden too.
        mHandler.post(() -> mMessage.postValue(App.getContext().getString(error)));
        mProgressVisible.postValue(false);
    }

    @Override
    public void onUnlockUi() {
        mLockUi.postValue(false);
    }

    public MutableLiveData<ControllerTime> getTimeLiveData() {
        return mTime;
    }

    public MutableLiveData<TimeZone> getTimeZoneLiveData() {
        return mTimeZone;
    }

    public MutableLiveData<Boolean> getProgressVisibleLiveData() {
        return mProgressVisible;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return mMessage;
    }

    public MutableLiveData<Boolean> getLockUiLiveData() {
        return mLockUi;
    }
}
