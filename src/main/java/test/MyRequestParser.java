/*
 * Builds packet bodies for the three test commands and numbers packets in base 10, which
 * SessionManager caps at 9999; unknown commands give null.
 */
package test;

import obbemex.parsers.RequestParser;

class MyRequestParser extends RequestParser {
    @Override
    public String createPacket(String command, boolean isSetter, Object... args) {
        switch (command) {
            case "KA":
                return command + "=ON";
            case "HANDSHAKE":
                return command + "=" + args[0].toString();
            case "GET_CFG":
                return command + "=DB";
        }
        return null;
    }

    @Override
    public int getPacketNumSystemBase() {
        return 10;
    }
}
