package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the cloud service, which is not here. Over TLS on this machine it serves the REST
 * endpoints the app's RetrofitApi calls (accounts, sessions, the device list, rename, delete,
 * activation codes, password recovery) and the websocket {@code api/onlinedata?sessionId=<token>}
 * that relays each {@code deviceDirectPacket} to the controller (the controller stand-in,
 * {@link ControllerStub}, over TCP) and sends back its reply line in the same envelope. Forms:
 * ../shared/CONTROLLER-PROTOCOL.md.
 *
 * <p>The websocket runs on blocking TLS sockets, a thread a connection: the websocket library's
 * server (org.java_websocket's WebSocketServer) was seen to leave a reply in its send queue with
 * no write pending, when the reply was queued while its selector thread finished the write before,
 * so the app waited for it in vain.
 *
 * <p>A device joins an account when the device itself reports an activation code that the cloud
 * gave that account ({@code POST api/devices/activate?serial=&code=}, sent by the controller
 * stand-in); the cloud's relay then logs in to the device with {@code HANDSHAKE=<code>}. A device
 * is online while the controller answers on its TCP port.
 *
 * <p>Run: {@code java -cp 'target/classes:target/lib/*' stubs.CloudStub [login:password[:serial]]...}
 * (accounts, each with an optional device on its list; key store target/cloud-stub.p12, REST port
 * 50443, websocket port 50444, controller 127.0.0.1:50000).
 */
public class CloudStub {
    private static final String KEY_STORE_PASSWORD = "changeit";

    private final int restPort;
    private final int webSocketPort;
    private final String keyStore;
    private final String controllerHost;
    private final int controllerPort;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    /** Activation codes handed out and not used yet: code -> the account that asked. */
    private final Map<String, Account> activationCodes = new HashMap<>();
    /** The code each device was activated with, by serial: the relay's password to the device. */
    private final Map<String, String> deviceCodes = new HashMap<>();
    private int nextDeviceId = 1;

    private HttpsServer rest;
    private ExecutorService restExecutor;
    private ServerSocket webSocket;
    private final List<Link> links = new ArrayList<>();

    private static class Account {
        final String login;
        final String password;
        final String email;
        final List<Device> devices = new ArrayList<>();

        Account(String login, String password, String email) {
            this.login = login;
            this.password = password;
            this.email = email;
        }
    }

    private static class Device {
        final int id;
        final String serialNumber;
        String alias;

        Device(int id, String serialNumber) {
            this.id = id;
            this.serialNumber = serialNumber;
        }
    }

    public CloudStub(int restPort, int webSocketPort, String keyStore, String controllerHost, int controllerPort) {
        this.restPort = restPort;
        this.webSocketPort = webSocketPort;
        this.keyStore = keyStore;
        this.controllerHost = controllerHost;
        this.controllerPort = controllerPort;
    }

    public static void main(String[] args) throws Exception {
        CloudStub cloud = new CloudStub(50443, 50444, "target/cloud-stub.p12", "127.0.0.1", 50000);
        for (String arg : args) {
            String[] f = arg.split(":");
            if (f.length < 2) {
                System.err.println("usage: CloudStub [login:password[:serial]]...");
                System.exit(2);
            }
            cloud.addAccount(f[0], f[1], "", Arrays.copyOfRange(f, 2, f.length));
        }
        cloud.start();
        Runtime.getRuntime().addShutdownHook(new Thread(cloud::stop));
        System.out.println("cloud stub: https://127.0.0.1:" + cloud.restPort + ", wss://127.0.0.1:" + cloud.webSocketPort
                + "/api/onlinedata?sessionId=");
    }

    public void start() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEY_STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        rest = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), restPort), 0);
        rest.setHttpsConfigurator(new HttpsConfigurator(tls));
        rest.createContext("/api/", this::handle);
        restExecutor = Executors.newCachedThreadPool();
        rest.setExecutor(restExecutor);
        rest.start();

        webSocket = tls.getServerSocketFactory().createServerSocket();
        webSocket.setReuseAddress(true);
        webSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), webSocketPort));
        new Thread(this::acceptWebSockets, "cloud-stub-websocket").start();
    }

    public void stop() {
        ControllerStub.closeQuietly(webSocket);
        List<Link> open;
        synchronized (links) {
            open = new ArrayList<>(links);
        }
        for (Link link : open) {
            link.close(1001, "cloud stub stopped");
            ControllerStub.closeQuietly(link.socket);
        }
        if (rest != null) rest.stop(0);
        if (restExecutor != null) restExecutor.shutdownNow();
    }

    // ---- REST ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            switch (route) {
                case "PUT /api/users":
                    putUser(exchange, gson.fromJson(body, JsonObject.class));
                    return;
                case "POST /api/users/login":
                    login(exchange, gson.fromJson(body, JsonObject.class));
                    return;
                case "GET /api/users/requestPasswordRecovery":
                    passwordRecovery(exchange, query.get("email"));
                    return;
                case "POST /api/devices/activate":
                    activate(exchange, query.get("serial"), query.get("code"));
                    return;
                default:
                    break;
            }
            Account account;
            synchronized (this) {
                account = sessions.get(exchange.getRequestHeaders().getFirst("X-Auth"));
            }
            if (account == null) {
                send(exchange, 401, "unknown session");
                return;
            }
            switch (route) {
                case "GET /api/devices":
                    send(exchange, 200, deviceList(account));
                    return;
                case "POST /api/devices/setAlias":
                case "DELETE /api/devices":
                    changeDevice(exchange, account, query, route.startsWith("DELETE"));
                    return;
                case "GET /api/devices/getDeviceActivationCode":
                    send(exchange, 200, activationCode(account));
                    return;
                default:
                    send(exchange, 404, "no such endpoint");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "bad request: " + e);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return result;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        if (code == 204) {
            exchange.sendResponseHeaders(204, -1);
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                code == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String field(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    /** Makes an account, with devices of these serials on its list. */
    public synchronized void addAccount(String login, String password, String email, String... serials) {
        Account account = new Account(login, password, email);
        for (String serial : serials) account.devices.add(new Device(nextDeviceId++, serial));
        accounts.put(login, account);
    }

    private void putUser(HttpExchange exchange, JsonObject user) throws IOException {
        String login = field(user, "login");
        String password = field(user, "password");
        if (login.isEmpty() || password.isEmpty() || !password.equals(field(user, "passwordConfirm"))) {
            send(exchange, 400, "логин и пароль обязательны, пароли должны совпадать");
            return;
        }
        synchronized (this) {
            if (accounts.containsKey(login)) {
                send(exchange, 409, "логин " + login + " уже занят");
                return;
            }
            addAccount(login, password, field(user, "email"));
        }
        send(exchange, 204, null);
    }

    private void login(HttpExchange exchange, JsonObject credentials) throws IOException {
        Account account;
        synchronized (this) {
            account = accounts.get(field(credentials, "login"));
        }
        if (account == null || !account.password.equals(field(credentials, "password"))) {
            send(exchange, 401, "wrong login or password");
            return;
        }
        String token = UUID.randomUUID().toString();
        synchronized (this) {
            sessions.put(token, account);
        }
        JsonObject login = new JsonObject();
        login.addProperty("userId", account.login);
        login.addProperty("sessionGuid", token);
        send(exchange, 200, login.toString());
    }

    /** Sends no mail here: the request is written to the console. */
    private void passwordRecovery(HttpExchange exchange, String email) throws IOException {
        boolean known;
        synchronized (this) {
            known = accounts.values().stream().anyMatch(a -> a.email.equalsIgnoreCase(email));
        }
        if (!known) {
            send(exchange, 404, "no account with this email");
            return;
        }
        System.out.println("cloud stub: password recovery mail to " + email);
        send(exchange, 204, null);
    }

    private synchronized String deviceList(Account account) {
        boolean online = controllerAnswers();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Device device : account.devices) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", device.id);
            json.put("serialNumber", device.serialNumber);
            json.put("model", Map.of("code", "TPRO", "title", "Контроллер отопления"));
            json.put("alias", device.alias);
            json.put("isOnline", online);
            list.add(json);
        }
        return gson.toJson(list);
    }

    private boolean controllerAnswers() {
        try (Socket probe = new Socket()) {
            probe.connect(new InetSocketAddress(controllerHost, controllerPort), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void changeDevice(HttpExchange exchange, Account account, Map<String, String> query, boolean delete)
            throws IOException {
        int id = Integer.parseInt(query.get("deviceId"));
        synchronized (this) {
            Device device = account.devices.stream().filter(d -> d.id == id).findFirst().orElse(null);
            if (device == null) {
                send(exchange, 404, "no such device");
                return;
            }
            if (delete) account.devices.remove(device);
            else device.alias = query.get("alias");
        }
        send(exchange, 204, null);
    }

    private synchronized String activationCode(Account account) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        activationCodes.put(code, account);
        return code;
    }

    /** The device's side of activation: the code binds the device to the account that asked for it. */
    private void activate(HttpExchange exchange, String serial, String code) throws IOException {
        synchronized (this) {
            Account account = activationCodes.remove(code);
            if (account == null || serial == null || serial.isEmpty()) {
                send(exchange, 403, "unknown activation code");
                return;
            }
            for (Account other : accounts.values()) other.devices.removeIf(d -> d.serialNumber.equals(serial));
            account.devices.add(new Device(nextDeviceId++, serial));
            deviceCodes.put(serial, code);
        }
        send(exchange, 204, null);
    }

    // ---- websocket relay ----

    /** One websocket and the controller connection it opens with its first packet to a device. */
    private static class Link {
        final Socket socket;
        Account account;
        Socket controller;
        OutputStream toController;
        boolean closing;

        Link(Socket socket) {
            this.socket = socket;
        }

        /** Sends one frame (1 text, 8 close, 10 pong); a server's frames are not masked. */
        synchronized void send(int opcode, byte[] payload) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) frame.write((int) ((long) payload.length >> shift));
            }
            frame.write(payload);
            socket.getOutputStream().write(frame.toByteArray());
            socket.getOutputStream().flush();
        }

        void send(String text) throws IOException {
            send(1, text.getBytes(StandardCharsets.UTF_8));
        }

        /** Starts the closing handshake; the socket closes once the app answers it. */
        synchronized void close(int code, String reason) {
            if (closing) return;
            closing = true;
            byte[] text = reason.getBytes(StandardCharsets.UTF_8);
            byte[] payload = new byte[2 + text.length];
            payload[0] = (byte) (code >> 8);
            payload[1] = (byte) code;
            System.arraycopy(text, 0, payload, 2, text.length);
            try {
                send(8, payload);
            } catch (IOException e) {
                ControllerStub.closeQuietly(socket);
            }
        }
    }

    private void acceptWebSockets() {
        while (!webSocket.isClosed()) {
            try {
                Socket socket = webSocket.accept();
                new Thread(() -> serveWebSocket(socket), "cloud-stub-websocket-conn").start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** The opening handshake, then the app's frames until either side closes. */
    private void serveWebSocket(Socket socket) {
        Link link = new Link(socket);
        synchronized (links) {
            links.add(link);
        }
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            openWebSocket(in, link);
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int head = in.readUnsignedByte();
                byte[] payload = readPayload(in);
                int opcode = head & 0x0F;
                if (opcode == 8) {
                    // the app's close, answered with its own code, or the app's answer to ours
                    synchronized (link) {
                        if (!link.closing) link.send(8, payload);
                        link.closing = true;
                    }
                    return;
                }
                if (opcode == 9) {
                    link.send(10, payload);
                } else if (opcode == 0 || opcode == 1) {
                    message.write(payload);
                    if ((head & 0x80) != 0) {
                        onMessage(link, message.toString(StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        } catch (IOException e) {
            // the app went away, or stop() closed the socket
        } finally {
            synchronized (links) {
                links.remove(link);
            }
            ControllerStub.closeQuietly(socket);
            synchronized (link) {
                ControllerStub.closeQuietly(link.controller);
            }
        }
    }

    /** Answers the HTTP upgrade and binds the session's account; an unknown session is closed. */
    private void openWebSocket(DataInputStream in, Link link) throws IOException {
        String requestLine = readLine(in);
        String key = "";
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) key = line.substring(18).trim();
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        link.socket.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\n"
                + "Connection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        String[] request = requestLine.split(" ");
        String prefix = "/api/onlinedata?sessionId=";
        synchronized (this) {
            if (request.length > 1 && request[1].startsWith(prefix)) link.account = sessions.get(request[1].substring(prefix.length()));
        }
        if (link.account == null) link.close(1008, "unknown session");
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.readUnsignedByte(); c != '\n'; c = in.readUnsignedByte()) {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    /** A frame's payload, unmasked (the app masks its frames). */
    private static byte[] readPayload(DataInputStream in) throws IOException {
        int second = in.readUnsignedByte();
        long length = second & 0x7F;
        if (length == 126) length = in.readUnsignedShort();
        else if (length == 127) length = in.readLong();
        byte[] mask = new byte[4];
        if ((second & 0x80) != 0) in.readFully(mask);
        byte[] payload = new byte[(int) length];
        in.readFully(payload);
        for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
        return payload;
    }

    private void onMessage(Link link, String message) {
        if (link.account == null) return;
        JsonObject json;
        try {
            json = new JsonParser().parse(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (!"deviceDirectPacket".equals(field(json, "notificationType"))) return;
        JsonObject packet = json.getAsJsonObject("dataObject");
        String serial = field(packet, "deviceSerial");
        String sessionId = field(packet, "sessionId");
        try {
            synchronized (link) {
                if (link.controller == null) openController(link, serial, sessionId);
                if (link.controller == null) return;
                link.toController.write((field(packet, "data") + "\r\n").getBytes(StandardCharsets.UTF_8));
                link.toController.flush();
            }
        } catch (IOException e) {
            link.close(1011, "device connection lost");
        }
    }

    /** Connects to the device, logs in with its activation code and starts passing replies back. */
    private void openController(Link link, String serial, String sessionId) throws IOException {
        String code;
        synchronized (this) {
            boolean owned = link.account.devices.stream().anyMatch(d -> d.serialNumber.equals(serial));
            code = owned ? deviceCodes.get(serial) : null;
        }
        if (code == null) {
            link.close(1008, "device not on this account or not activated");
            return;
        }
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(controllerHost, controllerPort), 3000);
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = socket.getOutputStream();
        out.write(("C0000,HANDSHAKE=" + code + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        String answer = in.readLine();
        if (answer == null || !(answer.endsWith("=OK") || answer.endsWith("=ALREADY"))) {
            socket.close();
            link.close(1011, "device refused the cloud: " + answer);
            return;
        }
        link.controller = socket;
        link.toController = out;
        new Thread(() -> {
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    JsonObject dataObject = new JsonObject();
                    dataObject.addProperty("deviceSerial", serial);
                    dataObject.addProperty("sessionId", sessionId);
                    dataObject.addProperty("data", line);
                    JsonObject reply = new JsonObject();
                    reply.addProperty("notificationType", "deviceDirectPacket");
                    reply.add("dataObject", dataObject);
                    link.send(reply.toString());
                }
            } catch (IOException e) {
                // the websocket closed the connection, or the device went away
            }
            link.close(1011, "device connection closed");
        }, "cloud-stub-relay").start();
    }
}
