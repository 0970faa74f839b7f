/*
 * Holds the network options it was built with, fixed for its lifetime.
 */
package unnamed;

public final class Config {
    public final Object networkOptions;

    public Config(Object networkOptions) {
        this.networkOptions = networkOptions;
    }
}
