package loader;

/** Stand-in for the font fetcher. Shape only. */
public final class FontFetcher {
}
