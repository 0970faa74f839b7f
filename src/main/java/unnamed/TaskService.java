/*
 * A dependency bundle with two disjoint shapes. Both constructors set context and executor. The
 * first also fills the config-through-defaults group, and the second fills the
 * account-through-offlineLog group. Each constructor sets the other group to null, so a reader
 * must know which constructor built an instance.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Built by ProviderFactory kind 1 and by ProviderFactory2 caseIndex 4; each fills its own fields.
 * Holds what the factory handed in.
 */
public final class TaskService {
    /**
     * The only fields that both constructors assign from their arguments.
     */
    public final Context context;
    public final Executor executor;
    /**
     * Assigned from arguments only by the first constructor; the second sets config through
     * defaults to null.
     */
    public final Settings config;
    public final Clock clock;
    public final TaskRegistrar taskRegistrar;
    public final TagCache tagCache;
    public final RuntimeApi runtimeApi;
    public final DataPublisherFactory publisherFactory;
    public final ViewInterfaceCache viewInterfaceCache;
    public final RequestHandler requestHandler;
    public final DefaultsRegistry defaults;
    /**
     * Assigned from arguments only by the second constructor; the first sets account through
     * offlineLog to null.
     */
    public final Account account;
    public final ContextRepository repository;
    public final WorkerPool workerPool;
    public final HttpBridge httpBridge;
    public final SyncManager syncManager;
    public final StateStore stateStore;
    public final UsageUploader usageUploader;
    public final JobRunner jobRunner;
    public final OfflineLog offlineLog;

    /**
     * The nine account-side fields are nulled explicitly, because each final field must be
     * assigned exactly once in every constructor.
     */
    public TaskService(Context context, Executor executor, Settings config, Clock clock, TaskRegistrar taskRegistrar, TagCache tagCache, RuntimeApi runtimeApi, DataPublisherFactory publisherFactory, ViewInterfaceCache viewInterfaceCache, RequestHandler requestHandler, DefaultsRegistry defaults) {
        this.context = context;
        this.executor = executor;
        this.config = config;
        this.clock = clock;
        this.taskRegistrar = taskRegistrar;
        this.tagCache = tagCache;
        this.runtimeApi = runtimeApi;
        this.publisherFactory = publisherFactory;
        this.viewInterfaceCache = viewInterfaceCache;
        this.requestHandler = requestHandler;
        this.defaults = defaults;
        this.account = null;
        this.repository = null;
        this.workerPool = null;
        this.httpBridge = null;
        this.syncManager = null;
        this.stateStore = null;
        this.usageUploader = null;
        this.jobRunner = null;
        this.offlineLog = null;
    }

    /**
     * The argument order differs from the field order: account comes first and context fourth.
     * Java tells the two overloads apart only by these parameter types, so a call that passes
     * untyped nulls throughout would be ambiguous.
     */
    public TaskService(Account account, Executor executor, ContextRepository repository, Context context, WorkerPool workerPool, HttpBridge httpBridge, SyncManager syncManager, StateStore stateStore, UsageUploader usageUploader, JobRunner jobRunner, OfflineLog offlineLog) {
        this.context = context;
        this.executor = executor;
        this.config = null;
        this.clock = null;
        this.taskRegistrar = null;
        this.tagCache = null;
        this.runtimeApi = null;
        this.publisherFactory = null;
        this.viewInterfaceCache = null;
        this.requestHandler = null;
        this.defaults = null;
        this.account = account;
        this.repository = repository;
        this.workerPool = workerPool;
        this.httpBridge = httpBridge;
        this.syncManager = syncManager;
        this.stateStore = stateStore;
        this.usageUploader = usageUploader;
        this.jobRunner = jobRunner;
        this.offlineLog = offlineLog;
    }
}
