package transition;

import com.bumptech.glide.load.DataSource;

/**
 * An interface to build new {@link ViewTransition}s for a given resource and {@link
 * com.bumptech.glide.load.DataSource}.
 */
public interface TransitionFactory<R> {
  ViewTransition<R> buildTransition(
          DataSource dataSource, boolean isFirstResource);
}
