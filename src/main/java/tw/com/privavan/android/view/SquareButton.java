/*
 * A Button whose measured height always equals the width that its normal measurement gives.
 */
package tw.com.privavan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button as tall as it is wide (the dashboard's luminance button).
 */
public class SquareButton extends Button {
	public SquareButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measures a second time with both specs fixed EXACTLY to the first pass's width, so a
		// button measured 120 px wide ends up 120 by 120.
		int side = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		super.onMeasure(side, side);
	}
}
