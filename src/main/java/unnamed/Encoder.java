/*
 * Its two methods take the ad unit id and the payload in opposite orders, so arguments must be
 * placed with care.
 */
package unnamed;

/** Encodes a payload for an ad unit. */
public interface Encoder {
    /** A builder of the encoded payload message; IllegalArgumentException if it cannot encode. */
    RequestBuilderProto encode(String adUnitId, byte[] payload);

    byte[] encodeBytes(byte[] payload, String adUnitId, boolean flag);
}
