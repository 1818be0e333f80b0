package app.runtime;

/** Stand-in for Kotlin's function reference: the bound receiver and the referenced member. */
public abstract class FunctionRef extends LambdaBase {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity);
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
