package unnamed;

import android.content.DialogInterface;

import com.alravio.protector.widget.FLActivity;

public final class GalleryPickListener implements DialogInterface.OnClickListener {
	public GalleryPickListener(FLActivity activity) {
		this.activity = activity;
	}

	final FLActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startGalleryIntent();
	}
}
