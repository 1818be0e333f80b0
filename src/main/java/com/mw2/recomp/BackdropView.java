/*
 * Animated background view. A looping 24-second linear animator from 0 to 1 reports to a
 * BackdropUpdateListener, and onDraw turns the progress field into a phase. Each draw paints a
 * dark fill, three radial glows whose centers drift on sine curves of that phase, and translucent
 * black bands across the top and bottom. The animator starts on attach and is cancelled on detach.
 */
package com.mw2.recomp;

import app.input.BackdropUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.internal.Intrinsics;

public final class BackdropView extends View {
    public static final int DEFAULT_STYLE_ATTR = 0;
    public float progress;
    /**
     * Paint(1) sets the anti-alias flag; one Paint is shared by every layer, so each layer resets
     * the alpha, shader or color it needs.
     */
    public final Paint paint = new Paint(1);
    public final ValueAnimator animator;

    public BackdropView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f);
        duration.setDuration(24000L);
        // -1 is ValueAnimator.INFINITE, so the 0-to-1 sweep restarts every 24000 ms until it is
        // cancelled.
        duration.setRepeatCount(-1);
        duration.setInterpolator(new LinearInterpolator());
        duration.addUpdateListener(new BackdropUpdateListener(this));
        this.animator = duration;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps a repeated attach from restarting a sweep that is already
        // running.
        if (!this.animator.isStarted()) {
            this.animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling on detach stops the infinite animation, which would otherwise keep running
        // without a window.
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float width = getWidth();
        float height = getHeight();
        // A zero-size view is skipped, since the gradient radii derive from the size and
        // RadialGradient rejects a radius of zero.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // 6.2831855 is 2π as a float, so progress 0 to 1 covers one full sine period; progress
        // 0.25 gives about 1.571, where sin is 1, which moves the first glow's center to 0.89 of
        // the width.
        float f = this.progress * 6.2831855f;
        canvas.drawColor(Color.rgb(20, 20, 23));
        Paint paint = this.paint;
        // The bands below leave the paint at alpha 110, which would also dim the glows' shaders.
        paint.setAlpha(255);
        // The radius scales with the longer side; a 1080 by 2340 view gives 2340 × 0.75 = 1755.
        float f2 = width < height ? height : width;
        float radius = (f2 * 0.75f);
        // Each glow fades from its ARGB color at the center to 0, which is fully transparent, at
        // the radius, and CLAMP keeps everything beyond it transparent, so the full-canvas rect
        // shows only the glow.
        RadialGradient radialGradient = new RadialGradient(width * (0.86f + (float) Math.sin(f) * 0.03f), height * (0.1f + (float) Math.sin((1.3f * f)) * 0.02f), radius, Color.argb(70, 110, 116, 124), 0, Shader.TileMode.CLAMP);
        paint.setShader(radialGradient);
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        Paint paint2 = this.paint;
        float f5 = width < height ? height : width;
        float radius2 = (f5 * 0.55f);
        RadialGradient radialGradient2 = new RadialGradient(width * (0.45f + (float) Math.sin((0.7f * f + 2.0f)) * 0.04f), height * 0.28f, radius2, Color.argb(46, 88, 92, 100), 0, Shader.TileMode.CLAMP);
        paint2.setShader(radialGradient2);
        canvas.drawRect(0.0f, 0.0f, width, height, paint2);
        Paint paint3 = this.paint;
        float f8 = width < height ? height : width;
        float radius3 = (f8 * 0.65f);
        // This glow's vertical center subtracts its sine term, and it sits near the bottom-left
        // corner at about 6% of the width and 98% of the height.
        RadialGradient radialGradient3 = new RadialGradient(width * (0.06f + (float) Math.sin((0.5f * f + 4.0f)) * 0.02f), height * (0.98f - (float) Math.sin((f * 0.6f)) * 0.02f), radius3, Color.argb(96, 185, 138, 47), 0, Shader.TileMode.CLAMP);
        paint3.setShader(radialGradient3);
        canvas.drawRect(0.0f, 0.0f, width, height, paint3);
        Paint paint4 = this.paint;
        // Clearing the shader makes the bands use the flat translucent black instead of the last
        // gradient.
        paint4.setShader(null);
        paint4.setColor(Color.argb(110, 0, 0, 0));
        // The bands cover the top and bottom 16%; a 2340-pixel tall view gets bands from 0 to
        // 374.4 and from 1965.6 to 2340.
        float f11 = height * 0.16f;
        canvas.drawRect(0.0f, 0.0f, width, f11, paint4);
        float f3 = height * 0.84f;
        canvas.drawRect(0.0f, f3, width, height, paint4);
    }
}
