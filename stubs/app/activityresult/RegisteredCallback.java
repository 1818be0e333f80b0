package app.activityresult;

import androidx.fragment.app.m_2;

/** Stand-in for a registered key's callback and contract. */
public final class RegisteredCallback {
    public final ResultListener callback;
    public final m_2 contract;

    public RegisteredCallback(ResultListener callback, m_2 contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
