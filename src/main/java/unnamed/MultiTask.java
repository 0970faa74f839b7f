/*
 * Runs one of several small jobs chosen by taskType, casting its two untyped arguments to the
 * types that job needs. Network jobs fetch update metadata or community posts over HTTPS on the
 * calling thread, then post a UiTask to the activity's main handler. Other jobs complete futures
 * or task sources from a callable, supplier or messaging token, hand providers to deferred
 * holders, run a runnable under a thread priority and strict-mode policy, or finish a scheduler
 * job. The consent jobs start an info update or show a form, and case 9 chains a type-11 session
 * recheck through ConsentStep. Arguments that do not match a branch's casts throw
 * ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.concurrent.Callable;

import network.interai.app.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MultiTask implements Runnable
{
    /**
     * Selects the branch in run: values 0 to 11 have their own cases, and any other value falls to
     * the default branch, which expects a ConsentFlow and a MultiTask.
     */
    public final int taskType;

    /**
     * What each argument holds depends on taskType; both are set once by a constructor.
     */
    public final Object firstArg;
    public final Object secondArg;

    // Dismisses the dialog and shows the consent form, retrying the consent update when no form is loaded
    private void showConsentForm()
    {
        // The dialog is dismissed before any consent lookup, so it closes even when no form can be
        // shown.
        MainActivity activity = (MainActivity)secondArg;
        ((Dialog)firstArg).dismiss();

        ConsentCallback callback = new ConsentCallback(activity, 0);
        // The components are resolved from the activity held by adState, and the form is later
        // shown on that same host.
        MainActivity host = activity.adState.activity;
        FormResultListener listener = new FormResultListener(callback);
        FormLoader loader = (FormLoader)ConsentComponent.from(host).formLoaderProvider.get();
        MainThread.verify();
        ConsentInfo info = (ConsentInfo)ConsentComponent.from(host).consentInfoProvider.get();

        // With no consent info, error 0 is posted to the listener on the main handler and nothing
        // else happens.
        if(info == null)
        {
            MainThread.handler.post(new FormErrorTask(listener, 0));
            return;
        }

        // Status 2 is checked before the loaded form, so with status 2 error 2 is reported even
        // when a form is loaded.
        if(info.store.loadedForm.get() != null || info.getStatus() == 2)
        {
            if(info.getStatus() == 2)
            {
                MainThread.handler.post(new FormErrorTask(listener, 2));
                return;
            }

            ConsentForm form = loader.formRef.get();
            // A form loaded in the info store but missing from the loader's formRef is reported as
            // error 3.
            if(form == null)
            {
                MainThread.handler.post(new FormErrorTask(listener, 3));
                return;
            }

            form.show(host, listener);
            // After showing the form, a type-0 LoaderTask is queued on the loader's background
            // executor.
            loader.backgroundExecutor.execute(new LoaderTask(0, loader));
            return;
        }

        // Error 1 is posted even when a retry of the consent update is started below.
        MainThread.handler.post(new FormErrorTask(listener, 1));
        if(info.isUpdateCalled())
        {
            boolean retrying;
            synchronized(info.retryLock)
            {
                retrying = info.retryInProgress;
            }

            // A retry starts only if an update was called before and no retry is running; the flag
            // is read and then set under retryLock.
            if(!retrying)
            {
                synchronized(info.retryLock)
                {
                    info.retryInProgress = true;
                }

                ConsentComponent component = info.component;
                UpdateSuccessListener onSuccess = new UpdateSuccessListener(info);
                UpdateFailureListener onFailure = new UpdateFailureListener(info);
                // The retry reuses the request parameters stored on info by the last update in
                // case 9.
                component.executor.execute(
                    new ConsentRequestTask(component, host, info.requestParams, onSuccess, onFailure, 7, false));
                return;
            }
        }

        // Both flags are read again only to build the warning.
        boolean updateCalled = info.isUpdateCalled();
        boolean retrying;
        synchronized(info.retryLock)
        {
            retrying = info.retryInProgress;
        }

        Log.w("UserMessagingPlatform",
            "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled + ", retryRequestIsInProgress="
            + retrying);
    }

    @Override public void run()
    {
        switch(taskType)
        {
            case 0:
            {
                SharedPreferences prefs = (SharedPreferences)firstArg;
                MainActivity activity = (MainActivity)secondArg;

                // Update check; failures are ignored
                try
                {
                    HttpURLConnection connection = (HttpURLConnection)new URL("https://app.example/downloads/android-latest.json")
                        .openConnection();
                    // Connect and read each time out after 8000 ms; a timeout throws and is
                    // swallowed by the empty catch.
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);

                    JSONObject latest;
                    try
                    {
                        // A non-200 response leaves the switch at once; the finally block still
                        // disconnects, and no check time is saved.
                        if(connection.getResponseCode() != 200) break;
                        // A body that is not a JSON object, or lacks versionCode, versionName or
                        // url, throws and is ignored.
                        latest = new JSONObject(new String(ApiClient.readAll(connection.getInputStream()),
                            StandardCharsets.UTF_8));
                    }

                    finally
                    {
                        connection.disconnect();
                    }

                    int versionCode = latest.getInt("versionCode");
                    String versionName = latest.getString("versionName");
                    Uri uri = Uri.parse(latest.getString("url"));

                    // Only accept an APK served over HTTPS from the downloads folder of the update host
                    if("https".equals(uri.getScheme()) && "app.example".equals(uri.getHost())
                        && uri.getPort() == -1 && uri.getPath().startsWith("/downloads/")
                        && uri.getPath().endsWith(".apk") && versionName.matches("[0-9.]{1,24}"))
                    {
                        // The check time is saved only once the URL and version name pass
                        // validation, whether or not the version is newer.
                        prefs.edit().putLong("checked", System.currentTimeMillis()).apply();
                        // For example, versionCode 5 stops here, while 6 posts a mode-0 UiTask
                        // with the version name and URI so the prompt is built on the main thread.
                        if(versionCode <= 5) break;
                        activity.mainHandler.post(new UiTask(activity, versionName, uri, 0));
                    }
                }

                catch(Exception e) {}

                break;
            }
            case 1:
            {
                DeferredProvider provider = (DeferredProvider)firstArg;
                ValueProvider next = (ValueProvider)secondArg;

                // A second provide() call raises instead of replacing the delegate; the handler
                // waiting for the delegate receives it.
                if(provider.delegate == DeferredProvider.EMPTY)
                {
                    DeferredHandler handler;
                    // Taking the waiting handler and setting the delegate happen together under
                    // the provider's lock, so the handler is taken only once; it is called after
                    // the lock is released.
                    synchronized(provider)
                    {
                        handler = provider.handler;
                        provider.handler = null;
                        provider.delegate = next;
                    }
                    // A null handler means nothing is waiting yet, so the delegate is only stored.
                    if(handler != null) handler.handle(next);
                }
                else DeferredHandler.raise("provide() can be called only once.");

                break;
            }
            case 2:
            {
                ProviderSet set = (ProviderSet)firstArg;
                ValueProvider provider = (ValueProvider)secondArg;

                synchronized(set)
                {
                    // While values is null the provider is queued unevaluated; once values exists,
                    // get() runs at once under the set's lock.
                    if(set.values == null) set.pending.add(provider);
                    else set.values.add(provider.get());
                }

                break;
            }
            case 3:
            {
                ThreadConfig config = (ThreadConfig)firstArg;
                Runnable runnable = (Runnable)secondArg;
                // The priority and policy apply to the current thread and are not reset after the
                // runnable returns.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy threadPolicy = config.threadPolicy;

                if(threadPolicy != null) StrictMode.setThreadPolicy(threadPolicy);
                runnable.run(); break;
            }
            case 4:
            {
                Callable callable = (Callable)firstArg;
                // The holder's future must be a SimpleFuture, or this cast throws.
                BaseFuture future = (SimpleFuture)((FutureHolder)secondArg).future;

                try
                {
                    // Any Exception from the callable goes to setException; Errors are not caught.
                    future.set(callable.call());
                }

                catch(Exception e)
                {
                    future.setException(e);
                }

                break;
            }
            case 5:
            {
                FirebaseMessaging messaging = (FirebaseMessaging)firstArg;
                TaskSource taskCompletionSource = (TaskSource)secondArg;

                try
                {
                    // blockingGetToken blocks the current thread until a token arrives or fails,
                    // and either outcome completes the task source.
                    taskCompletionSource.setResult(messaging.blockingGetToken());
                }

                catch(Exception e)
                {
                    taskCompletionSource.setError(e);
                }

                break;
            }
            case 6:
            {
                ValueSupplier supplier = (ValueSupplier)firstArg;
                TaskSource taskCompletionSource = (TaskSource)secondArg;

                try
                {
                    // Any Exception from compute is passed to setError instead of escaping run.
                    taskCompletionSource.setResult(supplier.compute());
                }

                catch(Exception e)
                {
                    taskCompletionSource.setError(e);
                }

                break;
            }
            case 7:
            {
                JobService service = (JobInfoSchedulerService)firstArg;
                JobParameters params = (JobParameters)secondArg;

                // Passing false tells the job scheduler not to reschedule this job.
                service.jobFinished(params, false);
                break;
            }
            case 8:
            {
                MainActivity activity = (MainActivity)secondArg;
                LinearLayout container = (LinearLayout)firstArg;

                // Community list fetch; failures are ignored
                try
                {
                    HttpURLConnection connection = (HttpURLConnection)new URL("https://app.example/api/community")
                        .openConnection();
                    // Connect and read each time out after 10000 ms.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);

                    try
                    {
                        // A non-200 response or an unparseable body leaves the container
                        // unchanged; only a parsed array is posted, as a mode-3 UiTask.
                        if(connection.getResponseCode() == 200)
                        {
                            JSONArray posts = new JSONArray(new String(ApiClient.readAll(connection.getInputStream()),
                                StandardCharsets.UTF_8));
                            activity.mainHandler.post(new UiTask(activity, container, posts, 3));
                        }
                    }

                    finally
                    {
                        connection.disconnect();
                    }
                }

                catch(Exception e) {}

                break;
            }
            case 9:
            {
                MainActivity activity = (MainActivity)secondArg;
                Dialog[] dialogs = (Dialog[])firstArg;

                // Only the first element of the array is dismissed.
                dialogs[0].dismiss();
                String accountId = activity.api.getId();
                AdState state = activity.adState;
                // The recheck task is bound to the account id read now, so it acts only if the
                // same account is still signed in when it runs.
                MultiTask recheck = new MultiTask(activity, accountId, 11);
                ConsentCallback callback = new ConsentCallback(activity, 1);

                // While another update is busy, or the activity is finishing or destroyed, only
                // the dialog dismissal takes effect.
                if(!state.busy && !state.activity.isFinishing()
                    && !state.activity.isDestroyed())
                {
                    // The default branch clears busy on a ConsentFlow's state before running the
                    // next task.
                    state.busy = true;
                    ConsentDoneCallback done = new ConsentDoneCallback(state, callback);
                    ConsentStep step = new ConsentStep(state, done, recheck, 0);
                    ConsentInfo info = (ConsentInfo)ConsentComponent.from(state.activity).consentInfoProvider.get();
                    ConsentParams params = new ConsentParams(27);
                    UpdateSuccessHandler onSuccess = new UpdateSuccessHandler(state, info, step, done);
                    MultiCallback onError = new MultiCallback(5, info, step, done);

                    synchronized(info.updateLock)
                    {
                        // The update is marked as called under updateLock before the request is
                        // queued.
                        info.updateCalled = true;
                    }

                    // These parameters are what showConsentForm reuses for a retry.
                    info.requestParams = params;
                    ((Queue)info.tracker.requestTimes.get()).add(System.currentTimeMillis());
                    ConsentComponent component = info.component;
                    component.executor.execute(
                        new ConsentRequestTask(component, state.activity, params, onSuccess, onError, 7, false));
                }

                break;
            }
            case 10: showConsentForm(); break;
            case 11:
            {
                MainActivity activity = (MainActivity)secondArg;
                String accountId = (String)firstArg;

                // The session is refreshed only for a live activity, a signed-in user with the
                // same id, and no session time left; for example, 0.0 or -3.0 remaining refreshes,
                // while 12.5 does nothing.
                if(!activity.isDestroyed() && activity.api.isSignedIn() && accountId.equals(activity.api.getId())
                    && activity.remainingSessionSeconds() <= 0.0)
                    activity.refreshSession(true);

                break;
            }
            default:
            {
                ConsentFlow flow = (ConsentFlow)firstArg;
                MultiTask next = (MultiTask)secondArg;

                // busy is cleared before next runs, so a task chained here may start a new consent
                // update; next runs on the same thread.
                flow.state.busy = false;
                next.run();
                break;
            }
        }
    }

    /**
     * The activity goes to secondArg and arg to firstArg, the reverse of the parameter order.
     */
    public MultiTask(MainActivity activity, Object arg, int taskType)
    {
        this.taskType = taskType;

        // firstArg gets arg and secondArg gets the activity, matching the casts in run.
        firstArg = arg;
        secondArg = activity;
    }

    public MultiTask(int taskType, Object firstArg, Object secondArg)
    {
        this.taskType = taskType;

        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
