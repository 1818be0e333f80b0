/*
 * Handles dialog button and item clicks by kind, with target holding the object that kind needs: a
 * Context, an EditText, or a list of label and action pairs. The caller must pair each kind with a
 * target of the matching type, because the cast happens only when a click arrives.
 */
package R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import com.mw2.recomp.NativeBridge;

import java.util.ArrayList;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object objectHere) {
        this.kind = kind;
        this.target = objectHere;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object target = this.target;
        switch (this.kind) {
            case 0: { // opens the all-files access settings, falling back to the general screen

                Context context = (Context) target;
                try {
                    // The per-package settings screen is tried first. If starting it throws, the
                    // general all-files access list is opened, and a second failure is ignored.
                    context.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.getPackageName())));
                    return;
                } catch (Throwable th) {
                }

                try {
                    context.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                } catch (Throwable th2) {

                }
                return;
            }

            case 1: { // runs the typed console command
                EditText textInput = (EditText) target;

                String commandTrim = StringsKt.trim(textInput.getText().toString()).toString();

                // Blank or whitespace-only input is never sent to the native console.
                if (commandTrim.length() > 0) {
                    NativeBridge.INSTANCE.nativeRunConsoleCommand(commandTrim);

                }

                return;
            }

            default: { // runs the action of the chosen list entry
                // i is the clicked item's position, so the list order must match the items shown;
                // the dialog is dismissed before the chosen action receives it.
                dialogInterface.dismiss();
                ((Function1) ((Pair) ((ArrayList) target).get(i)).getSecond()).invoke(dialogInterface);
            }
        }
    }
}
