/*
 * Methodless interface; ContextRepository keeps one in its fileStore field.
 */
package unnamed;

public interface FileStore {
}
