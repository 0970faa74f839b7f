/*
 * Checks how SchemeDataArray orders its scheme data, its Parcel round trip with equals and
 * hashCode, and copyWithSchemeType. The constructor's boolean chooses between sorting a copy,
 * which leaves the caller's array untouched, and sorting the given array itself.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchemeDataArrayTest {
    final SchemeData def = new SchemeData(SchemeUuids.DEFAULT, new byte[] {1});
    /**
     * low and high differ only in UUID; the test expects low ahead of high and the
     * SchemeUuids.DEFAULT entry last.
     */
    final SchemeData high = new SchemeData(new UUID(0x2000000000000000L, 0), new byte[] {2});
    final SchemeData low = new SchemeData(new UUID(1, 0), new byte[0]);

    @Test
    public void sortsDefaultLastAndRoundTripsThroughParcel() {
        SchemeData[] given = {def, high, low};
        SchemeDataArray copied = new SchemeDataArray("cenc", true, given);
        // With true the caller's array keeps its given order, and the sorted result is a separate
        // array.
        assertArrayEquals(new SchemeData[] {def, high, low}, given);
        assertArrayEquals(new SchemeData[] {low, high, def}, copied.schemeData);
        SchemeDataArray inPlace = new SchemeDataArray("cenc", false, def, high);
        assertArrayEquals(new SchemeData[] {high, def}, inPlace.schemeData);

        Parcel parcel = Parcel.obtain();
        copied.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SchemeDataArray back = SchemeDataArray.CREATOR.createFromParcel(parcel);
        assertEquals(copied, back);
        assertEquals(copied.hashCode(), back.hashCode());
        // schemeCount survives the parcel and equals the number of entries.
        assertEquals(3, back.schemeCount);
        // Arrays that differ only in scheme type are unequal.
        assertNotEquals(copied, new SchemeDataArray("cbcs", true, given));
    }

    @Test
    public void copyWithSchemeType() {
        SchemeDataArray a = new SchemeDataArray(null, false, low, def);
        // A null scheme type on an array whose type is already null gives back the same instance.
        assertSame(a, a.copyWithSchemeType(null));
        SchemeDataArray b = a.copyWithSchemeType("cbcs");
        assertEquals("cbcs", b.schemeType);
        // The copy shares the schemeData array instead of copying it.
        assertSame(a.schemeData, b.schemeData);
        assertNotEquals(a, b);
    }
}
