/*
 * Keeps one static, mutable set of write modes, empty from the start and shared by every caller.
 */
package unnamed;

import java.util.EnumSet;

// Modes AppUtils.writeBytes writes with; without APPEND it overwrites.
public final class WriteOptions {
    public static final EnumSet<WriteMode> modes = EnumSet.noneOf(WriteMode.class);
}
