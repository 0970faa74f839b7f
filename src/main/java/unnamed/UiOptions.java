/*
 * A member-free interface; ServiceRegistry keeps one as uiOptions.
 */
package unnamed;

public interface UiOptions {
}
