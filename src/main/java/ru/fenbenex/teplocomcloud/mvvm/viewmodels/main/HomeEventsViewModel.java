/*
 * Loads the event history once the home data is ready and both sensor lists have been fetched.
 * Sensor events are labelled with sensor descriptions. The result is a filtered, sorted list,
 * offered as LiveData together with a UI lock flag and error messages. HomeEventsModel does the
 * server work and answers through the observer callbacks below. mFullEventsList keeps every loaded
 * event, so a filter change rebuilds the visible list from it rather than from what is shown. The
 * sort direction and filter carry over to every new batch.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.ContactSensor;
import ru.fenbenex.teplocomcloud.entity.Event;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.mvvm.models.HomeEventsModel;
import ru.fenbenex.teplocomcloud.repositories.ContactSensorRepository;
import ru.fenbenex.teplocomcloud.repositories.TempSensorRepository;

public class HomeEventsViewModel extends ViewModel implements HomeEventsModel.HomeEventsObserver {

    private HomeEventsModel mModel;
    private MutableLiveData<Boolean> mLockUi = new MutableLiveData<>();
    private MutableLiveData<List<Event>> mEventList = new MutableLiveData<>();
    private MutableLiveData<String> mMessage = new MutableLiveData<>();
    private List<Event> mFullEventsList = new ArrayList<>();
    private boolean mSortFromNewToOld = true;
    /**
     * One flag per event code: code N is kept when index N-1 is true, so the nine entries cover
     * codes 1 to 9, all enabled at first.
     */
    private boolean[] mFilter = new boolean[]{true, true, true, true, true, true, true, true, true};

    private List<TemperatureSensor> mTempSensorList = new ArrayList<>();
    private List<ContactSensor> mContactSensorList = new ArrayList<>();
    private Thread mLoadingWaitingThread;

    public HomeEventsViewModel() {
        mModel = new HomeEventsModel();
        mModel.setObserver(this);
        loadData();
    }

    @Override
    protected void onCleared() {
        if (mLoadingWaitingThread != null) {
            mLoadingWaitingThread.interrupt();
        }
        mModel.destroy();
    }

    private void loadData() {
        mLockUi.postValue(true);
        mLoadingWaitingThread = new Thread(() -> {
            // Polls the static flag every 50 ms off the main thread; an interrupt from onCleared
            // during the sleep ends the thread before anything is requested.
            while (!HomeViewModel.isLoaded) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // Events are requested once both sensor lists have been delivered, with success or
            // not, so onEventsLoaded can fill in the sensor descriptions.
            TempSensorRepository.getInstance()
                    .getSensors(false)
                    .observe((success, data) -> {
                        if (success && data != null) {
                            mTempSensorList.addAll(data);
                        }
                        ContactSensorRepository.getInstance()
                                .getSensors(false)
                                .observe((contactSuccess, contactData) -> {
                                    if (contactSuccess && contactData != null) {
                                        mContactSensorList.addAll(contactData);
                                    }
                                    mModel.loadEventsHistory(0);
                                });
                    });
        });
        mLoadingWaitingThread.start();
    }

    /**
     * Locks the UI until the model calls onUnlockUi; the list itself is emptied only in
     * onHistoryCleared.
     */
    public void clearHistory() {
        mLockUi.postValue(true);
        mModel.clearHistory();
    }

    public void changeSorting() {
        // Sorts the shown list in place and reposts it; with nothing shown, the direction is not
        // flipped.
        List<Event> list = mEventList.getValue();
        if (list == null || list.size() <= 0) {
            return;
        }
        mSortFromNewToOld = !mSortFromNewToOld;
        sortEvents(list, mSortFromNewToOld);
        mEventList.postValue(list);
    }

    private void sortEvents(List<Event> eventList, boolean isSortInFromNewToOld) {
        // New to old puts larger timestamps first: comparing 100 with 300 returns 1, giving [300,
        // 100]. Equal timestamps keep their order, since Collections.sort is stable.
        Collections.sort(eventList, (o1, o2) -> {
            if (o1.getTimeStamp() < o2.getTimeStamp()) {
                return isSortInFromNewToOld ? 1 : -1;
            } else if (o1.getTimeStamp() > o2.getTimeStamp()) {
                return isSortInFromNewToOld ? -1 : 1;
            } else
                return 0;
        });
    }

    /**
     * Removes, in place, events whose code is switched off: code "3" reads filter[2]. A
     * non-numeric code is kept silently. A code such as "0" or "10" falls outside the array and is
     * kept after logging.
     */
    private void filterEvents(List<Event> eventList, boolean[] filter) {
        Iterator<Event> iterator = eventList.iterator();
        while (iterator.hasNext()) {
            Event event = iterator.next();
            try {
                if (!filter[Integer.parseInt(event.getEventsCode()) - 1]) {
                    iterator.remove();
                }
            } catch (NumberFormatException ignore) {
            } catch (IndexOutOfBoundsException e) {
                Log.e(HomeEventsViewModel.class.getName(), "msg", e);
            }
        }
        sortEvents(eventList, mSortFromNewToOld);
    }

    /**
     * Returns the stored array itself, so changing its entries alters the filter without
     * refiltering.
     */
    public boolean[] getFilter() {
        return mFilter;
    }

    public void setFilter(boolean[] filter) {
        // Filters a copy, so events are never dropped from the full list; with nothing loaded, the
        // filter is only stored.
        List<Event> eventList = new ArrayList<>(mFullEventsList);
        mFilter = filter;
        if (eventList.size() > 0) {
            filterEvents(eventList, mFilter);
            mEventList.postValue(eventList);
        }
    }

    public MutableLiveData<Boolean> getLockUiLiveData() {
        return mLockUi;
    }

    public MutableLiveData<List<Event>> getEventListLiveData() {
        return mEventList;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return mMessage;
    }

    @Override
    public void onEventsLoaded(List<Event> eventList) {
        // Codes 4 to 6 match the first parameter against a temperature sensor slot written as
        // decimal text, and code 7 against a contact sensor number. For example, code "5" with
        // parameter "3" takes slot 3's description. The first match wins.
        for (Event event : eventList) {
            if (event.getEventsCode().equals("4")
                    || event.getEventsCode().equals("5")
                    || event.getEventsCode().equals("6")) {
                for (TemperatureSensor sensor : mTempSensorList) {
                    if (("" + sensor.getSlotNum()).equals(event.getFirstParams())) {
                        event.setFirstParamDesc(sensor.getDescription());
                        break;
                    }
                }
            }
            if (event.getEventsCode().equals("7")) {
                for (ContactSensor sensor : mContactSensorList) {
                    if (("" + sensor.getNum()).equals(event.getFirstParams())) {
                        event.setFirstParamDesc(sensor.getDescription());
                        break;
                    }
                }
            }
        }
        // The copy is stored before filtering because filterEvents removes from eventList in
        // place; batches are appended, not replacing earlier ones.
        mFullEventsList.addAll(new ArrayList<>(eventList));
        filterEvents(eventList, mFilter);
        sortEvents(eventList, mSortFromNewToOld);
        mEventList.postValue(eventList);
    }

    @Override
    public void onHistoryCleared() {
        // Emptying the full list too keeps a later filter change from bringing cleared events
        // back.
        mFullEventsList.clear();
        mEventList.postValue(new ArrayList<>());
    }

    @Override
    public void onUnlockUi() {
        mLockUi.postValue(false);
    }

    @Override
    public void onError() {
        mMessage.postValue(App.getContext().getString(R.string.sending_error));
    }
}
