/*
 * Shows a dialog on MainActivity built from the stored fields. The body is a formatted
 * current/total line, a blank line and the message, in a scrolling TextView, and the title is a
 * formatted string around title. The positive button starts the install flow through
 * UnknownSourcesClickListener, the neutral button hands the title to UpdateDialogClickListener,
 * and the negative button only dismisses.
 */
package R;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;


import com.mw2.recomp.MainActivity;
import kotlin.jvm.internal.Intrinsics;


public final class InfoDialogTask implements Runnable {
    public final MainActivity activity;
    public final String title;
    public final String path;
    public final String installPath;
    public final String message;
    public final int current;
    public final int total;

    public InfoDialogTask(MainActivity activity, String title, String path, String installPath, String message, int current, int total) {
        this.activity = activity;
        this.title = title;
        this.path = path;
        this.installPath = installPath;
        this.message = message;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        int i = MainActivity.initMarker;
        MainActivity mainActivity = this.activity;
        String str = this.title;
        String str2 = this.path;
        // path must be non-null; a null path throws here, before any view is built.
        Intrinsics.checkNotNull(str2);
        mainActivity.getClass();
        TextView textView = new TextView(mainActivity);
        // Padding is in pixels and text size in sp, the units these TextView methods use.
        textView.setPadding(32, 8, 32, 8);
        textView.setTextSize(12.0f);
        textView.setText(mainActivity.getString(2131558615, Integer.valueOf(this.current), Integer.valueOf(this.total)) + "\n\n" + this.message);
        ScrollView scrollView = new ScrollView(mainActivity);
        scrollView.addView(textView);
        AlertDialog.Builder dialogBuilderB = new AlertDialog.Builder(mainActivity);
        String string = mainActivity.getString(2131558616, str);
        // Title, custom view and neutral button are set directly on the builder's AlertParams. The
        // neutral text is resolved through the params context, which has the same effect as
        // setNeutralButton.
        AlertController.AlertParams dialogParams = dialogBuilderB.P;
        dialogParams.mTitle = string;
        dialogParams.mView = scrollView;
        dialogBuilderB.setPositiveButton(2131558612, new UnknownSourcesClickListener(this.installPath, mainActivity, str2));
        UpdateDialogClickListener updateDialogClickListener = new UpdateDialogClickListener(mainActivity, str, 1);
        CharSequence charSequence = dialogParams.mContext.getText(2131558579);
        dialogParams.mNeutralButtonText = charSequence;
        dialogParams.mNeutralButtonListener = updateDialogClickListener;
        dialogBuilderB.setNegativeButton(2131558439, null);
        dialogBuilderB.show();
    }
}
