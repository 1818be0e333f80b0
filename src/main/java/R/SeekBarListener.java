/*
 * Turns seek bar progress into a scale value, shows it in label through formatter, and reports
 * changes made by the user through changeListener.
 */
package R;

import android.widget.SeekBar;
import android.widget.TextView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener extends SeekBarListenerBase {
    public final TextView label;
    public final Function1 formatter;
    public final Function1 changeListener;

    public SeekBarListener(TextView label, Function1 formatter, Function1 changeListener) {
        this.label = label;
        this.formatter = formatter;
        this.changeListener = changeListener;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "view");
        // Progress p gives p/10 + 0.2, so 0 gives 0.2, 8 gives 1.0 and 18 gives 2.0.
        float value = progress / 10.0f + 0.2f;
        this.label.setText((CharSequence) this.formatter.invoke(Float.valueOf(value)));
        // Calls to setProgress from code only refresh the label, so setting up the bar does not
        // feed back into the setting.
        if (fromUser) {
            this.changeListener.invoke(Float.valueOf(value));
        }
    }
}
