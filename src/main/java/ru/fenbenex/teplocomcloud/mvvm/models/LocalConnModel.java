/*
 * Finds devices on the local network and connects to one with a password, using the connection
 * from ConnectionInstance. openBroadcast and connect each make sure the ObbeMex data source is a
 * LocalDataSource and point it at a host. Broadcast replies report devices through
 * onDeviceDetected. The handshake reply, and any connection error from the state observer, are
 * turned into one of the CONNECT_ or ACCESS_DENIED codes passed to onConnectResult. destroy
 * removes both observers and clears the LocalConnObserver.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.connection.ConnectionInstance;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.Device;

import obbemex.Response;
import obbemex.ObbeMex;
import obbemex.datasource.LocalDataSource;

public class LocalConnModel {

    public interface LocalConnObserver {
        void onDeviceDetected(Device device);

        void onConnectResult(int result);
    }

    /**
     * These are the result values passed to onConnectResult.
     */
    public static final int CONNECT_WRONG_PSW = 0;
    public static final int CONNECT_OK = 1;
    public static final int CONNECT_ERROR = 2;
    public static final int ACCESS_DENIED = 3;

    private LocalConnObserver mObserver;

    private ObbeMex mObbeMex;
    private ConnectionInterface mConnInterface;

    public LocalConnModel() {
        mObbeMex = ConnectionInstance.getConnection();
        mConnInterface = ConnectionInstance.getInterface();

        mObbeMex.addMessageObserver(mConnectionObserver);
        mObbeMex.addStateObserver(mStateObserver);
    }

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {

        @Override
        public void onBroadcast(Response<Device> response) {
            // The reply code is not checked, so every broadcast reply is forwarded with whatever
            // data it carries.
            if (mObserver != null) {
                mObserver.onDeviceDetected(response.data());
            }
        }

        @Override
        public void onHandshake(Response<Void> response) {
            // Access denial is checked before the switch and reported as its own result, separate
            // from a wrong password.
            if(response.code().equals("ACCESS_DENIED")) {
                if (mObserver != null) mObserver.onConnectResult(ACCESS_DENIED);
                return;
            }

            switch (response.code()) {
                // "ALREADY" falls through to the "OK" case, so an existing session also counts as
                // a successful connect.
                case "ALREADY":
                case "OK": {
                    if (mObserver != null) mObserver.onConnectResult(CONNECT_OK);
                }
                break;
                // The device's "ERROR" reply to a handshake is reported as a wrong password.
                case "ERROR": {
                    if (mObserver != null) mObserver.onConnectResult(CONNECT_WRONG_PSW);
                } break;
                // Any other code, including "NO_RESPONSE", is reported as a generic connect error.
                default: {
                    if (mObserver != null) mObserver.onConnectResult(CONNECT_ERROR);
                }
            }
        }

    };

    private ObbeMex.StateObserver mStateObserver = new ObbeMex.StateObserver() {

        @Override
        public void onConnectionEvent(int connectStatus) {

        }

        @Override
        public void onError(Throwable e) {
            // A transport error at any time, including during broadcast, is reported as a failed
            // connect.
            if (mObserver != null) mObserver.onConnectResult(CONNECT_ERROR);
        }
    };

    public void destroy() {
        mObbeMex.removeMessageObserver(mConnectionObserver);
        mObbeMex.removeStateObserver(mStateObserver);

        mObserver = null;
    }

    public void closeConnection() {
        mObbeMex.closeConnection();
    }

    public void closeBroadcast() {
        mObbeMex.closeBroadcast();
    }

    public void openBroadcast() {
        // A data source of another type is replaced. An existing LocalDataSource is reused, with
        // its host reset to its own IP and port before broadcasting.
        if(!(mObbeMex.getDataSource() instanceof LocalDataSource)) {
            LocalDataSource localDataSource = new LocalDataSource();
            localDataSource.setLogging(true);
            localDataSource.setHostAddress(localDataSource.getIp(), localDataSource.getPort());

            mObbeMex.setDataSource(localDataSource);
        } else {
            LocalDataSource localDataSource = (LocalDataSource) mObbeMex.getDataSource();
            localDataSource.setHostAddress(localDataSource.getIp(), localDataSource.getPort());
        }

        mObbeMex.openBroadcast();
    }

    public void connect(Device device, String password) {
        if(!(mObbeMex.getDataSource() instanceof LocalDataSource)) {
            LocalDataSource localDataSource = new LocalDataSource();
            localDataSource.setLogging(true);
            // Connects to the device's IP but keeps the data source's own port.
            localDataSource.setHostAddress(device.getIp(), localDataSource.getPort());

            mObbeMex.setDataSource(localDataSource);
        } else {
            LocalDataSource localDataSource = (LocalDataSource) mObbeMex.getDataSource();
            localDataSource.setHostAddress(device.getIp(), localDataSource.getPort());
        }

        // The queue is cleared and the connection opened before the handshake request. The
        // handshake result comes back through onHandshake.
        mObbeMex.clearQueue();

        mObbeMex.open();

        mConnInterface.handshake(password);
    }

    public void setObserver(LocalConnObserver observer) {
        mObserver = observer;
    }

}
