/*
 * Starts empty; rows are appended to the shared, mutable public list.
 */
package unnamed;

import java.util.ArrayList;

/** A table read from CSV: one String[] per row. */
public final class DataTable {
    public final ArrayList<String[]> rows = new ArrayList<>();
}
