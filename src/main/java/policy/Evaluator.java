package policy;

import annotations.Required;

import java.lang.annotation.Annotation;

public interface Evaluator<A extends Annotation> {
    @Required
    Decision evaluate(@Required A annotation, Object instance);
}
