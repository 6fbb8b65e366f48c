package reference;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Open Measurement SDK's weak reference to a view.
 */
public class ViewReference extends WeakReference<View> {

    public ViewReference(View view) {
        super(view);
    }
}
