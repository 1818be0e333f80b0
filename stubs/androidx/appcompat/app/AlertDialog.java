package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the AppCompat alert dialog: its Builder collects the parameters in P and show()
 * builds and shows Android's own AlertDialog from them.
 */
public final class AlertDialog {
    private AlertDialog() {
    }

    public static final class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            this.P = new AlertController.AlertParams(context);
        }

        public Builder setMessage(int message) {
            P.mMessage = P.mContext.getText(message);
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = P.mContext.getText(text);
            P.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = P.mContext.getText(text);
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setTitle(int title) {
            P.mTitle = P.mContext.getText(title);
            return this;
        }

        /**
         * This builds and returns the platform android.app.AlertDialog, while the AppCompat
         * builder returns its own AlertDialog type.
         */
        public android.app.AlertDialog show() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(P.mContext);
            builder.setTitle(P.mTitle);
            if (P.mItems != null) {
                builder.setItems(P.mItems, P.mOnClickListener);
            } else {
                builder.setMessage(P.mMessage);
            }
            if (P.mView != null) {
                builder.setView(P.mView);
            }
            if (P.mPositiveButtonText != null) {
                builder.setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener);
            }
            if (P.mNegativeButtonText != null) {
                builder.setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener);
            }
            if (P.mNeutralButtonText != null) {
                builder.setNeutralButton(P.mNeutralButtonText, P.mNeutralButtonListener);
            }
            builder.setOnDismissListener(P.mOnDismissListener);
            return builder.show();
        }
    }
}
