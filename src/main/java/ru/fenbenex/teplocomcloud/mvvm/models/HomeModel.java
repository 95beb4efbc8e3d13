/*
 * Connects the home screen to the device through the shared connection. Requests go out through
 * the ConnectionInterface. Replies come back later to the anonymous ConnectionObserver, which is
 * registered on the shared ObbeMex in the constructor. Each reply goes through parseEvent. It
 * drops "NO_RESPONSE", runs a success lambda on "OK", hands "ACCESS_DENIED" to
 * AccessDeniedRepeater, and for any other code runs a fallback and then reports an error. The
 * DataObserver is supplied later through setDataObserver. While it is null, callbacks are skipped.
 * Call destroy to detach from the shared connection.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.CommonInfo;
import ru.fenbenex.teplocomcloud.entity.TempInMode;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class HomeModel {

    private ConnectionObserver mConnObserver = new ConnectionObserver() {

        @Override
        public void onSetRoomTargetMode(Response<Void> response) {
            // The unlock runs before parseEvent, so the UI is unlocked for every reply code, even
            // "NO_RESPONSE" and "ACCESS_DENIED", which parseEvent otherwise passes over without
            // telling the observer.
            if(mDataObserver != null) mDataObserver.onUnlockUi();

            parseEvent(response, data -> mDataObserver.onModeSet(true),
                    () -> mDataObserver.onModeSet(false));
        }

        @Override
        public void onSetRoomTargetTempManual(Response<Void> response) {
            if(mDataObserver != null) mDataObserver.onUnlockUi();

            parseEvent(response, data -> mDataObserver.onTargetTempSet(true),
                    () -> mDataObserver.onTargetTempSet(false));
        }

        @Override
        public void onGetMaxTch(Response<Integer> response) {
            // If the reply code is anything other than "OK", "ACCESS_DENIED" or "NO_RESPONSE", a
            // fixed 90 is delivered instead of the device's value, so the observer always gets a
            // number before the error message.
            parseEvent(response, data -> mDataObserver.onGetMaxTransfTemp(data),
                    () -> mDataObserver.onGetMaxTransfTemp(90));
        }

        @Override
        public void onGetMinTch(Response<Integer> response) {
            // The same fallback as the maximum, with a fixed 30 delivered when the reply fails.
            parseEvent(response, data -> mDataObserver.onGetMinTransfTemp(data),
                    () -> mDataObserver.onGetMinTransfTemp(30));
        }

        @Override
        public void onSetOutState(Response<Void> response) {
            if(mDataObserver != null) mDataObserver.onUnlockUi();

            parseEvent(response, data -> mDataObserver.onSetOutState(true),
                    () -> mDataObserver.onSetOutState(false));
        }

        @Override
        public void onGsmBalanceUpdate(Response<Float> response) {
            // On failure the balance defaults to 0. For example, the code "GSM_NO_SIM" gives
            // onBalanceUpdate(false, -1), followed by onError. An unknown code such as "ERROR"
            // gives onBalanceUpdate(false, 0).
            parseEvent(response, data -> mDataObserver.onBalanceUpdate(true, data),
                    () -> {
                        // -1 marks a disabled GSM module or a missing SIM card
                        Float value = 0F;
                        if(response.code().equals("GSM_OFF") || response.code().equals("GSM_NO_SIM")) {
                            value = -1F;
                        }

                        mDataObserver.onBalanceUpdate(false, value);
                    });
        }

        @Override
        public void onGetCommonInfo(Response<CommonInfo> response) {
            // There is no fallback for a failed load, so the observer only receives the generic
            // error message.
            parseEvent(response, data -> mDataObserver.onCommonInfoLoaded(data), () -> {});
        }

        // Shared reply filter. result receives response.data() only on "OK". badResult runs only
        // for unrecognised codes, and always before onError, so fallback values reach the observer
        // ahead of the message.
        private <T> void parseEvent(Response<T> response,
                                    ResourceProvider.OnResultExecutable<T> result,
                                    Runnable badResult) {

            // This early return means a "NO_RESPONSE" reply produces no callback, fallback or
            // error at all.
            if(response.code().equals("NO_RESPONSE")) return;

            switch (response.code()) {
                case "OK": {
                    if(mDataObserver != null) result.execute(response.data());
                } break;
                case "ACCESS_DENIED": {
                    // Access denial is handled globally, and the DataObserver is not told about
                    // it.
                    AccessDeniedRepeater.accessDenied();
                } break;
                default: {
                    if(mDataObserver != null) {
                        badResult.run();
                        mDataObserver.onError(R.string.response_error);
                    }
                }
            }
        }

    };

    /**
     * This field may be null until setDataObserver is called. The lambdas dereference it only
     * after the null checks in parseEvent.
     */
    private DataObserver mDataObserver;
    private ObbeMex mObbeMex;
    private ConnectionInterface mConnInterface;

    /**
     * The observer is registered as soon as the model is built, so replies that arrive before
     * setDataObserver are dropped by the null checks.
     */
    public HomeModel() {
        mObbeMex = SharedViewModel.getConnection();
        mConnInterface = SharedViewModel.getInterface();

        mObbeMex.addMessageObserver(mConnObserver);
    }

    public void loadCommonInfo() {
        mConnInterface.getCommonInfo();
    }

    public void getMaxTransfTemp() {
        mConnInterface.getMaxTch();
    }

    public void getMinTransfTemp() {
        mConnInterface.getMinTch();
    }

    /**
     * Without this call, the shared connection keeps a reference to this model's observer and
     * keeps delivering replies to it.
     */
    public void destroy() {
        mObbeMex.removeMessageObserver(mConnObserver);
    }

    public void setMode(String mode) {
        mConnInterface.setRoomTargetMode(mode);
    }

    public void setOutState(boolean state) {
        // Always targets output index 0.
        mConnInterface.setOutState(0, state);
    }

    public void setTargetTempManual(TempInMode tempInMode) {
        mConnInterface.setRoomTargetTempManual(tempInMode);
    }

    public void getBalanceUpdate() {
        mConnInterface.getGsmBalanceUpdate();
    }

    public void setDataObserver(DataObserver dataObserver) {
        mDataObserver = dataObserver;
    }

    /**
     * Each isSuccess flag is true only when the reply code was "OK".
     */
    public interface DataObserver {

        void onModeSet(boolean isSuccess);

        void onSetOutState(boolean isSuccess);

        void onTargetTempSet(boolean isSuccess);

        void onBalanceUpdate(boolean isSuccess, Float balance);

        void onCommonInfoLoaded(CommonInfo info);

        void onUnlockUi();

        void onGetMaxTransfTemp(int temp);

        void onGetMinTransfTemp(int temp);

        void onError(int infoId);

    }

}
