/*
 * Runs the app from the command line in a Robolectric sandbox, outside the test suite.
 * AppTestSupport starts the local server and launches MainActivity, then the semicolon-separated
 * -Dsteps are applied one at a time. Each step is rewritten by substitute and dispatched in run,
 * and after it any newly started activities and notifications are reported. The activity reference
 * is replaced on restart, so later steps and the closing print and shot always use the current
 * activity. windows lists the activity and its showing dialogs in stacking order, and both print
 * and shot rely on that order.
 */
package network.interai.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.junit.runners.model.InitializationError;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): the server stand-in, then MainActivity launched by Robolectric
 * through the manifest, driven by the steps in -Dsteps, printing the texts on screen and saving
 * screenshots. Not part of the test suite (its name does not end in Test).
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {
    /** Real drawing for the screenshots where Robolectric ships native graphics (not Linux on Arm). */
    public static class Runner extends RobolectricTestRunner {
        static {
            // Runs once when the runner class loads, before any sandbox exists. Native graphics
            // are chosen unless the OS is Linux and the architecture is aarch64, so a Mac on arm64
            // still gets NATIVE. shot reads the same property back to decide whether it can draw.
            if (!System.getProperty("os.arch").equals("aarch64") || !System.getProperty("os.name").equals("Linux"))
                System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Runner(Class<?> test) throws InitializationError {
            super(test);
        }
    }

    @Test public void run() throws Exception {
        AppTestSupport.startServer();
        // Alarms fire when they fall due, as on a device.
        ShadowAlarmManager.setAutoSchedule(true);
        // -Dlatest=N: the version that the server offers (the app is version 5).
        AppTestSupport.server.latestCode = Integer.getInteger("latest", 5);
        // The name is the number as text, so -Dlatest=7 offers version 7 named "7".
        AppTestSupport.server.latestName = String.valueOf(AppTestSupport.server.latestCode);
        // Kept in a local that restart reassigns, so every later step and the final print and shot
        // use the newest activity.
        MainActivity activity = AppTestSupport.launch();
        Set<Notification> notified = new HashSet<>();
        // Each step is name:argument, and blank entries such as a trailing semicolon are skipped.
        // With no -Dsteps, the split yields one blank entry, so only the final dump runs.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) continue;
            // Placeholders are filled before splitting. The limit of 2 keeps every later colon
            // inside the argument, so open:$LINK keeps a whole link that itself contains a colon.
            String[] parts = substitute(step.trim()).split(":", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            System.out.println("> " + parts[0] + " " + arg);
            switch (parts[0]) {
                // The argument splits at the first '=' into field and text, so type:Name=a=b
                // enters a=b.
                case "type": AppTestSupport.type(activity, arg.split("=", 2)[0], arg.split("=", 2)[1]); break;
                case "tap": AppTestSupport.click(activity, arg); break;
                case "open": AppTestSupport.open(activity, arg); break;
                case "wait":
                    // The server's clock passes with the host's, a second at a time.
                    for (long second = Long.parseLong(arg); second > 0; second--) {
                        // For example, wait:3 advances the server's offset and the main looper
                        // three times by one second each. Alarms due within those seconds
                        // therefore fire in order before settle runs.
                        AppTestSupport.server.clockOffset++;
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    }
                    AppTestSupport.settle(activity);
                    break;
                case "push":
                    // Each push gets a fresh service and a distinct first argument from
                    // System.nanoTime. The step's argument splits at the first '=' into the other
                    // two values.
                    Robolectric.setupService(InterAIMessagingService.class).onMessageReceived(new RemoteMessage(
                        String.valueOf(System.nanoTime()), arg.split("=", 2)[0], arg.split("=", 2)[1]));
                    break;
                case "restart":
                    // The old activity goes through pause, stop and destroy before a new one is
                    // launched. notified still holds the notifications already reported, so they
                    // are not printed again.
                    AppTestSupport.controller.pause().stop().destroy();
                    activity = AppTestSupport.launch();
                    break;
                case "resume":
                    AppTestSupport.controller.pause().resume();
                    AppTestSupport.settle(activity);
                    break;
                case "allow":
                    // The permission is granted on the shadow first, so a later check sees it. The
                    // result is then delivered straight to the activity's callback.
                    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
                    activity.onRequestPermissionsResult(1, new String[] { Manifest.permission.POST_NOTIFICATIONS },
                        new int[] { PackageManager.PERMISSION_GRANTED });
                    break;
                case "print": print(activity, false); break;
                case "shot": shot(activity, arg); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            // Drains every activity start queued since the last step, so each started intent is
            // printed once.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
                System.out.println("opened: " + started);
            // All notifications are listed after every step. add returns false for one already
            // printed, so only new ones are reported.
            for (Notification posted : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications())
                if (notified.add(posted))
                    System.out.println("notified: " + shadowOf(posted).getContentTitle() + ": " + shadowOf(posted).getContentText());
        }
        print(activity, true);
        shot(activity, System.getProperty("shot", "screen.png"));
    }

    /** $CODE and $LINK stand for the last code and the last link that the server's outbox holds. */
    static String substitute(String step) {
        // Uses the second element of the newest outbox entry.
        String mail = AppTestSupport.server.outbox.isEmpty() ? ""
            : AppTestSupport.server.outbox.get(AppTestSupport.server.outbox.size() - 1)[1];
        // $CODE takes the first run of six digits, so "code 123456, ref 987654" gives 123456.
        // $LINK takes the last exampleapp: token up to whitespace. When a pattern finds no match,
        // replaceAll returns the whole text, and that text is inserted.
        return step.replace("$CODE", mail.replaceAll("(?s).*?(\\d{6}).*", "$1"))
            .replace("$LINK", mail.replaceAll("(?s).*(exampleapp:\\S+).*", "$1"));
    }

    /** The activity's window, then each shown dialog's. */
    static List<View> windows(MainActivity activity) {
        // The activity's decor view comes first, so index 0 is always the screen. ShadowDialog
        // also lists dismissed dialogs, hence the isShowing check.
        List<View> windows = new ArrayList<>(List.of(activity.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) windows.add(dialog.getWindow().getDecorView());
        return windows;
    }

    /** The texts of every window, or only of the one in front. */
    static void print(MainActivity activity, boolean all) {
        List<View> windows = windows(activity);
        // With all false, only the last window is printed: the frontmost dialog or, when none is
        // open, the screen. The header compares by identity with the first window.
        for (View window : all ? windows : windows.subList(windows.size() - 1, windows.size())) {
            System.out.println(window == windows.get(0) ? "---- screen ----" : "---- dialog ----");
            print(window);
        }
    }

    /** Each shown text in tree order; an empty field shows its hint in brackets. */
    static void print(View view) {
        // Returning before the recursion skips a hidden view's whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) System.out.println(text.getText());
            else if (text.getHint() != null) System.out.println("[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }

    /** The activity's window with each shown dialog drawn over it at its place. */
    static void shot(MainActivity activity, String file) throws Exception {
        // Without NATIVE, as on Linux aarch64 where the Runner leaves the property unset, a
        // message is printed and no file is written.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("no screenshot: Robolectric has no native graphics on this machine");
            return;
        }
        List<View> windows = windows(activity);
        View root = windows.get(0);
        // The bitmap takes the size of the activity's decor view, so anything a dialog draws
        // outside that area is cut off.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View decor : windows.subList(1, windows.size())) {
            int[] at = new int[2];
            decor.getLocationOnScreen(at);
            // A translucent wash goes down before each dialog, so with two dialogs the lower one
            // ends up under the second wash.
            canvas.drawColor(0x66000000);
            canvas.save();
            // A dialog's decor draws from its own origin, so the canvas is moved to the dialog's
            // screen position. Restoring afterwards keeps the next dialog's offset absolute.
            canvas.translate(at[0], at[1]);
            decor.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        System.out.println("screenshot: " + file);
    }
}
