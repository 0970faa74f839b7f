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
    public static String deviceId;

    static {
        NO_ERROR = 0;
        NULL_TYPE = new NullType("NULL", 4);
        EXPERIMENT_ID = new SettingKey(4, "", "gads:pan:experiment_id");
        TYPE_TEN = new PoolTen(10);
        TYPE_FIVE = new PoolFive(5);
        TYPE_EIGHTEEN = new PoolEighteen(18);
    }

    public static void addNonEmpty(ArrayList arrayList, SettingKey cfgKey) {
        String value = (String)cfgKey.get();
        if (!TextUtils.isEmpty(value)) arrayList.add(value);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }

    }

    public static long copyStream(InputStream input, OutputStream output, boolean closeableStreams) {
        try {
            byte[] stack = new byte[1024];
            long bytesRead = 0L;
            int bytesReadInLastRead;

            try {
                while((bytesReadInLastRead = input.read(stack, 0, stack.length)) != -1) {
                    bytesRead += bytesReadInLastRead;
                    output.write(stack, 0, bytesReadInLastRead);
                }
            } finally {
                if (closeableStreams) {
                    closeQuietly(input);
                    closeQuietly(output);
                }

            }

            return bytesRead;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void writeBytes(File out, byte[] data) throws IOException {
        try (OutputStream output = new FileOutputStream(out, WriteOptions.modes.contains(WriteMode.APPEND))) {
            output.write(data);
        }
    }

    public static void ensureParentDirs(File outFile) throws IOException {
        File parent = outFile.getCanonicalFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
            if (!parent.isDirectory()) {
                Preconditions.reportIoError("Unable to create parent directories of " + outFile);
            }
        }
    }

    public static void setSize(View view, int height, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = new TableRow.LayoutParams();
        LinearLayout.LayoutParams mkparams = new LinearLayout.LayoutParams(params);
        mkparams.height = height;
        mkparams.width = width;
        view.setLayoutParams(mkparams);
    }

    // Hashes the Android ID (or a fixed value on emulators), retrying when the digest is unavailable.
    public static synchronized String readDeviceId(Context context) {
        if (deviceId == null) {
            ContentResolver contentResolver = context.getContentResolver();
            String value = contentResolver == null ? null : Settings.Secure.getString(contentResolver, "android_id");
            if (value == null || EmulatorCheck.isEmulator()) {
                value = "emulator";
            }
            int tryCount = 0;
            String digest = "";

            while(tryCount < 3) {
                try {
                    MessageDigest md = MessageDigest.getInstance("");
                    md.update(value.getBytes());
                    digest = String.format("", new BigInteger(1, md.digest()));
                    break;
                } catch (NoSuchAlgorithmException e) {
                    ++tryCount;
                } catch (ArithmeticException e) {
                    break;
                }
            }

            deviceId = digest;
        }

        return deviceId;
    }

    // Converts seconds since 1904-01-01 to a Date.
    public static Date toDate(long seconds) {
        return new Date((seconds + -2082844800L) * 1000);
    }

    public static byte[] toByteArray(BigInteger bigInteger) {
        if (bigInteger.signum() == -1) {
            Preconditions.reportInvalidArgument("n must not be negative");
            return null;
        } else {
            return bigInteger.toByteArray();
        }
    }

    public static byte[] toFixedBytes(BigInteger bigInteger, int length) {
        if (bigInteger.signum() == -1) {
            Preconditions.reportInvalidArgument("integer must be nonnegative");
            return null;
        }
        byte[] source = bigInteger.toByteArray();
        int len = source.length;
        if (len == length) return source;

        if (len <= length + 1) {
            if (len == length + 1) {
                if (source[0] == 0)
                    return Arrays.copyOfRange(source, 1, len);
                Preconditions.reportOutOfRange("integer too large");
                return null;
            }
            byte[] dest = new byte[length];
            System.arraycopy(source, 0, dest, length - len, len);
            return dest;
        }
        Preconditions.reportOutOfRange("integer too large");
        return null;
    }

    public static void sanitizeBuffer(ByteBuffer buf, boolean strict) {
        ArrayList<BufferEntry> list = BufferReader.readEntries(buf.asReadOnlyBuffer());
        for (BufferEntry block : list) {
            int id = block.type;
            ByteBuffer blockBuf = block.data;

            if (id == 5) {
                ByteBuffer ro;
                int value;
                try {
                    Checks.check(id == 5);
                    ro = blockBuf.asReadOnlyBuffer();
                    value = BufferReader.readValue(ro);
                } catch (BufferUnderflowException ignored) {
                    continue;
                }
                if (value == 4) {
                    if (!strict || !CertChecker.matches(ro, ro.position(), ro.limit())) {
                        buf.put(blockBuf.position(), (byte) 31);
                    }
                }
            }
        }
    }

    public static final Object wrapFailure(Object result) {
        if (result instanceof FailureResult) {
            return new FailureWrapper(((FailureResult) result).exception);
        }
        return result;
    }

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

    public static TextView createTextView(Context context, String text, int style, int color, float bottomMarginDp, String tag) {
        TextView view = new TextView(context);
        view.setTag(tag);
        setSize(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = new TableRow.LayoutParams();
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(params);
        margins.bottomMargin = (int) TypedValue.applyDimension(1, bottomMarginDp, view.getResources().getDisplayMetrics());
        view.setLayoutParams(margins);
        view.setTextAppearance(context, style);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    public static void unregisterDevice(ApiClient client) throws Exception {
        LocalStorage ls = client.storage;
        String savedToken = ls.get("push.token");
        if (savedToken != null) {
            ApiClient.request(
                    "/rest/v1/rpc/interai_remove_android_device",
                    ApiClient.jsonObject("device_token", savedToken), client.headers(), "POST");
        }
        ls.put("push.binding", null);
        ls.put("push.token", null);
        ls.put("push.inbox", null);
    }

    /** Registers this device's push token for the client's user, whom push.binding then names. */
    public static void registerDevice(ApiClient client, String token) throws Exception {
        LocalStorage ls = client.storage;
        ApiClient.request("/rest/v1/rpc/interai_register_android_device",
                ApiClient.jsonObject("device_token", token), client.headers(), "POST");
        ls.put("push.token", token);
        ls.put("push.binding", client.getId());
    }

    public static void showInboxNotification(InterAIMessagingService service, String cid, String title, String body) throws Exception {
        LocalStorage ls = new LocalStorage(6, service);
        if (ls.get("session") == null) return;
        if (Build.VERSION.SDK_INT >= 33) {
            if (service.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) return;
        }
        String inboxStr = ls.get("push.inbox");
        JSONArray inbox = inboxStr == null ? new JSONArray() : new JSONArray(inboxStr);
        for (int i = 0; i < inbox.length(); i++) {
            if (cid.equals(inbox.getJSONObject(i).optString(""))) return;
        }

        long now = System.currentTimeMillis();
        JSONArray newInbox = new JSONArray();
        newInbox.put(ApiClient.jsonObject("", cid, "title", title, "body", body, "date", now));
        for (int i = 0; i < Math.min(39, inbox.length()); i++) {
            newInbox.put(inbox.get(i));
        }
        ls.put("push.inbox", newInbox.toString());
        postNotification(service, cid, title, body);
    }

    /** A notification on the app's channel whose tap opens the inbox; cid tells notifications apart. */
    public static void postNotification(Context service, String cid, String title, String body) {
        NotificationManager nm = service.getSystemService(NotificationManager.class);
        NotificationChannel channel = new NotificationChannel(
                "network", "Relay Hub", NotificationManager.IMPORTANCE_DEFAULT);
        nm.createNotificationChannel(channel);

        Intent openIntent = new Intent(service, MainActivity.class)
                .putExtra("show_inbox", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pi = PendingIntent.getActivity(service, cid.hashCode(), openIntent, flags);

        Notification notification = new Notification.Builder(service, "network")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new Notification.BigTextStyle().bigText(body))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        nm.notify(cid.hashCode(), notification);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
