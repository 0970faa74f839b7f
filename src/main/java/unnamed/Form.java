/*
 * No methods; ContextComponent keeps one among its six fields.
 */
package unnamed;

public interface Form {
}
