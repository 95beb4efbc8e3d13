/*
 * Connects a boiler settings screen to the shared controller connection. Each get or set method
 * sends one request through the ConnectionInterface. The matching reply is handled by
 * mConnectionObserver, which the constructor registers on the shared ObbeMex. Replies pass through
 * parseEvent, which decides whether the BoilerControlObserver gets a value, an error or nothing.
 * Set replies carry no data, so each setter records the requested value in mNewBoilerState, and on
 * success that stored value is reported back as if it had been read. setObserver must be called
 * before anything reaches the screen, and destroy detaches both listeners.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.TempInMode;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class BoilerControlModel {

    private ObbeMex mObbeMex;
    private ConnectionInterface mInterface;
    private BoilerControlObserver mObserver;

    /**
     * Holds the last value sent by each setter, one field per setting. A field keeps its default
     * (0, false or null) until its setter runs. A later set of the same setting overwrites the
     * earlier value, even if the first reply has not been handled yet.
     */
    private BoilerState mNewBoilerState = new BoilerState();

    /**
     * The listener field is already set here even though it is declared further down, because Java
     * runs field initializers before the constructor body.
     */
    public BoilerControlModel() {
        mObbeMex = SharedViewModel.getConnection();
        mInterface = SharedViewModel.getInterface();

        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    /**
     * Routes one reply by its code. NO_RESPONSE is dropped with no callback at all. OK hands the
     * payload to executable. ACCESS_DENIED goes to AccessDeniedRepeater whether or not an observer
     * is set. Any other code becomes onError.
     */
    private <T> void parseEvent(Response<T> response, ResourceProvider.OnResultExecutable<T> executable) {
        if (response.code().equals("NO_RESPONSE")) return;

        switch (response.code()) {
            case "OK":
                // Every executable calls mObserver directly, so this check stops a reply handled
                // after destroy from throwing.
                if (mObserver == null) return;
                executable.execute(response.data());
                break;
            case "ACCESS_DENIED":
                AccessDeniedRepeater.accessDenied();
                break;
            default:
                if (mObserver == null) return;
                mObserver.onError();
        }
    }



    //getters and setters
    public void getBoilerState() {
        mInterface.getBoilerState();
    }

    public void setBoilerState(boolean state) {
        mInterface.setBoilerState(state);
        mNewBoilerState.mState = state;
    }

    public void getBoilerTypeControl() {
        mInterface.getBoilerTypeControl();
    }

    public void setBoilerTypeControl(int controlType) {
        mInterface.setBoilerTypeControl(controlType);
        mNewBoilerState.mTypeOfControl = controlType;
    }

    public void setControlMode(int mode) {
        mNewBoilerState.mControlMode = mode;
        mInterface.setTempMode(mode);
    }

    public void getControlMode() {
        mInterface.getTempMode();
    }

    public void getTermostatEnable() {
        mInterface.getControlAlgorithm();
    }

    public void setTermostatEnable(boolean enable) {
        // Thermostat on is sent as control algorithm 400 and off as 300. onGetControlAlgorithm
        // reads back only 400 as enabled, so 300 or any other value shows as disabled.
        int algo = enable ? 400 : 300;
        mInterface.setControlAlgorithm(algo);
        mNewBoilerState.mTermostatEnable = enable;
    }

    public void getEcoTemp() {
        mInterface.getRoomTargetTempEco();
    }

    public void setEcoTemp(TempInMode temp) {
        mInterface.setRoomTargetTempEco(temp);
        mNewBoilerState.mEcoTemp = temp;
    }

    public void getComfortTemp() {
        mInterface.getRoomTargetTempComfort();
    }

    public void setComfortTemp(TempInMode temp) {
        mInterface.setRoomTargetTempComfort(temp);
        mNewBoilerState.mComfortTemp = temp;
    }

    public void getHysteresisValue() {
        mInterface.getRoomTempHysteresis();
    }

    public void setHysteresisValue(float value) {
        mNewBoilerState.mHysteresis = value;
        mInterface.setRoomTempHysteresis(value);
    }

    public void getMaxTransfTemp() {
        mInterface.getMaxTch();
    }

    public void getMinTransfTemp() {
        mInterface.getMinTch();
    }

    public void setMaxTransfTemp(int temp) {
        mNewBoilerState.maxTransferTemp = temp;
        mInterface.setMaxTch(temp);
    }

    public void setMinTransfTemp(int temp) {
        mNewBoilerState.minTransferTemp = temp;
        mInterface.setMinTch(temp);
    }

    public void loadUseNormalCloseLogic() {
        mInterface.getBoilerRelayType();
    }

    public void setUsingNormalCloseLogic(boolean enable) {
        mNewBoilerState.useNormalClose = enable;
        // Normal-close logic is sent as relay type 10, anything else as 20. On read-back only 10
        // counts as enabled.
        mInterface.setBoilerRelayType(enable ? 10 : 20);
    }

    /**
     * Call when the screen goes away so the shared connection stops holding this model's listener.
     * Clearing mObserver makes parseEvent skip callbacks for any reply handled afterwards.
     */
    public void destroy() {
        mObbeMex.removeMessageObserver(mConnectionObserver);
        mObserver = null;
    }

    public void setObserver(BoilerControlObserver observer) {
        mObserver = observer;
    }

    /**
     * Each get reply forwards its payload. Each set reply first unlocks the UI, whatever its code,
     * including NO_RESPONSE and ACCESS_DENIED. It then, on OK, reports the value stored in
     * mNewBoilerState.
     */
    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetBoilerState(Response<Boolean> response) {
            parseEvent(response, state -> mObserver.onGetBoilerState(state));
        }

        @Override
        public void onSetBoilerState(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, v-> mObserver.onGetBoilerState(mNewBoilerState.mState));
        }

        @Override
        public void onGetBoilerTypeControl(Response<Integer> response) {
            parseEvent(response, integer -> mObserver.onGetBoilerTypeControl(integer));
        }

        @Override
        public void onSetBoilerTypeControl(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, v-> mObserver.onGetBoilerTypeControl(mNewBoilerState.mTypeOfControl));
        }

        @Override
        public void onGetControlAlgorithm(Response<Integer> response) {
            parseEvent(response, integer -> {
                boolean enable = integer == 400;
                mObserver.onGetThermostatEnable(enable);
            });
        }

        @Override
        public void onSetControlAlgorithm(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, v-> mObserver.onGetThermostatEnable(mNewBoilerState.mTermostatEnable));
        }

        @Override
        public void onGetRoomTempHysteresis(Response<Float> response) {
            parseEvent(response, hysteresis -> mObserver.onGetHysteresisValue(hysteresis));
        }

        @Override
        public void onSetRoomTempHysteresis(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, v-> mObserver.onGetHysteresisValue(mNewBoilerState.mHysteresis));
        }

        @Override
        public void onGetMaxTch(Response<Integer> response) {
            parseEvent(response, integer -> mObserver.onGetMaxTransfTemp(integer));
        }

        @Override
        public void onSetMaxTch(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, v-> mObserver.onGetMaxTransfTemp(mNewBoilerState.maxTransferTemp));
        }

        @Override
        public void onGetMinTch(Response<Integer> response) {
            parseEvent(response, integer -> mObserver.onGetMinTransfTemp(integer));
        }

        @Override
        public void onSetMinTch(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, v-> mObserver.onGetMinTransfTemp(mNewBoilerState.minTransferTemp));
        }

        @Override
        public void onGetBoilerRelayType(Response<Integer> response) {
            // Unlike the other reads, this one also unlocks the UI before parsing, as does the
            // comfort-temperature read.
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, data -> mObserver.onGetUseNormalCloseLogic(data == 10));
        }

        @Override
        public void onSetBoilerRelayType(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, v-> mObserver.onGetUseNormalCloseLogic(mNewBoilerState.useNormalClose));
        }

        @Override
        public void onGetTempMode(Response<Integer> response) {
            // The lambda ignores its argument and reads response.data() again; for an OK reply
            // both are the same payload.
            parseEvent(response, data -> mObserver.onGetBoilerControlMode(response.data()));
        }

        @Override
        public void onSetTempMode(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, v-> mObserver.onGetBoilerControlMode(mNewBoilerState.mControlMode));
        }

        @Override
        public void onGetRoomTargetTempEco(Response<TempInMode> response) {
            parseEvent(response, data -> mObserver.onGetEcoTemp(data));
        }

        @Override
        public void onSetRoomTargetTempEco(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, v-> mObserver.onGetEcoTemp(mNewBoilerState.mEcoTemp));
        }

        @Override
        public void onGetRoomTargetTempComfort(Response<TempInMode> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, data -> mObserver.onGetComfortTemp(response.data()));
        }

        @Override
        public void onSetRoomTargetTempComfort(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, v->mObserver.onGetComfortTemp(mNewBoilerState.mComfortTemp));
        }
    };

    /**
     * The onGet methods serve both values read from the controller and values confirmed after a
     * set. onUnlockUi fires for every set reply and for the relay-type and comfort-temperature
     * reads.
     */
    public interface BoilerControlObserver {
        void onError();
        void onGetBoilerState(boolean isRun);
        void onGetBoilerTypeControl(int controlType);
        void onGetThermostatEnable(boolean enable);
        void onGetHysteresisValue(float value);
        void onGetMinTransfTemp(int temp);
        void onGetMaxTransfTemp(int temp);
        void onGetBoilerControlMode(int controlMode);
        void onGetEcoTemp(TempInMode temp);
        void onGetComfortTemp(TempInMode temp);
        void onGetUseNormalCloseLogic(boolean enable);
        void onUnlockUi();
    }

    /**
     * Plain holder for requested values; as a non-static inner class it belongs to one model
     * instance.
     */
    private class BoilerState {
        int mTypeOfControl;
        boolean mState;
        boolean mTermostatEnable;
        float mHysteresis;
        int mControlMode;
        TempInMode mEcoTemp;
        TempInMode mComfortTemp;
        int minTransferTemp;
        int maxTransferTemp;
        boolean useNormalClose;
    }
}
