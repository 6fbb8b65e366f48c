/*
 * Adapts a Drawable transition factory to another resource type. buildTransition asks the delegate
 * for a transition and wraps it; at transition time the wrapper turns each resource into a
 * BitmapDrawable through the subclass's toBitmap and the view's Resources. The wrapper returns the
 * delegate's result, so the delegate decides whether the caller still has to set the resource.
 */
package transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/** An {@link TransitionFactory} for transcoding from a resource to {@link android.graphics.Bitmap}. */
public abstract class ResourceTransitionFactory<R> implements TransitionFactory<R> {
  private final TransitionFactory<Drawable> delegate;

  protected abstract Bitmap toBitmap(R resource);

  public ResourceTransitionFactory(TransitionFactory<Drawable> delegate) {
    this.delegate = delegate;
  }

  @Override
  public ViewTransition<R> buildTransition(
          DataSource dataSource, boolean isFirstResource) {
    ViewTransition<Drawable> realTransition = delegate.buildTransition(dataSource, isFirstResource);
    // A new wrapper is built on every call, even when the delegate hands back a shared instance.
    return new TransitionWrapper(realTransition);
  }

  private final class TransitionWrapper implements ViewTransition<R> {
    private final ViewTransition<Drawable> transition;

    TransitionWrapper(ViewTransition<Drawable> transition) {
      this.transition = transition;
    }

    @Override
    public boolean transition(R data, ViewAdapter adapter) {
      // There is no null check on the view, so the adapter must return one, even when the delegate
      // is a NoTransition.
      Resources resources = adapter.getView().getResources();
      Drawable drawable = new BitmapDrawable(resources, toBitmap(data));
      return transition.transition(drawable, adapter);
    }
  }
}
