/*
 * Holds one process-wide ObbeMex connection and its ConnectionInterface in static fields. It
 * passes connection state changes, errors and access-denied events to a single Observer through a
 * Handler. The latest instance is also kept statically so that setMenuVisibility can reach its
 * LiveData from any code. A static keepalive thread calls keepalive every 10 seconds until it is
 * stopped. On clear, a web connection without an error is closed through closeSession, whose
 * response then detaches the observers and closes the connection; any other connection is torn
 * down directly.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.connection.ConnectionInstance;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.connection.WebDataSource;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.HomeCacheHolder;

import obbemex.Response;
import obbemex.ObbeMex;

public class SharedViewModel extends ViewModel{

    private static SharedViewModel sInstance;
    private static ObbeMex sObbeMex;
    private static ConnectionInterface sInterface;
    private ConnectionObserver mConnectionObserver;
    private ObbeMex.StateObserver mStateObserver;
    private static Thread sKeepAliveThread;
    /**
     * Set by onError and cleared on ON_CONNECT; it chooses the teardown path in onCleared.
     */
    private boolean mIsConnectionError;
    private Handler mHandler;
    private Observer mObserver;

    private MutableLiveData<Boolean> mIsMenuVisible = new MutableLiveData<>();


    public SharedViewModel() {

        sObbeMex = ConnectionInstance.getConnection();
        sInterface = ConnectionInstance.getInterface();
        sInstance = this;

        mIsMenuVisible.setValue(false);

        mStateObserver = new ObbeMex.StateObserver() {

            @Override
            public void onConnectionEvent(int newState) {

                // The observer hears true only for ON_PROBLEM and false for any other state.
                if (newState == ObbeMex.ON_CONNECT) mIsConnectionError = false;

                if (mObserver != null) {
                    mHandler.post(() -> mObserver.onConnectionProblem(newState == ObbeMex.ON_PROBLEM));
                }
            }

            @Override
            public void onError(Throwable th) {

                mIsConnectionError = true;

                if (mObserver != null) {
                    mHandler.post(() -> mObserver.onConnectionBroken());
                }
            }
        };

        mConnectionObserver = new ConnectionObserver() {

            @Override
            public void onCloseSession(Response<Void> response) {

                // After the session-close response, both observers are removed and the connection
                // and broadcast are closed on a new thread.
                new Thread() {
                    @Override
                    public void run() {

                        sObbeMex.removeMessageObserver(mConnectionObserver);
                        sObbeMex.removeStateObserver(mStateObserver);
                        sObbeMex.closeConnection();
                        sObbeMex.closeBroadcast();
                    }
                }.start();
            }
        };

        sObbeMex.addStateObserver(mStateObserver);
        sObbeMex.addMessageObserver(mConnectionObserver);
        AccessDeniedRepeater.setListener(
                () -> {
                    if (mObserver != null){
                        mHandler.post(()-> mObserver.onAccessDenied());
                    }
                });

        // Built on the constructing thread's looper; it is used only after setObserver sets
        // mObserver, which happens after construction.
        mHandler = new Handler();
    }

    public static void setMenuVisibility(boolean visibility) {
        if (sInstance != null && sInstance.mIsMenuVisible != null) {
            sInstance.mIsMenuVisible.postValue(visibility);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing sInstance turns later setMenuVisibility calls into no-ops.
        sInstance = null;
        SharedViewModel.stopKeepAlive();
        AccessDeniedRepeater.removeListener();

        if (sObbeMex != null) {
            if ((sObbeMex.getDataSource() instanceof WebDataSource) && !mIsConnectionError) {

                sObbeMex.clearQueue();
                sInterface.closeSession();
            }
            else {
                sObbeMex.removeStateObserver(mStateObserver);
                sObbeMex.removeMessageObserver(mConnectionObserver);
                sObbeMex.closeConnection();
                sObbeMex.closeBroadcast();
            }
        }

        HomeCacheHolder.clearCache();
    }

    public static ObbeMex getConnection() {
        return sObbeMex;
    }

    public static ConnectionInterface getInterface() {
        return sInterface;
    }

    public static void startKeepAlive() {

        // A second call while the thread is live starts nothing, so only one keepalive loop runs.
        if (sKeepAliveThread == null || sKeepAliveThread.isInterrupted()) {
            sKeepAliveThread = new Thread(() -> {

                while (!Thread.interrupted()) {
                    // The interface is read again each cycle, and a null interface skips that
                    // keepalive.
                    ConnectionInterface connectionInterface = SharedViewModel.getInterface();

                    if (connectionInterface != null) {
                        connectionInterface.keepalive();
                    }

                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        // An interrupt during the 10-second sleep ends the loop.
                        break;
                    }
                }
            });

            sKeepAliveThread.start();
        }
    }

    public static void stopKeepAlive() {
        if (sKeepAliveThread != null && !sKeepAliveThread.isInterrupted()) {
            sKeepAliveThread.interrupt();
            // Setting the field to null lets the next startKeepAlive create a fresh thread.
            sKeepAliveThread = null;
        }
    }

    public MutableLiveData<Boolean> getIsMenuVisibleLiveData() {
        return mIsMenuVisible;
    }

    public void setObserver(Observer observer) {
        mObserver = observer;
        // Reports a broken connection right away if the data source cannot send; observer must not
        // be null here.
        if (!sObbeMex.getDataSource().canSend()) mObserver.onConnectionBroken();
    }

    public static void accessDenied(){}

    public interface Observer {

        /**
         * Вызывается при изменении состояния соединения
         * @param isProblem true если соединение перешло в состояние 2
         */
        void onConnectionProblem(boolean isProblem);

        /**
         * Вызывается при ошибке соединения или если отправка данных невозможна
         */
        void onConnectionBroken();

        void onAccessDenied();
    }
}
