package f;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the alert dialog builder: b holds the parameters; b(res) message, c negative, d
 * positive, e(res) title, f() shows it, built on Android's own AlertDialog.Builder.
 */
public final class h_2 {
    public final d_2 b;

    public h_2(Context context) {
        this.b = new d_2(context);
    }

    public final void b(int message) {
        b.f = b.a.getText(message);
    }

    public final void c(int text, DialogInterface.OnClickListener listener) {
        b.i = b.a.getText(text);
        b.j = listener;
    }

    public final void d(int text, DialogInterface.OnClickListener listener) {
        b.g = b.a.getText(text);
        b.h = listener;
    }

    public final void e(int title) {
        b.d = b.a.getText(title);
    }

    public final AlertDialog f() {
        AlertDialog.Builder builder = new AlertDialog.Builder(b.a);
        builder.setTitle(b.d);
        if (b.p != null) {
            builder.setItems(b.p, b.r);
        } else {
            builder.setMessage(b.f);
        }
        if (b.s != null) {
            builder.setView(b.s);
        }
        if (b.g != null) {
            builder.setPositiveButton(b.g, b.h);
        }
        if (b.i != null) {
            builder.setNegativeButton(b.i, b.j);
        }
        if (b.k != null) {
            builder.setNeutralButton(b.k, b.l);
        }
        builder.setOnDismissListener(b.n);
        return builder.show();
    }
}
