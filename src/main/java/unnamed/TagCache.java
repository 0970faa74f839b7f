/*
 * A member-free interface; TaskService keeps one as its tagCache field.
 */
package unnamed;

public interface TagCache {
}
