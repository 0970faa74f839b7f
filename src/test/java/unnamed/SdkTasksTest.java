/*
 * Unit tests for three SDK tasks on plain JUnit with hand-built fakes: Base64EncodeTask over a
 * TaskOwner built by ProviderFactory, PermissionCheckTask against a replaced AppServices
 * permission checker, and the callbacks of Registration. Executors are passed as method references
 * that either collect posted runnables in a list or run them at once. This lets each test decide
 * when the posted work happens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;

public class SdkTasksTest {
    private static String b64(long value) {
        // An expected value is the eight big-endian bytes of a long, in URL-safe Base64 without
        // padding; for 7 that is seven zero bytes followed by 0x07.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(ByteBuffer.allocate(8).putLong(value).array());
    }

    /** The TaskOwner as ProviderFactory kind 5 builds it, its payload a RequestMessage of 7. */
    private static TaskOwner owner(String adUnitId) {
        Encoder encoder = new Encoder() {
            @Override
            public RequestBuilderProto encode(String id, byte[] payload) {
                // An empty ad unit id makes encoding throw, which the second assertion uses to
                // reach the fallback value.
                if (id.isEmpty()) throw new IllegalArgumentException();
                return new RequestBuilderProto(new EncodedPayload(payload));
            }

            @Override
            public byte[] encodeBytes(byte[] payload, String id, boolean flag) {
                return payload;
            }
        };
        DelegateSource payload = new DelegateSource();
        // Supplies the value 7 that the first expected result encodes.
        payload.delegate = () -> {
            RequestBuilderProto builder = RequestMessage.newBuilder();
            builder.setValue(7);
            return builder.build();
        };
        CachedSource none = new CachedSource(() -> null);
        // The get() result is cast to TaskOwner, so a factory that builds another type fails here
        // with ClassCastException.
        return (TaskOwner) new ProviderFactory(none, new CachedSource(() -> encoder), new CachedSource(Coordinator::new), new FixedSource(null), new FixedSource(adUnitId), new FixedSource(null), payload, new DelegateSource(), new DelegateSource(), none).get();
    }

    @Test
    public void base64EncodeTaskFallsBackWhenEncodingFails() {
        // Kind 0 with a working encoder gives the payload value and a failing encoder gives 4096;
        // kind 1 gives 16384 even with a working encoder.
        assertEquals(b64(7), new Base64EncodeTask(owner("unit"), 0).call());
        assertEquals(b64(4096), new Base64EncodeTask(owner(""), 0).call());
        assertEquals(b64(16384), new Base64EncodeTask(owner("unit"), 1).call());
    }

    @Test
    public void permissionCheckTaskPostsCallbackOnlyWithAccess() {
        List<String> requested = new ArrayList<>();
        boolean[] access = {true};
        // This replaces a field of a shared singleton and is never restored, so it carries over to
        // later tests in the same JVM.
        AppServices.instance.permissionChecker = new PermissionChecker() {
            @Override
            public boolean hasAccess(Context host, String target, Object options) {
                return access[0];
            }

            @Override
            public void requestAccess(Context host, String target, Object options) {
                requested.add(target);
            }
        };
        List<Runnable> posted = new ArrayList<>();
        PermissionRequest request = new PermissionRequest(null, "camera", null);
        // Collecting into posted defers the callback, so step stays 0 until the callback is run by
        // hand.
        new PermissionCheckTask(request, posted::add, 0).run();
        assertEquals(0, request.step);
        posted.get(0).run();
        assertEquals(4, request.step);
        // Runnable::run executes the posted work at once, and kind 1 leaves step at 3.
        new PermissionCheckTask(request, Runnable::run, 1).run();
        assertEquals(3, request.step);
        access[0] = false;
        // Without access the task requests it for the target and posts nothing, so the list still
        // holds only the first callback.
        new PermissionCheckTask(request, posted::add, 0).run();
        assertEquals(List.of("camera"), requested);
        assertEquals(1, posted.size());
    }

    @Test
    public void registrationCallbacksActOnTheCurrentListener() {
        List<String> calls = new ArrayList<>();
        // The listener is assigned after construction, so the callbacks must read it when they
        // run, not capture it when built.
        Registration registration = new Registration("key", null, Runnable::run);
        registration.listener = new ListenerHandle() {
            @Override
            public void retry() {
                calls.add("retry");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };
        registration.cancelCallback.run();
        registration.retryCallback.run();
        assertEquals(List.of("cancel", "retry"), calls);
    }
}
