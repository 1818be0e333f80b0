package c0;

/** Stand-in for Kotlin's Function1 under its minified name. */
public interface l_2 {
    Object c(Object arg);
}
