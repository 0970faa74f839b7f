/*
 * Holds a message's default instance, its encoded field-info string and the object array that
 * string refers to. All three are final and stored as given.
 */
package unnamed;

/** A message's schema: its default instance, encoded field info and the objects it names. */
public final class MessageLayout {
    public final BaseMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageLayout(BaseMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
