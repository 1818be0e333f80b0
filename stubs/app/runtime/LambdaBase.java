package app.runtime;

/** Stand-in for Kotlin's Lambda base: keeps the arity. */
public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
