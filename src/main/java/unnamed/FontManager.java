/*
 * Declares nothing; ContextService keeps one as its fontManager field.
 */
package unnamed;

public interface FontManager {
}
