/*
 * Settings sliders are turned into stored values here. The label is updated on every change, but
 * prefs are written only when fromUser is true, so progress set from code refreshes the label
 * without saving. The field code picks the setting and how progress maps to a value, and every
 * setting except the texture budget is clamped before it is stored.
 */
package R;

import android.widget.SeekBar;
import android.widget.TextView;

import com.mw2.recomp.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/** Settings sliders: update the label and store the value when the user moves them. */
public final class SeekBarValueListener extends SeekBarListenerBase {
    
		/**
		 * 0 is look smoothing, 1 resolution scale, 2 render scale, 3 fov, and any other value the
		 * texture budget, going by the pref keys written below.
		 */
		public final int field;

		public final TextView label;

		public final SettingsActivity activity;

		public SeekBarValueListener(int field, TextView label, SettingsActivity activity) {
			this.field = field;
			this.label = label;
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			TextView label = this.label;

			SettingsActivity settingsActivity = this.activity;

			int i = progress;

			switch (field) {
				case 0: {
					label.setText(settingsActivity.getString(2131558580, Integer.valueOf(i)));

					if (fromUser) {
						PrefsStore prefsStore = settingsActivity.prefs;
						if (prefsStore == null) {
							Intrinsics.throwUninitializedPropertyAccessException("prefs");
							throw null;
						}

						// Progress becomes a fraction, so 45 gives 0.45, which passes through
						// RangesKt.coerceIn with 0.0 and 0.9.
						prefsStore.prefs.edit().putFloat("lookSmoothing", RangesKt.coerceIn(i / 100.0f, 0.0f, 0.9f)).apply();
					}

					break;
				}
				case 1: {
					// With the offset of 35, progress 0 stores 0.35 and progress 65 stores 1.0,
					// and anything above 65 is clamped to 1.0.
					int percent = i + 35;

					String string = settingsActivity.getString(2131558560, Integer.valueOf(percent));

					label.setText(string);

					if (fromUser) {
						PrefsStore prefsStore = settingsActivity.prefs;
						if (prefsStore == null) {
							Intrinsics.throwUninitializedPropertyAccessException("prefs");
							throw null;
						}

						prefsStore.prefs.edit().putFloat("resolutionScale", RangesKt.coerceIn(percent / 100.0f, 0.35f, 1.0f)).apply();
					}

					break;
				}
				case 2: {
					// Render scale is progress plus one, clamped to 1 through 3, so progress 1
					// stores 2 and progress 5 stores 3.
					int scale = i + 1;

					String string = settingsActivity.getString(2131558554, Integer.valueOf(scale));

					label.setText(string);

					if (fromUser) {
						PrefsStore prefsStore = settingsActivity.prefs;
						if (prefsStore == null) {
							Intrinsics.throwUninitializedPropertyAccessException("prefs");
							throw null;
						}

						prefsStore.prefs.edit().putInt("renderScale", RangesKt.coerceIn(scale, 1, 3)).apply();
					}

					break;
				}
				case 3: {
					// With the offset of 65, progress 0 gives 65 and progress 45 gives 110; larger
					// progress still shows its raw sum on the label but stores 110.
					int fov = i + 65;

					String string2 = settingsActivity.getString(2131558482, Integer.valueOf(fov));

					label.setText(string2);

					if (fromUser) {
						PrefsStore prefsStore2 = settingsActivity.prefs;
						if (prefsStore2 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("prefs");
							throw null;
						}

						prefsStore2.prefs.edit().putInt("fov", RangesKt.coerceIn(fov, 60, 110)).apply();
					}
					break;
				}
				default: {
					// The label comes from textureBudgetLabel with the raw progress, not from the
					// stored megabyte figure.
					String string2 = settingsActivity.textureBudgetLabel(i);

					label.setText(string2);

					if (fromUser) {
						PrefsStore prefsStore3 = settingsActivity.prefs;
						if (prefsStore3 == null) {
							Intrinsics.throwUninitializedPropertyAccessException("prefs");
							throw null;
						}

						// Steps of 128 MB; 0 means no budget.
						int i2 = i == 0 ? 0 : i * 128;
						// Progress 4 stores 512, and the value is written without a clamp.
						prefsStore3.prefs.edit().putInt("textureBudgetMB", i2).apply();
					}
				}
			}

		}
	}
