package androidx.activity.result;

/** Stand-in for ActivityResultCallback: onActivityResult(result) receives an ActivityResult. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
