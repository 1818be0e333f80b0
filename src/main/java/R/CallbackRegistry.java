/*
 * Holds a copy-on-write subscriber list together with an owner object, an integer kind and a
 * change callback; each constructor sets only the async flag and, for the two host forms, the kind
 * and owner.
 */
package R;

import androidx.fragment.app.o_2;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {
    public boolean async;

    public final CopyOnWriteArrayList subscribers = new CopyOnWriteArrayList<>();

    public int kind;

    public Object owner;

    public FunctionReferenceImpl changeCallback;

    public CallbackRegistry(boolean async) {
        this.async = async;
    }

    public CallbackRegistry(AppCompatActivity screenHost, int kind) {
        this(true);
        this.kind = kind;
        this.owner = screenHost;
    }

    public CallbackRegistry(o_2 host) {
        this(false);
        this.kind = 2;
        this.owner = host;
    }
}
