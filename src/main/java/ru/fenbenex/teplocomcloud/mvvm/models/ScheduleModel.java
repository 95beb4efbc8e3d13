/*
 * Loads the schedule and control mode and saves schedules over the connection taken from
 * SharedViewModel, relaying replies to a ScheduleModelObserver. The anonymous ConnectionObserver
 * registered in the constructor sends every reply through parseEvent, which picks a success or
 * error action by response code. destroy removes that listener and clears the observer.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.Schedule;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class ScheduleModel {

    private ObbeMex mObbeMex;
    private ConnectionInterface mInterface;

    private ScheduleModelObserver mObserver;

    public ScheduleModel() {
        mObbeMex = SharedViewModel.getConnection();
        mInterface = SharedViewModel.getInterface();

        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    public void destroy() {
        mObbeMex.removeMessageObserver(mConnectionObserver);
        mObserver = null;
    }

    public void loadSchedule() {
        mInterface.getSchedule();
    }

    public void loadControlMode() {
        // Control mode is read with the temp-mode request, and its reply arrives as
        // onGetControlMode.
        mInterface.getTempMode();
    }

    public void saveSchedule(Schedule schedule) {
        mInterface.setSchedule(schedule);
    }

    public void setObserver(ScheduleModelObserver observer) {
        mObserver = observer;
    }

    public interface ScheduleModelObserver {
        void onScheduleLoad(Schedule schedule);
        void onScheduleSaved();
        void onGetControlMode(int mode);
        void onError(int errId);
        void onUnlockUi();
    }

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetTempMode(Response<Integer> response) {
            parseEvent(response,
                    data -> mObserver.onGetControlMode(data),
                    () -> mObserver.onError(R.string.response_error)
            );
        }

        @Override
        public void onGetSchedule(Response<Schedule> response) {
            // On any unhandled code the observer gets onScheduleLoad(null) instead of onError, so
            // it must accept a null schedule.
            parseEvent(response,
                    data -> mObserver.onScheduleLoad(data),
                    () -> mObserver.onScheduleLoad(null));
        }

        @Override
        public void onSetSchedule(Response<Void> response) {
            // Unlocks the UI for every save reply, before parseEvent runs, even when the code is
            // NO_RESPONSE or ACCESS_DENIED.
            if (mObserver != null) mObserver.onUnlockUi();
            parseEvent(response,
                    data -> mObserver.onScheduleSaved(),
                    () -> mObserver.onError(R.string.response_error)
            );

        }

        // The lambdas passed in call mObserver without checking it; both calls below check
        // mObserver before running them.
        private <T> void parseEvent(Response<T> response, ResourceProvider.OnResultExecutable<T> executable,
                                    ResourceProvider.Executable errorExecutable) {
            switch (response.code()) {
                // NO_RESPONSE returns with no callback, so the observer hears nothing of that
                // request apart from the unlock in onSetSchedule.
                case "NO_RESPONSE": return;
                case "OK":
                    if (mObserver != null) executable.execute(response.data());
                    break;
                case "ACCESS_DENIED":
                    AccessDeniedRepeater.accessDenied();
                    break;
                default:
                    // errorExecutable may be null, which makes error codes a no-op.
                    if (mObserver != null && errorExecutable != null) {
                        errorExecutable.execute();
                    }
                    break;
            }
        }
    };
}
