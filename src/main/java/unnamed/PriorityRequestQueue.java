package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

// Manages the priorities and execution of prioritized single requests
public final class PriorityRequestQueue
{
    /**
     * Holds the best result so far; both stay null until a request completes within priority.
     */
    public RequestRunner currentRunner;
    public PrioritizedRequest currentRequest;

    /**
     * Maps each request to its position in the configured list; a lower index means a higher
     * priority, and unmapped requests count as Integer.MAX_VALUE.
     */
    public final HashMap<PrioritizedRequest, Integer> requestIndex = new HashMap<>();

    /**
     * Kept in configured order, which is priority order; hasPendingWork and canRunMore rely on
     * that.
     */
    public final ArrayList<PrioritizedRequest> pending = new ArrayList<>();
    public final ArrayList<PrioritizedRequest> running = new ArrayList<>();
    /**
     * Group keys of started requests, so two requests sharing a non-empty key never run at once.
     */
    public final HashSet<String> inFlightKeys = new HashSet<>();

    public final RequestMonitor monitor;
    public final String name;

    public final int maxConcurrent;
    /**
     * Integer.MAX_VALUE means no result has been accepted yet.
     */
    public int currentPriority = Integer.MAX_VALUE;

    public final CompletionFuture completion;
    /**
     * Set while an exclusive request runs, which stops further starts; any complete or cancel
     * clears it.
     */
    public boolean blocked = false;

    // Initializes the request queue with the specified parameters and completion callback
    public PriorityRequestQueue(QueueParams params, RequestMonitor monitor, CompletionFuture completion)
    {
        maxConcurrent = ((QueueSettings)params.config.settings).maxConcurrent;
        this.monitor = monitor;
        this.completion = completion;

        name = RequestNames.describe(params);

        List requests = (List)params.config.requests;
        for(int i = 0; i < requests.size(); ++i)
            requestIndex.put((PrioritizedRequest)requests.get(i), i);
        pending.addAll(requests);
    }

    // Returns the next request to start or null if there is none
    public final PrioritizedRequest takeNext()
    {
        synchronized(this) { if(canRunMore())
        {
            String key;
            // Takes the first pending request in priority order whose group key is not already in
            // flight.
            for(int i = 0; i < pending.size(); ++i) if(!inFlightKeys.contains(key = pending.get(i).groupKey))
            {
                PrioritizedRequest request = pending.remove(i);
                if(request.exclusive) blocked = true;
                // Null or empty keys are never recorded, so keyless requests never exclude each
                // other.
                if(!TextUtils.isEmpty(key)) inFlightKeys.add(key);
                running.add(request);
                return request;
            }
        }}

        return null;
    }

    // Informs the queue that 'request' has finished and 'runner' has a result to be delivered
    public final void complete(RequestRunner runner, PrioritizedRequest request)
    {
        synchronized(this) { blocked = false; running.remove(request);
        // A result arriving after delivery is released instead of kept.
        if(completion.isDone()) runner.release();
        else
        {
            Integer index = requestIndex.get(request);

            // If we already obtained a result by a better priority request, ignore this result
            if((index != null ? index : Integer.MAX_VALUE) > currentPriority) { monitor.discardRequest(request); runner.release(); }
            else
            {
                // Replace the current result with 'runner'
                if(currentRunner != null) { monitor.discardRequest(currentRequest); currentRunner.release(); }

                // Set the current result to this new more prioritized result
                currentPriority = (index != null ? index : Integer.MAX_VALUE);
                currentRunner = runner;
                currentRequest = request;

                // Deliver unless a more prioritized request may still produce a result
                if(!hasPendingWork(true) && !hasBetterRunning(currentPriority))
                    deliverResult();
            }
        }}
    }

    // Removes 'request' from the running requests and delivers the result once nothing more prioritized is left
    public final void cancel(PrioritizedRequest request)
    {
        synchronized(this) { blocked = false; running.remove(request);
        // Unlike complete, cancel frees the group key so another request with that key can start.
        inFlightKeys.remove(request.groupKey);
        if(!completion.isDone())
        {
            // Deliver unless a more prioritized request may still produce a result
            if(!hasPendingWork(true) && !hasBetterRunning(currentPriority))
                deliverResult();
        }}
    }

    /**
     * Starts are allowed only when not blocked, under maxConcurrent and not delivered. An
     * exclusive request at the head waits until running is empty. Something pending must also beat
     * the current result.
     */
    public final boolean canRunMore()
    {
        synchronized(this) {
        if(blocked) return false;
        if(!pending.isEmpty())
            if(pending.get(0).exclusive
            && !running.isEmpty())
                return false;
        return !completion.isDone()
            && running.size() < maxConcurrent
            && hasPendingWork(false); }
    }

    // Whether a running request has a higher priority than 'priority'
    private boolean hasBetterRunning(int priority)
    {
        synchronized(this) {
        for(PrioritizedRequest request : running) {
            Integer index = requestIndex.get(request);
            if((index != null ? index : Integer.MAX_VALUE) < priority)
                return true; }}

        return false;
    }

    // Whether a pending request has a higher priority than the current result; unless 'ignoreKey',
    // requests whose group key is in flight are skipped
    public final boolean hasPendingWork(boolean ignoreKey)
    {
        synchronized(this) {
        for(PrioritizedRequest request : pending) {
            Integer index = requestIndex.get(request);
            int priority = (index != null ? index : Integer.MAX_VALUE);
            if(ignoreKey || !inFlightKeys.contains(request.groupKey))
            {
                // Pending requests sorted by priority
                if(priority < currentPriority) return true;
                if(priority > currentPriority) break;
            }
        }}

        return false;
    }

    // Records the timing and the winning request in the monitor, then notifies the completion
    // callback with the current prioritized result
    public final void deliverResult()
    {
        synchronized(this) {
        synchronized(monitor)
        {
            // Written under the monitor lock together with the winner and the finished flag.
            monitor.durationMillis = SystemClock.elapsedRealtime() - monitor.startTimeMillis;
            if(currentRequest != null) monitor.recorder.record(currentRequest);
            monitor.finished = true;
        }
        if(currentRunner != null) completion.deliver(currentRunner);
        else completion.deliverError(new RequestException(name, 3)); }
    }
}
