/*
 * A settings text field is saved to prefs after every edit. Field 0 stores the raw text as
 * lanIface, and any other value stores it as playerName.
 */
package R;

import android.text.Editable;
import android.text.TextWatcher;

import com.mw2.recomp.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Stores the LAN interface or the player name as the user types. */
public final class SettingsTextWatcher implements TextWatcher {
    
		public final SettingsActivity activity;

		public final int field;

		public SettingsTextWatcher(SettingsActivity activity, int field) {
			this.activity = activity;

			this.field = field;
		}

		@Override
        public void afterTextChanged(Editable editable) {
            Editable editable2 = editable;

            switch(field) {
				case 0: {
					PrefsStore prefsStore = activity.prefs;
					if (prefsStore == null) {
						Intrinsics.throwUninitializedPropertyAccessException("prefs");
						throw null;
					}

					// String.valueOf turns a null Editable into the text "null" instead of
					// throwing.
					prefsStore.prefs.edit().putString("lanIface", String.valueOf(editable2)).apply();
					break;
				}
				default: {
					// The cut below applies only to the stored value; the watcher never edits the
					// field, so the text box can still show a longer name.
					PrefsStore prefsStore = activity.prefs;
					if (prefsStore == null) {
						Intrinsics.throwUninitializedPropertyAccessException("prefs");
						throw null;
					}

					// Player names are cut to 15 characters.
					prefsStore.prefs.edit().putString("playerName", StringsKt.take(String.valueOf(editable2), 15)).apply();
					break;
				}
			}
        }

		/**
		 * Only afterTextChanged acts, so saving happens once per edit with the final text; these
		 * two callbacks stay empty.
		 */
		@Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

		@Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }
