/*
 * A member-free interface; StateHolder stores a reference of this type.
 */
package unnamed;

public interface State {
}
