/*
 * Builds an edit panel for one on-screen control of the touch layout and keeps its widgets in step
 * with the selected ControlElement. The constructor inflates the panel against the activity root.
 * It then wires two seek bars, three switches and three buttons to listeners bound to the
 * activity. bind loads a control's size, alpha, visibility and toggle state into those widgets, or
 * disables them when nothing is selected. The seek listeners read the control from settings, so
 * slider edits do nothing until bind has supplied a control.
 */
package R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;


import com.mw2.recomp.GameActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class SettingsOverlayPanel {
    public final GameActivity activity;
    public boolean dirty;
    /**
     * The control being edited, or null when none is selected; SettingsSeekListener reads it on
     * every change.
     */
    public ControlElement settings;
    public final TextView label;
    public final View root;
    public final SeekBar sensitivityBar;
    public final SeekBar smoothingBar;
    public final SwitchCompat toggleSwitch;
    public final SwitchCompat triggerSwitch;

    public SettingsOverlayPanel(GameActivity activity) {
        this.activity = activity;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        FrameLayout frameLayout = activity.root;
        if (frameLayout != null) {
            // Inflated with attachToRoot false, so the panel is not added to the activity root
            // here.
            View panelView = layoutInflater.inflate(2131427362, frameLayout, false);
            Intrinsics.checkNotNullExpressionValue(panelView, "inflate(...)");
            this.root = panelView;
            View labelView = panelView.findViewById(2131230819);
            Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
            this.label = (TextView) labelView;
            View sizeBarView = panelView.findViewById(2131230816);
            Intrinsics.checkNotNullExpressionValue(sizeBarView, "findViewById(...)");
            // This bar drives the control's sizeDp and the next one its alpha, through
            // SettingsSeekListener modes 0 and 1.
            this.sensitivityBar = (SeekBar) sizeBarView;
            View alphaBarView = panelView.findViewById(2131230812);
            Intrinsics.checkNotNullExpressionValue(alphaBarView, "findViewById(...)");
            this.smoothingBar = (SeekBar) alphaBarView;
            View visibleSwitchView = panelView.findViewById(2131230821);
            Intrinsics.checkNotNullExpressionValue(visibleSwitchView, "findViewById(...)");
            // bind fills this switch from the control's visible flag, and the next one from its
            // toggle flag.
            this.toggleSwitch = (SwitchCompat) visibleSwitchView;
            View toggleSwitchView = panelView.findViewById(2131230820);
            Intrinsics.checkNotNullExpressionValue(toggleSwitchView, "findViewById(...)");
            this.triggerSwitch = (SwitchCompat) toggleSwitchView;
            View snapSwitchView = panelView.findViewById(2131230817);
            Intrinsics.checkNotNullExpressionValue(snapSwitchView, "findViewById(...)");
            SwitchCompat switchCompat = (SwitchCompat) snapSwitchView;
            // Both bars work in percent, 0 to 100, which bind and the listeners convert to and
            // from the control's own ranges.
            this.sensitivityBar.setMax(100);
            this.smoothingBar.setMax(100);
            this.sensitivityBar.setOnSeekBarChangeListener(new SettingsSeekListener(this, activity, 0));
            this.smoothingBar.setOnSeekBarChangeListener(new SettingsSeekListener(this, activity, 1));
            this.toggleSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, activity, 0));
            this.triggerSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, activity, 1));
            // The third switch is not kept as a field; its listener sets snap-to-grid on the
            // overlay, and bind neither updates nor disables it.
            switchCompat.setOnCheckedChangeListener(new SettingsToggleListener(0, activity));
            ((Button) this.root.findViewById(2131230815)).setOnClickListener(new CommandClickListener(this, 1, activity));
            ((Button) this.root.findViewById(2131230814)).setOnClickListener(new MenuClickListener(activity, 4));
            ((Button) this.root.findViewById(2131230811)).setOnClickListener(new MenuClickListener(activity, 5));
            return;
        }
        // A null activity root aborts construction as an uninitialized lateinit property.
        Intrinsics.throwUninitializedPropertyAccessException("root");
        throw null;
    }

    public final void bind(ControlElement controlElement) {
        this.settings = controlElement;
        TextView textView = this.label;
        SwitchCompat triggerSwitch = this.triggerSwitch;
        SwitchCompat toggleSwitch = this.toggleSwitch;
        SeekBar smoothingBar = this.smoothingBar;
        SeekBar sensitivityBar = this.sensitivityBar;
        // With no selection, the label shows a fixed string and the four editing widgets are
        // disabled; their positions keep whatever they last showed.
        if (controlElement == null) {
            textView.setText(2131558469);
            sensitivityBar.setEnabled(false);
            smoothingBar.setEnabled(false);
            toggleSwitch.setEnabled(false);
            triggerSwitch.setEnabled(false);
            return;
        }
        textView.setText(this.activity.getString(2131558470, new Object[]{controlElement.label}));
        sensitivityBar.setEnabled(true);
        smoothingBar.setEnabled(true);
        toggleSwitch.setEnabled(true);
        ControlKind kind = controlElement.kind;
        // The toggle switch is enabled only for BUTTON and TRIGGER controls.
        triggerSwitch.setEnabled(kind == ControlKind.BUTTON || kind == ControlKind.TRIGGER);
        // LOOK controls span 120 to 900 dp and every other kind 36 to 200 dp. A 118 dp button maps
        // to ((118-36)/164)*100 = 50 percent, and sizes outside the range clamp to 0 or 100.
        float minSize = kind == ControlKind.LOOK ? 120.0f : 36.0f;
        float maxSize = kind == ControlKind.LOOK ? 900.0f : 200.0f;
        sensitivityBar.setProgress(RangesKt.coerceIn(MathKt.roundToInt(((controlElement.sizeDp - minSize) / (maxSize - minSize)) * 100.0f), 0, 100));
        // Alpha from 0.0 to 1.0 becomes 0 to 100, so 0.35 shows as 35.
        smoothingBar.setProgress(RangesKt.coerceIn(MathKt.roundToInt(controlElement.alpha * 100.0f), 0, 100));
        toggleSwitch.setChecked(controlElement.visible);
        triggerSwitch.setChecked(controlElement.toggle);
    }
}
