/*
 * Prints connection events and keep-alive replies, opens the connection, queues five keep-alive
 * commands and then blocks on standard input so the background threads keep working.
 */
package test;

import java.io.IOException;

import obbemex.Response;
import obbemex.ObbeMex;
import obbemex.datasource.LocalDataSource;

class Test {

    public static void main(String[] args) {
        ObbeMex connection = NetworkInstance.getConnection();
        LocalDataSource dataSource = NetworkInstance.getDataSource();
        MyConnectionInterface connInterface = NetworkInstance.getConnInterface();

        connection.addStateObserver(new ObbeMex.StateObserver() {
            @Override
            public void onConnectionEvent(int i) {
                System.out.print("onConnectionEvent: ");
                // Stays empty for any other event code.
                String message = "";
                switch (i) {
                    case ObbeMex.ON_CONNECT:
                        message = "connect";
                        break;
                    case ObbeMex.ON_PROBLEM:
                        message = "problem";
                        break;
                    case ObbeMex.ON_PROBLEM_SOLVED:
                        message = "problem solved";
                        break;

                }
                System.out.println(message);

            }

            @Override
            public void onError(Throwable error) {
                System.err.println("onConnectionEvent: onError");
                error.printStackTrace();
            }
        });

        // The anonymous subclass passes addMessageObserver because its direct superclass is
        // MyObserverParent; only keep-alive replies print, while others reach the empty inherited
        // handlers.
        connection.addMessageObserver(new MyObserverParent() {
            @Override
            public void onKeepAlive(Response<String> response) {
                System.out.println("ok");
            }
        });

        // Changes only the host and keeps the source's current port; the first argument, if given,
        // names another host.
        dataSource.setHostAddress(args.length > 0 ? args[0] : "192.168.1.98", dataSource.getPort());
        // open returns at once, so these calls may queue packets before the connection is up; the
        // request thread sends them one by one, each after the previous reply or timeout.
        connection.open();
        connInterface.sendKA();
        connInterface.sendKA();
        connInterface.sendKA();
        connInterface.sendKA();
        connInterface.sendKA();

        try {
            // Blocks until a byte arrives on standard input.
            System.in.read();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
