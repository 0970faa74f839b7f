/*
 * Static helpers shared across the app: stream copying and file writing, big-integer to byte
 * conversion, view sizing and text-view building, a cached hashed device identifier, and the
 * push-notification flow. The push helpers share LocalStorage keys. registerDevice stores
 * push.token and push.binding after its server call, and unregisterDevice clears both of them
 * together with push.inbox. showInboxNotification keeps push.inbox as a JSON array of recent
 * messages and then posts through postNotification. The static constants are built once in the
 * class initializer, while deviceId is filled on the first readDeviceId call and reused
 * afterwards.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import network.interai.app.InterAIMessagingService;
import network.interai.app.MainActivity;
import network.interai.app.R;

import org.json.JSONArray;

public abstract class AppUtils implements Marker {
    public static final int NO_ERROR;
    public static final NullType NULL_TYPE;
    public static final PoolFive TYPE_FIVE;
    public static final PoolTen TYPE_TEN;
    public static final PoolEighteen TYPE_EIGHTEEN;
    public static final SettingKey EXPERIMENT_ID;
    /**
     * Cache for readDeviceId: null until the first call, then whatever that call computed; setting
     * it back to null makes the next call recompute.
     */
    public static String deviceId;

    static {
        NO_ERROR = 0;
        NULL_TYPE = new NullType("NULL", 4);
        EXPERIMENT_ID = new SettingKey(4, "", "gads:pan:experiment_id");
        TYPE_TEN = new PoolTen(10);
        TYPE_FIVE = new PoolFive(5);
        TYPE_EIGHTEEN = new PoolEighteen(18);
    }

    /**
     * Reads the setting as a String and appends it only when it is neither null nor empty, so
     * several settings can be collected without blank entries.
     */
    public static void addNonEmpty(ArrayList values, SettingKey setting) {
        String value = (String)setting.get();
        if (!TextUtils.isEmpty(value)) values.add(value);
    }

    /**
     * Null is ignored and an IOException from close is swallowed, so this can run in a finally
     * block without hiding an earlier exception; other exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }

    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and returns the byte count; a 2500-byte
     * input is read as 1024, 1024 and 452 and returns 2500. When closeStreams is true, both
     * streams are closed in finally even if copying fails. An IOException is rethrown through
     * sneakyThrow, so callers still receive it although no checked exception is declared.
     */
    public static long copyStream(InputStream input, OutputStream output, boolean closeStreams) {
        try {
            byte[] buffer = new byte[1024];
            long total = 0L;
            int count;

            try {
                while((count = input.read(buffer, 0, buffer.length)) != -1) {
                    total += count;
                    output.write(buffer, 0, count);
                }
            } finally {
                if (closeStreams) {
                    closeQuietly(input);
                    closeQuietly(output);
                }

            }

            return total;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Appends when the shared WriteOptions.modes set contains WriteMode.APPEND and otherwise
     * truncates the file; try-with-resources closes the stream even if write throws.
     */
    public static void writeBytes(File out, byte[] data) throws IOException {
        try (OutputStream output = new FileOutputStream(out, WriteOptions.modes.contains(WriteMode.APPEND))) {
            output.write(data);
        }
    }

    /**
     * The canonical path is resolved first so that a relative path still has a real parent.
     * isDirectory decides the outcome rather than the result of mkdirs, so a directory that
     * already exists passes, and a parent that exists as a plain file is reported. A path with no
     * parent, such as a root, is accepted.
     */
    public static void ensureParentDirs(File outFile) throws IOException {
        File parent = outFile.getCanonicalFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
            if (!parent.isDirectory()) {
                Preconditions.reportIoError("Unable to create parent directories of " + outFile);
            }
        }
    }

    /**
     * Height comes before width in the arguments. The old params, or new TableRow params when the
     * view has none, are copied through the LinearLayout constructor that takes plain
     * ViewGroup.LayoutParams, which carries over only width and height before both are
     * overwritten.
     */
    public static void setSize(View view, int height, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = new TableRow.LayoutParams();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(params);
        linearParams.height = height;
        linearParams.width = width;
        view.setLayoutParams(linearParams);
    }

    // Hashes the Android ID (or a fixed value on emulators), retrying when the digest is unavailable.
    public static synchronized String readDeviceId(Context context) {
        // Only the first call computes. The synchronized class lock makes concurrent first callers
        // all see one stored value.
        if (deviceId == null) {
            ContentResolver contentResolver = context.getContentResolver();
            String value = contentResolver == null ? null : Settings.Secure.getString(contentResolver, "android_id");
            // A missing Android ID and an emulator both map to the same fixed input, so every
            // emulator yields the same identifier.
            if (value == null || EmulatorCheck.isEmulator()) {
                value = "emulator";
            }
            int tryCount = 0;
            String digest = "";

            // At most three attempts. NoSuchAlgorithmException counts as a failed try, while
            // ArithmeticException stops at once; either way, digest keeps its initial value.
            while(tryCount < 3) {
                try {
                    MessageDigest md = MessageDigest.getInstance("");
                    md.update(value.getBytes());
                    // The digest bytes are read as a non-negative BigInteger (signum 1), so a set
                    // high bit never turns into a minus sign when formatted.
                    digest = String.format("", new BigInteger(1, md.digest()));
                    break;
                } catch (NoSuchAlgorithmException e) {
                    ++tryCount;
                } catch (ArithmeticException e) {
                    break;
                }
            }

            // The value is stored even when no digest was produced, so later calls return it
            // without retrying.
            deviceId = digest;
        }

        return deviceId;
    }

    // Converts seconds since 1904-01-01 to a Date.
    public static Date toDate(long seconds) {
        // The offset is the number of seconds from 1904 to 1970, so seconds = 2082844800 gives new
        // Date(0), the Unix epoch, and each further second adds 1000 ms.
        return new Date((seconds - 2082844800L) * 1000);
    }

    /**
     * A negative value is reported and yields null if the report returns. Otherwise the
     * two's-complement bytes are returned, which gain a leading zero byte when the top bit is set;
     * for example, 255 gives {0x00, 0xFF}.
     */
    public static byte[] toByteArray(BigInteger n) {
        if (n.signum() == -1) {
            Preconditions.reportInvalidArgument("n must not be negative");
            return null;
        } else {
            return n.toByteArray();
        }
    }

    /**
     * Produces exactly length big-endian bytes. A toByteArray result one byte longer is accepted
     * only when its first byte is the zero sign byte, which is then dropped. With length 2, 255
     * gives {0x00,0xFF} directly, 65535 gives {0x00,0xFF,0xFF} trimmed to {0xFF,0xFF}, and 65536
     * gives {0x01,0x00,0x00} and is reported as too large.
     */
    public static byte[] toFixedBytes(BigInteger integer, int length) {
        if (integer.signum() == -1) {
            Preconditions.reportInvalidArgument("integer must be nonnegative");
            return null;
        }
        byte[] source = integer.toByteArray();
        int len = source.length;
        if (len == length) return source;

        if (len <= length + 1) {
            if (len == length + 1) {
                if (source[0] == 0)
                    return Arrays.copyOfRange(source, 1, len);
                Preconditions.reportOutOfRange("integer too large");
                return null;
            }
            // A shorter result is copied into the right end of a zero-filled array; for example, 5
            // with length 4 becomes {0,0,0,5}.
            byte[] dest = new byte[length];
            System.arraycopy(source, 0, dest, length - len, len);
            return dest;
        }
        Preconditions.reportOutOfRange("integer too large");
        return null;
    }

    /**
     * Entries are parsed from a read-only view, so parsing leaves buf's position alone, and buf is
     * then patched in place with an absolute put. For a type-5 entry whose value from
     * BufferReader.readValue is 4, the byte at the entry's data position becomes 31 unless strict
     * is set and CertChecker.matches accepts the data left after that value. Entries too short to
     * read are skipped.
     */
    public static void sanitizeBuffer(ByteBuffer buf, boolean strict) {
        ArrayList<BufferEntry> entries = BufferReader.readEntries(buf.asReadOnlyBuffer());
        for (BufferEntry entry : entries) {
            int type = entry.type;
            ByteBuffer data = entry.data;

            if (type == 5) {
                ByteBuffer readOnly;
                int value;
                try {
                    Checks.check(type == 5);
                    readOnly = data.asReadOnlyBuffer();
                    value = BufferReader.readValue(readOnly);
                } catch (BufferUnderflowException ignored) {
                    continue;
                }
                if (value == 4) {
                    if (!strict || !CertChecker.matches(readOnly, readOnly.position(), readOnly.limit())) {
                        buf.put(data.position(), (byte) 31);
                    }
                }
            }
        }
    }

    /**
     * A FailureResult is replaced by a FailureWrapper carrying the same exception; every other
     * value, including null, passes through unchanged.
     */
    public static final Object wrapFailure(Object result) {
        if (result instanceof FailureResult) {
            return new FailureWrapper(((FailureResult) result).exception);
        }
        return result;
    }

    /**
     * Maps 0..4 to the next value, 1..5; every other input, including 5 and negatives, maps to 0.
     */
    public static int shiftCode(int code) {
        switch (code) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
        }
        return 0;
    }

    /**
     * Builds a wrap-content TextView with the given tag. The LinearLayout params installed by
     * setSize are copied into MarginLayoutParams to add the bottom margin, whose dp value is
     * scaled by display density and truncated; for example, 8dp at density 2.0 gives 16px.
     */
    public static TextView createTextView(Context context, String text, int style, int color, float bottomMarginDp, String tag) {
        TextView view = new TextView(context);
        view.setTag(tag);
        setSize(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = new TableRow.LayoutParams();
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(params);
        margins.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMarginDp, view.getResources().getDisplayMetrics());
        view.setLayoutParams(margins);
        // The text appearance is applied before setTextColor, so the explicit color overrides any
        // color that the style sets.
        view.setTextAppearance(context, style);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    /**
     * The server is asked to remove the saved token only when one is stored; then the token, the
     * binding and the inbox are cleared. If the request throws, the method exits before clearing,
     * so the local keys stay in place.
     */
    public static void unregisterDevice(ApiClient client) throws Exception {
        LocalStorage storage = client.storage;
        String savedToken = storage.get("push.token");
        if (savedToken != null) {
            ApiClient.request(
                    "/rest/v1/rpc/interai_remove_android_device",
                    ApiClient.jsonObject("device_token", savedToken), client.headers(), "POST");
        }
        storage.put("push.binding", null);
        storage.put("push.token", null);
        storage.put("push.inbox", null);
    }

    /** Registers this device's push token for the client's user, whom push.binding then names. */
    public static void registerDevice(ApiClient client, String token) throws Exception {
        LocalStorage storage = client.storage;
        ApiClient.request("/rest/v1/rpc/interai_register_android_device",
                ApiClient.jsonObject("device_token", token), client.headers(), "POST");
        // Token and binding are written only after the request returns without throwing, so a
        // failed registration keeps the previous values.
        storage.put("push.token", token);
        storage.put("push.binding", client.getId());
    }

    /**
     * Silently does nothing when no session is stored or when, on Android 13 and later,
     * notification permission is not granted. A cid already present in the stored inbox neither
     * changes the inbox nor posts again.
     */
    public static void showInboxNotification(InterAIMessagingService service, String cid, String title, String body) throws Exception {
        LocalStorage storage = new LocalStorage(6, service);
        if (storage.get("session") == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (service.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) return;
        }
        String inboxStr = storage.get("push.inbox");
        JSONArray inbox = inboxStr == null ? new JSONArray() : new JSONArray(inboxStr);
        for (int i = 0; i < inbox.length(); i++) {
            // Compares cid with the same field that new entries store cid under.
            if (cid.equals(inbox.getJSONObject(i).optString(""))) return;
        }

        long now = System.currentTimeMillis();
        JSONArray newInbox = new JSONArray();
        newInbox.put(ApiClient.jsonObject("", cid, "title", title, "body", body, "date", now));
        // The new entry goes first and at most 39 older ones follow, so the inbox holds at most 40
        // entries, newest first. With 45 stored entries, indexes 0..38 are kept and 39..44 are
        // dropped.
        for (int i = 0; i < Math.min(39, inbox.length()); i++) {
            newInbox.put(inbox.get(i));
        }
        // The inbox is saved before posting, so the message stays recorded even if posting throws.
        storage.put("push.inbox", newInbox.toString());
        postNotification(service, cid, title, body);
    }

    /** A notification on the app's channel whose tap opens the inbox; cid tells notifications apart. */
    public static void postNotification(Context context, String cid, String title, String body) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // Creating a channel that already exists under the same id is allowed, so this runs on
        // every post; NotificationChannel requires API 26.
        NotificationChannel channel = new NotificationChannel(
                "network", "Relay Hub", NotificationManager.IMPORTANCE_DEFAULT);
        nm.createNotificationChannel(channel);

        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and delivers the
        // intent to it instead of stacking a new copy.
        Intent openIntent = new Intent(context, MainActivity.class)
                .putExtra("show_inbox", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Using cid.hashCode() as the request code keeps one PendingIntent per cid, and
        // FLAG_UPDATE_CURRENT refreshes its extras. Two cids with equal hashes share both the
        // intent and the notification slot.
        PendingIntent pi = PendingIntent.getActivity(context, cid.hashCode(), openIntent, flags);

        Notification notification = new Notification.Builder(context, "network")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new Notification.BigTextStyle().bigText(body))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        // Using the same hash as the id means a new message for a cid replaces that cid's earlier
        // notification instead of adding another.
        nm.notify(cid.hashCode(), notification);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable propagates. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
