package R;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Maps progress to a value of progress/10 + 0.2, so progress 0 gives 0.2 and progress 8 gives 1.0.
 */
public final class SeekBarListener extends SeekBarListenerBase {
    public final TextView label;
    public final c0.l_2 formatter;
    public final c0.l_2 changeListener;

    public SeekBarListener(TextView label, c0.l_2 formatter, c0.l_2 changeListener) {
        this.label = label;
        this.formatter = formatter;
        this.changeListener = changeListener;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        d0.d_2.e(seekBar, "view");
        float value = progress / 10.0f + 0.2f;
        this.label.setText((CharSequence) this.formatter.c(Float.valueOf(value)));
        // The label always updates, but only user drags reach changeListener, so progress set from
        // code is not echoed back.
        if (fromUser) {
            this.changeListener.c(Float.valueOf(value));
        }
    }
}
