package unnamed;

/** A provider usable both as a Source and as a BindingProvider. */
public interface Provider extends Source, BindingProvider {
}
