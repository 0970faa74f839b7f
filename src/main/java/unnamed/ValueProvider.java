/*
 * Provider over an ArgumentHolder. Index 0 returns its arguments and 1 its options, while any
 * other index calls holder.createValue() on each get().
 */
package unnamed;

public final class ValueProvider implements Provider {
    public final int index;
    public final ArgumentHolder holder;

    public ValueProvider(ArgumentHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return holder.arguments;
            case 1:
                return holder.options;
            default:
                return holder.createValue();
        }
    }
}
