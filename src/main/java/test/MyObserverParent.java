/*
 * Empty reply handlers for subclasses to override; each annotation gives the command, or the
 * broadcast header, that its handler is matched against.
 */
package test;

import obbemex.Response;
import obbemex.annotation.Broadcast;
import obbemex.annotation.Command;

abstract class MyObserverParent {

    @Command("KA")
    public void onKeepAlive(Response<String> response) {

    }

    @Command("HANDSHAKE")
    public void onHandshake(Response<String> response) {

    }

    @Command("GET_CFG")
    public void onGetCfg(Response<Integer> response) {

    }

    @Broadcast(header = "BastionSmartYard")
    public void onBroadcast(Response<MyBroadcast> response) {

    }
}
