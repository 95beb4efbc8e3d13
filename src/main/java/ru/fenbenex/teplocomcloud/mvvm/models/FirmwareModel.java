/*
 * Uploads firmware to the controller as a chain of requests and replies. startUpdate sends fwStart
 * with the line count, and an OK to that sends the first chunk. Each OK to a data chunk sends the
 * next one until mFirmware has none left, and then success is reported. Any code other than OK or
 * ACCESS_DENIED ends the upload with onUpdatingResult(false). ACCESS_DENIED goes to
 * AccessDeniedRepeater and neither continues nor reports a result. There is no NO_RESPONSE filter
 * here, so a missing reply counts as failure.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.connection.ConnectionInterface;
import ru.fenbenex.teplocomcloud.connection.ConnectionObserver;
import ru.fenbenex.teplocomcloud.entity.AccessDeniedRepeater;
import ru.fenbenex.teplocomcloud.entity.Firmware;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

import obbemex.Response;
import obbemex.ObbeMex;

public class FirmwareModel {

    private ObbeMex mObbeMex;
    private ConnectionInterface mInterface;
    private FirmwareModelObserver mModelObserver;

    /**
     * Set by startUpdate and read by the data replies, so startUpdate must run before any upload
     * reply arrives.
     */
    private Firmware mFirmware;

    public interface FirmwareModelObserver {
        void onUpdatingResult(boolean success);
        void onProgress(int progress);
        void onGetDevVersion(String ver);
    }

    public FirmwareModel() {
        mObbeMex = SharedViewModel.getConnection();
        mInterface = SharedViewModel.getInterface();

        mObbeMex.addMessageObserver(mConnectionObserver);
    }

    public void destroy() {
        mModelObserver = null;
        mObbeMex.removeMessageObserver(mConnectionObserver);
    }

    public void getDevVersion() {
        mInterface.getDevVer();
    }

    public void startUpdate(Firmware firmware) {
        mFirmware = firmware;
        // A line count of -1 fails the update at once without contacting the controller.
        if (firmware.getLinesCount() == -1) {
            if (mModelObserver == null) return;
            mModelObserver.onUpdatingResult(false);
            return;
        }
        mInterface.fwStart(firmware.getLinesCount());
    }

    /**
     * Sends one chunk, then reports progress only if an observer is set. The int cast truncates,
     * so a progress of 49.9 shows as 49.
     */
    private void sendNextPartFw() {
        if (mFirmware.hasNext()) {
            String next = mFirmware.getNext(20, ",");
            mInterface.fwData(next);

            if (mModelObserver == null) return;
            mModelObserver.onProgress((int) mFirmware.getProgress());
        }
    }

    public void setModelObserver(FirmwareModelObserver observer) {
        mModelObserver = observer;
    }

    private ConnectionObserver mConnectionObserver = new ConnectionObserver() {
        @Override
        public void onGetDevVer(Response<String> response) {
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }
            if (response.code().equals("OK")) {
                if (mModelObserver != null) mModelObserver.onGetDevVersion(response.data());
            } else {
                // Any non-OK reply, including NO_RESPONSE, gives the observer a null version.
                if (mModelObserver != null) mModelObserver.onGetDevVersion(null);
            }
        }

        @Override
        public void onFwStart(Response<Void> response) {
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }
            if (response.code().equals("OK")) {
                sendNextPartFw();
            } else {
                if (mModelObserver != null) mModelObserver.onUpdatingResult(false);
            }
        }

        @Override
        public void onFwData(Response<Void> response) {
            if (response.code().equals("ACCESS_DENIED")) {
                AccessDeniedRepeater.accessDenied();
                return;
            }
            if (response.code().equals("OK")) {
                if (mFirmware.hasNext()) {
                    sendNextPartFw();
                } else {
                    if (mModelObserver != null) mModelObserver.onUpdatingResult(true);
                }
            } else {
                if (mModelObserver != null) mModelObserver.onUpdatingResult(false);
            }
        }
    };
}
