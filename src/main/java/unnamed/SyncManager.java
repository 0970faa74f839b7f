/*
 * A member-free interface; TaskService keeps one as its syncManager field.
 */
package unnamed;

public interface SyncManager {
}
