package androidx.activity.result.contract;

/** Stand-in for the stock contracts; StartActivityForResult takes an Intent and gives an ActivityResult. */
public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    public static final class StartActivityForResult extends ActivityResultContract {
    }
}
