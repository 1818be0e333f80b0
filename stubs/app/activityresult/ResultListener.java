package app.activityresult;

/** Stand-in for the registry's result listener. */
public interface ResultListener {
    void onResult(Object result);
}
