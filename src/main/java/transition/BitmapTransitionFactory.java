/*
 * The Bitmap form of ResourceTransitionFactory: toBitmap returns its input as is, so the
 * delegate's Drawable transition receives the bitmap wrapped in a BitmapDrawable.
 */
package transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class BitmapTransitionFactory extends ResourceTransitionFactory<Bitmap> {

  public BitmapTransitionFactory(@NonNull TransitionFactory<Drawable> factory) {
      super(factory);
    }

  @Override
  @NonNull
  protected Bitmap toBitmap(@NonNull Bitmap resource) {
    return resource;
  }
}
