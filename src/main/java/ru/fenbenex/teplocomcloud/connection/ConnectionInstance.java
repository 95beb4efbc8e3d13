/*
 * Keeps one shared ObbeMex connection and hands out a single ConnectionInterface created from it.
 * The static block builds the connection with the request and response parsers, ConnectionObserver
 * as observer parent, and a LocalDataSource with logging on. getConnection rebuilds it only if the
 * field is null, and getInterface creates the interface object on first use and caches it.
 */
package ru.fenbenex.teplocomcloud.connection;

import obbemex.ObbeMex;
import obbemex.ObbeMexBuilder;
import obbemex.datasource.DataSource;
import obbemex.datasource.LocalDataSource;

public class ConnectionInstance {
    private static ObbeMex sInstance;
    private static ConnectionInterface sInterface;

    static {
        createConnection();
    }

    private static void createConnection() {
        final DataSource dataSource = new LocalDataSource();
        dataSource.setLogging(true);

        sInstance = new ObbeMexBuilder()
                .setRequestParser(new ReqParser())
                .setResponseParser(new RespParser())
                .setObserverParent(ConnectionObserver.class)
                .setDataSource(dataSource)
                .create();

        // The two timeouts are 30000 and 20000, written as multiples of 1000.
        sInstance.setWaitingTimeOut(30 * 1000);
        sInstance.setProblemTimeOut(20 * 1000);
    }

    public static ObbeMex getConnection() {
        // The static block has already run before any call, so this branch runs only if sInstance
        // is still null after it.
        if (sInstance == null) {
            createConnection();
        }
        return sInstance;
    }

    public static ConnectionInterface getInterface() {
        if (sInterface == null) {
            // Built once from the shared connection, so every caller gets the same object.
            sInterface = getConnection().createInterface(ConnectionInterface.class);
        }
        return sInterface;
    }
}
