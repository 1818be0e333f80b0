package app.input;

import android.animation.ValueAnimator;

import com.mw2.recomp.BackdropView;

/** Moves the backdrop's glows: each animation frame stores the progress and redraws the view. */
public final class BackdropUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BackdropView view;

    public BackdropUpdateListener(BackdropView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.progress = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
