/*
 * Runnable that, when run, sends a single event to the player's EventCollector, with an event id
 * and an invocation object chosen by kind. The collector is reached through the dispatcher's
 * listener, cast to PlayerListenerBridge, on every run rather than at construction. The event time
 * is read from the collector just before sending, so it reflects when run() executes, not when the
 * reporter was built.
 */
package unnamed;

public final class EventReporter implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 7 each have their own event, and any other value
     * falls to the default branch.
     */
    public final int kind;
    public final AudioEventDispatcher dispatcher;

    /**
     * The three typed constructors fix kind at 0, 3 and 2. Kinds 1 and 4 to 7, and the default
     * branch, are reachable only through the constructor that takes kind directly.
     */
    public EventReporter(AudioEventDispatcher dispatcher, String name, long timestamp, long duration) {
        this.kind = 0;
        this.dispatcher = dispatcher;
    }

    public EventReporter(AudioEventDispatcher dispatcher, int count, long timestamp, long duration) {
        this.kind = 3;
        this.dispatcher = dispatcher;
    }

    public EventReporter(AudioEventDispatcher dispatcher, long timestamp) {
        this.kind = 2;
        this.dispatcher = dispatcher;
    }

    public EventReporter(AudioEventDispatcher dispatcher, Object payload, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Throws ClassCastException if the dispatcher's listener is not a
                // PlayerListenerBridge; every branch repeats this same lookup.
                EventCollector collector = ((PlayerListenerBridge) this.dispatcher.listener).player.collector;
                collector.sendEvent(collector.currentEventTime(), 1008, new AudioInvocation(9));
                break;
            }
            case 1: {
                EventCollector collector = ((PlayerListenerBridge) this.dispatcher.listener).player.collector;
                collector.sendEvent(collector.currentEventTime(), 1032, new TrackInvocation(29));
                break;
            }
            case 2: {
                EventCollector collector = ((PlayerListenerBridge) this.dispatcher.listener).player.collector;
                collector.sendEvent(collector.currentEventTime(), 1010, new PositionInvocation(9));
                break;
            }
            case 3: {
                EventCollector collector = ((PlayerListenerBridge) this.dispatcher.listener).player.collector;
                collector.sendEvent(collector.currentEventTime(), 1011, new AudioInvocation(10));
                break;
            }
            case 4: {
                EventCollector collector = ((PlayerListenerBridge) this.dispatcher.listener).player.collector;
                collector.sendEvent(collector.currentEventTime(), 1012, new ReleaseInvocation(10));
                break;
            }
            case 5: {
                EventCollector collector = ((PlayerListenerBridge) this.dispatcher.listener).player.collector;
                collector.sendEvent(collector.currentEventTime(), 1014, new TrackInvocation(28));
                break;
            }
            case 6: {
                EventCollector collector = ((PlayerListenerBridge) this.dispatcher.listener).player.collector;
                collector.sendEvent(collector.currentEventTime(), 1029, new ErrorInvocation(28));
                break;
            }
            case 7: {
                EventCollector collector = ((PlayerListenerBridge) this.dispatcher.listener).player.collector;
                collector.sendEvent(collector.currentEventTime(), 1031, new StateInvocation(29, (byte) 0));
                break;
            }
            // Reached for any kind outside 0 to 7, for example a negative value or 8.
            default: {
                EventCollector collector = ((PlayerListenerBridge) this.dispatcher.listener).player.collector;
                collector.sendEvent(collector.currentEventTime(), 1007, new PositionInvocation(6));
                break;
            }
        }
    }
}
