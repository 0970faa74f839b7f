/*
 * No methods; ContextService keeps one between its render and output stages.
 */
package unnamed;

public interface LayoutStage {
}
