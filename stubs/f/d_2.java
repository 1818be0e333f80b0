package f;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stand-in for the alert dialog's parameters: a context, d title, f message, g/h positive, i/j
 * negative, k/l neutral text and listener, n dismiss listener, p/r items and their listener, s view.
 */
public final class d_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public DialogInterface.OnClickListener l;
    public DialogInterface.OnDismissListener n;
    public CharSequence[] p;
    public DialogInterface.OnClickListener r;
    public View s;

    public d_2(Context context) {
        this.a = context;
    }
}
