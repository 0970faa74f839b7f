/*
 * Holds a scheme type and an array of SchemeData entries, sorted with the instance itself as the
 * comparator, and writes both to a Parcel. Equality compares the type and then the entries
 * position by position. hashCode is computed once and kept.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

public final class SchemeDataArray implements Comparator, Parcelable {
    public SchemeDataArray(Parcel in) {
        this.schemeType = in.readString();
        this.schemeData = in.createTypedArray(SchemeData.CREATOR);
        // Entries keep the order read from the parcel; writeToParcel writes the stored order, so a
        // round trip keeps it.
        this.schemeCount = this.schemeData.length;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schemeType);
        dest.writeTypedArray(this.schemeData, 0);
    }

    public static final Parcelable.Creator<SchemeDataArray> CREATOR = new ParcelCreator(2);
    public final String schemeType;
    public final SchemeData[] schemeData;
    public final int schemeCount;
    public int cachedHash;

    public final SchemeDataArray copyWithSchemeType(String schemeType) {
        // Returns this when the types match, both null included; otherwise the new instance takes
        // this array, which is already sorted, without a copy.
        return Objects.equals(this.schemeType, schemeType) ? this : new SchemeDataArray(schemeType, false, this.schemeData);
    }

    // Entries with the default scheme UUID sort after all others.
    @Override
    public final int compare(Object first, Object second) {
        SchemeData firstData = (SchemeData) first;
        SchemeData secondData = (SchemeData) second;
        // Two non-default entries are ordered by their uuids' compareTo; for example, two default
        // entries compare as 0, and a default entry against any other gives 1.
        return SchemeUuids.DEFAULT.equals(firstData.uuid) ? (SchemeUuids.DEFAULT.equals(secondData.uuid) ? 0 : 1) : SchemeUuids.DEFAULT.equals(secondData.uuid) ? -1 : firstData.uuid.compareTo(secondData.uuid);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SchemeDataArray.class == obj.getClass()) {
            SchemeDataArray other = (SchemeDataArray) obj;
            return Objects.equals(this.schemeType, other.schemeType) && Arrays.equals(this.schemeData, other.schemeData);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Zero means the hash is not yet computed; a real hash of 0 is simply recomputed on each
        // call, with the same result.
        if (this.cachedHash == 0) {
            int result = this.schemeType == null ? 0 : this.schemeType.hashCode();
            result = 31 * result + Arrays.hashCode(this.schemeData);
            this.cachedHash = result;
        }

        return this.cachedHash;
    }

    public SchemeDataArray(String schemeType, boolean copyEntries, SchemeData... schemeData) {
        this.schemeType = schemeType;
        // With copyEntries false, the caller's array is kept and sorted in place, so the caller
        // sees its order change. With true, a copy is sorted instead.
        if (copyEntries) {
            schemeData = schemeData.clone();
        }

        this.schemeData = schemeData;
        this.schemeCount = schemeData.length;
        // Sorting runs last, after the array is stored, with this instance as the comparator.
        Arrays.sort(schemeData, this);
    }
}
