/*
 * A member-free interface; it declares nothing and works purely as a type.
 */
package unnamed;

public interface SharedScheduler {
}
