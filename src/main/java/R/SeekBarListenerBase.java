package R;

import android.widget.SeekBar;

/** Slider listener that only reacts to progress changes. */
public abstract class SeekBarListenerBase implements SeekBar.OnSeekBarChangeListener {
        /**
         * These are final no-ops, so subclasses only write onProgressChanged.
         */
        @Override
        public final void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar bar) {
        }
    }
