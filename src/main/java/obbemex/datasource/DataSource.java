package obbemex.datasource;

/**
 * Subclasses supply the transport and report results through a ConnectionObserver. Only the
 * logging flag is shared here.
 */
public abstract class DataSource {

    /**
     * LocalDataSource invokes these callbacks from its own reading threads, not from the thread
     * that called open().
     */
    public interface ConnectionObserver {

        void onConnect();

        void onError(Throwable e);

        void onRead(String response);

        void onReadBroadcast(String res, String address);

    }

    /**
     * Logging is false until setLogging(true) is called.
     */
    private boolean logging;

    /**
     * Set <code>TRUE</code> to enable logging.
     * @param state <code>TRUE</code> to enable LOG messages
     */

    public void setLogging(boolean state){
        logging = state;
    }

    /**
     * @return TRUE if logging was enabled
     */

    public boolean isLogging(){
        return logging;
    }

    /**
     * Start an asynchronous socket read.
     * {@link ConnectionObserver#onConnect()}, {@link ConnectionObserver#onError(Throwable)}
     * methods will be called when reading thread is established.
     */
    public abstract boolean open();

    /**
     * Start an asynchronous broadcast socket read.
     * If reading was started successfully {@link ConnectionObserver#onReadBroadcast(String, String)}
     * will be called
     */
    public abstract boolean openBroadcast();

    /**
     * Close open socket connection.
     */
    public abstract boolean close();

    /**
     * Close open broadcast socket connection.
     */
    public abstract boolean closeBroadcast();

    /**
     * @return <code>TRUE</code> if the data source can receive data
     */
    public abstract boolean isConnectionOpen();

    /**
     * @return <code>TRUE</code> if the data source can receive broadcast data
     */
    public abstract boolean isBroadcastOpen();

    /**
     * Send a string to another connected side.
     *
     * @param str a string to send
     * @return <code>TRUE</code> if data was sent
     */
    public abstract boolean send(String str);

    /**
     * Everybody must check this method before to send data!
     *
     * @return <code>TRUE</code> if the data source can send data
     */
    public abstract boolean canSend();

    public abstract void setConnectionObserver(ConnectionObserver o);
}
