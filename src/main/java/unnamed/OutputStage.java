package unnamed;

/**
 * An empty interface with no methods, used only as a type.
 */
public interface OutputStage {
}
