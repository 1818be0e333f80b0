package N;

/** Stand-in for Kotlin's NoWhenBranchMatchedException. */
public final class c extends RuntimeException {
}
