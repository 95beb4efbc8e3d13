/*
 * Drives obbemex over real loopback sockets. Command tests accept the client's TCP connection on a
 * ServerSocket, read its requests and write replies by hand. The broadcast test sends UDP
 * datagrams to the broadcast port. Observer callbacks run off the test thread, so they push into
 * the bounded queues handled and events. The test thread polls those queues with time-outs instead
 * of waiting on the callbacks. Message observers are added before connect() or openBroadcast so
 * that the first reply already has a handler.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import obbemex.ObbeMex;
import obbemex.ObbeMexBuilder;
import obbemex.Response;
import obbemex.annotation.Broadcast;
import obbemex.annotation.Command;
import obbemex.datasource.LocalDataSource;

/**
 * obbemex joined as test.Test joins it, against the test's own socket on this machine.
 */
public class ObbeMexTest {

    private final LocalDataSource dataSource = new LocalDataSource();
    /**
     * JUnit makes a new instance for each test, so each test gets its own connection, data source
     * and queues.
     */
    private final ObbeMex connection = new ObbeMexBuilder()
            .setRequestParser(new MyRequestParser())
            .setResponseParser(new MyResponseParser())
            .setObserverParent(MyObserverParent.class)
            .setDataSource(dataSource)
            .create();
    /**
     * Capacity is ten, and add throws IllegalStateException once ten unread items are queued.
     */
    private final BlockingQueue<String> handled = new ArrayBlockingQueue<>(10);
    private final BlockingQueue<Integer> events = new ArrayBlockingQueue<>(10);
    private ServerSocket server;

    @After
    public void tearDown() throws Exception {
        connection.closeConnection();
        connection.closeBroadcast();
        // server is still null when the test never called connect(), as in the broadcast test.
        if (server != null) server.close();
    }

    private Socket connect() throws Exception {
        // Port 0 lets the system choose a free port. With a backlog of one, bound to loopback, the
        // server takes only this machine's single client.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        dataSource.setHostAddress("127.0.0.1", server.getLocalPort());
        // Registered before open, so events raised while opening reach the events queue.
        connection.addStateObserver(new ObbeMex.StateObserver() {
            @Override
            public void onConnectionEvent(int event) {
                events.add(event);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
        connection.open();
        // Blocks until open has connected to the port just given to the data source.
        Socket peer = server.accept();
        // A ten-second read time-out makes a request that never arrives fail the read instead of
        // hanging the test.
        peer.setSoTimeout(10000);
        return peer;
    }

    @Test
    public void replyReachesCommandHandlerWithCodeAndData() throws Exception {
        connection.addMessageObserver(new MyObserverParent() {
            @Override
            public void onKeepAlive(Response<String> response) {
                handled.add(response.code() + ":" + response.data());
            }
        });
        Socket peer = connect();
        MyConnectionInterface connInterface = connection.createInterface(MyConnectionInterface.class);
        // the proxy is an object as any other: it can be logged and kept in a set
        assertTrue(connInterface.equals(connInterface) && connInterface.hashCode() == connInterface.hashCode()
                && connInterface.toString() != null);
        connInterface.sendKA();

        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
        // Thirteen chars: "Q0001" is 5, "," is 1, "KA=ON" is 5 and CR LF is 2. A read that returns
        // fewer is caught by the count assert.
        char[] request = new char[13];
        assertEquals(13, in.read(request));
        assertEquals("Q0001,KA=ON\r\n", new String(request));
        OutputStream out = peer.getOutputStream();
        // The reply repeats the request's Q0001 tag, ends with a bare LF and carries ALIVE. The
        // handler is expected to see code OK with that data.
        out.write("Q0001,KA=ALIVE\n".getBytes(StandardCharsets.UTF_8));
        out.flush();

        assertEquals("OK:ALIVE", handled.poll(10, TimeUnit.SECONDS));
        // The connect event was queued during connect() but is checked only after the reply.
        assertEquals(Integer.valueOf(ObbeMex.ON_CONNECT), events.poll(1, TimeUnit.SECONDS));
        peer.close();
    }

    @Test
    public void broadcastReachesHandlerOfItsHeader() throws Exception {
        connection.addMessageObserver(new MyObserverParent() {
            @Override
            public void onBroadcast(Response<MyBroadcast> response) {
                handled.add(response.data().name + "@" + response.data().ip);
            }
        });
        int port;
        // A throw-away socket on port 0 finds a free UDP port and closes at once, so openBroadcast
        // can bind it.
        try (DatagramSocket probe = new DatagramSocket(0)) {
            port = probe.getLocalPort();
        }
        dataSource.setBroadcastPort(port);
        connection.openBroadcast();

        // Read from the annotation, so the datagram carries whatever header onBroadcast is
        // declared for.
        String header = MyObserverParent.class.getMethod("onBroadcast", Response.class)
                .getAnnotation(Broadcast.class).header();
        byte[] datagram = (header + "-2,00AB").getBytes(StandardCharsets.UTF_8);
        String received = null;
        try (DatagramSocket sender = new DatagramSocket()) {
            // Resent up to 50 times with 200 ms polls, about ten seconds in all. The listener may
            // not be bound when the first datagram goes out, and UDP drops unreceived packets.
            for (int i = 0; i < 50 && received == null; i++) {
                sender.send(new DatagramPacket(datagram, datagram.length, InetAddress.getLoopbackAddress(), port));
                received = handled.poll(200, TimeUnit.MILLISECONDS);
            }
        }
        // The name comes out as the header plus "-2", and the ip as the loopback sender.
        assertEquals(header + "-2@127.0.0.1", received);
    }

    /** A keep-alive that holds the next request back until resumeSending. */
    interface PausingInterface {
        @Command(value = "KA", waitResuming = true)
        void sendKA();
    }

    @Test
    public void lateReplyToAClearedRequestLeavesTheNextRequestQueued() throws Exception {
        connection.addMessageObserver(new MyObserverParent() {
            @Override
            public void onKeepAlive(Response<String> response) {
                handled.add(response.code());
            }
        });
        Socket peer = connect();
        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), StandardCharsets.UTF_8));
        connection.createInterface(PausingInterface.class).sendKA();
        // readLine strips the CR LF, leaving the bare request.
        assertEquals("Q0001,KA=ON", in.readLine());
        // The keep-alive's wait is cleared before its reply comes, and the handshake is queued
        // behind the pause.
        connection.clearQueue();
        connection.createInterface(MyConnectionInterface.class).sendHandshake("1234");
        peer.getOutputStream().write("Q0001,KA=ALIVE\n".getBytes(StandardCharsets.UTF_8));
        // The late Q0001 reply still reaches onKeepAlive with code OK.
        assertEquals("OK", handled.poll(10, TimeUnit.SECONDS));

        connection.resumeSending();
        // The handshake leaves only after resumeSending, numbered Q0002, so the counter continued
        // past the cleared request.
        assertEquals("Q0002,HANDSHAKE=1234", in.readLine());
        peer.close();
    }

    @Test
    public void silentPeerGivesNoResponseAndProblem() throws Exception {
        BlockingQueue<Response<String>> responses = new ArrayBlockingQueue<>(1);
        connection.addMessageObserver(new MyObserverParent() {
            @Override
            public void onHandshake(Response<String> response) {
                responses.add(response);
            }
        });
        // Three seconds without a reply gives NO_RESPONSE, and two seconds gives ON_PROBLEM. Both
        // lie well inside the ten-second poll below.
        connection.setWaitingTimeOut(3000);
        connection.setProblemTimeOut(2000);
        // the wait counter takes the new time-out when a wait is reset
        connection.clearQueue();
        Socket peer = connect();
        connection.createInterface(MyConnectionInterface.class).sendHandshake("1234");

        Response<String> response = responses.poll(10, TimeUnit.SECONDS);
        assertEquals("NO_RESPONSE", response.code());
        assertNull(response.data());
        assertEquals(Integer.valueOf(ObbeMex.ON_CONNECT), events.poll(1, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(ObbeMex.ON_PROBLEM), events.poll(1, TimeUnit.SECONDS));
        // The request was still sent. endsWith skips its request-number prefix.
        assertTrue(new BufferedReader(new InputStreamReader(peer.getInputStream())).readLine()
                .endsWith("HANDSHAKE=1234"));
        peer.close();
    }
}
