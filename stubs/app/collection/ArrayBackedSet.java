package app.collection;

import java.util.ArrayList;

/** Stand-in for the small array-backed set of live delegates. */
public final class ArrayBackedSet extends ArrayList {
}
