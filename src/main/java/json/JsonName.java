package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names a field's JSON key; the names it carries are hidden, so it changes nothing at run time. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface JsonName {
    /**
     * CLASS retention keeps the name in the class file, but reflection cannot see it at run time.
     */
    String value();
}
