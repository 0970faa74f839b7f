/*
 * A member-free interface; ServiceRegistry keeps one as taskMonitor.
 */
package unnamed;

public interface TaskMonitor {
}
