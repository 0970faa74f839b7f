/*
 * A contract for messages that turn themselves into a byte array through toBytes().
 */
package unnamed;

/** A message that serialises to bytes. */
public interface SerializableMessage {
    byte[] toBytes();
}
