/*
 * One shared instance; resourceLoader stays null until startup code sets it.
 */
package unnamed;

import android.content.Context;

/** The ad SDK's runtime: resourceLoader is the context its resources load from. */
public final class AdRuntime {
    public static final AdRuntime instance = new AdRuntime();
    public Context resourceLoader;
}
