/*
 * Runs a caller-supplied Animator on the target view when the view is non-null, and returns false
 * so the caller still sets the resource itself.
 */
package transition;

import android.view.View;

public class ViewAnimatorTransition<R> implements ViewTransition<R> {
    private final Animator animator;

    public ViewAnimatorTransition(Animator animator) {
        this.animator = animator;
    }

    @Override
    public boolean transition(R data, ViewAdapter adapter) {
        View view = adapter.getView();
        if (view != null) {
            animator.animate(adapter.getView());
        }
        // Returning false leaves setting the resource to the caller.
        return false;
    }

    /**
     * A single-method callback that receives the view to animate.
     */
    public interface Animator {
        void animate(View view);
    }
}
