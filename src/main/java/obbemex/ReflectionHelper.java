package obbemex;

import java.lang.reflect.Method;
import java.util.Arrays;

class ReflectionHelper {

    /**
     * Key for the command and broadcast maps, e.g. "onGetCfg[class obbemex.Response]".
     */
    static String createMethodSignature(Method method) {
        return method.getName() + Arrays.toString(method.getParameterTypes());
    }
}
