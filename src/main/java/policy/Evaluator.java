/*
 * Judges an annotation against an instance and returns a non-null Decision.
 */
package policy;

import javax.annotation.Nonnull;

import java.lang.annotation.Annotation;

public interface Evaluator<A extends Annotation> {
    @Nonnull
    Decision evaluate(@Nonnull A annotation, Object instance);
}
