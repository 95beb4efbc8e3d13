/*
 * Base for response handlers: helpers pull the command, header and hex packet number from
 * comma-separated packets, while three one-shot fields (wait-next, forget-this, answer code) reset
 * when read, so a value set during parsing is reported once.
 */
package obbemex.parsers;

public abstract class ResponseParser {

    public String getCommand(String packet){
        String[] temp = packet.split(",");
        String value = null;
        if (temp.length>1){
            int index = temp[1].indexOf("=");
            // Takes the text before '=' in the second field, so "Q001a,VOL=5" gives VOL.
            value = temp[1].substring(0, index);
        }

        return value;
    }

    public String getBroadcastHeader(String packet){
        return packet.split(",")[0];
    }


    public int getPacketNum(String packet){
        String[] temp = packet.split(",");
        // Drops the leading character and reads the rest as hex: Q001a gives 26.
        return Integer.valueOf(temp[0].substring(1, temp[0].length()), 16);
    }

    private boolean waitNext;
    public final boolean isWaitNext(){
        if (waitNext) {
            waitNext = false;
            return true;
        }
        return false;
    }
    public final void waitNext(){
        waitNext = true;
    }

    private boolean forgetThis;
    public boolean isForgetThis(){
        if (forgetThis){
            forgetThis=false;
            return true;
        }
        return false;
    }
    public void forgetThis(){
        forgetThis=true;
    }


    private String answerCode;
    public final void setAnswerCode(String code){
        this.answerCode = code;
    }
    public final String getAnswerCode(){
        String code = answerCode;
        answerCode = null;
        // Falls back to OK when no code was set since the last read.
        return code == null ? "OK" : code;
    }


    public abstract Object parse(String packet, boolean isSetter);
    public abstract Object parseBroadcast(String packet, String from);
}
