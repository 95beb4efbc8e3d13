/*
 * Concrete request parser that numbers packets in hexadecimal and builds no packet, returning
 * null.
 */
package obbemex.parsers;

public class DefaultRequestParser extends RequestParser {

    public int getPacketNumSystemBase(){
        return 16;
    }

    public String createPacket(String command, boolean isSetter, Object...parameters){
        return null;
    }

}
