/*
 * Forwards Wi-Fi and GSM settings requests for the device through ConnectionInterface. The
 * settings covered are the router access point, the device's own access point, the internet
 * configuration and three phone lists. Replies arrive on the message observer registered in the
 * constructor, and each one is sorted by parseEvent on its result code. Only OK replies reach the
 * matching observer method. Every set reply unlocks the UI before its code is checked. destroy
 * must be called to unregister the message observer and drop the UI observer.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.AccessPoint;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class WifiGsmModel {

    private ObbeMex mObbeMex;
    private ConnectionInterface mInterface;
    private WifiGsmObserver mObserver;

    /**
     * Holds values sent to the device whose set replies carry no data. At present that is only the
     * internet configuration type.
     */
    private WiFiGsmState mNewWiFiGsmState;

    public WifiGsmModel() {
        mNewWiFiGsmState = new WiFiGsmState();
        mObbeMex = SharedViewModel.getConnection();
        mInterface = SharedViewModel.getInterface();
        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    public void destroy() {
        mObbeMex.removeMessageObserver(mConnectionObserver);
        mObserver = null;
    }

    public void getRapConfig() {
        mInterface.getRapConfig();
    }

    /**
     * The STATION mode command is sent straight after the router config, without waiting for the
     * config reply.
     */
    public void setRapConfig(AccessPoint accessPoint) {
        mInterface.setRapConfig(accessPoint);
        mInterface.setEspMode("STATION");
    }

    public void getInetConfig() {
        mInterface.getInetConfig();
    }

    /**
     * The chosen value is saved because the set reply has no data. onSetInetConfig reports this
     * saved value back as the current configuration.
     */
    public void setInetConfig(String inetConfig) {
        mInterface.setInetConfig(inetConfig);
        mNewWiFiGsmState.inetConfigType = inetConfig;
    }

    public void getApConfig() {
        mInterface.getApConfig();
    }

    public void setApConfig(AccessPoint accessPoint) {
        mInterface.setApConfig(accessPoint);
    }

    public void getCallPhones() {
        mInterface.getCallPhone();
    }

    public void setCallPhones(String[] phones) {
        mInterface.setCallPhone(phones);
    }

    public void getSmsPhones() {
        mInterface.getSmsPhone();
    }

    public void setSmsPhones(String[] phones) {
        mInterface.setSmsPhone(phones);
    }

    public void getSmsControlPhones() {
        mInterface.getSmsPhoneControl();
    }

    public void setSmsControlPhones(String[] phones) {
        mInterface.setSmsPhoneControl(phones);
    }

    public void setObserver(WifiGsmObserver observer) {
        mObserver = observer;
    }

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetRapConfig(Response<AccessPoint> result) {
            parseEvent(result, (res) -> mObserver.onGetRapConfig(res));
        }

        @Override
        public void onSetRapConfig(Response<Void> result) {
            // The UI is unlocked for every reply code, including NO_RESPONSE, before parseEvent
            // filters the reply.
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            parseEvent(result, (res) -> mObserver.onSetRapConfig());
        }

        @Override
        public void onGetApConfig(Response<AccessPoint> result) {
            parseEvent(result, (res) -> mObserver.onGetApConfig(res));
        }

        @Override
        public void onSetApConfig(Response<Void> result) {
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            parseEvent(result, (res) -> mObserver.onSetApConfig());
        }

        @Override
        public void onGetCallPhone(Response<String[]> result) {
            parseEvent(result, (res) -> mObserver.onGetCallPhone(res));
        }

        @Override
        public void onSetCallPhone(Response<Void> result) {
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            parseEvent(result, (res) -> mObserver.onSetCallPhone());
        }

        @Override
        public void onGetSmsPhone(Response<String[]> result) {
            parseEvent(result, (res) -> mObserver.onGetSmsPhone(result.data()));
        }

        @Override
        public void onSetSmsPhone(Response<Void> result) {
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            parseEvent(result, (res) -> mObserver.onSetSmsPhone());
        }

        @Override
        public void onGetSmsControlPhone(Response<String[]> result) {
            parseEvent(result, (res) -> mObserver.onGetSmsControlPhone(res));
        }

        @Override
        public void onSetSmsControlPhone(Response<Void> result) {
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            parseEvent(result, (res) -> mObserver.onSetSmsControlPhone());
        }

        @Override
        public void onGetInetConfig(Response<String> result) {
            parseEvent(result, (res) -> mObserver.onGetInetConfig(res));
        }

        @Override
        public void onSetInetConfig(Response<Void> result) {
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            // On OK, the value saved by setInetConfig is reported through onGetInetConfig. If
            // setInetConfig was never called, that value is null.
            parseEvent(result, (res) -> mObserver.onGetInetConfig(mNewWiFiGsmState.inetConfigType));
        }


        // Sorts a reply by its code. NO_RESPONSE is dropped without any callback. OK passes the
        // data to the executable, but only while an observer is set, because each executable calls
        // mObserver. ACCESS_DENIED goes to AccessDeniedRepeater whether or not an observer is set.
        // Any other code is reported as response_error.
        private <T> void parseEvent(Response<T> result, ResourceProvider.OnResultExecutable<T> executable) {
            if (result.code().equals("NO_RESPONSE")) {
                return;
            }

            switch (result.code()) {
                case "OK":
                    if (mObserver != null) {
                        executable.execute(result.data());
                    }
                    break;
                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;
                default:
                    if (mObserver != null) {
                        mObserver.onError(R.string.response_error);
                    }
            }
        }
    };


    public interface WifiGsmObserver {
        void onSetRapConfig();
        void onGetRapConfig(AccessPoint accessPoint);

        void onSetApConfig();
        void onGetApConfig(AccessPoint accessPoint);

        void onSetCallPhone();
        void onGetCallPhone(String[] phones);

        void onSetSmsPhone();
        void onGetSmsPhone(String[] phones);

        void onSetSmsControlPhone();
        void onGetSmsControlPhone(String[] phones);

        void onGetInetConfig(String inetConfig);

        void onError(int messageId);

        void onUnlockUi();
    }

    /**
     * Its one field is null until setInetConfig stores a value.
     */
    private class WiFiGsmState {
        String inetConfigType;
    }
}
