/*
 * Reads and writes the controller's clock and time zone over the shared connection. getTime and
 * getTimeZone send requests whose replies are forwarded to the DateTimeObserver. setTime and
 * setTimeZone remember the object they were given before sending. Set replies carry no data, so on
 * success that remembered object is reported through onGetTime or onGetTimeZone. Replies are
 * filtered by parseEvent, which drops NO_RESPONSE, passes ACCESS_DENIED to AccessDeniedRepeater
 * and turns other failures into onError.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.ControllerTime;
import ru.fenbenex.teplocomcloud.entity.TimeZone;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class DateTimeModel {

    private ObbeMex mObbeMex;
    private DateTimeObserver mObserver;
    private ConnectionInterface mConnectionInterface;
    private ControllerTime mNewTime;
    private TimeZone mNewTimeZone;

    public interface DateTimeObserver {
        void onGetTime(ControllerTime time);
        void onGetTimeZone(TimeZone timeZone);
        void onUnlockUi();
        void onError(int msgResId);
    }


    public DateTimeModel() {
        mObbeMex = SharedViewModel.getConnection();
        mConnectionInterface = SharedViewModel.getInterface();

        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    public void getTime() {
        mConnectionInterface.getSmartTime();
    }

    /**
     * Only the timestamp without offset goes to the controller, but the whole ControllerTime is
     * kept so the confirmation hands back exactly what the caller passed in.
     */
    public void setTime(ControllerTime controllerTime) {
        mNewTime = controllerTime;
        mConnectionInterface.setSmartTime(controllerTime.getTimeStampWithoutOffset());
    }

    public void getTimeZone() {
        mConnectionInterface.getTimeZone();
    }

    /**
     * Only getOffset() is sent, and the whole TimeZone is kept for onSetTimeZone to report.
     */
    public void setTimeZone(TimeZone timeZone) {
        mNewTimeZone = timeZone;
        mConnectionInterface.setTimeZone(timeZone.getOffset());
    }

    public void destroy() {
        mObbeMex.removeMessageObserver(mConnectionObserver);
        mObserver = null;
    }

    public void setObserver(DateTimeObserver observer) {
        mObserver = observer;
    }

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetTimeZone(Response<TimeZone> response) {
            parseEvent(response, data -> mObserver.onGetTimeZone(response.data()));
        }

        @Override
        public void onSetTimeZone(Response<Void> response) {
            // The UI is unlocked on every set reply, before parseEvent and regardless of its code.
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, data -> mObserver.onGetTimeZone(mNewTimeZone));
        }

        @Override
        public void onGetSmartTime(Response<ControllerTime> response) {
            parseEvent(response, data -> mObserver.onGetTime(response.data()));
        }

        @Override
        public void onSetSmartTime(Response<Void> response) {
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response, data -> mObserver.onGetTime(mNewTime));
        }

        // Lives inside the listener rather than the model. The null checks matter because the
        // lambdas call mObserver directly and a reply may be handled after destroy.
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
                    // Failures carry the generic response_error string id, not the reply code.
                    mObserver.onError(R.string.response_error);
                    break;
            }
        }
    };
}
