/*
 * Builds ViewAnimatorTransitions for Glide loads. Memory-cache hits and resources after the first
 * get NoTransition; any other request gets a single ViewAnimatorTransition, built on first use and
 * reused afterwards.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public class AnimatorFactory<R> implements TransitionFactory<R> {
    private final ViewAnimatorTransition.Animator animator;
    private ViewAnimatorTransition<R> animation;

    public AnimatorFactory(ViewAnimatorTransition.Animator animator) {
        this.animator = animator;
    }

    @Override
    public ViewTransition<R> buildTransition(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
            return NoTransition.get();
        }
        if (animation == null) {
            animation = new ViewAnimatorTransition<>(animator);
        }
        return animation;
    }
}
