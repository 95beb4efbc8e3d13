/*
 * Caches the contact sensors of the connected device and runs get, save, delete, update and
 * detail-load requests through the shared connection, whose replies all arrive in one
 * ConnectionObserver. Each public request records what its reply will need in shared fields (the
 * sensor being saved or deleted, whether an update is running), sends the command and returns one
 * of five Observables. The caller registers an Observer on it, and the matching reply edits the
 * cached list and notifies that channel's observers. Notifications are posted to the Handler of
 * the thread that created the singleton, and each channel's set is emptied after delivery, so a
 * registration fires once.
 */
package ru.fenbenex.teplocomcloud.repositories;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class ContactSensorRepository {

    private static final String TAG = "ContactSensorRepository";

    private static ContactSensorRepository sInstance;
    /**
     * One observer set per request kind; LinkedHashSet delivers in registration order and ignores
     * a second registration of the same observer. Each set is also the lock guarding it.
     */
    private final Set<Observer> mObserverGetSensors = new LinkedHashSet<>();
    private final Set<Observer> mObserverSetSensors = new LinkedHashSet<>();
    private final Set<Observer> mObserverDeleteSensors = new LinkedHashSet<>();
    private final Set<Observer> mObserverUpdateSensors = new LinkedHashSet<>();
    private final Set<Observer> mObserverLoadFullSensors = new LinkedHashSet<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that first calls
     * getInstance; every observer callback runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Cached sensors; the reply handlers edit it while holding its lock.
     */
    private List<ContactSensor> mContactSensors = new ArrayList<>();
    /**
     * Registering only adds to the set; an observer receives the next notification posted for this
     * channel, never one delivered before it was added.
     */
    private Observable mObservableGetSensor = observable -> {
        synchronized (mObserverGetSensors) {
            mObserverGetSensors.add(observable);
        }
    };
    private Observable mObservableSetSensor = observable -> {
        synchronized (mObserverSetSensors) {
            mObserverSetSensors.add(observable);
        }
    };
    private Observable mObservableDeleteSensor = observable -> {
        synchronized (mObserverDeleteSensors) {
            mObserverDeleteSensors.add(observable);
        }
    };
    private Observable mObservableUpdateSensor = observable -> {
        synchronized (mObserverUpdateSensors) {
            mObserverUpdateSensors.add(observable);
        }
    };
    private Observable mObservableLoadFullSensor = observable -> {
        synchronized (mObserverLoadFullSensors) {
            mObserverLoadFullSensors.add(observable);
        }
    };

    private ObbeMex mObbeMex;
    /**
     * Used to send commands; mObbeMex is only used to subscribe to replies.
     */
    private ConnectionInterface mInterface;
    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetCsInfo(Response<List<ContactSensor>> response) {
            // An ACCESS_DENIED reply is handed to AccessDeniedRepeater and no observer is
            // notified, so registered observers stay in their set until a later reply for the same
            // channel.
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }
            if (response.code().equals("OK")) {
                synchronized (mContactSensors) {
                    // A successful reply replaces the whole cache, and observers get a separate
                    // list so later cache edits do not change what they were given.
                    mContactSensors.clear();
                    mContactSensors.addAll(response.data());
                }
                notifyOnGetObservers(true, new ArrayList<>(response.data()));
            } else {
                // On failure observers get an empty list and the cache is left as it was.
                notifyOnGetObservers(false, new ArrayList<>());
            }
        }

        @Override
        public void onGetContactSensor(Response<ContactSensor> response) {
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }
            synchronized (mContactSensors) {
                if (response.code().equals("OK")) {
                    // Copies the six flags onto every cached sensor with the same number; the
                    // cached objects are kept, so their other fields stay unchanged.
                    for (ContactSensor s : mContactSensors) {
                        if (s.getNum() == response.data().getNum()) {
                            s.setActive(response.data().isActive());
                            s.setLed(response.data().isLed());
                            s.setBeep(response.data().isBeep());
                            s.setSmsInfo(response.data().isSmsInfo());
                            s.setPhoneInfo(response.data().isPhoneInfo());
                            s.setCloudInfo(response.data().isCloudInfo());
                        }
                    }
                    // Observers receive the cache list itself, not a copy, on both success and
                    // failure.
                    notifyOnLoadFullCObservers(true, mContactSensors);
                } else {
                    notifyOnLoadFullCObservers(false, mContactSensors);
                }
            }
        }

        @Override
        public void onSetContactSensor(Response<Void> response) {
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }

            Log.d(TAG, "onDeleteContactSensor: " + response.code());

            // The reply carries no sensor, so it is matched to mSavingSensor, which setSensors or
            // updateSensor stored before sending the command.
            if (response.code().equals("OK")) {
                synchronized (mContactSensors) {
                    // There is no break, so the last sensor with a matching number is replaced.
                    // When nothing matches (a new sensor, or one an update's delete removed), it
                    // is added.
                    int indexCS = -1;
                    int i = 0;
                    for (i = 0; i < mContactSensors.size(); i++) {
                        ContactSensor cs = mContactSensors.get(i);
                        if (cs == null) {
                            continue;
                        }
                        if (cs.getNum() == mSavingSensor.getNum()) {
                            indexCS = i;
                            continue;
                        }
                    }
                    if (indexCS != -1) {
                        mContactSensors.set(indexCS, mSavingSensor);
                    } else {
                        mContactSensors.add(mSavingSensor);
                    }
                }

                // mIsUpdatingNow picks the channel: false after setSensors, true after
                // updateSensor.
                if (!mIsUpdatingNow) {
                    notifyOnSetObservers(true, mContactSensors);
                } else {
                    notifyOnUpdateObservers(true, mContactSensors);
                }
            } else {
                if (!mIsUpdatingNow) {
                    notifyOnSetObservers(false, mContactSensors);
                } else {
                    notifyOnUpdateObservers(false, mContactSensors);
                }
            }
        }

        @Override
        public void onDeleteContactSensor(Response<Void> response) {
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }

            Log.d(TAG, "onDeleteContactSensor: " + response.code());

            if (response.code().equals("OK")) {
                synchronized (mContactSensors) {
                    // As in the save path, the last entry with a matching number is taken, and
                    // only that one entry is removed.
                    int indexCS = -1;
                    int i = 0;
                    for (i = 0; i < mContactSensors.size(); i++) {
                        ContactSensor cs = mContactSensors.get(i);
                        if (cs == null) {
                            continue;
                        }
                        if (cs.getNum() == mDeletingSensor.getNum()) {
                            indexCS = i;
                            continue;
                        }
                    }
                    if (indexCS != -1) {
                        mContactSensors.remove(indexCS);
                    }
                }

                // Delete observers are notified here even when updateSensor sent the delete;
                // update observers hear only from the save reply.
                notifyOnDeleteObservers(true, mContactSensors);
            } else {
                notifyOnDeleteObservers(false, mContactSensors);
            }
        }
    };

    private ContactSensor mDeletingSensor;
    private ContactSensor mSavingSensor;
    private boolean mIsUpdatingNow;

    /**
     * Subscribes once to the shared connection, which must already exist when the singleton is
     * first created.
     */
    private ContactSensorRepository() {
        mObbeMex = SharedViewModel.getConnection();
        mInterface = SharedViewModel.getInterface();
        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    /**
     * Lazy singleton without locking; the thread of the first call also fixes the Handler's
     * thread.
     */
    public static ContactSensorRepository getInstance() {
        if (sInstance == null) {
            sInstance = new ContactSensorRepository();
        }
        return sInstance;
    }

    /**
     * Starts the load and returns the get channel, on which the caller then calls observe.
     */
    public Observable getSensors(boolean isForceReload) {
        loadSensor(isForceReload);
        return mObservableGetSensor;
    }

    private void loadSensor(boolean isForceReload) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // With isForceReload false and a non-empty cache, a copy of the cache is delivered
                // without a request; otherwise the cache is reset and getCsInfo is sent, its reply
                // handled in onGetCsInfo.
                if (!isForceReload && mContactSensors.size() != 0) {
                    List<ContactSensor> copy;
                    synchronized (mContactSensors) {
                        copy = new ArrayList<>(mContactSensors);
                    }
                    notifyOnGetObservers(true, copy);
                    return;
                }
                mContactSensors = new ArrayList<>();
                mInterface.getCsInfo();
            }
        };
        thread.start();
    }

    private void notifyOnGetObservers(boolean result, List<ContactSensor> sensors) {
        // Delivery is deferred to the Handler thread, so an observer the caller registers on that
        // thread right after the request returns is already in the set when this runs.
        mHandler.post(() -> {
            synchronized (mObserverGetSensors) {
                for (Observer o : mObserverGetSensors) {
                    if (o == null) {
                        continue;
                    }
                    o.onResult(result, sensors);
                }
                // Clearing after delivery makes each registration single-use.
                mObserverGetSensors.clear();
            }
        });
    }

    public Observable setSensors(ContactSensor sensor) {
        // Clears the update flag so the save reply notifies set observers rather than update
        // observers.
        mIsUpdatingNow = false;
        mSavingSensor = sensor;
        mInterface.setContactSensor(sensor);
        return mObservableSetSensor;
    }

    private void notifyOnSetObservers(boolean result, List<ContactSensor> sensors) {
        mHandler.post(() -> {
            synchronized (mObserverSetSensors) {
                for (Observer o : mObserverSetSensors) {
                    if (o == null) {
                        continue;
                    }
                    o.onResult(result, sensors);
                }
                mObserverSetSensors.clear();
            }
        });
    }

    public Observable deleteSensors(ContactSensor sensor) {
        mDeletingSensor = sensor;
        // Only the number is sent; the whole sensor is kept for matching in onDeleteContactSensor.
        mInterface.deleteContactSensor(sensor.getNum());
        return mObservableDeleteSensor;
    }

    private void notifyOnDeleteObservers(boolean ok, List<ContactSensor> sensors) {
        mHandler.post(() -> {
            synchronized (mObserverDeleteSensors) {
                for (Observer o : mObserverDeleteSensors) {
                    if (o == null) {
                        continue;
                    }
                    o.onResult(ok, sensors);
                }
                mObserverDeleteSensors.clear();
            }
        });
    }

    public Observable loadFullContactSensor(ContactSensor sensor) {
        // The reply updates flags on cached sensors with the same number; a sensor not in the
        // cache is not added.
        mInterface.getContactSensor(sensor.getNum());
        return mObservableLoadFullSensor;
    }

    private void notifyOnLoadFullCObservers(boolean ok, List<ContactSensor> sensors) {
        mHandler.post(() -> {
            synchronized (mObserverLoadFullSensors) {
                for (Observer o : mObserverLoadFullSensors) {
                    if (o == null) {
                        continue;
                    }
                    o.onResult(ok, sensors);
                }
                mObserverLoadFullSensors.clear();
            }
        });
    }

    /**
     * Sends a delete of prevNum, then a save of newSensorInfo. The delete reply removes the
     * prevNum entry and notifies delete observers; the save reply replaces or adds newSensorInfo
     * and notifies update observers. Example: changing sensor 3 to number 5 removes entry 3, then
     * appends 5 because no entry 5 is cached.
     */
    public Observable updateSensor(ContactSensor newSensorInfo, int prevNum) {
        mIsUpdatingNow = true;
        // Holds only the number, since onDeleteContactSensor matches by number alone.
        mDeletingSensor = new ContactSensor();
        mDeletingSensor.setNum(prevNum);
        mSavingSensor = newSensorInfo;
        mInterface.deleteContactSensor(prevNum);
        mInterface.setContactSensor(newSensorInfo);
        return mObservableUpdateSensor;
    }

    private void notifyOnUpdateObservers(boolean ok, List<ContactSensor> sensors) {
        mHandler.post(() -> {
            synchronized (mObserverUpdateSensors) {
                for (Observer o : mObserverUpdateSensors) {
                    if (o == null) {
                        continue;
                    }
                    o.onResult(ok, sensors);
                }
                mObserverUpdateSensors.clear();
            }
        });
    }

    /**
     * result is true only for an OK reply; sensors is a copy for the get channel and the live
     * cache for the other four channels.
     */
    public interface Observer {
        void onResult(boolean result, List<ContactSensor> sensors);
    }

    public interface Observable {
        void observe(Observer observer);
    }
}
