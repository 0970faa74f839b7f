package network.interai.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
