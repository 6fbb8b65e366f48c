package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/** A transition that cross fades from the currently displayed drawable, or a transparent {@link ColorDrawable}, to the new resource. */
public class DrawableCrossFadeTransition implements ViewTransition<Drawable> {
  private final int duration;
  private final boolean crossFadeEnabled;

  public DrawableCrossFadeTransition(int duration, boolean crossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = crossFadeEnabled;
  }

  /** Transitions from the currently set drawable with a {@link TransitionDrawable}. */
  @Override
  public boolean transition(Drawable drawable, ViewAdapter adapter) {
    Drawable previous = adapter.getCurrentDrawable();

    // We might get a null result.
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }

    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { previous, drawable });
    transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
    transitionDrawable.startTransition(duration);
    adapter.setDrawable(transitionDrawable);

    // We handled the transition.
    return true;
  }
}
