/*
 * Loads and clears the controller's event history, taking the connection and interface from
 * ConnectionInstance. Requests go out through the interface, and replies come back to
 * mConnectionObserver. It unlocks the UI on every reply and then uses parseEvent to forward the
 * event list, confirm the clearing or report an error. ACCESS_DENIED is passed to
 * AccessDeniedRepeater. NO_RESPONSE reaches the observer only as the unlock.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import java.util.List;

import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.connection.ConnectionInstance;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.Event;

import obbemex.Response;
import obbemex.ObbeMex;

public class HomeEventsModel {

    private ObbeMex mObbeMex;
    private HomeEventsObserver mObserver;
    private ConnectionInterface mConnectionInterface;

    public interface HomeEventsObserver {
        void onError();
        void onEventsLoaded(List<Event> events);
        void onHistoryCleared();
        void onUnlockUi();
    }


    public HomeEventsModel() {
        mObbeMex = ConnectionInstance.getConnection();
        mConnectionInterface = ConnectionInstance.getInterface();

        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    /**
     * lines is passed unchanged to getEventsHistory; no range check is done here.
     */
    public void loadEventsHistory(int lines) {
        mConnectionInterface.getEventsHistory(lines);
    }

    public void clearHistory() {
        mConnectionInterface.clearEventsHistory();
    }

    public void destroy() {
        mObbeMex.removeMessageObserver(mConnectionObserver);
        mObserver = null;
    }

    public void setObserver(HomeEventsObserver observer) {
        mObserver = observer;
    }

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetEventsHistory(Response<List<Event>> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, data -> mObserver.onEventsLoaded(data));
        }

        @Override
        public void onClearEventsHistory(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            // The clear reply carries no data, so the lambda ignores its argument.
            parseEvent(response, data -> mObserver.onHistoryCleared());
        }

        // The null checks matter because both lambdas call mObserver directly, and replies may be
        // handled after destroy has cleared it.
        private <T> void parseEvent(Response<T> response, ResourceProvider.OnResultExecutable<T> executable) {
            if (response.code().equals("NO_RESPONSE")) return;

            switch (response.code()) {
                case "OK":
                    if (mObserver == null) return;
                    executable.execute(response.data());
                    break;
                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;
                default:
                    if (mObserver == null) return;
                    mObserver.onError();
                    break;
            }
        }
    };
}
