package app.activityresult;

import androidx.activity.result.contract.ActivityResultContract;

/** Stand-in for a registered key's callback and contract. */
public final class RegisteredCallback {
    public final ResultListener callback;
    public final ActivityResultContract contract;

    public RegisteredCallback(ResultListener callback, ActivityResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
