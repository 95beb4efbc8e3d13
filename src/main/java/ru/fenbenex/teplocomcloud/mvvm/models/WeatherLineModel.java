/*
 * Reads and writes two float coefficients, the otc coefficient and room compensation, over the
 * connection taken from SharedViewModel, and reports replies to a WeatherLineObserver. Every reply
 * goes through parseEvent in the anonymous ConnectionObserver, which is registered in the
 * constructor and removed in destroy.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class WeatherLineModel {

    private ObbeMex mObbeMex;
    private ConnectionInterface mInterface;

    private WeatherLineObserver mObserver;

    public WeatherLineModel() {
        mObbeMex = SharedViewModel.getConnection();
        mInterface = SharedViewModel.getInterface();

        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    public void destroy() {
        mObbeMex.removeMessageObserver(mConnectionObserver);
        mObserver = null;
    }

    public void loadOtcCoef() {
        mInterface.getOtcCoef();
    }

    public void setOtcCoef(float otcCoef) {
        mInterface.setOtcCoef(otcCoef);
    }

    /**
     * The room coefficient uses the room-comp request, and its reply arrives as onGetRoomComp.
     */
    public void loadRoomCoef() {
        mInterface.getRoomComp();
    }

    public void setRoomCoef(float roomCoef) {
        mInterface.setRoomComp(roomCoef);
    }

    public void setObserver(WeatherLineObserver observer) {
        mObserver = observer;
    }

    public interface WeatherLineObserver {
        void onGetOtcCoef(float coef);
        void onSetOtcCoef();
        void onGetRoomComp(float coef);
        void onSetRoomComp();
        void onError(int errId);
        void onUnlockUi();
    }

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetOtcCoef(Response<Float> response) {
            parseEvent(response,
                    data -> mObserver.onGetOtcCoef(data)
            );
        }

        @Override
        public void onSetOtcCoef(Response<Void> response) {
            // Unlike onSetRoomComp, this reply does not call onUnlockUi.
            parseEvent(response,
                    data -> mObserver.onSetOtcCoef()
            );
        }

        @Override
        public void onGetRoomComp(Response<Float> response) {
            parseEvent(response,
                    data -> mObserver.onGetRoomComp(data)
            );
        }

        @Override
        public void onSetRoomComp(Response<Void> response) {
            // Unlocks the UI first, for every code including NO_RESPONSE and ACCESS_DENIED.
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response,
                    data -> mObserver.onSetRoomComp()
            );
        }

        // Dispatches by code: NO_RESPONSE does nothing, OK passes the data to executable when an
        // observer is set, ACCESS_DENIED goes to AccessDeniedRepeater, and any other code reports
        // R.string.response_error. The lambdas call mObserver without a null check and rely on the
        // check here.
        private <T> void parseEvent(Response<T> response, ResourceProvider.OnResultExecutable<T> executable) {
            switch (response.code()) {
                case "NO_RESPONSE": return;
                case "OK":
                    if (mObserver != null) executable.execute(response.data());
                    break;
                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;
                default:
                    if (mObserver != null) mObserver.onError(R.string.response_error);
                    break;
            }
        }
    };
}
