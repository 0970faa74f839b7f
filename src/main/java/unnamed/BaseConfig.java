/*
 * An empty class with no members, used only as a type.
 */
package unnamed;

public final class BaseConfig {
}
