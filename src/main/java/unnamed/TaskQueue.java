/*
 * A member-free interface; ServiceRegistry keeps one as taskQueue.
 */
package unnamed;

public interface TaskQueue {
}
