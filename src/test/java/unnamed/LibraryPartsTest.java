/*
 * Robolectric checks of separate library pieces, each built directly and driven with small fakes.
 * Several tests record calls as text in a StringBuilder and compare one expected string, which
 * checks the order and content of events, binder transactions or canvas calls in a single
 * assertion. Shared singletons such as AdRuntime.instance and ConfigRegistry.instance are set
 * inside a test. The config map is cleared in a finally block so later tests see no flags.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    @Test
    public void eventReporterSendsOneEventPerKind() {
        PlayerListenerBridge.Player player = new PlayerListenerBridge.Player();
        StringBuilder log = new StringBuilder();
        // Each entry logs the event code, the first letter of the invocation's class name, and the
        // kind if it is a StateInvocation, otherwise 0.
        player.collector.listeners.add((time, code, inv) -> log.append(code).append(inv.getClass().getSimpleName().charAt(0)).append(inv instanceof StateInvocation ? ((StateInvocation) inv).kind : 0).append(' '));
        AudioEventDispatcher d = new AudioEventDispatcher(new PlayerListenerBridge(player));
        new EventReporter(d, "dec", 1L, 2L).run();
        new EventReporter(d, 3, 1L, 2L).run();
        new EventReporter(d, 1L).run();
        for (int kind : new int[] {1, 4, 5, 6, 7, 99}) {
            new EventReporter(d, null, kind).run();
        }
        // There is one entry per reporter, in run order. Kinds 1, 4, 5, 6, 7 and 99 give the last
        // six entries; for example, kind 7 yields code 1031 with a StateInvocation of kind 29.
        assertEquals("1008A0 1011A0 1010P0 1032T0 1012R0 1014T0 1029E0 1031S29 1007P0 ", log.toString());
    }

    @Test
    public void closeButtonStylesSizeFadeAndClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRuntime.instance.resourceLoader = activity;
        Map<String, Object> set = ConfigRegistry.instance.values.set;
        CloseButtonSpec spec = new CloseButtonSpec(32, 8, 8, 4);
        InterstitialCloseButton plain = new InterstitialCloseButton(activity, spec, null);
        // With no style flag and no controller, the button uses the platform dialog drawable and
        // starts fully opaque. The click that follows has no controller to reach.
        assertEquals(android.R.drawable.btn_dialog, shadowOf(plain.closeButton.getDrawable()).getCreatedFromResId());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) plain.closeButton.getLayoutParams();
        assertEquals(48, lp.width);
        assertEquals(36, lp.height);
        assertEquals(1f, plain.closeButton.getAlpha(), 0f);
        plain.closeButton.performClick();
        // Setting the style and a fade duration before building the second button switches it to
        // the white drawable and makes it start at alpha 0.
        set.put(ConfigFlags.closeButtonStyle.key, "white");
        set.put(ConfigFlags.closeButtonFadeDuration.key, 300L);
        try {
            OverlayController controller = new OverlayController(activity);
            InterstitialCloseButton white = new InterstitialCloseButton(activity, spec, controller);
            assertEquals(network.interai.app.R.drawable.admob_close_button_white_circle_black_cross, shadowOf(white.closeButton.getDrawable()).getCreatedFromResId());
            assertEquals(0f, white.closeButton.getAlpha(), 0f);
            white.closeButton.performClick();
            // The click goes through the controller, which records close state 2 and finishes the
            // activity.
            assertEquals(2, controller.closeState);
            assertTrue(activity.isFinishing());
        } finally {
            // ConfigRegistry.instance is shared, so the flags are removed even when an assertion
            // fails.
            set.clear();
        }
    }

    @Test
    public void remoteProxyTransactionCodesAndArguments() throws Exception {
        Binder cb = new Binder();
        StringBuilder log = new StringBuilder();
        RemoteProxy proxy = new RemoteProxy();
        proxy.remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel d, Parcel r, int flags) {
                // Every transaction must begin with the service's interface token;
                // enforceInterface throws otherwise.
                d.enforceInterface(SessionService.DESCRIPTOR);
                log.append(code);
                if (code == 2) {
                    log.append('=').append(d.readLong());
                } else {
                    log.append(d.readStrongBinder() == cb);
                }
                if (code == 8) {
                    log.append(d.readString());
                }
                if (code == 11 || code == 7) {
                    // Each optional parcelable is preceded by an int marker: 1 when present,
                    // otherwise 0 with nothing following. mayLaunch's null extras therefore log as
                    // null.
                    log.append(d.readInt() == 1 ? Uri.CREATOR.createFromParcel(d) : null);
                }
                if (code == 11 || code == 8) {
                    log.append(d.readInt() == 1 ? Bundle.CREATOR.createFromParcel(d).getString("k") : null);
                }
                log.append(' ');
                r.writeNoException();
                // The reply is 5 for code 8 and otherwise the code's low bit. So 11, 3 and 7 read
                // back as true, and warmup's 2 reads back as false.
                r.writeInt(code == 8 ? 5 : code & 1);
                return true;
            }
        };
        SessionCallback callback = () -> cb;
        Uri uri = Uri.parse("https://a.test/x");
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        assertTrue(proxy.mayLaunch(callback, uri, null));
        assertFalse(proxy.warmup());
        assertTrue(proxy.createSession(callback));
        assertEquals(5, proxy.postMessage(callback, "hi", extras));
        assertTrue(proxy.prefetchUri(callback, uri));
        // Expected order: mayLaunch as 11, warmup as 2 carrying the long 0, createSession as 3,
        // postMessage as 8 with text and extras, and prefetchUri as 7.
        assertEquals("11truehttps://a.test/xnull 2=0 3true 8truehiv 7truehttps://a.test/x ", log.toString());
    }

    @Test
    public void viewStateCollectorHandsOverAndClears() {
        ViewStateCollector c = new ViewStateCollector();
        c.pendingViews.add("v1");
        HashMap map = new HashMap();
        // collect moves the pending views into the map under "vst" and empties the pending list.
        c.collect(map, null, null);
        assertEquals(Collections.singletonList("v1"), map.get("vst"));
        assertTrue(c.pendingViews.isEmpty());
    }

    @Test
    public void messages() {
        SettingsFactory f = new SettingsFactory();
        assertArrayEquals(new byte[] {8, 4}, f.create().bytes);
        // Every create builds a new message.
        assertNotSame(f.create(), f.create());
        ProtoMessage m = new ProtoMessage();
        // dynamicMethod picks its result by number. 1 gives a byte, 6 the registered default, 4 a
        // new instance, and 5 and 3 a factory and a layout around that default. 2 throws with
        // these inputs.
        assertEquals((byte) 1, m.dynamicMethod(1));
        Object def = m.dynamicMethod(6);
        assertSame(BaseMessage.defaults.get(ProtoMessage.class), def);
        assertTrue(m.dynamicMethod(4) instanceof ProtoMessage);
        assertNotSame(def, m.dynamicMethod(4));
        assertSame(def, ((MessageFactory) m.dynamicMethod(5)).defaultInstance);
        MessageLayout layout = (MessageLayout) m.dynamicMethod(3);
        assertSame(def, layout.defaultInstance);
        assertSame(DefaultValues.ITEM_TYPE, layout.objects[1]);
        assertThrows(NullPointerException.class, () -> m.dynamicMethod(2));
    }

    @Test
    public void valueTypes() throws Exception {
        WorkData data = new WorkData(Collections.singletonMap("a", 1));
        SuccessResult ok = new SuccessResult(data);
        // SuccessResult compares and hashes by the contents of its data, and equals throws when
        // the data is null.
        assertEquals(ok, new SuccessResult(new WorkData(Collections.singletonMap("a", 1))));
        assertEquals(ok.hashCode(), new SuccessResult(new WorkData(Collections.singletonMap("a", 1))).hashCode());
        assertNotEquals(ok, new SuccessResult(new WorkData(Collections.emptyMap())));
        assertEquals("Success {mOutputData=Data {a=1}}", ok.toString());
        assertThrows(NullPointerException.class, () -> new SuccessResult(null).equals(ok));

        PriorityQueue<ScheduledTask> q = new PriorityQueue<>();
        Runnable r = () -> { };
        q.add(new ScheduledTask(r, 30));
        q.add(new ScheduledTask(r, -5));
        q.add(new ScheduledTask(r, 7));
        // ScheduledTask orders by ascending time, so -5 comes out before 7 whatever the insertion
        // order.
        assertEquals(-5, q.poll().time);
        assertEquals(7, q.poll().time);

        RuntimeException cause = new IllegalStateException();
        MalformedDataException e = MalformedDataException.wrap(cause, "bad header");
        assertSame(cause, e.getCause());
        // The message is the given text followed by the flags in braces; with null text only the
        // braces remain.
        assertEquals("bad header {contentIsMalformed=true, dataType=1}", e.getMessage());
        assertEquals("{contentIsMalformed=false, dataType=1}", MalformedDataException.fromMessage(null).getMessage());

        assertEquals(42, new QueueRequest(() -> 42).call());
    }

    @Test
    public void volleyLogNamesItsCaller() {
        VolleyLog.debug("n=%d", 3);
        String msg = ShadowLog.getLogsForTag("Volley").get(0).msg;
        // The message is a bracketed number, then the calling class and method taken from the
        // stack, then the formatted text.
        assertTrue(msg, msg.matches("\\[\\d+\\] LibraryPartsTest\\.volleyLogNamesItsCaller: n=3"));
    }

    @Test
    public void suspendingTaskSuspendsAndResumes() {
        CompletionTarget[] held = new CompletionTarget[1];
        Object[] done = new Object[1];
        SuspendingTask task = new SuspendingTask((in, k) -> held[0] = k);
        // The body keeps the continuation instead of answering, so execute returns the SUSPENDED
        // marker.
        assertSame(BaseContinuation.SUSPENDED, SuspendingTask.execute(task, "in", r -> done[0] = r));
        SuspendingContinuation k = (SuspendingContinuation) held[0];
        assertSame(task, k.pending);
        // Resuming passes the value to the completion callback, sets state bit 1 and drops the
        // pending task.
        k.resumeWith("out");
        assertEquals("out", done[0]);
        assertEquals(1, k.stateBits);
        assertNull(k.pending);
    }

    @Test
    public void iconViewScalesToFitAndStrokes() {
        StringBuilder log = new StringBuilder();
        Canvas canvas = new Canvas() {
            public void translate(float x, float y) { log.append("t").append(x).append(',').append(y); }
            public void scale(float x, float y) { log.append(" s").append(x); }
            public void drawCircle(float x, float y, float r, Paint p) { log.append(" c"); }
            public void drawArc(float l, float t, float r, float b, float s, float w, boolean c, Paint p) { log.append(" a"); }
            public void drawPath(Path path, Paint p) { log.append(" p").append(p.getStrokeWidth()).append(p.getStyle()).append(p.getColor()); }
            public void drawRoundRect(float l, float t, float r, float b, float x, float y, Paint p) { log.append(" r"); }
        };
        IconView person = new IconView(-1, Robolectric.buildActivity(Activity.class).get(), "person");
        person.layout(0, 0, 100, 60);
        // The view is 100 by 60, so the smaller side sets the scale and the 40 spare pixels of
        // width become a 20-pixel left offset. Two circles, an arc and the stroked outline follow.
        person.onDraw(canvas);
        assertEquals("t20.0,0.0 s2.142857 c c a p1.7STROKE-1", log.toString());
        log.setLength(0);
        IconView unknown = new IconView(5, person.getContext(), "nope");
        // An unlaid view has zero size, so the scale is 0. An unknown name draws a rounded
        // rectangle, and the path uses the first constructor argument, here 5, as its color.
        unknown.onDraw(canvas);
        assertEquals("t0.0,0.0 s0.0 r p1.7STROKE5", log.toString());
        // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip the icon.
        assertEquals(2, person.getImportantForAccessibility());
    }
}
