/*
 * Rebuilds objects from a Parcel for one of ten element types, chosen by the integer given at
 * construction, and allocates typed arrays of the same type. Both newArray and createFromParcel
 * switch on that one value, so an instance always allocates and reads the same type. Each branch
 * reads its fields in a fixed sequence that has to match the order in which they were written;
 * reading out of order shifts every later value. Kinds 0 to 8 each have their own branch, and
 * every other value falls through to the boolean saved state.
 */
package app.perf;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.b_2;
import androidx.fragment.app.c;
import androidx.fragment.app.n_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.r_2;
import androidx.versionedparcelable.ParcelImpl;

import app.activityresult.ActivityResult;
import app.activityresult.IntentSenderRequest;

import java.util.ArrayList;

import app.widget.BooleanSavedState;
import kotlin.jvm.internal.Intrinsics;


/** Parcelable creators for fragment state classes, saved view states and activity result wrappers, chosen by kind. */
public final class MultiParcelCreator implements Parcelable.Creator {
    /**
     * Set once and never changed; an instance used as a class's CREATOR must carry that class's
     * kind, since both methods rely on it.
     */
    public final int kind;

    public MultiParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Returns an array of length i whose component type matches the kind, as Parcel needs when it
     * rebuilds typed arrays such as the one read in kind 5.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new IntSavedState[i];
            case 1:
                return new ParcelImpl[i];
            case 2:
                return new b_2[i];
            case 3:
                return new c[i];
            case 4:
                return new n_2[i];
            case 5:
                return new p_2[i];
            case 6:
                return new r_2[i];
            case 7:
                return new ActivityResult[i];
            case 8:
                return new IntentSenderRequest[i];
            default:
                return new BooleanSavedState[i];
        }
    }
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // The constructor consumes the parent state from the parcel first, so the int
                // written after it can only be read afterwards.
                IntSavedState intState = new IntSavedState(parcel);
                intState.value = parcel.readInt();
                return intState;
            }
            case 1:
                return new ParcelImpl(parcel);
            case 2:
                return new b_2(parcel);
            case 3:
                return new c(parcel);
            case 4: {
                // Reads a string and then an int, in that order.
                n_2 entry = new n_2();
                entry.a = parcel.readString();
                entry.b = parcel.readInt();
                return entry;
            }
            case 5: {
                p_2 managerState = new p_2();
                managerState.e = null;
                managerState.f = new ArrayList();
                managerState.g = new ArrayList();
                // Eight values follow in a fixed sequence: two string lists, a typed array, an
                // int, a string, another string list and two typed lists, each typed read using
                // the matching nested creator.
                managerState.a = parcel.createStringArrayList();
                managerState.b = parcel.createStringArrayList();
                managerState.c = (b_2[]) parcel.createTypedArray(b_2.CREATOR);
                managerState.d = parcel.readInt();
                managerState.e = parcel.readString();
                managerState.f = parcel.createStringArrayList();
                managerState.g = parcel.createTypedArrayList(c.CREATOR);
                managerState.h = parcel.createTypedArrayList(n_2.CREATOR);
                return managerState;
            }
            case 6:
                return new r_2(parcel);
            case 7:
                // Layout is the result code, then an int flag, then an Intent only when the flag
                // is nonzero; e.g. code 5 followed by flag 0 yields a result with code 5 and a
                // null Intent. The Intent is passed to the constructor before the code.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int resultCode = parcel.readInt();
                return new ActivityResult(parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel), resultCode);
            case 8:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                // The first parcelable must be present and is checked non-null; the Intent read
                // next may be null, and the two trailing ints are passed in the order they were
                // read.
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Checks.checkNotNull(senderParcelable);
                return new IntentSenderRequest((IntentSender) senderParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            default: {
                // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
                BooleanSavedState savedState = new BooleanSavedState(parcel);
                savedState.state = parcel.readByte() != 0;
                return savedState;
            }
        }
    }
}
