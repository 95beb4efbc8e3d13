/*
 * Parses test replies: keep-alive and handshake yield a text value, GET_CFG waits for a packet
 * containing END, and broadcasts become MyBroadcast records.
 */
package test;

import obbemex.parsers.ResponseParser;

class MyResponseParser extends ResponseParser {
    @Override
    public Object parse(String data, boolean isSetter) {
        String command = getCommand(data);
        switch (command) {
            case "KA":
                // For example, "1,KA=OK" splits to "KA=OK" and then to "OK".
                return data.split(",")[1].split("=")[1];
            case "HANDSHAKE":
                return data.split(",")[1].split("=")[1];
            case "GET_CFG":
                if (data.contains("END"))
                    return 100;
                waitNext();
                break;
        }
        return null;
    }

    @Override
    public Object parseBroadcast(String data, String ip) {
        MyBroadcast myBroadcast = new MyBroadcast();
        myBroadcast.ip = ip;
        myBroadcast.name = data.split(",")[0];
        return myBroadcast;
    }
}
