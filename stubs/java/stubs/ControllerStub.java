/*
 * Holds a small house's controller state in memory and answers request lines over TCP: an accept
 * thread started by start gives each client its own thread, and each trimmed, non-empty line goes
 * through reply, which splits prefix, command and value, then through answer, which runs under the
 * object's lock. A client owns the session after HANDSHAKE with the password or the last
 * cloud-accepted code; other sockets get ACCESS_DENIED until it sends CLOSE_SESSION or
 * disconnects. Readings, events and history follow the device's local time (clock, SMART_TIME
 * offset and TZ), and a RuntimeException while answering becomes WRONG_FORMAT.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the heating controller device, which is not here. It speaks the device's side of
 * the protocol in ../shared/CONTROLLER-PROTOCOL.md: a TCP server (port 50000) answering
 * {@code Qnnnn,CMD=...} lines, and the UDP discovery datagram {@code TPRO,<cpuId>} sent to
 * 127.0.0.1 (port 50001) while no client is connected. It holds the state of a small house (four
 * temperature sensors, two contact inputs, an OpenTherm boiler); setters change what getters
 * return.
 *
 * <p>Cloud activation: with the system property {@code cloud.restUrl} set (the cloud stand-in,
 * {@link CloudStub}), {@code CLOUD_ACT_CODE=<code>} makes the device report its DEVGUID and the code
 * to the cloud ({@code POST api/devices/activate}); once the cloud accepts, CLOUD_ACT_RESULT answers
 * SUCCESSFULL_ACTIVATION and the cloud's relay may log in with {@code HANDSHAKE=<code>}. Without
 * the property the activation succeeds on the device alone.
 *
 * <p>Run: {@code java -cp target/classes stubs.ControllerStub <password> [cpuId] [tcpPort]
 * [udpTargetPort]}.
 */
public class ControllerStub {

    private static final int SLOTS = 10;
    private static final int INPUTS = 4;
    private static final String NO_RF_SENSOR = "000000000000000000000000";
    /** Base temperature by sensor function: nothing, informer, boiler, room, outside. */
    private static final double[] BASE_TEMP = {20, 19, 55, 21.5, -3};
    private static final Set<String> READ_ONLY = Set.of("DEVGUID", "DEV_VER", "PWR_IN",
            "CLOUD_STATUS", "B_OT_CONN", "GSM_BALANCE", "B_OT_ERR");
    private static final Set<String> NUMERIC = Set.of("TZ", "BALANCE_MINIMUM", "B_MAX_TCH",
            "B_MIN_TCH", "B_OT_MAX_REL_MOD", "B_OT_DHW_SETPOINT", "B_ROOM_COMP", "B_ROOM_TEMP_HYST",
            "B_WINTER_TEMP", "B_K");

    private final String password;
    private final String cpuId;
    private final int tcpPort;
    private final int udpTargetPort;

    /** Plain settings: a getter {@code CMD=?} returns the value, a setter replaces it. */
    private final Map<String, String> values = new HashMap<>();
    /** TS_SLOT fields a slot (slot,name,id,type,func,active,high,low,led,beep,sms,phone,cloud). */
    private final String[][] slots = new String[SLOTS][];
    /** CS fields an input (num,name,type,presence,active,led,beep,sms,phone,cloud). */
    private final String[][] inputs = new String[INPUTS][];
    private final String[] inputStates = new String[INPUTS];
    private final Map<String, String> outs = new HashMap<>();
    private final Map<String, String> relayParams = new HashMap<>();
    private final List<String> freeWired = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final Random random = new Random();
    private long clockOffset;
    private long attachStartedMs = -1;
    private String attachedId = NO_RF_SENSOR;
    private int activationPolls = -1;
    private final String cloudUrl = System.getProperty("cloud.restUrl");
    private String activationResult = "UNKNOWN_RESULT";
    /** The code of the last activation the cloud accepted: the cloud relay's password. */
    private String cloudCode;

    private Socket sessionHolder;
    private final List<Socket> clients = new ArrayList<>();
    private volatile boolean running;
    private ServerSocket server;
    private DatagramSocket udp;
    private Thread acceptThread;
    private Thread discoveryThread;

    public ControllerStub(String password, String cpuId, int tcpPort, int udpTargetPort) {
        this.password = password;
        this.cpuId = cpuId;
        this.tcpPort = tcpPort;
        this.udpTargetPort = udpTargetPort;
        initState();
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: ControllerStub <password> [cpuId] [tcpPort] [udpTargetPort]");
            System.exit(2);
        }
        ControllerStub stub = new ControllerStub(args[0],
                args.length > 1 ? args[1] : "1A2B3C4D5E6F",
                args.length > 2 ? Integer.parseInt(args[2]) : 50000,
                args.length > 3 ? Integer.parseInt(args[3]) : 50001);
        stub.start();
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("controller stub: tcp " + stub.tcpPort + ", discovery to udp " + stub.udpTargetPort);
    }

    /** Binds the ports and returns; the server and the discovery sender run on their own threads. */
    public synchronized void start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), tcpPort));
        udp = new DatagramSocket();
        running = true;
        acceptThread = new Thread(this::acceptLoop, "controller-stub-accept");
        discoveryThread = new Thread(this::discoveryLoop, "controller-stub-discovery");
        acceptThread.start();
        discoveryThread.start();
    }

    public void stop() {
        running = false;
        List<Socket> open;
        synchronized (this) {
            open = new ArrayList<>(clients);
            sessionHolder = null;
        }
        closeQuietly(server);
        for (Socket s : open) closeQuietly(s);
        if (udp != null) udp.close();
        if (discoveryThread != null) discoveryThread.interrupt();
        try {
            if (acceptThread != null) acceptThread.join(2000);
            if (discoveryThread != null) discoveryThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** For tests: the TS_SLOT fields of a slot, or null for a free slot. */
    public synchronized String[] slot(int s) {
        return slots[s] == null ? null : slots[s].clone();
    }

    /** For tests: the CS fields of a contact input, or null for a free input. */
    public synchronized String[] input(int n) {
        return inputs[n] == null ? null : inputs[n].clone();
    }

    /** What the connected client would get for {@code CMD=v} (e.g. {@code peek("TZ", "?")}). */
    public synchronized String peek(String cmd, String v) {
        return answer(sessionHolder, cmd, v);
    }

    // ---- transport ----

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                synchronized (this) {
                    clients.add(socket);
                }
                new Thread(() -> serve(socket), "controller-stub-client").start();
            } catch (IOException e) {
                if (running) System.err.println("controller stub: accept failed: " + e);
            }
        }
    }

    private void serve(Socket socket) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                out.write((reply(socket, line.trim()) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            synchronized (this) {
                clients.remove(socket);
                if (sessionHolder == socket) sessionHolder = null;
            }
            closeQuietly(socket);
        }
    }

    /** Sends {@code TPRO,<cpuId>} every 2.5 s while no client is connected. */
    private void discoveryLoop() {
        byte[] payload = ("TPRO," + cpuId).getBytes(StandardCharsets.US_ASCII);
        while (running) {
            try {
                boolean idle;
                synchronized (this) {
                    idle = clients.isEmpty();
                }
                if (idle) {
                    udp.send(new DatagramPacket(payload, payload.length, InetAddress.getLoopbackAddress(), udpTargetPort));
                }
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                return;
            } catch (IOException e) {
                if (running) System.err.println("controller stub: discovery send failed: " + e);
            }
        }
    }

    /** Splits {@code [prefix,]CMD[=value]} and builds the reply line (without the newline). */
    private String reply(Socket from, String line) {
        String prefix = null;
        String request = line;
        int comma = line.indexOf(',');
        int eq = line.indexOf('=');
        if (comma >= 0 && (eq < 0 || comma < eq)) {
            prefix = line.substring(0, comma);
            request = line.substring(comma + 1);
        }
        eq = request.indexOf('=');
        String cmd = eq < 0 ? request : request.substring(0, eq);
        String value = eq < 0 ? "" : request.substring(eq + 1);
        String answer;
        try {
            answer = answer(from, cmd, value);
        } catch (RuntimeException e) {
            answer = "WRONG_FORMAT";
        }
        return (prefix == null ? "" : prefix + ",") + cmd + "=" + answer;
    }

    // ---- commands ----

    private synchronized String answer(Socket from, String cmd, String v) {
        if (cmd.equals("HANDSHAKE")) {
            if (sessionHolder != null && sessionHolder != from) return "ACCESS_DENIED";
            if (!v.equals(password) && !v.equals(cloudCode)) return "ERROR";
            sessionHolder = from;
            return "OK";
        }
        if (sessionHolder != from) return "ACCESS_DENIED";
        boolean get = v.equals("?");
        switch (cmd) {
            case "KA":
                return "ON";
            case "CLOSE_SESSION":
                sessionHolder = null;
                return "OK";
            case "COM_INFO":
                return comInfo();
            case "B_OT_INFO":
                return otInfo();
            case "B_TARGET":
                return targets()[1];
            case "R_TARGET":
                return targets()[0];
            case "GSM_BALANCE_UPDATE":
                return values.get("GSM_BALANCE");
            case "SMART_TIME":
                if (get) return String.valueOf(now() + clockOffset);
                clockOffset = Long.parseLong(v) - now();
                return "OK";
            case "TS_INFO":
                return tsInfo();
            case "TS_SLOT":
                return v.contains(",") ? setSlot(v) : String.join(",", slotFields(Integer.parseInt(v)));
            case "TS_SLOT_CLEAR": {
                int s = Integer.parseInt(v);
                if (slots[s] != null && slots[s][3].equals("1")) freeWired.add(slots[s][2]);
                slots[s] = null;
                return "OK";
            }
            case "TS_VALUE": {
                int s = Integer.parseInt(v);
                return s + "," + (slots[s] == null ? "EMPTY" : fmt(temp(s, local())));
            }
            case "TS_PRESENCE": {
                int s = Integer.parseInt(v);
                return s + "," + (slots[s] == null ? 0 : 1);
            }
            case "TS_PARAMS":
                return tsParams(Integer.parseInt(v));
            case "FREE_TS":
                return String.join(",", freeWired);
            case "RF_ATTACH":
                if (get) return attachStartedMs >= 0 ? "ON" : "OFF";
                attachStartedMs = v.equals("ON") ? System.currentTimeMillis() : -1;
                attachedId = NO_RF_SENSOR;
                return "OK";
            case "RF_ATTACHED":
                // a new wireless sensor "answers" three seconds after attach mode is switched on
                if (attachStartedMs >= 0 && attachedId.equals(NO_RF_SENSOR)
                        && System.currentTimeMillis() - attachStartedMs >= 3000) {
                    attachedId = String.format("%016X%08X", random.nextLong(), random.nextInt());
                }
                return attachedId;
            case "CS_INFO":
                return csInfo();
            case "CS": {
                if (v.contains(",")) {
                    String[] f = v.split(",", -1);
                    if (f.length != 10) return "WRONG_FORMAT";
                    inputs[Integer.parseInt(f[0])] = f;
                    return "OK";
                }
                int n = Integer.parseInt(v);
                return inputs[n] != null ? String.join(",", inputs[n]) : n + ",,0,0,0,0,0,0,0,0";
            }
            case "CS_CLEAR":
                inputs[Integer.parseInt(v)] = null;
                return "OK";
            case "CS_STATE": {
                int n = Integer.parseInt(v);
                return n + "," + inputStates[n];
            }
            case "OUT_STATE": {
                String[] f = v.split(",");
                if (f.length > 1) {
                    outs.put(f[0], f[1]);
                    return "OK";
                }
                return f[0] + "," + outs.getOrDefault(f[0], "OFF");
            }
            case "RELAY_PARAMS":
                if (relayParams.containsKey(v)) return relayParams.get(v);
                return setRelayParams(v);
            case "EVENT_HISTORY": {
                int first = Integer.parseInt(v);
                if (first < 0 || first >= events.size()) return "EMPTY";
                return String.join(",", events.subList(first, events.size()));
            }
            case "EVENT_HISTORY_CLEAR":
                events.clear();
                return "OK";
            case "TS_BOILER_HISTORY":
                return history(v);
            case "CLOUD_ACT_CODE":
                activationPolls = 0;
                activationResult = cloudUrl == null ? "SUCCESSFULL_ACTIVATION" : "UNKNOWN_RESULT";
                if (cloudUrl != null) {
                    String guid = values.get("DEVGUID");
                    new Thread(() -> activateOnCloud(guid, v), "controller-stub-activation").start();
                }
                return "OK";
            case "CLOUD_ACT_RESULT":
                // keep the app polling once or twice before the activation's result
                if (activationPolls < 0 || activationPolls++ < 2) return "UNKNOWN_RESULT";
                return activationResult;
            case "RAP_NAME":
            case "RAP_PSW": {
                String[] rap = values.get("RAP_CONFIG").split(",", -1);
                rap[cmd.equals("RAP_NAME") ? 0 : 1] = v;
                values.put("RAP_CONFIG", rap[0] + "," + rap[1]);
                return "OK";
            }
            case "FW_START":
            case "FW_DATA":
            case "B_OT_RESET":
                return "OK";
            default:
                break;
        }
        if (!values.containsKey(cmd)) return "UNKNOWN";
        if (get) return values.get(cmd);
        if (READ_ONLY.contains(cmd) || v.isEmpty()) return "WRONG_FORMAT";
        if (NUMERIC.contains(cmd)) Double.parseDouble(v);
        // the device refuses a negative low-balance threshold
        if (cmd.equals("BALANCE_MINIMUM") && Double.parseDouble(v) < 0) return "ERROR";
        values.put(cmd, v);
        return "OK";
    }

    /** Reports this device and the activation code to the cloud; its answer decides the result. */
    private void activateOnCloud(String guid, String code) {
        String result = "ERROR";
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(cloudUrl + "/api/devices/activate?serial="
                    + guid + "&code=" + URLEncoder.encode(code, "UTF-8")).openConnection();
            http.setRequestMethod("POST");
            if (http.getResponseCode() == 204) result = "SUCCESSFULL_ACTIVATION";
            http.disconnect();
        } catch (IOException e) {
            System.err.println("controller stub: cloud activation failed: " + e);
        }
        synchronized (this) {
            activationResult = result;
            if (result.equals("SUCCESSFULL_ACTIVATION")) cloudCode = code;
        }
    }

    private String setSlot(String v) {
        String[] f = v.split(",", -1);
        if (f.length != 13) return "WRONG_FORMAT";
        int s = Integer.parseInt(f[0]);
        if (s < 0 || s >= SLOTS) return "WRONG_FORMAT";
        freeWired.remove(f[2]);
        slots[s] = f;
        return "OK";
    }

    /** The 13 TS_SLOT fields; an empty slot has an empty name and a zero id. */
    private String[] slotFields(int s) {
        if (slots[s] != null) return slots[s];
        return new String[]{String.valueOf(s), "", "0000000000000000", "0", "0", "0", "0.0", "0.0", "0", "0", "0", "0", "0"};
    }

    private String setRelayParams(String v) {
        String mode = v.split(",")[0];
        if (!relayParams.containsKey(mode)) return "WRONG_FORMAT";
        // TIME,CLEAR and an empty action list ("TIME,") both leave no actions
        relayParams.put(mode, v.equals("TIME,CLEAR") || v.equals("TIME,") ? "TIME" : v);
        return "OK";
    }

    private String tsInfo() {
        List<String> records = new ArrayList<>();
        for (int s = 0; s < SLOTS; s++) {
            String[] f = slots[s];
            if (f == null) {
                records.add(",,,,,,,,,");
                continue;
            }
            double t = temp(s, local());
            records.add(String.join(",", f[1], f[2], f[3], f[4], f[6], f[7], fmt(t),
                    String.valueOf(charge(s)), "0", level(s, t).substring(0, 1)));
        }
        return String.join(",", records);
    }

    private String tsParams(int s) {
        long stamp = now() + clockOffset;
        if (slots[s] == null) return s + ",0," + stamp + ",EMPTY,0,0,0,0,NORM";
        double t = temp(s, local());
        return s + ",1," + stamp + "," + fmt(t) + ",0," + charge(s) + ",0,0," + level(s, t);
    }

    private String csInfo() {
        List<String> records = new ArrayList<>();
        for (int n = 0; n < INPUTS; n++) {
            String[] f = inputs[n];
            records.add(f == null ? ",,," : String.join(",", f[1], f[2], f[3], inputStates[n]));
        }
        return String.join(",", records);
    }

    private String comInfo() {
        String[] target = targets();
        boolean openTherm = values.get("B_CONTROL").equals("OPENTHERM");
        boolean dhwOn = values.get("B_OT_DHW_STATE").equals("ON");
        return String.join(",", "4.1", values.get("GSM_BALANCE"), values.get("BOILER_STATE"),
                values.get("B_ALGORITHM"), values.get("TEMP_MODE"), values.get("RELAY_MODE"),
                outs.getOrDefault("0", "OFF"), outs.getOrDefault("1", "OFF"), target[0], target[1],
                fact(3), fact(2), fact(4), values.get("ROOM_TARGET_MODE"), "NO_ERROR",
                openTherm ? "OT_ON" : "OT_OFF", dhwOn ? "DHW_ON" : "DHW_OFF",
                dhwOn ? "47.5" : "DHW_OFF", values.get("BOILER_STATE"));
    }

    private String otInfo() {
        String boiler = fact(2).equals("NO_DATA") ? "55.0" : fact(2);
        return String.join(",", boiler, "42.0", "1.6",
                values.get("BOILER_STATE").equals("ON") ? "FLAME_ON" : "FLAME_OFF", "35", "47.5",
                values.get("B_OT_DHW_SETPOINT"), "0.0", fact(4), "90.0", "30.0");
    }

    /** Room and boiler targets: the pair of the current mode, or the schedule's in AUTO. */
    private String[] targets() {
        String mode = values.get("ROOM_TARGET_MODE");
        if (mode.equals("AUTO")) {
            String[] sc = values.get("SCHEDULE").split(",");
            long t = local();
            int day = (int) ((t / 86400 + 3) % 7); // day 0 is Monday; 1 Jan 1970 was a Thursday
            int hour = (int) (t % 86400 / 3600);
            int period = 3;
            for (int p = 0; p < 4; p++) {
                if (Integer.parseInt(sc[day * 12 + p * 3]) <= hour) period = p;
            }
            int i = day * 12 + period * 3;
            return new String[]{sc[i + 1], sc[i + 2]};
        }
        return values.getOrDefault(mode + "_TEMP", values.get("COMFORT_TEMP")).split(",");
    }

    /** Reading of the first sensor with the given function, or NO_DATA. */
    private String fact(int function) {
        for (int s = 0; s < SLOTS; s++) {
            if (slots[s] != null && slots[s][4].equals(String.valueOf(function))) return fmt(temp(s, local()));
        }
        return "NO_DATA";
    }

    /**
     * TS_BOILER_HISTORY=a,b,c. The app sends slot, from, to (TempHistoryViewModel); the reply
     * starts with the slot. Points every 300 s over [from, to) up to the device's local time (at
     * most three days), or over the last day when b,c is no time range.
     */
    private String history(String v) {
        String[] a = v.split(",");
        int s = Integer.parseInt(a[0]);
        if (s < 0 || s >= SLOTS || slots[s] == null) return String.valueOf(s);
        long end = local();
        long from = end - 86400;
        if (a.length >= 3 && Long.parseLong(a[2]) > Long.parseLong(a[1])) {
            end = Math.min(end, Long.parseLong(a[2]) - 1);
            from = Math.max(Long.parseLong(a[1]), end - 3 * 86400);
        }
        StringBuilder sb = new StringBuilder(a[0]);
        for (long t = (from + 299) / 300 * 300; t <= end; t += 300) {
            // every point carries its stamp (an unstamped point would come 300 s after the one
            // before it)
            // the third value: seconds the boiler ran in the point's 5 minutes (half the time none)
            int boilerTime = Math.max(0, (int) (200 * Math.sin(t / 3600.0)));
            sb.append(',').append(String.format("%08X", t)).append(',').append(Math.round(temp(s, t) * 10)).append(',').append(boilerTime);
        }
        return sb.toString();
    }

    private double temp(int s, long localTime) {
        int function = Integer.parseInt(slots[s][4]);
        double base = (function >= 0 && function < BASE_TEMP.length ? BASE_TEMP[function] : 20) + 0.4 * s;
        double swing = function == 4 ? 4 : 1.5;
        double t = base + swing * Math.sin(2 * Math.PI * (localTime % 86400) / 86400.0 + s);
        return Math.round(t * 10) / 10.0;
    }

    private String level(int s, double t) {
        if (t > Double.parseDouble(slots[s][6])) return "HIGH";
        if (t < Double.parseDouble(slots[s][7])) return "LOW";
        return "NORM";
    }

    /** Battery charge of a wireless sensor (type 2); wired sensors report 0. */
    private int charge(int s) {
        return slots[s][3].equals("2") ? 87 : 0;
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Device wall-clock time (clock plus TZ offset), used for events, history and the schedule. */
    private long local() {
        return now() + clockOffset + (long) Double.parseDouble(values.get("TZ"));
    }

    private static String fmt(double d) {
        return String.format(Locale.US, "%.1f", d);
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }

    // ---- starting values ----

    private void initState() {
        values.put("DEVGUID", UUID.nameUUIDFromBytes(cpuId.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase(Locale.US));
        values.put("DEV_VER", "1.9.2");
        values.put("PWR_IN", "12.1");
        values.put("CLOUD_STATUS", "ON,ON,CONNECTED");
        values.put("B_OT_CONN", "ON,ON");
        values.put("B_OT_ERR", "NO_ERROR");
        values.put("GSM_BALANCE", "153.40");
        values.put("BALANCE_MINIMUM", "50");
        values.put("INFORMANT_STATE", "ON");
        values.put("TZ", "10800");
        values.put("BOILER_STATE", "ON");
        values.put("B_CONTROL", "OPENTHERM");
        values.put("B_ALGORITHM", "THERMOSTAT");
        values.put("TEMP_MODE", "AIR");
        values.put("RELAY_MODE", "MANUAL");
        values.put("RELAY_TYPE", "NO");
        values.put("B_RELAY_TYPE", "NO");
        values.put("B_OUT_TS_TYPE", "STANDARD");
        values.put("ROOM_TARGET_MODE", "COMFORT");
        values.put("ECO_TEMP", "18.0,45.0");
        values.put("COMFORT_TEMP", "22.0,60.0");
        values.put("MANUAL_TEMP", "20.0,50.0");
        values.put("B_MAX_TCH", "80.0");
        values.put("B_MIN_TCH", "35.0");
        values.put("B_OT_MAX_REL_MOD", "100");
        values.put("B_OT_CH_STATE", "ON");
        values.put("B_OT_DHW_STATE", "ON");
        values.put("B_OT_DHW_SETPOINT", "50.0");
        values.put("B_ROOM_COMP", "1.0");
        values.put("B_ROOM_TEMP_HYST", "0.5");
        values.put("B_K", "1.5");
        values.put("B_WINTER_STATE", "OFF");
        values.put("B_WINTER_TEMP", "5.0");
        values.put("CALL_PHONE", "+79161234567,,");
        values.put("SMS_PHONE", "+79161234567,+79167654321,");
        values.put("CONTROL_PHONE", "+79161234567,,");
        values.put("AP_CONFIG", "TPRO-" + cpuId + ",12345678");
        values.put("RAP_CONFIG", "HomeWiFi,wifipass1");
        values.put("INET_CONFIG", "WIFI");
        values.put("ESP_MODE", "STATION");
        values.put("OT_ALARM", "1,1,0,0,1");
        values.put("TS_ABS_ALARM", "1,0,0,0,1");
        values.put("PWR_ALARM", "0,0,1,1,0,1,900000,0,0,1,1,0,1");
        String workday = "6,21.0,55.0,9,18.0,45.0,18,22.0,60.0,23,19.0,50.0";
        String weekend = "8,22.0,60.0,12,22.0,60.0,18,22.0,60.0,23,19.0,50.0";
        values.put("SCHEDULE", String.join(",", workday, workday, workday, workday, workday, weekend, weekend));

        slots[0] = new String[]{"0", b64("Boiler"), "28FF6A2C61170412", "1", "2", "1", "85.0", "30.0", "1", "1", "1", "0", "1"};
        slots[1] = new String[]{"1", b64("Living room"), "A3F0C1D2E3F4A5B6C7D8E9F0", "2", "3", "1", "28.0", "15.0", "1", "0", "1", "0", "1"};
        slots[2] = new String[]{"2", b64("Outside"), "28FF3B9E71160355", "1", "4", "1", "40.0", "-35.0", "0", "0", "0", "0", "0"};
        slots[3] = new String[]{"3", b64("Bedroom"), "B4E1D2C3B4A5968778695A4B", "2", "1", "1", "26.0", "16.0", "0", "0", "1", "0", "1"};
        freeWired.addAll(Arrays.asList("28FF1D4E33160422", "28647B3AE8577352"));

        inputs[0] = new String[]{"0", b64("Front door"), "2", "1", "1", "1", "1", "1", "0", "1"};
        inputs[1] = new String[]{"1", b64("Water leak"), "1", "1", "1", "1", "1", "1", "1", "1"};
        Arrays.fill(inputStates, "CLOSED_CSS");
        inputStates[0] = "OPENED_CSS";

        outs.put("0", "OFF");
        outs.put("1", "OFF");
        relayParams.put("TIME", "TIME,070011111001,230011111000");
        relayParams.put("TEMP", "TEMP,1,21.0,0.5");
        relayParams.put("IN", "IN,0");

        // code, hours ago, parameters (codes as in the app's event list: 1 power off, 2 power on,
        // 3 low battery, 4/5 temperature above/below threshold, 7 contact sensor triggered; input 3
        // holds no sensor)
        long t = local();
        Object[][] initial = {
                {"1", 50, "", "", ""}, {"2", 49, "", "", ""}, {"3", 49, "", "", ""},
                {"5", 30, "2", "-350", ""}, {"4", 20, "1", "280", ""}, {"7", 6, "0", "", ""},
                {"7", 4, "3", "", ""}, {"7", 2, "1", "", ""}};
        for (Object[] e : initial) {
            events.add(String.join(",", (String) e[0], String.format("%08X", t - 3600L * (Integer) e[1]),
                    (String) e[2], (String) e[3], (String) e[4]));
        }
    }
}
