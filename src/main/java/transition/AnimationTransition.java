package transition;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

/** Animates the target view with a given {@link android.view.animation.Animation}. */
public class AnimationTransition<R> implements ViewTransition<R> {
  private final AnimationProvider animationProvider;

  interface AnimationProvider {
    Animation loadAnimation(Context context);
  }

  AnimationTransition(AnimationProvider animationProvider) {
    this.animationProvider = animationProvider;
  }

  @Override
  public boolean transition(R currentResource, ViewAdapter adapter) {
    View view = adapter.getView();
    if (view != null) {
      // Clear any running animation before starting the new one.
      view.clearAnimation();

      Animation animation = animationProvider.loadAnimation(view.getContext());
      view.startAnimation(animation);
    }

    // Returning false leaves setting the resource to the caller.
    return false;
  }
}
