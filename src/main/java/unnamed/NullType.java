/*
 * Pairs a constant's name with its integer id; both final.
 */
package unnamed;

// A named type constant with its numeric id.
public final class NullType {
    public final String name;
    public final int id;

    public NullType(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
