/*
 * Gathers ten data-side parts, from the injector and marshaller to the receiver, into public final
 * fields set once by the constructor. It calls none of them.
 */
package unnamed;

/** Built by ProviderFactory kind 2. Holds what the factory handed in. */
public final class DataService {
    public final Injector injector;
    public final Marshaller marshaller;
    public final DataFactory dataFactory;
    public final FeatureRequestFactory featureRequestFactory;
    public final DataGatewayService dataGatewayService;
    /**
     * Tag and TagCache are kept as separate fields, and this class does not link them.
     */
    public final Tag tag;
    public final DataPublisherFactory dataPublisherFactory;
    public final RuntimeApi runtimeApi;
    public final TagCache tagCache;
    public final DataReceiver dataReceiver;

    /**
     * Arguments are stored as given, in declaration order, with no checks, so a null argument
     * leaves its field null.
     */
    public DataService(Injector injector, Marshaller marshaller, DataFactory dataFactory, FeatureRequestFactory featureRequestFactory, DataGatewayService dataGatewayService, Tag tag, DataPublisherFactory dataPublisherFactory, RuntimeApi runtimeApi, TagCache tagCache, DataReceiver dataReceiver) {
        this.injector = injector;
        this.marshaller = marshaller;
        this.dataFactory = dataFactory;
        this.featureRequestFactory = featureRequestFactory;
        this.dataGatewayService = dataGatewayService;
        this.tag = tag;
        this.dataPublisherFactory = dataPublisherFactory;
        this.runtimeApi = runtimeApi;
        this.tagCache = tagCache;
        this.dataReceiver = dataReceiver;
    }
}
