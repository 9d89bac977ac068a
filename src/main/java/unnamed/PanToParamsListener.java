package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The same as PanToNewParamsListener, for the pan that is handed its target params.
 */
public final class PanToParamsListener extends PanToNewParamsListener {
	public PanToParamsListener(View target, RelativeLayout.LayoutParams params) {
		super(target, params);
	}
}
