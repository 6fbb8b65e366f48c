package transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

/** A factory class that produces animation transitions. */
public class AnimationFactory<R> implements TransitionFactory<R> {
  private final AnimationTransition.AnimationProvider animationProvider;
  private ViewTransition<R> transition;

  /** Constructor for loading the animation from a resource id each time it is needed. */
  public AnimationFactory(int animationId) {
    this(new ResourceAnimationProvider(animationId));
  }

  /**
   * Constructor for using an already created animation instance that will be used repeatedly for
   * each media item.
   */
  public AnimationFactory(Animation animation) {
    this(new InstanceAnimationProvider(animation));
  }

  AnimationFactory(
          AnimationTransition.AnimationProvider animationProvider) {
    this.animationProvider = animationProvider;
  }

  @Override
  public ViewTransition<R> buildTransition(DataSource dataSource, boolean isFirstResource) {
    if (dataSource == DataSource.MEMORY_CACHE || !isFirstResource) {
      return NoTransition.get();
    }
    if (transition == null) {
      transition = new AnimationTransition<>(animationProvider);
    }
    return transition;
  }

  private static class ResourceAnimationProvider
          implements AnimationTransition.AnimationProvider {
    private final int animationId;

    ResourceAnimationProvider(int animationId) {
      this.animationId = animationId;
    }

    @Override
    public Animation loadAnimation(Context context) {
      return AnimationUtils.loadAnimation(context, animationId);
    }
  }

  private static class InstanceAnimationProvider
          implements AnimationTransition.AnimationProvider {
    private final Animation animation;

    InstanceAnimationProvider(Animation animation) {
      this.animation = animation;
    }

    @Override
    public Animation loadAnimation(Context context) {
      return animation;
    }
  }
}
