/*
 * Field-less message type that registers its default instance with BaseMessage when the class
 * loads and answers dynamicMethod by code.
 */
package unnamed;

public final class ProtoMessage extends BaseMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    @SuppressWarnings("unused")
    private FieldList fieldList = EmptyFieldList.EMPTY;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.register(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes are shifted down by one. Code 1 returns the byte 1, 3 the layout, 4 a new
        // instance, 5 a factory and 6 the default instance. Code 2 and all other codes reach throw
        // null, which raises NullPointerException.
        int i = method - 1;
        if (i == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageFactory(DEFAULT_INSTANCE);
            }
            return new ProtoMessage();
        }
        Object[] fields = {"", DefaultValues.ITEM_TYPE};
        return new MessageLayout(DEFAULT_INSTANCE, "", fields);
    }
}
