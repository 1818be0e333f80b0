package androidx.fragment.app;

import java.util.ArrayList;
import java.util.HashMap;

/** Stand-in for the fragment manager's back-stack members that the back dispatcher calls. Shape only. */
public class o_2 {
    public static final class Flag {
        public boolean a;
    }

    public static final class Store {
        public Object b = new HashMap();
    }

    public static final class Host {
        public void c() {
        }
    }

    public final Flag g = new Flag();
    public final Store c = new Store();
    public final Host f = new Host();
    public ArrayList B = new ArrayList();
    public ArrayList C = new ArrayList();
    public ArrayList d;
    public boolean b;

    public void e(boolean allowStateLoss) {
    }

    public void d(boolean allowStateLoss) {
    }

    public void i(ArrayList records, ArrayList isPop) {
    }

    public void a() {
    }

    public void j() {
    }
}
