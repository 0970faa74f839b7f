/*
 * Parcels one scheme entry as a UUID and a byte array. Its equality is by value: two entries are
 * equal when their UUIDs are equal and their byte contents match.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.UUID;

// One scheme's entry of a SchemeDataArray: its UUID and its data.
public final class SchemeData implements Parcelable {
    public static final Parcelable.Creator<SchemeData> CREATOR = new ParcelCreator(1);
    public final UUID uuid;
    public final byte[] data;

    public SchemeData(UUID uuid, byte[] data) {
        this.uuid = uuid;
        this.data = data;
    }

    SchemeData(Parcel in) {
        // The read order here (high bits, low bits, byte array) must match the write order in
        // writeToParcel exactly, or every field is misread.
        this(new UUID(in.readLong(), in.readLong()), in.createByteArray());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uuid.getMostSignificantBits());
        dest.writeLong(uuid.getLeastSignificantBits());
        dest.writeByteArray(data);
    }

    @Override
    public boolean equals(Object obj) {
        // Arrays.equals compares content, so separate arrays holding the same bytes count as
        // equal.
        return obj instanceof SchemeData && uuid.equals(((SchemeData) obj).uuid)
                && Arrays.equals(data, ((SchemeData) obj).data);
    }

    @Override
    public int hashCode() {
        // Combines the same two parts that equals compares, keeping equal objects' hashes equal.
        // uuid must be non-null, since this, equals and writeToParcel all dereference it.
        return 31 * uuid.hashCode() + Arrays.hashCode(data);
    }
}
