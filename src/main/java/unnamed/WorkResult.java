package unnamed;

/** The outcome of a unit of background work. */
public abstract class WorkResult {
}
