/*
 * Builds cross-fade transitions for Drawables. Memory-cache loads get NoTransition so cached
 * images appear at once. Every other load shares one DrawableCrossFadeTransition, built on first
 * use with the duration and flag fixed when the factory was made. The nested Builder defaults to
 * 300 ms with cross-fade off.
 */
package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/** A factory class that produces cross fade transitions for {@link android.graphics.drawable.Drawable}s. */
public class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
  private final int duration;
  private final boolean crossFadeEnabled;

  /**
   * Created by the first load that is not a cache hit, then returned for every later one.
   */
  private DrawableCrossFadeTransition cachedTransition;

  protected DrawableCrossFadeFactory(int duration, boolean crossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = crossFadeEnabled;
  }

  private ViewTransition<Drawable> getDrawableTransition() {
    if (cachedTransition == null) {
      cachedTransition = new DrawableCrossFadeTransition(duration, crossFadeEnabled);
    }

    return cachedTransition;
  }

  @Override
  public ViewTransition<Drawable> buildTransition(
      DataSource dataSource, boolean isFirstResource) {
    // isFirstResource is ignored here, so later resources for the same target also fade.
    return dataSource == DataSource.MEMORY_CACHE ? NoTransition.<Drawable>get() : getDrawableTransition();
  }

  /** Builder for {@link DrawableCrossFadeFactory}. */
  public static class Builder {
    private static final int DEFAULT_DURATION = 300;
    private final int durationMillis;
    /**
     * Starts as false, so build() without setCrossFadeEnabled turns cross-fade off.
     */
    private boolean crossFadeEnabled;

    public Builder() {
      this(DEFAULT_DURATION);
    }

    public Builder(int durationMillis) {
      this.durationMillis = durationMillis;
    }

    /** Sets whether cross fade is enabled. */
    public Builder setCrossFadeEnabled(boolean crossFadeEnabled) {
      this.crossFadeEnabled = crossFadeEnabled;
      return this;
    }

    public DrawableCrossFadeFactory build() {
      return new DrawableCrossFadeFactory(durationMillis, crossFadeEnabled);
    }
  }
}
