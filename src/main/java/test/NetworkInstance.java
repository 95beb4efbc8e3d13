/*
 * Holds one shared connection, its local data source and a command proxy as static singletons,
 * built in the static initializer from the test parsers with MyObserverParent as the observer
 * parent.
 */
package test;

import obbemex.ObbeMex;
import obbemex.ObbeMexBuilder;
import obbemex.datasource.LocalDataSource;

class NetworkInstance {
    private static ObbeMex connection;
    private static MyConnectionInterface connInterface;
    private static LocalDataSource dataSource;

    static {
        dataSource = new LocalDataSource();

        connection = new ObbeMexBuilder()
                .setRequestParser(new MyRequestParser())
                .setResponseParser(new MyResponseParser())
                .setObserverParent(MyObserverParent.class)
                .setDataSource(dataSource)
                .create();
    }

    static ObbeMex getConnection() {
        return connection;
    }

    static MyConnectionInterface getConnInterface() {
        // Created on the first call and reused afterwards.
        if (connInterface == null)
            connInterface = connection.createInterface(MyConnectionInterface.class);
        return connInterface;
    }

    static LocalDataSource getDataSource() {
        return dataSource;
    }
}
