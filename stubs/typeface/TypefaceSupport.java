package typeface;

/** Stand-in for the typeface helper's implementation holder. Shape only. */
public final class TypefaceSupport {
    public static final f.a_2 impl = new f.a_2();
}
