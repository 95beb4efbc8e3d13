/*
 * Requests the temperature history of a slot over the connection taken from SharedViewModel and
 * passes each OK reply to a TempHistoryObserver. The listener is registered in the constructor and
 * removed in destroy.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.TempHistory;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class TempHistoryModel {

    private ObbeMex mObbeMex;
    private ConnectionInterface mInterface;

    private TempHistoryObserver mObserver;

    public TempHistoryModel() {
        mObbeMex = SharedViewModel.getConnection();
        mInterface = SharedViewModel.getInterface();

        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    /**
     * The slot and the time range are passed to the interface unchanged.
     */
    public void loadTempHistory(int slotNum, int startTime, int endTime) {
        mInterface.getTempHistory(slotNum, startTime, endTime);
    }

    public void destroy() {
        mObbeMex.removeMessageObserver(mConnectionObserver);
        mObserver = null;
    }

    public void setObserver(TempHistoryObserver observer) {
        mObserver = observer;
    }

    public interface TempHistoryObserver {
        void onGetTempHistory(TempHistory tempHistory);
    }

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {

        @Override
        public void onGetTempHistory(Response<TempHistory> response) {
            // Only ACCESS_DENIED and OK are acted on; NO_RESPONSE and every other code are dropped
            // without telling the observer, which has no error callback.
            if (response.code().equals("ACCESS_DENIED")) AccessDeniedRepeater.accessDenied();
            else if ("OK".equals(response.code())) {
                // The data is handed on as received, with no null check.
                if (mObserver != null) mObserver.onGetTempHistory(response.data());
            }
        }
    };
}
