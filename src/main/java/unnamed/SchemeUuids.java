/*
 * Holds one fixed UUID constant, DEFAULT, parsed from its string once when the class loads.
 */
package unnamed;

import java.util.UUID;

public final class SchemeUuids {
    // The common scheme, sorted after the specific ones.
    public static final UUID DEFAULT = UUID.fromString("1077efec-c0b2-4d02-ace3-3c1e52e2fb4b");
}
