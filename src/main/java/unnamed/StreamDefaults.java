package unnamed;

public final class StreamDefaults {
    public static final int bufferSize = 8192;
}
