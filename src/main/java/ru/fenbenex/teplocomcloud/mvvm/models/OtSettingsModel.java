/*
 * Connects a settings screen to boiler (OpenTherm) commands sent over the shared connection. load
 * and get methods only send a request. set methods first record the requested value in
 * mNewSettingsState and then send the command, because set replies carry no data.
 * mConnectionObserver maps each reply code to observer calls. On OK it forwards the read value or
 * echoes the recorded one. On failure it reports a sentinel, the opposite of the request, or an
 * error string resource. ACCESS_DENIED goes to AccessDeniedRepeater, and NO_RESPONSE ends a
 * handler with no further UI update. After destroy the observer is null, so late replies are
 * dropped by the null checks.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.OpenThermInfo;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class OtSettingsModel {

    private ObbeMex mObbeMex;
    private ConnectionInterface mInterface;

    /**
     * May be null. Every callback checks it, and destroy sets it to null.
     */
    private OtSettingsObserver mObserver;


    /**
     * One shared record of the last requested value per setting, read by the set-reply handlers.
     * Two overlapping set requests for the same setting share one field, so both replies report
     * the later value.
     */
    private OtSettingsState mNewSettingsState = new OtSettingsState();

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetDhwState(Response<Integer> response) {
            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "OK":
                    if (mObserver != null) {
                        mObserver.onGetDhwState( response.data() );
                    }
                    break;

                // -1 is passed as the state when the device has no data.
                case "NO_DATA":
                    if (mObserver != null) {
                        mObserver.onGetDhwState( -1 );
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null) {
                        mObserver.onError( R.string.response_error );
                    }
                    break;
            }
        }

        @Override
        public void onSetDhwState(Response<Void> response) {
            // The UI is unlocked before the NO_RESPONSE return, so it unlocks even when no answer
            // arrives.
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "OK":
                    if (mObserver != null) {
                        mObserver.onGetDhwState( mNewSettingsState.state );
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null) {
                        // On failure the stored state is flipped back and reported, so the control
                        // returns to its old position. Example: request 1, error reply, state
                        // becomes 0 and 0 is reported.
                        mNewSettingsState.state = mNewSettingsState.state == 1 ? 0 : 1;
                        mObserver.onGetDhwState( mNewSettingsState.state );
                        mObserver.onError( R.string.ot_setting_conn_error );
                    }
                    break;
            }
        }

        @Override
        public void onGetDhwSetPoint(Response<Float> response) {
            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "OK":
                    if (mObserver != null) {
                        mObserver.onGetDhwTarget( response.data() );
                    }
                    break;

                case "NO_DATA":
                // Both codes report Float.MAX_VALUE as the "no value" sentinel rather than an
                // error.
                case "UNKNOWN_CMD":
                    if (mObserver != null) {
                        mObserver.onGetDhwTarget( Float.MAX_VALUE );
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null) {
                        mObserver.onError( R.string.response_error );
                    }
                    break;
            }
        }

        @Override
        public void onSetDhwSetPoint(Response<Void> response) {
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "OK":
                    if (mObserver != null) {
                        // The int target recorded by setDhwTarget is echoed to the float callback.
                        mObserver.onGetDhwTarget( mNewSettingsState.target );
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null) {
                        mObserver.onError( R.string.ot_setting_conn_error );
                    }
                    break;
            }
        }

        @Override
        public void onResetOtError(Response<Void> response) {
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "OK":
                    // A successful reset needs no further callback beyond the unlock above.
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null) {
                        mObserver.onError( R.string.ot_setting_conn_error );
                    }
                    break;
            }
        }

        @Override
        public void onGetOutTempSensorType(Response<Integer> response) {
            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                // NO_OT and NO_OT_CONN report "not used" without an error. Only OK with data 20
                // gives true, so OK with 10 gives false.
                case "NO_OT":
                case "NO_OT_CONN":
                case "OK":
                    if (mObserver != null) {
                        // sensor type 20 is the street sensor
                        mObserver.onGetUseStreetSensor( response.code().equals( "OK" )
                                && response.data() == 20 );
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null) {
                        mObserver.onError( R.string.response_error );
                    }
                    break;
            }
        }

        @Override
        public void onSetOutTempSensorType(Response<Void> response) {
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "OK":
                    if (mObserver != null) {
                        mObserver.onGetUseStreetSensor( mNewSettingsState.useStreetSensor );
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null) {
                        // On failure the opposite of the request is reported, reverting the
                        // choice.
                        mObserver.onGetUseStreetSensor( !mNewSettingsState.useStreetSensor );
                        mObserver.onError( R.string.ot_setting_conn_error );
                    }
                    break;
            }
        }

        @Override
        public void onGetMaxModulation(Response<Integer> response) {
            // This is the only read handler that also calls onUnlockUi.
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "OK":
                    if (mObserver != null) {
                        mObserver.onGetMaxBoilerPower( response.data() );
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                // Any other code, including NO_DATA, reports Integer.MAX_VALUE as the sentinel and
                // shows no error message.
                default:
                    if (mObserver != null) {
                        mObserver.onGetMaxBoilerPower( Integer.MAX_VALUE );
                    }
                    break;
            }
        }

        @Override
        public void onSetMaxModulation(Response<Void> response) {
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "OK":
                    if (mObserver != null) {
                        mObserver.onGetMaxBoilerPower( mNewSettingsState.maxBoilerPower );
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null) {
                        // A failed set reports the Integer.MAX_VALUE sentinel, not the previous
                        // power, because no previous value is kept.
                        mObserver.onGetMaxBoilerPower( Integer.MAX_VALUE );
                        mObserver.onError( R.string.ot_setting_conn_error );
                    }
                    break;
            }
        }

        @Override
        public void onGetOtInfo(Response<OpenThermInfo> response) {
            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "NO_OT":
                case "NO_OT_CONN":
                // For these three codes response.data() is dereferenced without a null check. The
                // default branch checks it first.
                case "OK":
                    if (mObserver != null) {
                        mObserver.onGetOtInfo( response.data() );
                        mObserver.onGetDhwTarget( response.data().getDhwSetpoint() );
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null && response.data() != null) {
                        mObserver.onGetOtInfo( response.data() );
                        mObserver.onGetDhwTarget( response.data().getDhwSetpoint() );
                    }
                    break;
            }
        }

        @Override
        public void onGetChState(Response<Boolean> response) {
            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "NO_OT":
                case "NO_OT_CONN":
                case "OK":
                    if (mObserver != null) {
                        // NO_OT and NO_OT_CONN report heating as off.
                        if (response.code().equals( "OK" )) {
                            mObserver.onGetHeatingEnable( response.data() );
                        } else {
                            mObserver.onGetHeatingEnable( false );
                        }
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null) {
                        // Unknown codes also report off, with no error message.
                        mObserver.onGetHeatingEnable( false );
                    }
                    break;
            }
        }

        @Override
        public void onSetChState(Response<Void> response) {
            if (mObserver != null) {
                mObserver.onUnlockUi();
            }

            if (response.code().equals( "NO_RESPONSE" )) {
                return;
            }

            switch (response.code()) {
                case "OK":
                    if (mObserver != null) {
                        mObserver.onGetHeatingEnable( mNewSettingsState.heatingEnable );
                    }
                    break;

                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;

                default:
                    if (mObserver != null) {
                        // On failure the opposite of the requested value is reported, reverting
                        // the switch.
                        mObserver.onGetHeatingEnable( !mNewSettingsState.heatingEnable );
                        mObserver.onError( R.string.ot_setting_conn_error );
                    }
                    break;
            }
        }
    };

    public OtSettingsModel() {
        // Registering here means replies are handled from construction on. destroy must be called
        // to unregister.
        mObbeMex = SharedViewModel.getConnection();
        mInterface = SharedViewModel.getInterface();
        mObbeMex.addMessageObserver( mConnectionObserver );
    }

    public void destroy() {
        mObbeMex.removeMessageObserver( mConnectionObserver );
        mObserver = null;
    }

    public void loadDhwState() {
        mInterface.getDhwState();
    }

    public void loadOtInfo() {
        mInterface.getOtInfo();
    }

    public void loadDhwTarget() {
        mInterface.getDhwSetPoint();
    }

    public void setDhwState(boolean dhwState) {
        // Stored as 1 or 0 to match the int state passed to onGetDhwState.
        mNewSettingsState.state = dhwState ? 1 : 0;
        mInterface.setDhwState( dhwState );
    }

    public void setDhwTarget(int dhwTarget) {
        mNewSettingsState.target = dhwTarget;
        mInterface.setDhwSetPoint( dhwTarget );
    }

    public void resetOtError() {
        mInterface.resetOtError();
    }

    public void loadUseStreetSensor() {
        mInterface.getOutTempSensorType();
    }

    public void setUseStreetSensor(boolean useStreetSensor) {
        mNewSettingsState.useStreetSensor = useStreetSensor;
        // false sends type 10.
        mInterface.setOutTempSensorType( useStreetSensor ? 20 : 10 );
    }

    public void loadMaxBoilerPower() {
        mInterface.getMaxModulation();
    }

    public void setMaxBoilerPower(int newMaxPower) {
        mInterface.setMaxModulation( newMaxPower );
        // The stored value is what onSetMaxModulation reports when the answer is OK.
        mNewSettingsState.maxBoilerPower = newMaxPower;
    }

    public void loadOpenThermInfo() {
        // Sends the same request as loadOtInfo, so both answers arrive in onGetOtInfo.
        mInterface.getOtInfo();
    }

    public void getHeatingEnable() {
        // Returns nothing itself; the answer arrives later through onGetHeatingEnable.
        mInterface.getChState();
    }

    public void setHeatingEnable(boolean heatingEnable) {
        mNewSettingsState.heatingEnable = heatingEnable;
        mInterface.setChState( heatingEnable );
    }

    public void setObserver(OtSettingsObserver observer) {
        mObserver = observer;
    }

    private class OtSettingsState {
        private int state;
        private int target;
        boolean heatingEnable;
        private boolean useStreetSensor;
        private int maxBoilerPower;
    }

    /**
     * onGetDhwState can receive -1, onGetDhwTarget Float.MAX_VALUE and onGetMaxBoilerPower
     * Integer.MAX_VALUE as "no value" markers. onError receives a string resource id.
     */
    public interface OtSettingsObserver {
        void onGetDhwState(int state);

        void onGetHeatingEnable(boolean enable);

        void onGetDhwTarget(float target);

        void onGetUseStreetSensor(boolean use);

        void onGetMaxBoilerPower(int power);

        void onUnlockUi();

        void onGetOtInfo(OpenThermInfo info);

        void onError(int message);
    }
}
