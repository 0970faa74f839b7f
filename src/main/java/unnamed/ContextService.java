/*
 * Keeps eleven parts, from the render, layout and output stages to fonts, display and account, in
 * public final fields set once by the constructor.
 */
package unnamed;

import android.content.Context;

/** Built by ProviderFactory2 caseIndex 3. Holds what the factory handed in. */
public final class ContextService {
    /**
     * The three stages are kept in the order render, layout, output, matching the constructor's
     * first three parameters.
     */
    public final RenderStage renderStage;
    public final LayoutStage layoutStage;
    public final OutputStage outputStage;
    public final MediaManager mediaManager;
    public final FontManager fontManager;
    public final DisplayController displayController;
    public final UiOptions uiOptions;
    public final Context context;
    /**
     * An untyped Object, like the one CoreFactory.buildTimerConfig returns, so it can only be
     * passed on or cast.
     */
    public final Object timerConfig;
    public final AppHandler handler;
    public final Account account;

    /**
     * Stores each argument as given, without checks or copies.
     */
    public ContextService(RenderStage renderStage, LayoutStage layoutStage, OutputStage outputStage, MediaManager mediaManager, FontManager fontManager, DisplayController displayController, UiOptions uiOptions, Context context, Object timerConfig, AppHandler handler, Account account) {
        this.renderStage = renderStage;
        this.layoutStage = layoutStage;
        this.outputStage = outputStage;
        this.mediaManager = mediaManager;
        this.fontManager = fontManager;
        this.displayController = displayController;
        this.uiOptions = uiOptions;
        this.context = context;
        this.timerConfig = timerConfig;
        this.handler = handler;
        this.account = account;
    }
}
