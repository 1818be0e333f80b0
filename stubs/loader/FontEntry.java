package loader;

/** Stand-in for a fetched font entry. Shape only. */
public final class FontEntry {
    public int resultCode;
    public Object source;
}
