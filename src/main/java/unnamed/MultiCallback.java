/*
 * A callback type whose constructor keeps none of its four arguments.
 */
package unnamed;

/** The start-session flow's failure handler (kind 5), never called since consent updates never fail. */
public final class MultiCallback {
    public MultiCallback(int kind, Object info, Object step, Object done) {}
}
