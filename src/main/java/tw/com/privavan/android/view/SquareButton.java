package tw.com.privavan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SquareButton extends Button {
	public SquareButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
