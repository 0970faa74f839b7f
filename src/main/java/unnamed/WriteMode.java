/*
 * Lists the single write mode, APPEND, that WriteOptions can hold.
 */
package unnamed;

public enum WriteMode {
    APPEND
}
