/*
 * Interface for a timestamped collection: its size, the entries since a start time, and the
 * timestamp at one index.
 */
package unnamed;

import java.util.ArrayList;

public interface EntryProvider {
    int count();
    ArrayList listSince(long startTime);
    long timestampAt(int index);
}
