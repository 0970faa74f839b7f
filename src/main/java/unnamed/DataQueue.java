/*
 * An empty interface; CoreComponents keeps one as its dataQueue field.
 */
package unnamed;

public interface DataQueue {
}
