/*
 * Adds a device to the cloud account over the local network. findDevice switches the ObbeMex
 * connection to a LocalDataSource and opens a broadcast, and the first broadcast that carries a
 * device goes to onFindDevice. addDevice then connects to that device's IP and sends a handshake
 * with the password. From there the message callbacks chain a GUID request, a web request for the
 * activation code, sending that code to the device, and finally a background poller that asks for
 * the activation result once a second for ten seconds. Flags shared by the callbacks and the
 * poller decide which replies are still acted on, and most failures reach the observer, close the
 * connection, or both.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import android.util.Log;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.conn_retrofit.RetrofitInstance;
import ru.fenbenex.teplocomcloud.connection.ConnectionInstance;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.Device;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;

import obbemex.Response;
import obbemex.ObbeMex;
import obbemex.datasource.LocalDataSource;

public class WebDevicesAddModel {

    private static final String TAG = WebDevicesAddModel.class.getSimpleName();

    private ObbeMex mObbeMex;
    private ConnectionInterface mInterface;
    private WebDevicesAddObserver mObserver;

    /**
     * Gates the broadcast, handshake, GUID and cloud-code callbacks, which return early while it
     * is false. findDevice sets it, and stopDeviceAdding or a connection error clears it.
     */
    private boolean mIsDeviceAdding;
    /**
     * Lets only the first broadcast with device data after each findDevice reach onFindDevice, so
     * repeated broadcasts don't report the device again.
     */
    private boolean mIsDeviceFound;
    /**
     * Decides whether a connection error is shown to the user as "device not responding". Each
     * teardown path clears it.
     */
    private boolean mIsConnectToDevice;
    /**
     * Set while the poller runs. onGetActResult ignores replies while it is false, and the poller
     * checks it before reporting a timeout.
     */
    private boolean mIsActResultRequesting;
    /**
     * Time the device accepted the activation code. The poller measures its ten-second window from
     * this value.
     */
    private long mCodeSendingTime;
    private String mToken;

    private Thread mActResultThread;

    public WebDevicesAddModel() {
        mObbeMex = ConnectionInstance.getConnection();
        mInterface = ConnectionInstance.getInterface();
        mObbeMex.addMessageObserver(mConnectionObserver);
        mObbeMex.addStateObserver(mStateObserver);
    }

    /**
     * Stops the poller and unregisters both observers. It closes the connection and broadcast only
     * when the data source is a LocalDataSource, so a different data source is left as it is.
     */
    public void destroy() {
        stopActResultThread();

        mObbeMex.removeMessageObserver(mConnectionObserver);
        mObbeMex.removeStateObserver(mStateObserver);
        mIsConnectToDevice = false;
        if (mObbeMex.getDataSource() instanceof LocalDataSource) {
            mObbeMex.closeConnection();
            mObbeMex.closeBroadcast();
        }
        mObserver = null;
    }

    public void findDevice() {
        mIsDeviceAdding = true;

        if (!(mObbeMex.getDataSource() instanceof LocalDataSource)) {
            LocalDataSource dataSource = new LocalDataSource();
            dataSource.setLogging(true);
            // Resets the address to the data source's own IP and port, replacing any device IP set
            // by an earlier addDevice.
            dataSource.setHostAddress(dataSource.getIp(), dataSource.getPort());
            mObbeMex.setDataSource(dataSource);
        } else {
            LocalDataSource dataSource = (LocalDataSource) mObbeMex.getDataSource();
            dataSource.setHostAddress(dataSource.getIp(), dataSource.getPort());
        }

        mIsDeviceFound = false;
        mObbeMex.openBroadcast();
        mIsConnectToDevice = true;
    }

    public void stopDeviceAdding() {
        mIsDeviceAdding = false;
        mObbeMex.closeConnection();
        mObbeMex.closeBroadcast();
    }

    /**
     * The token passed in is the one used for the web activation-code request. The device is
     * reached at foundDevice's IP but on the data source's current port.
     */
    public void addDevice(String token, String password, Device foundDevice) {
        mToken = StorageRepository.getInstance().getToken();
        mToken = token;

        if (!(mObbeMex.getDataSource() instanceof LocalDataSource)) {
            LocalDataSource dataSource = new LocalDataSource();
            dataSource.setLogging(true);
            dataSource.setHostAddress(foundDevice.getIp(), dataSource.getPort());
            mObbeMex.setDataSource(dataSource);
        } else {
            LocalDataSource dataSource = (LocalDataSource) mObbeMex.getDataSource();
            dataSource.setHostAddress(foundDevice.getIp(), dataSource.getPort());
        }
        // The connection is opened before the handshake is sent. A handshake reply of OK or
        // ALREADY leads on to the GUID request in onHandshake.
        mObbeMex.open();
        mInterface.handshake(password);
        mIsConnectToDevice = true;
    }

    /**
     * Asks the web API for an activation code for the device's GUID and sends it to the device
     * with setActCode. Only HTTP 200 with a body counts as success.
     */
    private void getActivationCode(String guid) {
        Call<Integer> request = RetrofitInstance.getApi().getDeviceActCode(mToken, guid);
        request.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, retrofit2.Response<Integer> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body() != null) {
                        mInterface.setActCode(response.body().toString());
                    } else {
                        mIsConnectToDevice = false;
                        mObbeMex.closeConnection();
                        mObbeMex.closeBroadcast();
                    }
                } else {
                    if (mObserver != null) {
                        mObserver.onErrorAdded(R.string.web_device_activation_fail);
                    }
                    mIsConnectToDevice = false;
                    mObbeMex.closeConnection();
                    mObbeMex.closeBroadcast();
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                if (mObserver != null) {
                    mObserver.onErrorAdded(R.string.network_error);
                }
                Log.e(TAG, Log.getStackTraceString(t));
                mIsConnectToDevice = false;
                mObbeMex.closeConnection();
                mObbeMex.closeBroadcast();
            }
        });
    }

    /**
     * Replaces any running poller with a new one.
     */
    private void startActResultThread() {
        mIsActResultRequesting = true;
        Thread oldThread = mActResultThread;
        // Polls the device for the activation result once a second for 10 seconds after the code was sent
        mActResultThread = new Thread(() -> {
            // With the code sent at time T, the loop runs while T + 10000 > now. Each pass sleeps
            // one second and then polls, so about ten polls go out before the window ends.
            while (!Thread.interrupted() && mCodeSendingTime + 10000 > System.currentTimeMillis()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                mInterface.getActResult();
            }
            // A timeout is reported only when this thread is still the current poller and nobody
            // has stopped polling. After a success, stopActResultThread clears the flag, so no
            // error follows.
            if (mActResultThread == Thread.currentThread() && mIsActResultRequesting) {
                stopActResultThread();
                if (mObserver != null) {
                    mObserver.onErrorAdded(R.string.web_device_activation_result_fail);
                }
                mIsConnectToDevice = false;
                mObbeMex.closeConnection();
                mObbeMex.closeBroadcast();
            }
        });
        // Only one poller may run. The old thread exits at its next interrupted check or sleep,
        // and it is no longer mActResultThread then, so it leaves the new poller alone.
        if (oldThread != null) {
            oldThread.interrupt();
        }
        mActResultThread.start();
    }

    /**
     * Clearing the flag first makes onGetActResult ignore late replies even if the thread is still
     * inside getActResult.
     */
    private void stopActResultThread() {
        mIsActResultRequesting = false;
        if (mActResultThread != null) {
            mActResultThread.interrupt();
        }
    }

    public void setObserver(WebDevicesAddObserver observer) {
        mObserver = observer;
    }

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onBroadcast(Response<Device> result) {
            if (!mIsDeviceAdding) {
                return;
            }

            // A broadcast with null data is ignored, and the search keeps going.
            if (result.data() != null && !mIsDeviceFound) {
                mIsDeviceFound = true;
                if (mObserver != null) {
                    mObserver.onFindDevice(result.data());
                }
            }
        }

        @Override
        public void onHandshake(Response<Void> result) {
            if (!mIsDeviceAdding) {
                return;
            }

            // A busy device closes only the broadcast. The connection stays open and the flags are
            // unchanged.
            if (result.code().equals("ACCESS_DENIED")) {
                mObbeMex.closeBroadcast();
                if (mObserver != null) {
                    mObserver.onErrorAdded(R.string.device_busy);
                }
            } else if (result.code().equals("OK") || result.code().equals("ALREADY")) {
                mInterface.getGuid();
            } else {
                if (mObserver != null) {
                    mObserver.onErrorAdded(R.string.web_devices_wrong_password);
                }
                mIsConnectToDevice = false;
                mObbeMex.closeBroadcast();
                mObbeMex.closeConnection();
            }
        }

        @Override
        public void onGetGuid(Response<String> result) {
            if (!mIsDeviceAdding) {
                return;
            }

            // None of these errors closes the connection. The user is only told.
            if (result.code().equals("ACCESS_DENIED")) {
                if (mObserver != null) {
                    mObserver.onErrorAdded(R.string.web_devices_wrong_password);
                }
            } else if (result.code().equals("OK") && result.data() != null && result.data().length() != 0) {
                getActivationCode(result.data());
            } else {
                if (mObserver != null) {
                    mObserver.onErrorAdded(R.string.response_error);
                }
            }
        }

        @Override
        public void onSetCloudCode(Response<Void> result) {
            if (!mIsDeviceAdding) {
                return;
            }

            if (result.code().equals("ACCESS_DENIED")) {
                if (mObserver != null) {
                    mObserver.onErrorAdded(R.string.web_devices_wrong_password);
                }
            } else {
                // Only OK starts polling. The time is stored first because the poller reads it on
                // its first check.
                if (result.code().equals("OK")) {
                    mCodeSendingTime = System.currentTimeMillis();
                    startActResultThread();
                } else {
                    if (mObserver != null) {
                        mObserver.onErrorAdded(R.string.web_devices_wrong_password);
                    }
                    mObbeMex.closeConnection();
                    mObbeMex.closeBroadcast();
                }
            }
        }

        @Override
        public void onGetActResult(Response<Void> result) {
            if (!mIsActResultRequesting) {
                return;
            }

            switch (result.code()) {
                case "ALREADY_ACTIVATED":
                case "SUCCESSFULL_ACTIVATION":
                    if (mObserver != null) {
                        mObserver.onSuccessAdded();
                    }
                    stopActResultThread();
                    mIsConnectToDevice = false;
                    mObbeMex.closeConnection();
                    mObbeMex.closeBroadcast();
                    break;
                // The device hasn't decided yet, so nothing is done and the poller asks again on
                // its next pass.
                case "UNKNOWN_RESULT":
                    break;
                default:
                    if (mObserver != null) {
                        mObserver.onErrorAdded(R.string.web_device_activation_result_fail);
                    }
                    stopActResultThread();
                    mIsConnectToDevice = false;
                    mObbeMex.closeConnection();
                    mObbeMex.closeBroadcast();
                    break;
            }
        }
    };

    private ObbeMex.StateObserver mStateObserver = new ObbeMex.StateObserver() {
        @Override
        public void onConnectionEvent(int id) {
        }

        @Override
        public void onError(Throwable e) {
            // An error is shown only while adding is in progress and a connection to the device
            // was being made or used. Both flags are then cleared, so later messages are ignored
            // until findDevice runs again.
            if (mIsDeviceAdding) {
                if (mIsConnectToDevice) {
                    mObserver.onErrorAdded(R.string.device_not_respond);
                }
            }
            mIsConnectToDevice = false;
            mIsDeviceAdding = false;
        }
    };


    public interface WebDevicesAddObserver {
        void onFindDevice(Device foundDevice);
        void onSuccessAdded();
        void onErrorAdded(int messageId);
    }
}
