/*
 * A member-free interface; it declares nothing and serves only as a type.
 */
package unnamed;

public interface ViewContainerHandle {
}
