package obbemex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks {@code public} method with annotation. The marked method will call when data source
 * will receive a broadcast string.
 * After reading the broadcast string {@link obbemex.parsers.ResponseParser} will find the
 * marked method by the header.
 * <p/>
 * <pre>
 * <code>
 *
 * interface TPObserver {
 *
 *     {@literal @}Broadcast()
 *     void onReceiveIp(String ip);
 *
 *     {@literal @}Broadcast(header = "NEWDEV")
 *     void onSearch(String ip);
 *
 * }
 * </code>
 * </pre>
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Broadcast {

    /**
     * @return header of Broadcast command
     */
    String header() default "";

}
