/*
 * Turns calls on a proxied command interface into queued requests for a SessionManager, and
 * delivers parsed replies to registered observers by reflection. Opening and closing run on new
 * threads, so those calls return before the connection changes state. SessionManager reports back
 * through the ConnectionEventsObserver methods. Connection events go to StateObservers, while each
 * reply is matched against observer methods whose signatures appear in the command or broadcast
 * maps. Each observer list has its own lock and is copied before iteration, so a listener can add
 * or remove listeners while being notified.
 */
package obbemex;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import obbemex.annotation.Broadcast;
import obbemex.annotation.Command;
import obbemex.datasource.DataSource;
import obbemex.parsers.RequestParser;
import obbemex.parsers.ResponseParser;

public class ObbeMex implements SessionManager.ConnectionEventsObserver {

    /**
     * Event codes passed to StateObserver.onConnectionEvent; onConnect, onProblem and
     * onProblemSolved map to them one to one.
     */
    public static final int ON_CONNECT = 1;
    public static final int ON_PROBLEM = 2;
    public static final int ON_PROBLEM_SOLVED = 3;

    /**
     * Keyed by method name plus parameter types; observer methods are keyed the same way, so an
     * override in a subclass finds its annotated parent method.
     */
    private Map<String, Command> commandMethodMap;
    private SessionManager sessionManager;
    private final List<StateObserver> stateObservers = new ArrayList<>();
    private final List<Object> observerList = new ArrayList<>();
    private Class observerType;
    private Map<String, Broadcast> broadcastMethodMap;

    ObbeMex(Map<String, Command> commandMethodMap,
                 Map<String, Broadcast> broadcastMethodMap,
                 ResponseParser responseParser,
                 RequestParser requestParser, Class observerType,
                 DataSource dataSource) {
        this.commandMethodMap = commandMethodMap;
        this.broadcastMethodMap = broadcastMethodMap;
        this.observerType = observerType;
        // The SessionManager registers itself as the data source's connection observer, and
        // observeEvents routes its events back to this object.
        sessionManager = new SessionManager(dataSource, responseParser, requestParser);
        sessionManager.observeEvents(this);
    }

    /**
     * Connect
     */
    public void open() {
        // sessionManager.open is synchronized and calls into the data source, so running it on its
        // own thread keeps the caller from waiting on it.
        new Thread() {
            @Override
            public void run() {
                sessionManager.open();
            }
        }.start();

    }

    /**
     * Open the broadcast stream
     */
    public void openBroadcast() {
        new Thread() {
            @Override
            public void run() {
                sessionManager.openBroadcast();
            }
        }.start();

    }

    /**
     * Close connection
     */
    public void closeConnection() {
        // Like open, this runs on its own thread, so an open and a close started in quick
        // succession are ordered by SessionManager's lock, not by call order.
        new Thread() {
            @Override
            public void run() {
                sessionManager.close();
            }
        }.start();

    }

    /**
     * Close broadcast connection; the queue threads keep running while the main stream is open
     */
    public void closeBroadcast() {
        new Thread() {
            @Override
            public void run() {
                sessionManager.closeBroadcast();
            }
        }.start();

    }

    /**
     * Clear the queue of requests
     */
    public void clearQueue() {
        // Also ends the current wait, so a message queued after the clear can go out without a
        // reply to the dropped one.
        sessionManager.clearRequestQueue();
    }

    /**
     * Continues sending after a command that waits for resuming
     */
    public void resumeSending() {
        // After a command annotated waitResuming gets its reply, the request thread sends nothing
        // more until this is called.
        sessionManager.resumeSending();
    }

    /**
     * Setup time for waiting for a response
     */
    public void setWaitingTimeOut(int timeOut) {
        // In milliseconds; a wait already in progress keeps its current count.
        sessionManager.setWaitingTimeOut(timeOut);
    }

    /**
     * Setup time after which the device is considered to have problems with networking
     */
    public void setProblemTimeOut(int timeOut) {
        // A problem is reported once the remaining wait falls below waitingTimeOut minus this
        // value; with 30000 and 20000 that is after about 20 s.
        sessionManager.setProblemTimeOut(timeOut);
    }

    @Override
    public void onRead(final String command, final String code, final Object data, final boolean isSetterNow) {
        // Each reply is delivered on its own thread, so observer code does not stall parsing, and
        // deliveries of consecutive replies may overlap or arrive out of order.
        new Thread() {
            @Override
            public void run() {
                notifyObservers(command, code, data, isSetterNow);
            }
        }.start();

    }

    @Override
    public void onConnect() {
        notifyConnectionStateObservers(ON_CONNECT);
    }

    @Override
    public void onProblem() {
        notifyConnectionStateObservers(ON_PROBLEM);
    }

    @Override
    public void onProblemSolved() {
        notifyConnectionStateObservers(ON_PROBLEM_SOLVED);
    }

    @Override
    public void onError(Throwable error) {
        // Null entries are skipped because addStateObserver accepts null.
        synchronized (stateObservers) {
            for (StateObserver observer : new ArrayList<>(stateObservers)) {
                if (observer != null) {
                    observer.onError(error);
                }
            }
        }
    }

    private void notifyConnectionStateObservers(int state) {
        synchronized (stateObservers) {
            for (StateObserver observer : new ArrayList<>(stateObservers)) {
                if (observer != null)
                    observer.onConnectionEvent(state);

            }
        }

    }

    /**
     * Create command interface
     *
     * @param commandInterface - your class where methods with the command annotation will be found
     */
    public <T> T createInterface(Class<T> commandInterface) {
        //noinspection unchecked
        return (T) Proxy.newProxyInstance(commandInterface.getClassLoader(),
                new Class[]{commandInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // toString, equals and hashCode behave as an object's; every other call
                        // needs @Command.
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "equals": return proxy == args[0];
                                case "hashCode": return System.identityHashCode(proxy);
                                default: return commandInterface.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                            }
                        }
                        // Every method not declared by Object is expected to carry @Command. Its
                        // value and flags go to SessionManager.send, which only numbers and queues
                        // the packet. For a method without parameters the proxy receives a null
                        // args array, which is passed on as the data array.
                        Command commandAnnotation = method.getAnnotation(Command.class);
                        String command = commandAnnotation.value();
                        boolean isSetter = commandAnnotation.isSetter();
                        boolean isWaitResuming = commandAnnotation.waitResuming();
                        sessionManager.send(command, isSetter, isWaitResuming, args);
                        return null;
                    }
                });
    }

    /**
     * A command method fires when its setter flag equals isSetterNow and its value equals the
     * command exactly. A broadcast method fires when the command contains its header. For example,
     * reply command KA with isSetterNow false invokes onKeepAlive but not a setter-flagged KA
     * method.
     */
    private void notifyObservers(String command, String code, Object data, boolean isSetterNow) {
        synchronized (observerList) {
            for (Object observer : new ArrayList<>(observerList)) {
                Method[] methods = observer.getClass().getMethods();
                for (Method method : methods) {
                    String signature = ReflectionHelper.createMethodSignature(method);
                    Command c = commandMethodMap.get(signature);
                    if (c != null) {
                        if (c.isSetter() != isSetterNow) {
                            continue;
                        }
                        String cmd = c.value();
                        if (cmd.equals(command)) {
                            invokeMethod(observer, method, code, data);
                        }
                    }
                    Broadcast b = broadcastMethodMap.get(signature);
                    if (b != null) {
                        if (command.contains(b.header())) {
                            invokeMethod(observer, method, code, data);
                        }
                    }
                }
            }
        }
    }

    private void invokeMethod(Object observer, Method method, String code, Object data) {
        // A handler must take exactly one parameter declared as Response itself. Anything else
        // throws here, and delivery of this reply to the remaining methods and observers stops.
        if (method.getParameterTypes().length != 1 || method.getParameterTypes()[0] != Response.class) {
            throw new RuntimeException("Your method \"" + method.getName() + "\" should have only one Response type parameter instead of: " + Arrays.toString(method.getParameterTypes()));
        }
        try {
            // The reply code and the parsed object become the handler's Response; the generic type
            // is not checked, so data is whatever the parser returned.
            Response response = (Response) method.getParameterTypes()[0].getDeclaredConstructor(String.class, Object.class).newInstance(code, data);
            // Needed because the observer may belong to a non-public class, such as an anonymous
            // subclass in another package, whose methods reflection could not otherwise invoke.
            method.setAccessible(true);
            method.invoke(observer, response);

        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // An exception thrown by the handler is printed and not rethrown, so delivery
            // continues with the next method and observer.
            e.getCause().printStackTrace();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Add a reply listener
     */
    public void addMessageObserver(Object observer) {
        // Accepted only if observerType is among the class's directly declared interfaces or is
        // its immediate superclass; a grandchild class is rejected.
        if (!Arrays.asList(observer.getClass().getInterfaces()).contains(observerType) &&
                observer.getClass().getSuperclass() != observerType) {

            throw new IllegalArgumentException("Observer must be a child of your observer parent \"" + observerType.getSimpleName() + "\"");
        }
        synchronized (observerList) {
            observerList.add(observer);
        }
    }

    /**
     * Remove a reply listener
     */
    public void removeMessageObserver(Object observer) {
        synchronized (observerList) {
            observerList.remove(observer);
        }
    }

    /**
     * Adds a listener that will detect connection problems and termination events
     */
    public void addStateObserver(StateObserver observer) {
        synchronized (stateObservers) {
            stateObservers.add(observer);
        }

    }

    /**
     * Removes the listener that detects issues with connectivity and disconnect event
     */
    public void removeStateObserver(StateObserver observer) {
        synchronized (stateObservers) {
            stateObservers.remove(observer);
        }
    }

    /**
     * Get an object to configure the data transfer source
     */
    public DataSource getDataSource() {
        return sessionManager.getDataSource();

    }

    public void setDataSource(DataSource dataSource) {
        // The old source is detached and closed first; the new one is not opened here.
        sessionManager.setDataSource(dataSource);
    }

    public interface StateObserver {

        /**
         * Listening for connection related events
         *
         * @param event event Message
         */
        void onConnectionEvent(int event);

        void onError(Throwable error);
    }
}
