/*
 * Holds one constant: String.class is the item type it gives out.
 */
package unnamed;

/** Item types that message layouts name for their repeated fields. */
public final class DefaultValues {
    public static final Class<?> ITEM_TYPE = String.class;
}
