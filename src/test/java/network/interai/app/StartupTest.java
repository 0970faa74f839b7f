/*
 * Two Robolectric checks of how MainActivity starts. A plain launch shows the loading label or, if
 * the first load has already finished, the sign-up form, and settles on the form. A saved session
 * whose first load cannot reach the server shows the connection error while still loading, then
 * reaches home after a later refresh succeeds.
 */
package network.interai.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.LocalStorage;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /** Started through the manifest: the loading label first, then the auth form when signed out. */
    @Test public void showsLoadingThenAuthForm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first load runs on the worker, so it may already be over when setup() returns.
        assertTrue(activity.firstLoad ? AppTestSupport.find(activity, "Hesabın açılıyor…") != null
            : AppTestSupport.find(activity, "Topluluğa katıl.") != null);
        AppTestSupport.settle(activity);
        assertNotNull(AppTestSupport.find(activity, "Topluluğa katıl."));
    }

    /** A saved session while the server is unreachable: the error, then home with the next refresh that succeeds. */
    @Test public void failedFirstLoadEndsWithTheNextRefresh() throws Exception {
        AppTestSupport.startServer();
        // The session is stored before launch, so the first load tries to restore it instead of
        // going straight to the sign-up form.
        new LocalStorage(6, RuntimeEnvironment.getApplication())
            .put("session", AppTestSupport.confirmedUser("down@example.com", "longpassword").toString());
        String port = System.getProperty("standin.port");
        // The port is swapped only for the launch so the first load fails, and it is put back
        // before the clock moves on.
        System.setProperty("standin.port", "1");
        MainActivity activity = AppTestSupport.launch();
        assertEquals(activity.strings.translate("İşlem tamamlanamadı. Bağlantını kontrol edip tekrar dene."),
            AppTestSupport.alert());
        assertNotNull(AppTestSupport.find(activity, "Hesabın açılıyor…"));
        System.setProperty("standin.port", port);
        // Sixty-one seconds on the main looper lets a refresh scheduled within that span run
        // against the restored port.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppTestSupport.settle(activity);
        assertNotNull(AppTestSupport.find(activity, "Hızlı işlemler"));
    }
}
