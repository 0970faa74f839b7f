/*
 * Plain mutable holder: every field is public, starts null and may be assigned at any time.
 */
package unnamed;

/** A module's bound values; factories read the fields as they are when they build. */
public final class Bindings {
    public Object router, rootView, routeEntryService, preferencesService, tracker, viewContainer;
    public Object renderStage, layoutStage, outputStage;
}
