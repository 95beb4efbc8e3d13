package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the cloud service, which is not here. Over TLS on this machine it serves the REST
 * endpoints the app's RetrofitApi calls (accounts, sessions, the device list, rename, delete,
 * activation codes, password recovery) and the websocket {@code api/onlinedata?sessionId=<token>}
 * that relays each {@code deviceDirectPacket} to the controller (the controller stand-in,
 * {@link ControllerStub}, over TCP) and sends back its reply line in the same envelope. Forms:
 * /work/shared/CONTROLLER-PROTOCOL.md.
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
    private WebSocketServer webSocket;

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

        webSocket = new Relay(new InetSocketAddress(InetAddress.getLoopbackAddress(), webSocketPort));
        webSocket.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        webSocket.setReuseAddr(true);
        webSocket.start();
    }

    public void stop() {
        try {
            if (webSocket != null) webSocket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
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

    /** One controller connection a websocket, opened with the first packet to a device of its account. */
    private static class Link {
        final Account account;
        Socket controller;
        OutputStream toController;

        Link(Account account) {
            this.account = account;
        }
    }

    private class Relay extends WebSocketServer {
        Relay(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String resource = handshake.getResourceDescriptor();
            String prefix = "/api/onlinedata?sessionId=";
            Account account = null;
            if (resource.startsWith(prefix)) {
                synchronized (CloudStub.this) {
                    account = sessions.get(resource.substring(prefix.length()));
                }
            }
            if (account == null) {
                conn.close(1008, "unknown session");
                return;
            }
            conn.setAttachment(new Link(account));
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            Link link = conn.getAttachment();
            if (link == null) return;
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
                    if (link.controller == null) openController(conn, link, serial, sessionId);
                    if (link.controller == null) return;
                    link.toController.write((field(packet, "data") + "\r\n").getBytes(StandardCharsets.UTF_8));
                    link.toController.flush();
                }
            } catch (IOException e) {
                conn.close(1011, "device connection lost");
            }
        }

        /** Connects to the device, logs in with its activation code and starts passing replies back. */
        private void openController(WebSocket conn, Link link, String serial, String sessionId) throws IOException {
            String code;
            synchronized (CloudStub.this) {
                boolean owned = link.account.devices.stream().anyMatch(d -> d.serialNumber.equals(serial));
                code = owned ? deviceCodes.get(serial) : null;
            }
            if (code == null) {
                conn.close(1008, "device not on this account or not activated");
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
                conn.close(1011, "device refused the cloud: " + answer);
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
                        if (conn.isOpen()) conn.send(reply.toString());
                    }
                } catch (IOException e) {
                    // the websocket closed the connection, or the device went away
                }
                conn.close(1011, "device connection closed");
            }, "cloud-stub-relay").start();
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            Link link = conn.getAttachment();
            if (link == null) return;
            synchronized (link) {
                try {
                    if (link.controller != null) link.controller.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) System.err.println("cloud stub: websocket server: " + ex);
        }

        @Override
        public void onStart() {
        }
    }
}
