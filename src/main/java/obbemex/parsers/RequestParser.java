/*
 * Base for request builders: subclasses create packets and pick a numeral base, while shared final
 * helpers supply the CRLF terminator and a Q-prefixed, zero-padded packet number.
 */
package obbemex.parsers;

public abstract class RequestParser {

    public final String getPacketEnd(){
        return new String(new byte[]{0x0D, 0x0A});
    }

    public final String getPacketNum(int num, int base){
        switch (base){
            case 16:
                // Pads to at least four digits with lowercase hex, so 26 becomes Q001a.
                return String.format("Q%4s", Integer.toHexString(num)).replace(" ", "0");
            case 10:
                return String.format("Q%4d", num).replace(" ", "0");
            default:
                throw new IllegalArgumentException("Unknown numeral system base: "+base);
        }
    }

    public abstract String createPacket(String command, boolean isSetter, Object...args);
    public abstract int getPacketNumSystemBase();



}
