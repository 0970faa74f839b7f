/*
 * An interface that declares no methods at all; it serves as a type only.
 */
package unnamed;

public interface EventTracker {
}
