/*
 * Empty interface; ContextRepository holds one as its historyStore field.
 */
package unnamed;

public interface HistoryStore {
}
