/*
 * Opens a web connection for a chosen device on the shared ObbeMex and reports whether that
 * attempt connected. open swaps in a new WebDataSource and raises isTryOpen, and the state
 * callbacks answer the observer once and then clear the flag.
 */
package ru.fenbenex.teplocomcloud.mvvm.models;

import ru.fenbenex.teplocomcloud.conn_retrofit.entity.WebDevice;
import ru.fenbenex.teplocomcloud.connection.ConnectionInstance;
import ru.fenbenex.teplocomcloud.connection.WebDataSource;

import obbemex.ObbeMex;
import obbemex.datasource.LocalDataSource;

public class WebConnModel implements ObbeMex.StateObserver {

    private WebConnObserver mObserver;

    private ObbeMex mObbeMex;

    /**
     * True from open until the first connection event or error; later state changes are not
     * reported.
     */
    private boolean isTryOpen;

    public WebConnModel() {
        mObbeMex = ConnectionInstance.getConnection();

        mObbeMex.addStateObserver(this);
    }

    public void destroy() {
        mObbeMex.removeStateObserver(this);

        // Only a LocalDataSource is closed here; a web data source stays open after destroy.
        if (mObbeMex.getDataSource() instanceof LocalDataSource) {
            mObbeMex.closeConnection();
            mObbeMex.closeBroadcast();
        }
        mObserver = null;
    }

    public void open(String token, WebDevice device) {
        // Set before open() so that events raised by the open call count as this attempt's result.
        isTryOpen = true;
        WebDataSource dataSource = new WebDataSource(token, device.getSerialNumber());
        dataSource.setLogging(true);
        mObbeMex.clearQueue();
        mObbeMex.setDataSource(dataSource);
        mObbeMex.open();
    }

    public void setObserver(WebConnObserver observer) {
        mObserver = observer;
    }

    @Override
    public void onConnectionEvent(int event) {
        if (mObserver != null && isTryOpen) {
            // Any event other than ON_CONNECT reports failure.
            mObserver.onConnect(event == ObbeMex.ON_CONNECT);
        }
        isTryOpen = false;
    }

    @Override
    public void onError(Throwable e) {
        if (mObserver != null && isTryOpen) {
            mObserver.onConnect(false);
        }
        isTryOpen = false;
    }

    public interface WebConnObserver {
        void onConnect(boolean isConnect);
    }
}
