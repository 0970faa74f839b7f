/*
 * A member-free interface; TaskService keeps one as viewInterfaceCache.
 */
package unnamed;

public interface ViewInterfaceCache {
}
