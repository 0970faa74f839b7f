/*
 * A member-free interface; SessionManager and ViewContainerServiceProvider each hold one.
 */
package unnamed;

public interface ViewContainerService {
}
