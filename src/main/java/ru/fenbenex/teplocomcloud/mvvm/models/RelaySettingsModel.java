/*
 * Wraps the relay commands of the shared connection for one screen. Each get or set method sends a
 * single request through the connection interface. The anonymous ConnectionObserver, registered on
 * the shared ObbeMex in the constructor, turns the matching replies into RelaySettingsObserver
 * callbacks. Set methods first store the requested value in a field so the reply handler can
 * report it, because set replies carry no data. Callbacks are skipped while no observer is set,
 * and destroy must be called to take the listener off the shared connection.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.connection.ConnectionInstance;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.RelaySettings;

import obbemex.Response;
import obbemex.ObbeMex;

public class RelaySettingsModel {

    /**
     * Shared connection from ConnectionInstance; this model only adds and removes its listener on
     * it, while requests go through mInterface.
     */
    private ObbeMex mObbeMex;
    private ConnectionInterface mInterface;

    private RelaySettingsObserver mObserver;

    /**
     * Mode, settings and relay type from the latest set call, echoed to the observer when the
     * matching set reply is OK; each field holds only the last value sent.
     */
    private int mNewMode;
    private RelaySettings mNewSettings;
    private boolean mUseRelayNc;

    public RelaySettingsModel() {
        mObbeMex = ConnectionInstance.getConnection();
        mInterface = ConnectionInstance.getInterface();

        // Registered in the constructor, so every instance keeps receiving replies until destroy
        // is called.
        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    public void destroy() {
        // The listener is removed before the observer is dropped, so no further replies reach this
        // model.
        if (mObbeMex != null) {
            mObbeMex.removeMessageObserver(mConnectionObserver);
        }
        mObserver = null;
    }

    public void getRelayMode() {
        mInterface.getRelayMode();
    }

    public void setRelayMode(int relayMode) {
        // Stored before sending so that onSetRelayMode can report it, since that reply has no
        // data.
        mNewMode = relayMode;
        mInterface.setRelayMode(relayMode);
    }

    public void getRelayParams(int relayMode) {
        mInterface.getRelayParams(relayMode);
    }

    public void setRelayParams(RelaySettings settings) {
        mNewSettings = settings;
        mInterface.setRelayParams(settings);
    }

    public void clearByTimeParams() {
        // The cached value is a new ByTime while the request sent is ByTimeClear, so a successful
        // reply shows the observer a freshly constructed ByTime rather than the object that was
        // sent.
        mNewSettings = new RelaySettings.ByTime();
        mInterface.setRelayParams(new RelaySettings.ByTimeClear());
    }

    public void getUseRelayNC() {
        mInterface.getRelayType();
    }

    public void setUseRelayNC(boolean useNC) {
        mUseRelayNc = useNC;
        // true is sent as 10 and false as 20; onGetRelayType treats only 10 as NC, so a reply of
        // 20 or any other number gives false.
        mInterface.setRelayType(useNC ? 10 : 20);
    }

    public void setObserver(RelaySettingsObserver observer) {
        mObserver = observer;
    }

    public interface RelaySettingsObserver {
        void onGetRelayMode(int mode);
        void onGetRelayParams(RelaySettings settings);
        void onGetUseRelayNC(boolean isNC);
        void onError(int errId);
        void onUnlockUi();
    }

    /**
     * Each handler checks the code in the same order: ACCESS_DENIED goes to AccessDeniedRepeater,
     * NO_RESPONSE is dropped with no callback, OK delivers data, and any other code reports
     * R.string.response_error.
     */
    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetRelayMode(Response<Integer> response) {
            if (response.code().equals("ACCESS_DENIED")) AccessDeniedRepeater.accessDenied();
            else  if (response.code().equals("NO_RESPONSE")) ;
            else if ("OK".equals(response.code())) {
                if (mObserver != null) {
                    mObserver.onGetRelayMode(response.data());
                }
            } else {
                if (mObserver != null) mObserver.onError(R.string.response_error);
            }
        }

        @Override
        public void onSetRelayMode(Response<Void> response) {
            if (response.code().equals("ACCESS_DENIED")) AccessDeniedRepeater.accessDenied();
            else  if (response.code().equals("NO_RESPONSE")) ;
            else if ("OK".equals(response.code())) {
                if (mObserver != null) {
                    mObserver.onGetRelayMode(mNewMode);
                }
            } else {
                if (mObserver != null) mObserver.onError(R.string.response_error);
            }
        }

        @Override
        public void onGetRelayParams(Response<RelaySettings> response) {
            // Unlocks the UI before looking at the code, so this runs for every reply, including
            // NO_RESPONSE and ACCESS_DENIED; the mode and type handlers never unlock.
            if (mObserver != null) mObserver.onUnlockUi();
            if (response.code().equals("ACCESS_DENIED")) AccessDeniedRepeater.accessDenied();
            else  if (response.code().equals("NO_RESPONSE")) ;
            else if ("OK".equals(response.code())) {
                if (mObserver != null) {
                    mObserver.onGetRelayParams(response.data());
                }
            } else {
                if (mObserver != null) mObserver.onError(R.string.response_error);
            }
        }

        @Override
        public void onSetRelayParams(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            if (response.code().equals("ACCESS_DENIED")) AccessDeniedRepeater.accessDenied();
            else  if (response.code().equals("NO_RESPONSE")) ;
            else if ("OK".equals(response.code())) {
                if (mObserver != null) {
                    // Reports the cached mNewSettings, not data read back from the device.
                    mObserver.onGetRelayParams(mNewSettings);
                }
            } else {
                if (mObserver != null) mObserver.onError(R.string.response_error);
            }
        }

        @Override
        public void onGetRelayType(Response<Integer> response) {
            if (response.code().equals("ACCESS_DENIED")) AccessDeniedRepeater.accessDenied();
            else  if (response.code().equals("NO_RESPONSE")) ;
            else if ("OK".equals(response.code())) {
                if (mObserver != null) {
                    mObserver.onGetUseRelayNC(response.data() == 10);
                }
            } else {
                if (mObserver != null) mObserver.onError(R.string.response_error);
            }
        }

        @Override
        public void onSetRelayType(Response<Void> response) {
            if (response.code().equals("ACCESS_DENIED")) AccessDeniedRepeater.accessDenied();
            else  if (response.code().equals("NO_RESPONSE")) ;
            else if ("OK".equals(response.code())) {
                if (mObserver != null) {
                    mObserver.onGetUseRelayNC(mUseRelayNc);
                }
            } else {
                if (mObserver != null) mObserver.onError(R.string.response_error);
            }
        }
    };

}
