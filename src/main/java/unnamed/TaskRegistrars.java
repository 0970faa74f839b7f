/*
 * A static holder for TaskRegistrar creation; it keeps no state between calls.
 */
package unnamed;

public final class TaskRegistrars {
    /** A new registrar on every call. */
    public static TaskRegistrar create() {
        return new TaskRegistrar();
    }
}
