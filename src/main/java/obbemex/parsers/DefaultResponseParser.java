/*
 * Concrete response parser whose parse and broadcast handlers both return null for every packet.
 */
package obbemex.parsers;

public class DefaultResponseParser extends ResponseParser{


    public Object parse(String packet, boolean isSetter){
        return null;
    }


    public Object parseBroadcast(String packet, String from){
        return null;
    }
}
