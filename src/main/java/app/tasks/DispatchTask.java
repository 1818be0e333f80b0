/*
 * Carries one of five deferred actions, chosen by kind, each with an owner, a payload and an int
 * code. Kind 0 hands an AssetLoader result to its callback. Kind 1 applies a function to the game
 * session and posts a kind 2 task, which shows the resulting text in a dialog titled by the code.
 * Kind 3 and the default kind deliver results to an ActivityResultRegistry. Depending on kind, the
 * int code is used as a result code, a string resource id or a request code.
 */
package app.tasks;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.activityresult.RegisteredCallback;
import app.activityresult.ResultListener;
import app.pending.ImmediateResult;
import kotlin.jvm.internal.FunctionBase;
import R.DialogDismissListener;

import com.mw2.recomp.GameActivity;

import java.io.Serializable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object payload;
    public final int code;

    public DispatchTask(Object obj, int code, Object obj2, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.code = code;
        this.payload = obj2;
    }

    /**
     * Builds a kind 1 task; code is the string resource id that is later passed to getString and
     * then used as the dialog title.
     */
    public DispatchTask(Function1 fn, GameActivity activity, int code) {
        this.kind = 1;
        this.owner = (FunctionBase) fn;
        this.payload = activity;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((AssetLoader) this.owner).callback.onResult(this.code, (Serializable) this.payload);
                return;
            }
            case 1: {
                Function1 fn = (Function1) this.owner;
                GameActivity activity = (GameActivity) this.payload;
                int state = GameActivity.INIT_MARKER;
                String msg;
                // Any failure of the function, including a result that is not a Number, becomes
                // the error text instead of propagating, so a dialog is still shown.
                try {
                    int value = ((Number) fn.invoke(activity.session())).intValue();
                    msg = activity.getString(2131558441, activity.getString(this.code), Integer.valueOf(value));
                } catch (Throwable e) {
                    String message = e.getMessage();
                    msg = activity.getString(2131558442, message == null ? "" : message);
                }
                Intrinsics.checkNotNull(msg);
                // Hands the text to a kind 2 task run by the activity's handler, which builds the
                // dialog on that handler's thread.
                activity.handler.post(new DispatchTask(activity, this.code, msg, 2));
                return;
            }
            case 2: {
                int state = GameActivity.INIT_MARKER;
                GameActivity gameActivity = (GameActivity) this.owner;
                String str = (String) this.payload;
                AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
                builder.setTitle(this.code);
                AlertController.AlertParams params = builder.P;
                params.mMessage = str;
                builder.setPositiveButton(2131558448, null);
                params.mOnDismissListener = new DialogDismissListener(gameActivity, 4);
                builder.show();
                return;
            }
            case 3: {
                ActivityResultRegistry result = (ActivityResultRegistry) this.owner;
                Intrinsics.checkNotNullParameter(result, "this$0");
                Object value = ((ImmediateResult) this.payload).value;
                String key = (String) result.rcToKey.get(this.code);
                // Request codes with no key in rcToKey are dropped silently.
                if (key != null) {
                    RegisteredCallback registered = (RegisteredCallback) result.keyToCallback.get(key);
                    ResultListener callback = registered != null ? registered.callback : null;
                    if (callback != null) {
                        // A result is delivered only while the key is still in launchedKeys;
                        // removing it there makes a second result for the same key do nothing.
                        if (result.launchedKeys.remove(key)) {
                            callback.onResult(value);
                        }
                    } else {
                        // With no callback registered, the value is kept in parsedPendingResults
                        // and any raw entry under the same key in pendingResults is dropped, so
                        // only the parsed value remains.
                        result.pendingResults.remove(key);
                        result.parsedPendingResults.put(key, value);
                    }
                }
                return;
            }
            default: {
                final ActivityResultRegistry result2 = (ActivityResultRegistry) this.owner;
                Intrinsics.checkNotNullParameter(result2, "this$0");
                final IntentSender.SendIntentException e2 = (IntentSender.SendIntentException) this.payload;
                Intrinsics.checkNotNullParameter(e2, "$e");
                int requestCode = this.code;
                // Reports a failed IntentSender launch as result code 0 (RESULT_CANCELED), with
                // the exception attached under the send-intent-exception extra.
                result2.dispatchResult(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e2));
                return;
            }
        }
    }
}
