/*
 * Covers certificate holders and two Parcelable creators. Holders compare by hash and bytes and
 * must hold 25 bytes, and LazyCertificate caches its computed bytes until that cache is cleared.
 * The creators read SafeParcel objects field by field in any order and must reject a field that
 * runs past the object's declared end. One Parcel per test instance is rewound before each read.
 */
package app.security;

import static org.junit.Assert.*;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import certs.CertificateStub;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * Counts computeCertificateBytes calls; the constructor length is what the 25-byte check sees,
     * while computed bytes are a single byte.
     */
    static class Counting extends LazyCertificate {
        int computed;

        Counting(int length) {
            super(new byte[length]);
        }

        @Override
        public byte[] computeCertificateBytes() {
            computed++;
            return new byte[] {1};
        }
    }

    // null bytes: getHash fails
    static CertificateStub data(int hash, byte[] bytes) {
        return new CertificateStub() {
            @Override
            public int getHash() throws RemoteException {
                if (bytes == null) throw new RemoteException();
                return hash;
            }

            @Override
            public IObjectWrapper getWrappedBytes() {
                return ObjectWrapper.wrap(bytes);
            }
        };
    }

    @Test
    public void knownCertificatesHoldBothInOrder() {
        CertificateHolder[] known = KnownCertificates.KNOWN_CERTIFICATES;
        assertArrayEquals(new Object[] {CertificateConstants.FIRST_CERTIFICATE,
                CertificateConstants.SECOND_CERTIFICATE}, known);
        // The two known entries differ, so neither can stand in for the other.
        assertNotEquals(known[0], known[1]);
    }

    @Test
    public void holderEqualsOnlySameHashAndBytes() {
        CertificateHolder first = CertificateConstants.FIRST_CERTIFICATE;
        int hash = first.getHash();
        byte[] bytes = first.getCertificateBytes().clone();
        // A copy of the bytes in an ArrayCertificate equals the constant, while a different hash
        // or one changed byte makes them unequal.
        assertEquals(first, new ArrayCertificate(bytes));
        assertNotEquals(first, data(hash + 1, bytes));
        // A getHash that throws yields inequality rather than propagating the RemoteException.
        assertNotEquals(first, data(hash, null));
        bytes[bytes.length - 1]++;
        assertNotEquals(first, new ArrayCertificate(bytes));
    }

    @Test
    public void holderOfOtherThan25BytesIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> new Counting(24));
    }

    @Test
    public void lazyCertificateComputesOnceAndAgainAfterReclaim() {
        Counting cert = new Counting(25);
        byte[] bytes = cert.getCertificateBytes();
        // The second call returns the same array without computing again.
        assertSame(bytes, cert.getCertificateBytes());
        // Clearing cachedBytes forces one recomputation, so computed ends at 2 and the new array
        // matches the first.
        cert.cachedBytes.clear();
        assertArrayEquals(bytes, cert.getCertificateBytes());
        assertEquals(2, cert.computed);
    }

    Parcel parcel = Parcel.obtain();

    <T> T read(Parcelable.Creator<T> creator) {
        // Rewinding to 0 makes the creator parse from the start of what the test wrote.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void intentStatusCreatorReadsFieldsInAnyOrder() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // Fields go in the order 4, 7, 3, 1 and are still mapped by id; secondCode stays 0 even
        // though a long sits under id 7.
        int start = beginObjectHeader(parcel);
        writeString(parcel, 4, "msg", false);
        writeLong(parcel, 7, 1);
        writeParcelable(parcel, 3, intent, 0, false);
        writeInt(parcel, 1, 9);
        finishObjectHeader(parcel, start);
        IntentStatus status = read(IntentStatus.CREATOR);
        assertEquals("9 0 msg", status.firstCode + " " + status.secondCode + " " + status.message);
        assertEquals(intent, status.pendingIntent);
    }

    @Test
    public void timedStringCreatorReadsFieldsInAnyOrder() {
        int start = beginObjectHeader(parcel);
        // Ids 2, 9, 1 arrive out of order: text and number come from ids 1 and 2, the string under
        // id 9 lands in neither, and time, which no written field sets, reads -1.
        writeInt(parcel, 2, 7);
        writeString(parcel, 9, "?", false);
        writeString(parcel, 1, "t", false);
        finishObjectHeader(parcel, start);
        TimedString read = read(TimedString.CREATOR);
        assertEquals("t 7 -1", read.text + " " + read.number + " " + read.time);
    }

    @Test
    public void creatorsThrowOnObjectEndingEarly() {
        parcel.writeInt(0x00044F45); // 4-byte object, 8-byte field
        parcel.writeInt(0x00080003);
        parcel.writeLong(5);
        // Both creators must throw ParseException instead of reading past the object's declared
        // end.
        assertThrows(ParseException.class, () -> read(TimedString.CREATOR));
        // Rewinding lets the second object overwrite the first from offset 0.
        parcel.setDataPosition(0);
        parcel.writeInt(0xFFFF4F45); // claims 64 bytes, holds 8
        parcel.writeInt(64);
        parcel.writeInt(0x00040001);
        parcel.writeInt(1);
        assertThrows(ParseException.class, () -> read(IntentStatus.CREATOR));
    }
}
