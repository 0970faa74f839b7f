package unnamed;

/** A source whose value is computed only when it is asked for. */
public interface DeferredSource extends Source {
}
