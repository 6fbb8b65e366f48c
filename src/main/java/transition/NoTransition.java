package transition;

import com.bumptech.glide.load.DataSource;

/** A {@link ViewTransition} that does not perform a transition and leaves setting the drawable to the caller. */
public class NoTransition<R> implements ViewTransition<R> {
  @SuppressWarnings("rawtypes")
  static final NoTransition<?> NO_TRANSITION = new NoTransition();

  @SuppressWarnings("rawtypes")
  private static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoTransitionFactory();

  @SuppressWarnings("unchecked")
  public static <R> ViewTransition<R> get() {
    return (ViewTransition<R>) NO_TRANSITION;
  }

  @SuppressWarnings("unchecked")
  public static <R> TransitionFactory<R> getFactory() {
    return (TransitionFactory<R>) NO_TRANSITION_FACTORY;
  }

  @Override
  public boolean transition(R currentResource, ViewAdapter adapter) {
    // No transition ran, so the caller sets the resource itself.
    return false;
  }

  public static class NoTransitionFactory<R> implements TransitionFactory<R> {

    @SuppressWarnings("unchecked")
    @Override
    public ViewTransition<R> buildTransition(
        DataSource dataSource, boolean isFirstResource) {
      return (ViewTransition<R>) NO_TRANSITION;
    }
  }
}
