package transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface ViewTransition<R> {

  /**
   * Called when a resource is ready to be displayed.
   *
   * @param data The new resource being set.
   * @param adapter An adapter for changing the target's currently displayed data.
   * @return Returns true if the implementation set the resource itself through
   * {@link ViewAdapter#setDrawable(android.graphics.drawable.Drawable)}, false if the caller
   * should set it.
   */
  boolean transition(R data, ViewAdapter adapter);

  /** An adapter for applying an animation to an Android {@code View}. */
  interface ViewAdapter {
    /** Should return the view being animated. */
    View getView();

    /** Should set the currently displayed {@link android.graphics.drawable.Drawable} for the animation. */
    void setDrawable(Drawable drawable);

    /** Should return the currently displayed {@link android.graphics.drawable.Drawable} for the animation. */
    @Nullable
    Drawable getCurrentDrawable();
  }
}
