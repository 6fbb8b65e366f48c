package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation without members.
 */
@AnnotationOnly
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DocumentedMarker {}
