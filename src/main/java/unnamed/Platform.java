package unnamed;

import android.os.Build;

/** The device as the player libraries name it in their logs. */
public final class Platform {
    public static final String NAME = Build.MANUFACTURER + " " + Build.MODEL;
    public static final String description = NAME + ", " + Build.DEVICE + ", API " + Build.VERSION.SDK_INT;
}
