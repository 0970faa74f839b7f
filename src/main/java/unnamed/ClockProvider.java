/*
 * Hands out the clock given at construction; both methods return that same instance every time.
 */
package unnamed;

public final class ClockProvider implements Source {
    public final Clock clock;

    public ClockProvider(Clock clock) {
        this.clock = clock;
    }

    public Clock provideClock() {
        return clock;
    }

    @Override
    public Object get() {
        return clock;
    }
}
