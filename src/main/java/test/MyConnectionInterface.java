package test;

import obbemex.annotation.Command;

/**
 * Proxied by ObbeMex.createInterface; each call queues its annotated command.
 */
interface MyConnectionInterface {
    @Command("KA")
    void sendKA();

    @Command("HANDSHAKE")
    void sendHandshake(String deviceID);

    @Command("GET_CFG")
    void getCfg();
}
