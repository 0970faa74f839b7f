/*
 * A member-free interface; it declares nothing and acts purely as a type.
 */
package unnamed;

public interface ViewInterfaceHandle {
}
