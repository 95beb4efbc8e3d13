/*
 * Bridges a DataSource to a cloud WebSocket. Outgoing device packets are wrapped in a JSON
 * envelope that carries the device serial and the session id. Incoming messages are unwrapped from
 * the same envelope shape and routed to the registered observer. open and openBroadcast share one
 * socket, as do close and closeBroadcast, so both channels always report the same state. The
 * isConnect flag blocks a second connect and is cleared by close, onClose and onError. The
 * observer should be set before open, because onOpen skips the onConnect call while it is null.
 */
package ru.fenbenex.teplocomcloud.connection;

import android.util.Log;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import obbemex.datasource.DataSource;

public class WebDataSource extends DataSource {

    private static final String TAG = WebDataSource.class.getSimpleName();
    private static final String DATA_OBJECT = "dataObject";
    private static final String NOTIF_TYPE = "notificationType";
    private static final String DEVICE_DIRECT_PACKET = "deviceDirectPacket";
    private static final String FIELD_DATA = "data";
    /**
     * Receives connect, read, broadcast and error events; it may be null, and each use checks for
     * that.
     */
    private DataSource.ConnectionObserver mObserver;
    private static final String FIELD_GUID = "deviceSerial";
    private static final String FIELD_SESSION_ID = "sessionId";
    private WebSocketClient mWebSocket;
    private String mSessionID, mGuid;
    private URI mUri;
    private static SSLContext mCustomSSLContext;

    /**
     * Set just before connect() in openSocket and cleared on user close, socket close or error;
     * while it is true, openSocket refuses to connect again and close is allowed to proceed.
     */
    private boolean isConnect;

    public WebDataSource(String sessionId, String guid) {
        super();
        this.mSessionID = sessionId;
        this.mGuid = guid;
        // the system property cloud.onlineDataUrl points the app at another cloud, e.g. a stand-in
        String temp = System.getProperty("cloud.onlineDataUrl", "wss://cloud.example/api/onlinedata?sessionId=") + sessionId;
        try {
            // If the URI cannot be parsed, the constructor stops here and leaves mWebSocket null:
            // open then returns false and the is-open checks report false.
            mUri = new URI(temp);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        mWebSocket = new WebSocketClient(mUri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Log.d(TAG, "Connection is open");
                if (mObserver != null)
                    mObserver.onConnect();
            }

            @Override
            public void onMessage(String message) {
                // getPayload returns null for anything but a direct device packet, so other
                // notifications are dropped silently.
                String payload = getPayload(message);
                if (payload != null) {
                    // Routing looks only at the text before the first comma: a payload "TPRO,..."
                    // goes to onReadBroadcast with an empty second argument, one starting with
                    // "BastionSmartYard" is dropped, and any other payload goes to onRead.
                    if (payload.split(",")[0].contains("TPRO")) {
                        if (mObserver != null) {
                            mObserver.onReadBroadcast(payload, "");
                        }
                    } else if (!payload.split(",")[0].contains("BastionSmartYard")) {
                        Log.i(TAG, "read: " + message);
                        if (mObserver != null)
                            mObserver.onRead(payload);
                    }
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Reported on its own thread: the socket's lock is held here, and the observer's
                // close, which may be waiting for that lock already, holds its own.
                final DataSource.ConnectionObserver observer = mObserver;
                if (observer != null)
                    new Thread(() -> observer.onError(new RuntimeException("Connection closed! Code: " + code))).start();
                // Clearing the flag lets a later openSocket get past its guard.
                isConnect = false;
                Log.d(TAG, "onClose: " + reason);
            }

            @Override
            public void onError(Exception ex) {
                if (mObserver != null)
                    mObserver.onError(ex);
                isConnect = false;
                Log.d(TAG, "onError " + Log.getStackTraceString(ex));
            }
        };
        try {
            // The socket is created unconnected from the default SSL factory, and the client
            // connects it when connect() runs; if creation fails, the client keeps its own default
            // socket.
            mWebSocket.setSocket(SSLSocketFactory.getDefault().createSocket());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean open() {
        return openSocket();
    }

    @Override
    public boolean openBroadcast() {
        return openSocket();
    }

    @Override
    public boolean close() {
        // only the host is logged, the URI carries the session id
        Log.i(TAG, "close: " + (mUri != null ? mUri.getHost() : null));
        // Returns false without touching the socket when no connection is open or pending, for
        // example on a second close in a row.
        if (mWebSocket == null || !isConnect)
            return false;
        isConnect = false;
        mWebSocket.close();
        // A user close is reported through onError like every other ending, so observers have a
        // single path for a lost connection.
        if (mObserver != null)
            mObserver.onError(new RuntimeException("Connection closed by user"));
        return true;
    }


    @Override
    public boolean closeBroadcast() {
        return close();
    }

    @Override
    public boolean isConnectionOpen() {
        // This reflects the library's own open state, so it stays false during the handshake even
        // though isConnect is already true.
        return (mWebSocket != null && mWebSocket.isOpen());
    }

    @Override
    public boolean isBroadcastOpen() {
        return (mWebSocket != null && mWebSocket.isOpen());
    }

    @Override
    public boolean canSend() {
        return (mWebSocket != null && mWebSocket.isOpen());
    }


    @Override
    public void setConnectionObserver(DataSource.ConnectionObserver observer) {
        this.mObserver = observer;
    }

    @Override
    public boolean send(String data) {
        // drop the two trailing bytes of the packet
        byte[] src = data.getBytes();
        // data must encode to at least two bytes, since the copy length is src.length - 2; a
        // 10-byte string, for example, is sent as its first 8 bytes.
        byte[] out = new byte[src.length - 2];
        System.arraycopy(src, 0, out, 0, src.length - 2);
        data = new String(out);
        String message = prepareMessage(mGuid, data);
        Log.i(TAG, "send: " + data);
        try {
            // Any failure from the client is caught here and reported as false, including a null
            // client after a bad URI or a connection that is not open.
            mWebSocket.send(message);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Synchronized so that two concurrent opens cannot both pass the isConnect check and both call
     * connect.
     */
    private synchronized boolean openSocket() {
        if (isConnect)
            return false;
        Log.d(getClass().getSimpleName(), "openSocket() " + mWebSocket + "; is open: " + (mWebSocket != null && mWebSocket.isOpen()));
        if (mWebSocket != null && !mWebSocket.isOpen()) {
            // Set before connect() so that a call arriving during the asynchronous handshake is
            // refused.
            isConnect = true;
            try {
                // connect() starts the handshake on the client's own thread and returns at once;
                // success arrives later through onOpen.
                mWebSocket.connect();
                Log.d(getClass().getSimpleName(), "Открываю соединение с url " + mUri.getHost());
                return true;
            } catch (IllegalStateException e) {
                Log.d(getClass().getSimpleName(), "openSocket() connection already open");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Expects {"notificationType":"deviceDirectPacket","dataObject":{"data":"..."}}; malformed
     * JSON, a missing field or another notification type all yield null.
     */
    private String getPayload(String notification) {
        JSONObject json;
        String results;
        try {
            json = new JSONObject(notification);
            if (json.getString(NOTIF_TYPE).equals(DEVICE_DIRECT_PACKET)) {
                json = json.getJSONObject(DATA_OBJECT);
                results = json.getString(FIELD_DATA);
                return results;
            }

        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Builds the outgoing envelope in the same shape getPayload reads, adding deviceSerial and
     * sessionId inside dataObject; returns null only if a put fails.
     */
    private String prepareMessage(String guid, String data) {
        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put(FIELD_GUID, guid);
            dataObject.put(FIELD_SESSION_ID, mSessionID);
            dataObject.put(FIELD_DATA, data);
            jsonObject.put(NOTIF_TYPE, DEVICE_DIRECT_PACKET);
            jsonObject.put(DATA_OBJECT, dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }
}
