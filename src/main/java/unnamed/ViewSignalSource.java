/*
 * A contract for contributors that write entries into a shared raw HashMap at three points.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/** Adds its signals to a map: onStart and onFinish around the work, collect at the view. */
public interface ViewSignalSource {
    void collect(HashMap signals, Context context, View view);

    void onStart(HashMap signals);

    void onFinish(HashMap signals);
}
