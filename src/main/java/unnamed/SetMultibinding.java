/*
 * SetHolder subclass that only passes its set to the superclass.
 */
package unnamed;

import java.util.Set;

public final class SetMultibinding extends SetHolder {
    public SetMultibinding(Set set) {
        super(set);
    }
}
