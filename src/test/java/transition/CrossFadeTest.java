/*
 * Checks the factory from DrawableCrossFadeFactory.Builder with cross-fade enabled. A memory-cache
 * load gets no transition. A remote load has the view's drawable swapped for a TransitionDrawable
 * that fades from the drawable already shown to the loaded one. The anonymous ViewAdapter routes
 * getting and setting through a real ImageView, so the result can be read off the view.
 */
package transition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossFadeTest {

    @Test
    public void crossFadesFromTheShownDrawableToTheLoadedOne() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Drawable shown = new ColorDrawable(Color.RED);
        view.setImageDrawable(shown);
        ViewTransition.ViewAdapter adapter = new ViewTransition.ViewAdapter() {
            @Override public View getView() { return view; }
            @Override public void setDrawable(Drawable drawable) { view.setImageDrawable(drawable); }
            @Override public Drawable getCurrentDrawable() { return view.getDrawable(); }
        };
        TransitionFactory<Drawable> factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        Drawable loaded = new ColorDrawable(Color.BLUE);

        // From the memory cache the image is set at once, with no transition.
        assertFalse(factory.buildTransition(DataSource.MEMORY_CACHE, true).transition(loaded, adapter));
        // Returning false leaves setting the image to the caller, so the view still holds the old
        // drawable.
        assertSame(shown, view.getDrawable());

        // true means the transition set the drawable itself.
        assertTrue(factory.buildTransition(DataSource.REMOTE, true).transition(loaded, adapter));
        TransitionDrawable fade = (TransitionDrawable) view.getDrawable();
        // Layer 0 is the drawable shown before and layer 1 the loaded one, so the fade runs from
        // old to new.
        assertSame(shown, fade.getDrawable(0));
        assertSame(loaded, fade.getDrawable(1));
    }
}
