package c0;

/** Stand-in for Kotlin's Function0 under its minified name. */
public interface a_2 {
    Object a();
}
