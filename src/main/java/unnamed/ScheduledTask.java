/*
 * Pairs a Runnable with a time and orders instances by that time ascending, so a sorted collection
 * or priority queue of them yields the earliest first.
 */
package unnamed;

public final class ScheduledTask implements Comparable {
    public final Runnable task;
    public final long time;

    public ScheduledTask(Runnable task, long time) {
        this.task = task;
        this.time = time;
    }

    @Override
    public final int compareTo(Object other) {
        // Long.compare avoids the overflow that subtracting two long times could cause.
        return Long.compare(this.time, ((ScheduledTask) other).time);
    }
}
