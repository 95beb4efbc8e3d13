/*
 * Finds a free temperature-sensor slot and discovers new wire and wireless sensors by sending
 * requests through the shared ConnectionInterface and handling the replies in mConnectionObserver,
 * which is registered on the shared connection. Slot search is a request chain: each "occupied"
 * reply asks about the next slot, until a free slot or the limit is reached. Sensor discovery runs
 * a background thread per sensor type that polls every 500 ms, with a flag keeping at most one
 * request in flight. A reply that carries an id notifies the observers and stops that thread.
 * Wireless scanning must first switch on attach mode and wait for that reply before polling for
 * the id. destroy unregisters the observer and stops both threads.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import java.util.ArrayList;
import java.util.List;

import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class MasterModel {
    private ObbeMex mObbeMex;
    private ConnectionInterface mConnInterface;

    /**
     * True while a getFreeTempSensor request is in flight. The wire thread sends only when it is
     * false, and the reply or stopFreeWireTsScanning clears it.
     */
    private boolean mIsWireTsWaitingNow;
    /**
     * True from the attach-mode request until onSetWirelessAttachMode answers. The wireless thread
     * does not poll for an id until it is cleared.
     */
    private boolean mIsWirelessModeWaitingNow;
    /**
     * Index of the slot being probed. It is reset to 0 after a free slot is reported, after a
     * non-OK reply, or after the limit is reached, so the next search starts at slot 0.
     */
    private int mTsPresenceNum;
    /**
     * True while a getWirelessAttachedId request is in flight. It also tells
     * startFreeWirelessTsScanning not to request attach mode again.
     */
    private boolean mIsFreeWirelessTsScanningId;

    private Thread mWirelessTsScanningThread;
    private Thread mWireTsScanningThread;

    private List<MasterModelObserver> mObserverList = new ArrayList<>();
    /**
     * onGetTempSlotPresence calls this without a null check, so setFreeSlotObserver must be called
     * before getTempSlotsPresence.
     */
    private FreeSlotModelObserver mFreeSlotObserver;

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetTempSlotPresence(Response<Boolean> response) {
            if (response.code().equals( "ACCESS_DENIED" )) {
                AccessDeniedRepeater.accessDenied();
                return;
            }

            if (!response.code().equals( "OK" )) {
                mTsPresenceNum = 0;
                return;
            }

            // A false reply means slot mTsPresenceNum is free. Example: slots 0 and 1 busy, 2
            // free: true gives 1 and asks slot 1, true gives 2 and asks slot 2, false reports 2
            // and resets to 0.
            if (!response.data()) {
                mFreeSlotObserver.onTempSlotFree( mTsPresenceNum );

                mTsPresenceNum = 0;
            } else {
                ++mTsPresenceNum;

                // up to 10 slots are checked; -1 means no free slot
                if (mTsPresenceNum < 10) {
                    mConnInterface.getTempSlotPresence( mTsPresenceNum );
                } else {
                    mFreeSlotObserver.onTempSlotFree( -1 );
                    mTsPresenceNum = 0;
                }
            }
        }

        @Override
        public void onGetFreeTempSensor(Response<String[]> response) {
            if (response.code().equals( "ACCESS_DENIED" )) {
                AccessDeniedRepeater.accessDenied();
                return;
            }

            if (response.code().equals( "OK" )) {
                final String[] sensorIdList = response.data();

                // Only the first returned id is reported. An empty list just clears the in-flight
                // flag, so the thread asks again on its next tick.
                if (sensorIdList.length > 0) {
                    for (MasterModelObserver observer : mObserverList) {
                        if (observer != null) {
                            observer.onWireSensorFound( sensorIdList[0] );
                        }
                    }

                    stopFreeWireTsScanning();
                } else {
                    mIsWireTsWaitingNow = false;
                }
            } else {
                // Any code other than OK or ACCESS_DENIED ends wire scanning.
                stopFreeWireTsScanning();
            }
        }

        @Override
        public void onSetWirelessAttachMode(Response<Boolean> response) {
            if (response.code().equals( "ACCESS_DENIED" )) {
                AccessDeniedRepeater.accessDenied();
                return;
            }

            // On OK, clearing the wait flag below lets the wireless thread start polling for the
            // id.
            if (!response.code().equals( "OK" )) {
                stopFreeWirelessTsScanning();
            }

            mIsWirelessModeWaitingNow = false;
        }

        @Override
        public void onGetWirelessAttachedId(Response<String> response) {
            if (response.code().equals( "ACCESS_DENIED" )) {
                AccessDeniedRepeater.accessDenied();
                return;
            }

            // an all-zero id means no sensor has been attached yet
            if (response.data().length() > 0 && !response.data().equals( "000000000000000000000000" )) {
                for (MasterModelObserver observer : mObserverList) {
                    if (observer != null) {
                        observer.onWirelessSensorFound( response.data() );
                    }
                }

                stopFreeWirelessTsScanning();
                // The reply to this request comes back through onSetWirelessAttachMode.
                mConnInterface.setWirelessAttachMode( false );
            } else {
                // Clearing the flag makes the wireless thread request the id again on its next 500
                // ms tick.
                mIsFreeWirelessTsScanningId = false;
            }
        }
    };

    public MasterModel() {
        mObbeMex = SharedViewModel.getConnection();
        mConnInterface = SharedViewModel.getInterface();
        mObbeMex.addMessageObserver( mConnectionObserver );
    }

    public void destroy() {
        mObbeMex.removeMessageObserver( mConnectionObserver );

        stopFreeWirelessTsScanning();
        stopFreeWireTsScanning();

        mObserverList.clear();
    }

    /**
     * Only starts the chain; onGetTempSlotPresence sends each following request and reports the
     * result to the free-slot observer.
     */
    public void getTempSlotsPresence() {
        mConnInterface.getTempSlotPresence( mTsPresenceNum );
    }

    public void startFreeWireTsScanning() {
        // Keeps at most one wire thread. stopFreeWireTsScanning nulls the field so a later call
        // starts a new thread.
        if (mWireTsScanningThread != null && !mWireTsScanningThread.isInterrupted()) {
            return;
        }

        mWireTsScanningThread = new Thread() {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    if (!mIsWireTsWaitingNow) {
                        mConnInterface.getFreeTempSensor();
                        mIsWireTsWaitingNow = true;
                    }

                    try {
                        sleep( 500 );
                    } catch (InterruptedException e) {
                        // An interrupt during sleep clears the thread's interrupted status, so the
                        // loop has to be left here explicitly.
                        break;
                    }
                }
            }
        };

        mWireTsScanningThread.start();
    }

    private void stopFreeWireTsScanning() {
        if (mWireTsScanningThread != null && !mWireTsScanningThread.isInterrupted()) {
            // The reference is dropped after the interrupt, so the next start builds a fresh
            // thread.
            mWireTsScanningThread.interrupt();
            mWireTsScanningThread = null;
        }

        mIsWireTsWaitingNow = false;
    }

    public void startFreeWirelessTsScanning() {
        if (mWirelessTsScanningThread != null && !mWirelessTsScanningThread.isInterrupted()) {
            return;
        }

        // Attach mode is requested only when no id request is pending. The thread then waits for
        // onSetWirelessAttachMode to clear mIsWirelessModeWaitingNow.
        if (!mIsFreeWirelessTsScanningId) {
            mConnInterface.setWirelessAttachMode( true );
            mIsWirelessModeWaitingNow = true;
        }

        mWirelessTsScanningThread = new Thread() {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    if (!mIsWirelessModeWaitingNow && !mIsFreeWirelessTsScanningId) {
                        mConnInterface.getWirelessAttachedId();
                        mIsFreeWirelessTsScanningId = true;
                    }

                    try {
                        sleep( 500 );
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        };

        mWirelessTsScanningThread.start();
    }

    private void stopFreeWirelessTsScanning() {
        if (mWirelessTsScanningThread != null && !mWirelessTsScanningThread.isInterrupted()) {
            mWirelessTsScanningThread.interrupt();
            mWirelessTsScanningThread = null;
        }

        mIsWirelessModeWaitingNow = false;
        // Resetting both flags makes the next startFreeWirelessTsScanning request attach mode
        // again.
        mIsFreeWirelessTsScanningId = false;
    }


    public interface MasterModelObserver {
        void onWireSensorFound(String sensorId);

        void onWirelessSensorFound(String sensorId);
    }

    /**
     * Duplicates are not checked. Null entries are allowed and skipped when notifying.
     */
    public void addObserver(MasterModelObserver observer) {
        mObserverList.add( observer );
    }

    public void setFreeSlotObserver(FreeSlotModelObserver observer) {
        mFreeSlotObserver = observer;
    }

    public interface FreeSlotModelObserver {
        void onTempSlotFree(int slot);
    }
}
