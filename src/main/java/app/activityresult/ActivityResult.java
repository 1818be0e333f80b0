/*
 * Parcelable holder of an int result code and an optional Intent; writeToParcel writes the code,
 * then a presence flag, then the Intent only when it is present.
 */
package app.activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResult implements Parcelable {
    /**
     * Reading from a Parcel is left to this E.i_2 creator built with 7, and it must read the
     * values in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ActivityResult> CREATOR = new E.i_2(7);
    public final Intent data;
    public final int resultCode;

    public ActivityResult(Intent intent, int i) {
        this.resultCode = i;
        this.data = intent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        String resultCode;
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        int i = this.resultCode;
        // -1 and 0 print as RESULT_OK and RESULT_CANCELED, the values of Activity's constants; any
        // other code prints as its number, so 5 gives resultCode=5.
        if (i == -1) {
            resultCode = "RESULT_OK";
        } else if (i == 0) resultCode = "RESULT_CANCELED";
        else resultCode = String.valueOf(i);
        sb.append(resultCode);
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // The 0 or 1 flag lets a reader tell a null Intent apart from a written one.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, i);
        }
    }
}
