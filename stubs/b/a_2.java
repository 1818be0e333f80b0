package b;

import android.content.Intent;

/** Stand-in for ActivityResult: a is the result code, b the returned data. */
public final class a_2 {
    public final int a;
    public final Intent b;

    public a_2(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }
}
