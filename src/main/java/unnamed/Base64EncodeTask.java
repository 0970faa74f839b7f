/*
 * Callable that returns a URL-safe, unpadded, unwrapped Base64 string built from its TaskOwner's
 * data. Mode 0 encodes the owner's current request message under the owner's ad unit id inside a
 * trace scope; every other mode encodes a fresh message with value 16384.
 */
package unnamed;

import android.util.Base64;

import java.util.concurrent.Callable;

public final class Base64EncodeTask implements Callable {
    public final int mode;
    public final TaskOwner owner;

    public Base64EncodeTask(TaskOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        TaskOwner owner = this.owner;
        switch (this.mode) {
            case 0: {
                TraceScope trace = owner.tracer.create(101);
                Object b64;
                try {
                    trace.start();
                    SerializableMessage payload = (RequestMessage) owner.payloadSource.get();
                    String adUnitId = owner.adUnitId;
                    Encoder encoder = owner.encoder;
                    try {
                        b64 = Base64.encodeToString(((EncodedPayload) encoder.encode(adUnitId, payload.toBytes()).build()).toBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    } catch (IllegalArgumentException e) {
                        // An IllegalArgumentException from encoding is not propagated. A fresh
                        // message with value 4096 is encoded through encodeBytes instead.
                        RequestBuilderProto builder = RequestMessage.newBuilder();
                        builder.setValue(4096L);
                        b64 = Base64.encodeToString(encoder.encodeBytes(builder.build().toBytes(), adUnitId, true), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                    }
                } catch (Throwable t) {
                    try {
                        // Any other throwable is recorded on the trace and rethrown; the inner
                        // finally ends the trace on this path, while a success ends it below.
                        trace.fail(t);
                        throw t;
                    } finally {
                        trace.end();
                    }
                }
                trace.end();
                return b64;
            }
            default: {
                String adUnitId = owner.adUnitId;
                Encoder encoder = owner.encoder;
                RequestBuilderProto builder = RequestMessage.newBuilder();
                builder.setValue(16384L);
                return Base64.encodeToString(encoder.encodeBytes(builder.build().toBytes(), adUnitId, true), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            }
        }
    }
}
