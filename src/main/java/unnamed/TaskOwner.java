/*
 * An immutable bundle of ten collaborators: executor, encoder, tracer, descriptor, ad unit id,
 * root context, three delegate sources and a form. They are exposed as public final fields for the
 * task that reads them.
 */
package unnamed;

/**
 * Built by ProviderFactory kind 5; Base64EncodeTask reads its tracer, payload source, ad unit id
 * and encoder. Holds what the factory handed in.
 */
public final class TaskOwner {
    public final ExecutorHandle executor;
    public final Encoder encoder;
    public final Coordinator tracer;
    public final Descriptor descriptor;
    public final String adUnitId;
    public final RootContext rootContext;
    public final DelegateSource payloadSource;
    public final DelegateSource infoSource;
    public final DelegateSource activitySource;
    public final Form form;

    /**
     * Assigns every argument to its same-named field without checks, so nulls are kept as given.
     * The three DelegateSource parameters share one type, so swapping them still compiles; keep
     * the payload, info, activity order.
     */
    public TaskOwner(ExecutorHandle executor, Encoder encoder, Coordinator tracer, Descriptor descriptor, String adUnitId, RootContext rootContext, DelegateSource payloadSource, DelegateSource infoSource, DelegateSource activitySource, Form form) {
        this.executor = executor;
        this.encoder = encoder;
        this.tracer = tracer;
        this.descriptor = descriptor;
        this.adUnitId = adUnitId;
        this.rootContext = rootContext;
        this.payloadSource = payloadSource;
        this.infoSource = infoSource;
        this.activitySource = activitySource;
        this.form = form;
    }
}
