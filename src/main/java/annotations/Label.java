package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** An annotation carrying an optional string value. */
@TypeAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {

    /** The value; empty by default. */
    String value() default "";
}
