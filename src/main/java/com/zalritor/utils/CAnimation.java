/*
 * Moves a view inside a RelativeLayout by running a translation animation. The animation starts at
 * the view's position and shifts it by the offset between the two centers. Both overloads then
 * hand the final layout params to a PanToNewParamsListener attached to the animation. The casts
 * require RelativeLayout.LayoutParams with explicit pixel sizes for the centers to be correct.
 */
package com.zalritor.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public class CAnimation {

	public static void PanTO(View target, View destination, int duration) {
		LayoutParams target_param = (LayoutParams) target.getLayoutParams();
		LayoutParams destination_param = (LayoutParams) destination
				.getLayoutParams();

		// 计算动画
		int dx = destination_param.leftMargin
				+ (destination_param.width / 2)
				- (target_param.leftMargin + (target_param.width / 2));
		int dy = destination_param.topMargin
				+ (destination_param.height / 2)
				- (target_param.topMargin + (target_param.height / 2));

		// 设置新的位置
		LayoutParams new_param = new RelativeLayout.LayoutParams(
				target_param.width, target_param.height);
		// The target keeps its own size but moves by the same offset, so its center ends on the
		// destination's center.
		new_param.leftMargin = target_param.leftMargin + dx;
		new_param.topMargin = target_param.topMargin + dy;

		// Any running animation on the target is cancelled before the new one starts.
		target.clearAnimation();

		Animation animation = new TranslateAnimation(0, dx, 0, dy);
		animation.setDuration(duration);
		animation.setRepeatCount(0);
		animation.setAnimationListener(new PanToNewParamsListener(target,
				new_param));
		target.startAnimation(animation);
	}

	/**
	 * Here p serves both as the center to aim at and as the params handed to the listener, so its
	 * size, not the target's, goes with the final placement.
	 */
	public static void PanTO(View target, LayoutParams p, int duration) {

		LayoutParams target_param = (LayoutParams) target.getLayoutParams();

		// 计算动画
		int dx = p.leftMargin + (p.width / 2)
				- (target_param.leftMargin + (target_param.width / 2));
		int dy = p.topMargin + (p.height / 2)
				- (target_param.topMargin + (target_param.height / 2));

		target.clearAnimation();

		Animation animation = new TranslateAnimation(0, dx, 0, dy);
		animation.setDuration(duration);
		animation.setRepeatCount(0);
		animation.setAnimationListener(new PanToNewParamsListener(target, p));
		target.startAnimation(animation);

	}
}
