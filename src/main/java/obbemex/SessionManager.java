/*
 * Sends one request at a time over a DataSource and turns incoming data into observer events. send
 * queues numbered packets. A request thread peeks the head, records it as in flight, starts a
 * countdown thread and sends it, then holds back until the reply or a clear ends the wait. The
 * data source pushes raw replies and broadcasts into answerQueue, where an answer thread parses
 * them, matches them to the awaited command and passes them to the ConnectionEventsObserver. The
 * countdown reports a problem partway through and an error when it runs out. The main and
 * broadcast streams share both queue threads.
 */
package obbemex;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import obbemex.datasource.DataSource;
import obbemex.parsers.RequestParser;
import obbemex.parsers.ResponseParser;

/**
 * The class is intended for synchronous message sending and event notification
 */

public class SessionManager implements DataSource.ConnectionObserver {
    private static final String TAG = SessionManager.class.getSimpleName();

    private DataSource dataSource;
    private ResponseParser responseParser;
    private RequestParser requestParser;

    /**
     * The head is the request in flight: the request thread only peeks, and the request is removed
     * when its reply arrives (unless clearRequestQueue dropped it) or the problem timeout passes.
     */
    private final Queue<Message> requestQueue;
    /**
     * Written from the data source's threads and drained by the answer thread; LinkedBlockingQueue
     * lets both sides work without the manager's lock.
     */
    private final Queue<Object> answerQueue;

    private Thread answerQueueThread;
    private Thread requestQueueThread;
    private Thread waitingAnswerThread;


    /**
     * Both values are in milliseconds; the countdown subtracts 20 from waitingCounter each 20 ms
     * tick, so 30000 gives about 1500 ticks.
     */
    private int waitingTimeOut = 30000;
    private int problemTimeOut = 20000; //will be subtracted from waitingTimeOut

    /**
     * Last number used; send increments it before building the packet, so the first packet after a
     * start or close is 1.
     */
    private int packetNum = 0;
    /**
     * Recomputed on every send from the parser's base: 9999 for base 10, 65535 for base 16,
     * otherwise 0, which makes every packet number 0.
     */
    private int maxPacketNum;

    /**
     * Set when the wait passes the problem threshold; the next plain reply clears it and triggers
     * onProblemSolved.
     */
    private boolean isConnectionProblem;

    /**
     * While true, isWaiting holds back the request thread; set by waitAnswer and by open while the
     * source opens, and cleared by stopWaiting.
     */
    private boolean waitingAnswer;
    private int waitingCounter = waitingTimeOut;
    /**
     * Compared with each reply's command to decide whether the in-flight request is complete and
     * whether to parse the reply as a setter reply.
     */
    private String comingCommand;
    private Message sentMessage;
    /**
     * Reported with every delivered reply, including replies to other commands and broadcasts.
     */
    private boolean isSetterNow;
    private ConnectionEventsObserver observer;
    private boolean isClosed = false;
    /**
     * Copied from the in-flight message; it keeps the request thread idle after that message's
     * reply until resumeSending clears it.
     */
    private boolean isWaitResuming = false;

    SessionManager(DataSource dataSource, ResponseParser responseParser, RequestParser requestParser) {
        this.dataSource = dataSource;
        this.dataSource.setConnectionObserver(this);
        this.responseParser = responseParser;
        this.requestParser = requestParser;
        answerQueue = new LinkedBlockingQueue<>();
        requestQueue = new LinkedBlockingQueue<>();
    }

    /**
     * Open main data stream
     */
    synchronized void open() {
        isConnectionProblem = false;
        isClosed = false;
        isWaitResuming = false;
        waitingAnswer = true;
        // The request thread cannot send while the source opens; a failed open leaves
        // waitingAnswer true and starts no threads.
        waitingAnswer =  !dataSource.open();
        if (!waitingAnswer) {
            initAnswerQueueThread();
            initRequestQueueThread();
        }
    }

    /**
     * Open broadcast stream
     */
    synchronized void openBroadcast() {
        // Broadcasts go through the same answer thread; the init methods start a thread only when
        // none is running, so opening both streams keeps one pair.
        if (dataSource != null && dataSource.openBroadcast()) {
            initAnswerQueueThread();
            initRequestQueueThread();
        }
    }

    /**
     * Close main data stream
     */
    synchronized void close() {
        if (dataSource == null || isClosed)
            return;
        // Marked closed before dataSource.close, so an onError raised while closing neither
        // reports nor closes again.
        isClosed = true;
        dataSource.close();
        isConnectionProblem = false;
        isWaitResuming = false;
        stopWaiting();
        packetNum = 0;

        // The queue threads are shared with the broadcast stream and keep running while it is
        // open; stopping them also empties both queues.
        if (!dataSource.isBroadcastOpen()) {
            stopRequestQueueThread();
            stopAnswerQueueThread();
        }
    }

    /**
     * Close broadcast stream.
     * The queue threads keep running while the main stream is still open
     */
    synchronized void closeBroadcast() {
        if (dataSource != null) {
            dataSource.closeBroadcast();
            if (!dataSource.isConnectionOpen()) {
                stopRequestQueueThread();
                stopAnswerQueueThread();
            }
        }
    }

    /**
     * Clear of all packets in request queue
     */
    void clearRequestQueue() {
        synchronized (requestQueue) {
            requestQueue.clear();
        }
        // A reply to the dropped request is still delivered, but it no longer holds back the
        // messages queued after the clear.
        stopWaiting();
    }

    /**
     * Let the request queue continue sending after a message that waits for resuming
     */
    void resumeSending() {
        isWaitResuming = false;
    }

    /**
     * Set the time for waiting for data related to the request
     */
    void setWaitingTimeOut(int timeOut) {
        synchronized (this) {
            waitingTimeOut = timeOut;
            // Only an idle counter is reset here; a running wait keeps its count, and stopWaiting
            // applies the new value for the next request.
            if (!waitingAnswer) {
                waitingCounter = timeOut;
            }
        }
    }

    /**
     * Set timeout after how much time to notify that the device is not responding
     */
    void setProblemTimeOut(int timeOut) {
        problemTimeOut = timeOut;
    }

    /**
     * Call to send a request message
     */
    void send(String command, boolean isSetter, boolean isWaitResuming, Object... data) {
        switch (requestParser.getPacketNumSystemBase()) {
            case 10:
                maxPacketNum = 9999;
                break;
            case 16:
                maxPacketNum = 65535;
                break;
            default:
                maxPacketNum = 0;
                break;
        }

        // With base 10, packetNum 9999 is incremented to 10000, which exceeds 9999 and wraps to 0.
        if (++packetNum > maxPacketNum) {
            packetNum = 0;
        }
        // The packet is the number, a comma, the parser-built body and the parser's end marker; it
        // is only queued here and sent later by the request thread.
        String message = requestParser.getPacketNum(packetNum, requestParser.getPacketNumSystemBase())
                + "," + requestParser.createPacket(command, isSetter, data) + requestParser.getPacketEnd();
        synchronized (requestQueue) {
            requestQueue.add(new Message(message, isSetter, isWaitResuming));
        }
    }

    /**
     * @return DataSource object for managing of data sending session
     */
    DataSource getDataSource() {
        return dataSource;
    }

    synchronized void setDataSource(DataSource dataSource) {
        if (this.dataSource != null) {
            // Detached first, so events the old source raises while closing no longer reach this
            // manager.
            this.dataSource.setConnectionObserver(null);
            close();
        }
        this.dataSource = dataSource;
        this.dataSource.setConnectionObserver(this);

    }

    @Override
    public void onConnect() {
        observer.onConnect();
    }

    @Override
    public void onRead(String data) {
        // Runs on the data source's thread; parsing happens later on the answer thread.
        answerQueue.add(data);
    }

    @Override
    public void onReadBroadcast(String message, String ip) {
        answerQueue.add(new Broadcast(message, ip));
    }

    @Override
    public void onError(Throwable error) {
        if (!isClosed) {
            // Reported only while open, then the session is closed, so errors raised by closing
            // are not reported a second time.
            observer.onError(error);
            close();
        }
    }

    /**
     * Parse incoming data according to a specialized class created for the datasource
     */
    private synchronized void initAnswerQueueThread() {
        // A new thread is made only if none is stored or the stored one is interrupted; stopping
        // sets the field to null, so a later open starts a fresh one.
        if (answerQueueThread == null || answerQueueThread.isInterrupted()) {
            answerQueueThread = new Thread() {
                @Override
                public void run() {
                    Object data;
                    String command;
                    Object object;
                    while (!isInterrupted()) {
                        if (answerQueue.size() == 0) {
                            try {
                                sleep(10);
                            } catch (InterruptedException e) {
                                return;
                            }
                        } else {
                            data = answerQueue.poll();
                            if (data == null) {
                                continue;
                            }
                            int type;
                            if (data instanceof String)
                                type = 0;
                            else if (data instanceof Broadcast)
                                type = 1;
                            else continue;
                            try {
                                if (type == 0) {
                                    command = responseParser.getCommand(data.toString());
                                    // Parsed as a setter reply only if it answers the in-flight
                                    // request and that request was a setter.
                                    object = responseParser.parse(data.toString(), command.equals(comingCommand) && isSetterNow);
                                } else {
                                    Broadcast broadcast = (Broadcast) data;
                                    object = responseParser.parseBroadcast(broadcast.msg, broadcast.ip);
                                    // The header is read from the message text, since
                                    // Broadcast.toString returns msg.
                                    command = responseParser.getBroadcastHeader(data.toString());
                                }
                            } catch (RuntimeException e) {
                                // The packet is dropped and the wait for the in-flight request
                                // goes on.
                                System.err.println(TAG + "      [" + System.currentTimeMillis() + "] Parsing fail for packet: " + data.toString());
                                e.printStackTrace();
                                continue;
                            }
                            // Part of a multi-packet reply: the countdown restarts, and nothing is
                            // delivered or completed until the last packet.
                            if (responseParser.isWaitNext()) {
                                synchronized (SessionManager.this) {
                                    waitingCounter = waitingTimeOut;
                                }
                                continue;
                            }
                            boolean isSetter = isSetterNow;
                            // Only plain replies, not broadcasts, end a connection problem.
                            if (type == 0 && isConnectionProblem) {
                                observer.onProblemSolved();
                                isConnectionProblem = false;
                            }

                            // Replies to other commands are still delivered below but leave the
                            // in-flight request waiting. The request sent is removed, not the head:
                            // after clearRequestQueue the head is a message not sent yet.
                            if (comingCommand == null || comingCommand.equals(command)) {
                                synchronized (requestQueue) {
                                    requestQueue.remove(sentMessage);
                                }
                                stopWaiting();
                            }
                            // The parser can suppress delivery of a reply that has already
                            // completed its request.
                            if (!responseParser.isForgetThis())
                                observer.onRead(command, responseParser.getAnswerCode(), object, isSetter);
                        }
                    }
                }
            };
            answerQueueThread.start();
        }
    }

    /**
     * Stops incoming data processing thread
     */
    private synchronized void stopAnswerQueueThread() {
        if (answerQueueThread != null && !answerQueueThread.isInterrupted()) {
            answerQueueThread.interrupt();
            answerQueueThread = null;
            answerQueue.clear();
        }
    }

    /**
     * Sends message to server if there is an message in the queue
     */
    private synchronized void initRequestQueueThread() {
        if (requestQueueThread == null || requestQueueThread.isInterrupted()) {
            requestQueueThread = new Thread() {
                private int i = 0;

                @Override
                public void run() {
                    Message message = null;
                    boolean empty = false;
                    while (!isInterrupted()) {
                        synchronized (requestQueue) {
                            // Nothing is taken while a reply is awaited or the data source cannot
                            // send.
                            if (requestQueue.size() == 0 || isWaiting()) {
                                empty = true;
                            } else {
                                // The message is peeked, not polled, so it stays at the head until
                                // its reply removes it or the problem timeout polls it.
                                message = requestQueue.peek();
                                empty = false;
                            }
                        }
                        if (empty || isWaitResuming) {
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                return;
                            }
                        } else {
                            String data = message.message;
                            isSetterNow = message.isSetter;
                            isWaitResuming = message.isWaitResuming;
                            // The awaited command and the wait are set before sending, so a
                            // reply that comes at once completes this request.
                            comingCommand = responseParser.getCommand(data);
                            sentMessage = message;
                            waitAnswer();
                            // The countdown is already running, so after a failed send the request
                            // waits for the problem timeout or a clear.
                            if (!dataSource.send(data)) {
                                observer.onError(new RuntimeException("Sending is impossible"));
                            }
                        }
                    }
                }
            };
            requestQueueThread.start();
        }
    }

    /**
     * Stops sending thread
     */
    private synchronized void stopRequestQueueThread() {
        if (requestQueueThread != null && !requestQueueThread.isInterrupted()) {
            requestQueueThread.interrupt();
            requestQueueThread = null;
            synchronized (requestQueue) {
                requestQueue.clear();
            }
        }
    }


    private synchronized void waitAnswer() {
        waitingAnswer = true;
        waitingAnswerThread = new Thread() {
            int attemptToSend = 0;

            @Override
            public void run() {
                int problemNotified = 0;
                while (waitingAnswer) {
                    // With the defaults, 30000 - 20000 = 10000, so the problem fires once the
                    // counter drops below 10000, after 1001 ticks (about 20 s). The error comes
                    // when the counter reaches 0, after 1500 ticks (about 30 s).
                    if (waitingCounter <= 0) {
                        if (observer != null) {
                            observer.onError(new Throwable("Device not responding"));
                        }
                        stopWaiting();
                        break;
                    } else if (waitingCounter < waitingTimeOut - problemTimeOut && problemNotified == 0 && observer != null) {
                        observer.onProblem();
                        isConnectionProblem = true;
                        synchronized (requestQueue) {
                            // The head, normally the unanswered request, is reported with code
                            // NO_RESPONSE and null data; the countdown itself continues until it
                            // runs out.
                            Message message = requestQueue.poll();
                            if (message != null) {
                                observer.onRead(responseParser.getCommand(message.message), "NO_RESPONSE", null, message.isSetter);
                            }
                        }
                        problemNotified = 1;
                    }

                    try {
                        sleep(20);
                    } catch (InterruptedException e) {
                        break;
                    }

                    // Catches an interrupt that arrived outside the sleep, before one more
                    // decrement is made.
                    if (isInterrupted()) {
                        break;
                    }
                    synchronized (SessionManager.this) {
                        waitingCounter -= 20;
                    }
                }

            }
        };
        waitingAnswerThread.start();
    }

    /**
     * Stops to wait for a server answer
     */
    private void stopWaiting() {
        synchronized (this) {
            if (waitingAnswerThread != null) {
                waitingAnswerThread.interrupt();
            }
            // Resetting the counter here gives each request a full waitingTimeOut.
            waitingAnswer = false;
            waitingCounter = waitingTimeOut;
        }

    }

    /**
     * @return true if message was send but no answer was received, otherwise false
     */
    boolean isWaiting() {
        return waitingAnswer || !dataSource.canSend();
    }

    /**
     * Starts watching for events
     */
    void observeEvents(ConnectionEventsObserver observer) {
        this.observer = observer;
    }


    interface ConnectionEventsObserver {
        /**
         * Receives an answer from server
         */
        void onRead(String command, String code, Object data, boolean isSetter);

        void onConnect();

        void onProblem();

        /**
         * After this event you can return to work
         */
        void onProblemSolved();

        void onError(Throwable error);
    }

    class Message {
        public String message;
        public boolean isSetter;
        public boolean isWaitResuming;

        public Message(String message, boolean isSetter, boolean isWaitResuming) {
            this.message = message;
            this.isSetter = isSetter;
            this.isWaitResuming = isWaitResuming;
        }
    }

    /**
     * Carries a broadcast and its sender address through answerQueue, so the answer thread can
     * tell it from a plain reply.
     */
    private class Broadcast {

        public String ip;
        public String msg;

        public Broadcast(String msg, String ip) {

            this.ip = ip;
            this.msg = msg;
        }

        @Override
        public String toString() {
            return msg;
        }
    }
}
