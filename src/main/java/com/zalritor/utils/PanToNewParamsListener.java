/*
 * Animation listener that acts only at the end; start and repeat do nothing. Setting the params at
 * the end keeps the view where the animation left it once the animation's transform is gone.
 */
package com.zalritor.utils;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

/**
 * When the pan ends, the target takes the layout params it was panned to.
 */
public class PanToNewParamsListener implements Animation.AnimationListener {
	public PanToNewParamsListener(View target, RelativeLayout.LayoutParams params) {
		this.target = target;
		this.params = params;
	}

	final View target;
	final RelativeLayout.LayoutParams params;

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		target.setLayoutParams(params);
	}
}
