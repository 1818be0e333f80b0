/*
 * Single-method interface that maps one Object argument to an Object result.
 */
package androidx.activity;

public interface l_2 {
    Object c(Object arg);
}
