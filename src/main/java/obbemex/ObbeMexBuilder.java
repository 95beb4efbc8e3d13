package obbemex;

import java.lang.reflect.Method;
import java.util.HashMap;

import obbemex.annotation.Broadcast;
import obbemex.annotation.Command;
import obbemex.datasource.DataSource;
import obbemex.parsers.DefaultRequestParser;
import obbemex.parsers.DefaultResponseParser;
import obbemex.parsers.RequestParser;
import obbemex.parsers.ResponseParser;

/**
 * Use this class to create {@link ObbeMex} object.
 */

public final class ObbeMexBuilder {

    private HashMap<String, Command> commandMethodMap;
    private HashMap<String, Broadcast> broadcastMethodMap;
    private DataSource dataSource;

    private ResponseParser responseParser;
    private RequestParser requestParser;

    private Class observerClass;

    public ObbeMexBuilder() {
    }

    /**
     * Set the class that contain methods were marked with @{@link Command} annotation.
     * You can set default implementation of {@link ObbeMex} observer or any implementation.
     *
     * @param parent class that implements with {@link ObbeMex} observer
     */

    public ObbeMexBuilder setObserverParent(Class parent) {

        // Both maps are rebuilt on every call, so a second call replaces the annotations found on
        // the earlier class instead of merging with them. create() also relies on these maps being
        // non-null to know that this method ran.
        commandMethodMap = new HashMap<>();
        broadcastMethodMap = new HashMap<>();

        this.observerClass = parent;

        // getMethods() returns only public methods, including inherited ones, so a non-public
        // annotated method is never registered. A method carrying both annotations is entered in
        // both maps, and a later method with the same signature key replaces an earlier one.
        for (Method m : observerClass.getMethods()) {
            if (m.isAnnotationPresent(Command.class)) {
                Command command = m.getAnnotation(Command.class);
                commandMethodMap.put(ReflectionHelper.createMethodSignature(m), command);
            }
            if (m.isAnnotationPresent(Broadcast.class)) {
                Broadcast broadcast = m.getAnnotation(Broadcast.class);
                broadcastMethodMap.put(ReflectionHelper.createMethodSignature(m), broadcast);
            }
        }

        // An observer class with no annotated methods only triggers a warning. create() still
        // succeeds.
        if (commandMethodMap.size() == 0 && broadcastMethodMap.size() == 0) {
            System.err.println(getClass().getName() + ": No method is marked with the annotation");
        }

        return this;
    }

    /**
     * Set the custom response parser that will be used to parse all response string.
     *
     * @param responseParser the object that implements {@link ResponseParser} interface
     */

    public ObbeMexBuilder setResponseParser(ResponseParser responseParser) {
        this.responseParser = responseParser;
        return this;
    }

    /**
     * Set the custom request parser that will be used to parse all request strings.
     *
     * @param requestParser the object that implements {@link RequestParser} interface
     */

    public ObbeMexBuilder setRequestParser(RequestParser requestParser) {
        this.requestParser = requestParser;
        return this;
    }

    /**
     * Set the data source object that will be used to receive or send all messages.
     *
     * @param source the object that implements {@link DataSource} interface
     */

    public ObbeMexBuilder setDataSource(DataSource source) {
        this.dataSource = source;
        return this;
    }

    /**
     * Call this method when all parameters was set.
     */

    public ObbeMex create() {

        // Only the command map is checked because setObserverParent() always assigns both maps
        // together.
        if (commandMethodMap == null) {
            throw new IllegalStateException("You should set observer interface. " +
                    "Use method setObserverParent(Class observerInterface).");
        }

        if (dataSource == null) {
            throw new IllegalStateException(
                    "You should set DataSource object. Use method setDataSource(DataSource source).");
        }

        // The default is stored back into the builder. A later create() reuses the same parser
        // instance and does not print the warning again.
        if (responseParser == null) {
            responseParser = new DefaultResponseParser();
            System.err.println(getClass().getName() + ": You did not set ResponseParser, default will be used instead.");
        }

        if (requestParser == null) {
            requestParser = new DefaultRequestParser();
            System.err.println(getClass().getName() + ": You did not set RequestParser, default will be used instead.");
        }

        // Every create() call on this builder passes the same map instances and the same parsers.
        return new ObbeMex(commandMethodMap, broadcastMethodMap,
                responseParser, requestParser, observerClass, dataSource);
    }

}
