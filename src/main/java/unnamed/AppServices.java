/*
 * Holds one process-wide instance; permissionChecker stays null until startup code assigns it.
 */
package unnamed;

/** The SDK's shared services, set up when it starts. */
public final class AppServices {
    public static final AppServices instance = new AppServices();
    public PermissionChecker permissionChecker;
}
