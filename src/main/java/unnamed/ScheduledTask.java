package unnamed;

public final class ScheduledTask implements Comparable {
    public final Runnable task;
    public final long time;

    public ScheduledTask(Runnable task, long time) {
        this.task = task;
        this.time = time;
    }

    @Override
    public final int compareTo(Object obj) {
        long otherTime = ((ScheduledTask) obj).time;
        long ownTime = this.time;
        return Long.compare(ownTime, otherTime);
    }
}
