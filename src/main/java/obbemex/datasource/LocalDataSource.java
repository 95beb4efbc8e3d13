/*
 * Connects to a LAN peer over TCP for line-based requests and responses, and listens on a UDP port
 * for broadcasts. open() connects, creates the output stream, then read() builds the input reader
 * and starts a background thread that passes each received line to the observer. openBroadcast()
 * binds the UDP port and starts a second thread that passes each datagram, with its sender's
 * address, to the same observer. The volatile isCanSend flag is shared by the caller's thread and
 * the reader thread and gates send(). The observer, host and ports are read when open() or
 * openBroadcast() runs, so set them first.
 */
package obbemex.datasource;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * {@link DataSource} implementation that works in LAN.
 */

public class LocalDataSource extends DataSource {

    /**
     * Prefix for every log line printed when logging is enabled.
     */
    private static final String TAG = LocalDataSource.class.getSimpleName();

    private Socket socket;

    private BufferedReader inputReader;
    private DataOutputStream outputStream;

    private DatagramSocket bcSocket;
    private Thread bcThread;
    private Thread readingThread;

    private ConnectionObserver observer;

    /**
     * Maximum datagram size read; DatagramPacket discards any bytes of a longer datagram beyond
     * this buffer.
     */
    private static final int BC_SIZE = 1024;

    /**
     * Defaults are the loopback address, TCP port 50000 and UDP port 50001.
     */
    private String ip = "127.0.0.1";
    private int port = 50000;
    private int bcPort = 50001;

    /**
     * This flag becomes true just before the reader thread is started. It is cleared when reading
     * ends with a null line or an IOException, or when send() fails.
     */
    volatile boolean isCanSend;

    public LocalDataSource() {
        super();
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getBroadcastPort() {
        return bcPort;
    }

    /**
     * Takes effect only on the next open(); an already connected socket is not touched.
     */
    public void setHostAddress(String host, int port) {
        this.ip = host;
        this.port = port;
    }

    public void setBroadcastPort(int bcPort) {
        this.bcPort = bcPort;
    }

    @Override
    public boolean open() {

        // The flag is reset so canSend() stays false until the new reader thread is started.
        isCanSend = false;

        // An unknown host raises UnknownHostException, an IOException, so it reaches the catch
        // below and is reported through onError.
        try {
            InetAddress ipAddr = InetAddress.getByName(ip);
            InetSocketAddress socketAddr = new InetSocketAddress(ipAddr, port);

            // Interrupting the old reader before its socket is closed makes that thread exit
            // silently on the resulting SocketException, without sending a spurious onError during
            // reconnection.
            if (readingThread != null) readingThread.interrupt();
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            socket = new Socket();
            // Waits at most 3000 ms; a timeout throws SocketTimeoutException and open() returns
            // false.
            socket.connect(socketAddr, 3000);

            outputStream = new DataOutputStream(socket.getOutputStream());

            // read() fails only if the input stream cannot be obtained. isCanSend is already set
            // when onConnect fires.
            if (read()) {
                if(isLogging()) {
                    System.out.println(TAG + ": connection to "
                            + ip + " is open; observer = " + observer);
                }
                if(observer != null) observer.onConnect();
                return true;
            } else {
                if(observer != null) observer.onError(new IOException("Can not connect to " + ip));
                return false;
            }
        } catch (IOException e) {
            if(observer != null) observer.onError(e);
            if(isLogging()) e.printStackTrace();
            return false;
        }
    }

    private boolean read() {

        try {
            inputReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        } catch (IOException e) {
            System.err.println(e.getMessage());
            return false;
        }

        // The reader loop ends on interruption, on a closed or nulled socket, on end of stream, or
        // on the first read error.
        readingThread = new Thread() {

            String readLine;

            @Override
            public void run() {

                // Reads the socket field on every pass, so close() setting it to null also ends
                // the loop.
                while (!isInterrupted() && socket != null && !socket.isClosed()) {
                    try {
                        readLine = inputReader.readLine();
                        if (readLine != null) {
                            if(isLogging()) System.out.println(TAG + ": read: " + readLine);
                            if(observer != null) observer.onRead(readLine);
                        } else {
                            if(isLogging()) System.out.println(TAG + ": read: null string");
                            if(observer != null) observer.onError(new IOException("Read string is null"));
                            isCanSend = false;
                            return;
                        }
                    } catch (SocketException e) {
                        // An interrupt means open() or close() shut the socket on purpose, so no
                        // error is reported.
                        if (isInterrupted()) return;
                        if(isLogging()) System.out.println(TAG + ": connection to " + ip + " is close");
                        if(observer != null) observer.onError(e);
                        isCanSend = false;
                        return;
                    } catch (IOException e) {
                        if(isLogging()) System.out.println(TAG + ": connection to " + ip + " is close");
                        if(observer != null) observer.onError(e);
                        isCanSend = false;
                        return;
                    }
                }
            }
        };

        // Set before the thread starts so send() already works when open() calls onConnect.
        isCanSend = true;
        readingThread.start();

        return true;
    }

    @Override
    public boolean openBroadcast() {

        // A second call while the broadcast socket is open returns false and starts no extra
        // thread.
        if (bcSocket != null && !bcSocket.isClosed()) return false;

        try {
            // Binds on all local addresses; if the port is in use, the SocketException is printed
            // and false is returned.
            bcSocket = new DatagramSocket(bcPort);
            readBroadcast();
            if(isLogging()) System.out.println(TAG + ": broadcast connection is open");
            return true;
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void readBroadcast() {

        bcThread = new Thread() {

            @Override
            public void run() {

                while (!isInterrupted() && bcSocket != null && !bcSocket.isClosed()) {

                    try {

                        // A fresh buffer per packet; the copy trims it to the received length, so
                        // a 5-byte datagram yields a 5-character string rather than 1024 bytes of
                        // padding.
                        byte[] buffer = new byte[BC_SIZE];

                        DatagramPacket dp = new DatagramPacket(buffer, BC_SIZE);
                        bcSocket.receive(dp);

                        byte[] message = new byte[dp.getLength()];
                        System.arraycopy(dp.getData(), 0, message, 0, message.length);

                        if(isLogging()) System.out.println(TAG + ": read broadcast: " + new String(message));

                        if(observer != null)
                            observer.onReadBroadcast(new String(message), dp.getAddress().getHostAddress());

                    } catch (IOException e) {
                        if(isLogging()) System.out.println(TAG + ": broadcast connection is close");
                        if(observer != null) observer.onError(e);
                        return;
                    } catch (RuntimeException e) {
                        return;
                    }
                }

                if(isLogging()) System.out.println(TAG + ": broadcast thread was cancel");
            }
        };

        bcThread.start();
    }

    @Override
    public boolean close() {

        if(isLogging()) System.out.println(TAG + ": closing");

        // Interrupting before the socket is closed lets the reader thread end silently instead of
        // calling onError.
        if (readingThread != null && !readingThread.isInterrupted()) readingThread.interrupt();

        try {

            if (socket != null) socket.close();
            if (inputReader != null) inputReader.close();
            if (outputStream != null) outputStream.close();
            // Closing the broadcast socket here makes a blocked receive() throw, so the broadcast
            // thread reports onError and ends.
            if (bcSocket != null) bcSocket.close();

            bcSocket = null;
            socket = null;

            return true;
        } catch (IOException e) {
            if(isLogging()) e.printStackTrace();
            return false;
        }

    }

    @Override
    public boolean closeBroadcast() {

        if(isLogging()) System.out.println(TAG + ": closing broadcast");

        if (bcThread != null && !bcThread.isInterrupted()) bcThread.interrupt();
        // The thread is usually blocked in receive(), where an interrupt has no effect; closing
        // the socket is what unblocks it, and the resulting exception is passed to onError.
        if (bcSocket != null) bcSocket.close();

        bcSocket = null;

        return true;

    }

    @Override
    public boolean isConnectionOpen() {
        return socket != null && !socket.isClosed();
    }

    @Override
    public boolean isBroadcastOpen() {
        return bcSocket != null && !bcSocket.isClosed();
    }

    @Override
    public boolean send(String str) {

        if (canSend()) {
            try {
                if(isLogging()) System.out.println(TAG + ": send: " + str);
                // Uses the platform default charset and appends no line terminator, so a peer that
                // reads lines needs the caller to include one.
                outputStream.write(str.getBytes());
                outputStream.flush();
                return true;
            } catch (IOException e) {
                // After a failed write, send() keeps returning false until open() succeeds again.
                isCanSend = false;
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean canSend() {
        // All five conditions must hold; the socket check catches close(), and the flag catches a
        // dead reader or a failed write.
        return (socket != null && !socket.isClosed()
                && outputStream != null && inputReader != null && isCanSend);
    }

    @Override
    public void setConnectionObserver(ConnectionObserver o) {
        this.observer = o;
    }

}
