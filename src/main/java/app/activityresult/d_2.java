/*
 * Immutable pair of a callback and a contract; c stores one per key on ON_START.
 */
package app.activityresult;

public final class d_2 {
    public final A.b_2 b;
    public final b_2 a;

    public d_2(b_2 callback, A.b_2 contract) {
        this.a = callback;
        this.b = contract;
    }
}
