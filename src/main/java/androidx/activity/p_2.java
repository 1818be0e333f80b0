/*
 * Single-method interface that combines two Object arguments into one Object result.
 */
package androidx.activity;

public interface p_2 {
    Object b(Object first, Object second);
}
