package androidx.fragment.app;

/** Stand-in for an activity-result contract; kind 2 is StartActivityForResult (an Intent in, a result out). */
public final class m_2 {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }
}
