/*
 * Lets a ValueAnimator drive BezierWaveView: each integer animated value becomes the wave speed,
 * also resets both phase offsets to it, then triggers a redraw.
 */
package com.torrelix.heataddition.device.ui.view;

import android.animation.ValueAnimator;

class SpeedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    BezierWaveView waveView;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 用当前动画值作为速度和偏移量
        waveView.speed = (Integer) animation.getAnimatedValue();

        waveView.frontOffset = waveView.speed;
        waveView.backOffset = waveView.speed;
        waveView.invalidate();
    }
}
