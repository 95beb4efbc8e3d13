package obbemex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks {@code public} method with annotation. The marked method will call when
 * {@link obbemex.parsers.ResponseParser} will find a request in the response text.
 *
 * <pre>
 * <code>
 *     {@literal @}Command(value = "LED")
 *     public boolean onGetLed();
 *
 *     {@literal @}Command(value = "LED", isSetter = true)
 *     public void onSetLed(boolean value);
 * </code>
 * </pre>
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Command {

    /**
     * @return Command header
     */
    String value() default "";

    /**
     * @return <code>TRUE</code> if this is a setter command. Otherwise, is a getter
     */
    boolean isSetter() default false;

    /**
     * If <code>TRUE</code> a waiting for resuming will be enabled, and calling method will be
     * paused until it is resumed.
     */
    boolean waitResuming() default false;

}
