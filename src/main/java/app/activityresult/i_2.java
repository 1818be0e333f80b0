/*
 * Parcelable holder of an IntentSender, an Intent and two ints; writeToParcel writes them in field
 * order, with the sender and the intent as parcelables.
 */
package app.activityresult;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class i_2 implements Parcelable {
    /**
     * The CREATOR is an E.i_2 built with 8, and it must read sender, intent, c and then d, the
     * order they are written below.
     */
    public static final Parcelable.Creator<i_2> CREATOR = new E.i_2(8);
    public final IntentSender a;
    public final Intent b;
    public final int c;
    public final int d;

    public i_2(IntentSender sender, Intent intent, int first, int second) {
        this.a = sender;
        this.b = intent;
        this.c = first;
        this.d = second;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeParcelable(this.a, i);
        parcel.writeParcelable(this.b, i);
        parcel.writeInt(this.c);
        parcel.writeInt(this.d);
    }
}
