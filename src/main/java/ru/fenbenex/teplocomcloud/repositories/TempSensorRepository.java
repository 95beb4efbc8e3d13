/*
 * Caches the temperature sensors of the current connection and turns each request to the device
 * into a one-shot callback. A caller starts an operation (load, full parameters, save or delete)
 * and calls observe on the Observable it gets back. The reply arrives through the connection
 * observer registered in the constructor. That observer updates the shared sensor list under the
 * list's own lock, then posts the outcome to the Handler. Each notification calls every waiting
 * observer once and empties that operation's set, so an observer must register again for the next
 * result. Save and delete keep their sensor in a field until the reply comes.
 */
package ru.fenbenex.teplocomcloud.repositories;

import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class TempSensorRepository {

    private static TempSensorRepository sInstance;

    /**
     * Each operation has its own waiting set. A LinkedHashSet ignores an observer added twice and
     * calls the rest in the order they were added.
     */
    private final Set<Observer> mObserverGetSensors = new LinkedHashSet<>();
    private final Set<Observer> mObserverSetSensors = new LinkedHashSet<>();
    private final Set<Observer> mObserverDeleteSensors = new LinkedHashSet<>();
    private final Set<Observer> mObserverGetParamsSensors = new LinkedHashSet<>();
    /**
     * Created with no Looper argument, so results are posted to the looper of the thread that
     * first calls getInstance.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by setSensors and read in onSetTempSensor, so only the most recent save request is
     * remembered; a second save before the first reply replaces it.
     */
    private TemperatureSensor mSavingSensor;
    /**
     * Plays the same role for deleteSensors and onDeleteTempSensor, but the match is by slot
     * number instead of id.
     */
    private TemperatureSensor mDeletingSensor;

    // Temp sensor info list
    private List<TemperatureSensor> mTemperatureSensors = new ArrayList<>();
    /**
     * Each Observable only adds the observer to its set under that set's lock. The notify methods
     * take the same lock, so a registration lands either before or after a delivery, never during
     * it.
     */
    private Observable mObservableGetSensor = observer -> {
        synchronized (mObserverGetSensors) {
            mObserverGetSensors.add(observer);
        }
    };
    private Observable mObservableSetSensor = observer -> {
        synchronized (mObserverSetSensors) {
            mObserverSetSensors.add(observer);
        }
    };
    private Observable mObservableDeleteSensor = observer -> {
        synchronized (mObserverDeleteSensors) {
            mObserverDeleteSensors.add(observer);
        }
    };
    private Observable mObservableGetParamsSensors = observer -> {
        synchronized (mObserverGetParamsSensors) {
            mObserverGetParamsSensors.add(observer);
        }
    };
    private ObbeMex mObbeMex = SharedViewModel.getConnection();
    private ConnectionInterface mInterface = SharedViewModel.getInterface();

    /**
     * Every reply handler returns early on ACCESS_DENIED after calling AccessDeniedRepeater,
     * without notifying anyone, so observers waiting on that operation stay registered until a
     * later reply for it.
     */
    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {

        @Override
        public void onGetTsInfo(Response<List<TemperatureSensor>> response) {
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }
            if (response.code().equals("OK")) {
                // Replaces the whole cache. Observers get their own copy of the data, so later
                // changes to the cache do not reach that list.
                synchronized (mTemperatureSensors) {
                    mTemperatureSensors.clear();
                    mTemperatureSensors.addAll(response.data());
                }
                notifyOnGetObservers(true, new ArrayList<>(response.data()));
            } else {
                notifyOnGetObservers(false, new ArrayList<>());
            }
        }

        @Override
        public void onGetTempSensor(Response<TemperatureSensor> response) {
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }
            synchronized (mTemperatureSensors) {
                if (response.code().equals("OK")) {
                    // Update all need params
                    for (TemperatureSensor s : mTemperatureSensors) {
                        // Only the six flags below are copied into the cached entry with the same
                        // slot number; other fields keep their cached values. The cached list
                        // object itself, not a copy, is handed to observers.
                        if (s.getSlotNum() == response.data().getSlotNum()) {
                            s.setActive(response.data().isActive());
                            s.setLed(response.data().isLed());
                            s.setBeep(response.data().isBeep());
                            s.setSmsInfo(response.data().isSmsInfo());
                            s.setPhoneInfo(response.data().isPhoneInfo());
                            s.setCloudInfo(response.data().isCloudInfo());
                        }
                    }
                    notifyFullTempSensorObservers(true, mTemperatureSensors);
                } else {
                    notifyFullTempSensorObservers(false, mTemperatureSensors);
                }
            }
        }

        @Override
        public void onSetTempSensor(Response<Void> response) {
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }
            if (response.code().equals("OK")) {
                synchronized (mTemperatureSensors) {
                    int index = -1;
                    // The loop has no break, so if several entries share the id, the last one is
                    // replaced. With no match the cache is unchanged, but observers still get
                    // success.
                    for (int i = 0; i < mTemperatureSensors.size(); i++) {
                        TemperatureSensor t = mTemperatureSensors.get(i);
                        if (t != null) {
                            if (t.getId().equals(mSavingSensor.getId())) {
                                index = i;
                            }
                        }
                    }
                    if (index != -1) mTemperatureSensors.set(index, mSavingSensor);
                }
                notifyOnSetObservers(true, mTemperatureSensors);
            } else {
                notifyOnSetObservers(false, mTemperatureSensors);
            }
        }

        @Override
        public void onDeleteTempSensor(Response<Void> response) {
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }
            if (response.code().equals("OK")) {
                synchronized (mTemperatureSensors) {
                    int index = -1;
                    for (int i = 0; i < mTemperatureSensors.size(); i++) {
                        TemperatureSensor t = mTemperatureSensors.get(i);
                        if (t != null) {
                            // Matching is by slot. With cached slots 1, 2, 2 and a deleted slot of
                            // 2, index ends at 2 and only the last entry is removed.
                            if (t.getSlotNum() == mDeletingSensor.getSlotNum()) {
                                index = i;
                            }
                        }
                    }
                    if (index != -1) mTemperatureSensors.remove(index);
                }
                notifyOnDeleteObservers(true, mTemperatureSensors);
            } else {
                notifyOnDeleteObservers(false, mTemperatureSensors);
            }
        }
    };


    private TempSensorRepository() {
        // The connection observer is registered once, since the constructor only runs through
        // getInstance.
        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    public static TempSensorRepository getInstance() {
        if (sInstance == null) {
            sInstance = new TempSensorRepository();
        }
        return sInstance;
    }

    /**
     * Call observe on the returned Observable straight away. The result is posted to the Handler,
     * so when the caller is on the Handler's thread, an observer added in the same call is in
     * place before delivery.
     */
    public Observable getSensors(boolean forceLoad) {
        // Load data from cache or server
        loadSensor(forceLoad);
        return mObservableGetSensor;
    }

    /**
     * With forceLoad false and a non-empty cache, observers get a copy of the cached list and no
     * request is sent.
     */
    private void loadSensor(boolean forceLoad) {

        new Thread() {
            @Override
            public void run() {
                // Worked case: forceLoad false with three cached sensors sends no request and
                // posts a copy of those three. forceLoad true, or an empty cache, asks the device,
                // and the reply reaches onGetTsInfo.
                if (forceLoad || mTemperatureSensors.size() == 0) {
                    mInterface.getTsInfo();
                } else {
                    List<TemperatureSensor> copy;
                    synchronized (mTemperatureSensors) {
                        copy = new ArrayList<>(mTemperatureSensors);
                    }
                    notifyOnGetObservers(true, copy);
                }
            }
        }.start();
    }

    private void notifyOnGetObservers(boolean isSuccess, List<TemperatureSensor> sensors) {
        mHandler.post(() -> {
            synchronized (mObserverGetSensors) {
                for (TempSensorRepository.Observer obs : mObserverGetSensors) {
                    if (obs != null) {
                        obs.onResult(isSuccess, sensors);
                    }
                }
                // Clearing after delivery makes every registration one-shot.
                mObserverGetSensors.clear();
            }
        });
    }

    public Observable setSensors(TemperatureSensor sensor) {
        // Stored before the request goes out so onSetTempSensor can find which cached entry to
        // replace.
        mSavingSensor = sensor;
        mInterface.setTempSensor(sensor);
        return mObservableSetSensor;
    }

    private void notifyOnSetObservers(boolean isSuccess, List<TemperatureSensor> sensors) {
        mHandler.post(() -> {
            synchronized (mObserverSetSensors) {
                for (TempSensorRepository.Observer obs : mObserverSetSensors) {
                    if (obs != null) {
                        obs.onResult(isSuccess, sensors);
                    }
                }
                mObserverSetSensors.clear();
            }
        });
    }

    public Observable deleteSensors(TemperatureSensor sensor) {
        mDeletingSensor = sensor;
        mInterface.deleteTempSensor(sensor);
        return mObservableDeleteSensor;
    }

    private void notifyOnDeleteObservers(boolean isSuccess, List<TemperatureSensor> sensors) {
        mHandler.post(() -> {
            synchronized (mObserverDeleteSensors) {
                for (TempSensorRepository.Observer obs : mObserverDeleteSensors) {
                    if (obs != null) {
                        obs.onResult(isSuccess, sensors);
                    }
                }
                mObserverDeleteSensors.clear();
            }
        });
    }

    public Observable loadFullTempSensor(TemperatureSensor sensor) {
        // Only the slot number is sent; the reply is merged into the cache in onGetTempSensor.
        mInterface.getTempSensor(sensor.getSlotNum());
        return mObservableGetParamsSensors;
    }

    private void notifyFullTempSensorObservers(boolean isSuccess, List<TemperatureSensor> sensors) {
        mHandler.post(() -> {
            synchronized (mObserverGetParamsSensors) {
                for (TempSensorRepository.Observer obs : mObserverGetParamsSensors) {
                    if (obs != null) {
                        obs.onResult(isSuccess, sensors);
                    }
                }
                mObserverGetParamsSensors.clear();
            }
        });
    }

    public interface Observable {
        void observe(Observer observer);
    }

    /**
     * isSuccess is false for any code other than OK. On failure the get operation delivers an
     * empty list, while the other operations deliver the unchanged cache.
     */
    public interface Observer {
        void onResult(boolean isSuccess, List<TemperatureSensor> sensors);
    }
}
