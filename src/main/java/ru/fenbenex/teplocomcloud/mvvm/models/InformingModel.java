/*
 * Reads and writes the device's informing flag, its low-balance threshold and three alarm
 * configurations over the shared connection. Each setter sends the request and records the value
 * in a matching mNew field. When the device acknowledges with "OK", the reply handler sends that
 * recorded value back to the observer as if it had been read, then signals that the set finished.
 * Replies pass through the anonymous ConnectionObserver registered in the constructor and through
 * its parseEvent, which filters by response code. destroy unregisters that observer and clears the
 * InformingObserver.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.HomeCacheHolder;
import ru.fenbenex.teplocomcloud.entity.OpenThermAlarm;
import ru.fenbenex.teplocomcloud.entity.PowerAlarm;
import ru.fenbenex.teplocomcloud.entity.SensorAbsAlarm;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class InformingModel {

    public static final String TAG = "InformingModel";

    public interface InformingObserver {
        void onSetInformingEnable();

        void onGetInformingEnable(boolean value);

        void onError(int msgId);

        void onUnlockUi();

        void onGetLowBalanceThreshold(int value);

        void onSetLowBalanceThreshold();

        void onGetPowerAlarmLoad(PowerAlarm alarm);

        void onSetPowerAlarmLoad();

        void onGetOpenThermAlarm(OpenThermAlarm alarm);

        void onSetOpenThermAlarm();

        void onGetSensorAlarm(SensorAbsAlarm alarm);

        void onSetSensorAlarm();

    }

    private InformingObserver mObserver;
    /**
     * These start as default instances so the set handlers never echo null. They hold what was
     * last sent, not what the device reports.
     */
    private PowerAlarm mNewPowerAlarm = new PowerAlarm();
    private OpenThermAlarm mNewOpenThermAlarm = new OpenThermAlarm();
    private SensorAbsAlarm mNewSensorAbsAlarm = new SensorAbsAlarm();

    /**
     * Stays 0 until setLowBalanceThreshold is called.
     */
    private int mNewLowBalance;

    private boolean mNewInformingEnable;

    private ObbeMex mObbeMex;
    private ConnectionInterface mInterface;

    public InformingModel() {
        mObbeMex = SharedViewModel.getConnection();
        mInterface = SharedViewModel.getInterface();

        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {

        @Override
        public void onGetInformingState(Response<Boolean> response) {

            // Uses response.data() directly, which is the same value parseEvent passes as data.
            parseEvent(response, data -> mObserver.onGetInformingEnable(response.data()));

        }

        @Override
        public void onSetInformingState(Response<Void> response) {
            if(mObserver != null) mObserver.onUnlockUi();

            // Echoes whatever the last setInformingEnable call recorded. If two sets are in
            // flight, both acknowledgements report the later value.
            parseEvent(response, data ->{
                mObserver.onGetInformingEnable(mNewInformingEnable);
                mObserver.onSetInformingEnable();
            });
        }

        @Override
        public void onGetMinimumBalance(Response<Integer> response) {
            parseEvent(response, data -> mObserver.onGetLowBalanceThreshold(data));
        }

        @Override
        public void onSetMinimumBalance(Response<Void> response) {
            if(mObserver != null) mObserver.onUnlockUi();

            // The device's acknowledgement carries no data, so the threshold shown afterwards is
            // the locally recorded one.
            parseEvent(response, data -> {
                mObserver.onGetLowBalanceThreshold(mNewLowBalance);
                mObserver.onSetLowBalanceThreshold();
            });
        }

        @Override
        public void onGetPowerAlarm(Response<PowerAlarm> response) {
            parseEvent(response, data ->mObserver.onGetPowerAlarmLoad(response.data()));
        }

        @Override
        public void onSetPowerAlarm(Response<Void> response) {
            if(mObserver != null) mObserver.onUnlockUi();

            parseEvent(response, data -> {
                mObserver.onGetPowerAlarmLoad(mNewPowerAlarm);
                mObserver.onSetPowerAlarmLoad();
            });
        }

        @Override
        public void onGetSensorAlarm(Response<SensorAbsAlarm> response) {
            parseEvent(response, data -> mObserver.onGetSensorAlarm(data));
        }

        @Override
        public void onSetSensorAlarm(Response<Void> response) {
            if(mObserver != null) mObserver.onUnlockUi();

            parseEvent(response, data -> {
                mObserver.onGetSensorAlarm(mNewSensorAbsAlarm);
                mObserver.onSetSensorAlarm();
            });
        }

        @Override
        public void onGetOpenThermAlarm(Response<OpenThermAlarm> response) {
            // Unlike the other getters, this read also unlocks the UI, and it does so for every
            // reply code.
            if(mObserver != null) mObserver.onUnlockUi();

            parseEvent(response, data -> mObserver.onGetOpenThermAlarm(data));
        }

        @Override
        public void onSetOpenThermAlarm(Response<Void> response) {
            if(mObserver != null) mObserver.onUnlockUi();

            parseEvent(response, data -> {
                mObserver.onGetOpenThermAlarm(mNewOpenThermAlarm);
                mObserver.onSetOpenThermAlarm();
            });
        }


        // Unlike HomeModel, there is no failure fallback. An unrecognised code only shows the
        // generic error message, so the last values shown stay on screen.
        private <T> void parseEvent(Response<T> response,
                                    ResourceProvider.OnResultExecutable<T> result) {
            if(response.code().equals("NO_RESPONSE")) return;

            switch (response.code()) {
                case "OK": {
                    if(mObserver != null) result.execute(response.data());
                } break;
                case "ACCESS_DENIED": {
                    // Access denial is handled globally, and the observer gets neither an error
                    // nor an unlock through this path.
                    AccessDeniedRepeater.accessDenied();
                } break;
                default: { if(mObserver != null) mObserver.onError(R.string.response_error); }
            }
        }

    };

    public void destroy() {

        mObbeMex.removeMessageObserver(mConnectionObserver);
        // Clearing the observer makes the null checks skip any callback still reaching this model
        // after destroy.
        mObserver = null;
    }

    public void getInformingEnable() {
        mInterface.getInformingState();
    }

    public void setInformingEnable(boolean isEnable) {
        mInterface.setInformingState(isEnable);

        mNewInformingEnable = isEnable;
    }

    public void getPowerAlarm() {
        mInterface.getPowerAlarm();
    }

    public void setPowerAlarm(PowerAlarm alarm) {
        mInterface.setPowerAlarm(alarm);
        // The reference itself is kept, so later changes the caller makes to this alarm object
        // show up in the echoed value.
        mNewPowerAlarm = alarm;
    }

    public void getOpenThermAlarm() {
        mInterface.getOpenThermAlarm();
    }

    public void setOpenThermAlarm(OpenThermAlarm alarm) {
        mInterface.setOpenThermAlarm(alarm);
        mNewOpenThermAlarm = alarm;
    }

    public void getSensorAlarm(){
        mInterface.getSensorAlarm();
    }

    public void setSensorAlarm(SensorAbsAlarm sensorAbsAlarm) {
        mInterface.setSensorAlarm(sensorAbsAlarm);

        mNewSensorAbsAlarm = sensorAbsAlarm;
    }

    public void getLowBalanceThreshold() {
        mInterface.getMinimumBalance();
    }

    public void setLowBalanceThreshold(int value) {
        // The value is recorded and cached in HomeCacheHolder before the request is sent. The
        // cache therefore holds the new threshold even if the device later rejects it.
        mNewLowBalance = value;

        HomeCacheHolder.setMinBalance(value);
        mInterface.setMinimumBalance(value);

    }

    public void setObserver(InformingObserver observer) {
        mObserver = observer;
    }

}
