package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.Executor;

import loader.FontEntry;
import loader.FontFetcher;

/** Stand-in for the emoji font loader's members that its callers touch. Shape only. */
public class p_2 {
    public Context a;
    public FontFetcher c_2;
    public final Object d = new Object();
    public Executor f;
    public A.b_2 h;

    public void a() {
    }

    public FontEntry b() {
        return null;
    }

    public void l(k_2 callback) {
    }
}
