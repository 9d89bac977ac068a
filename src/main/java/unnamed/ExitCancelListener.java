package unnamed;

import android.content.DialogInterface;

import com.alravio.protector.widget.FLTabActivity;

public final class ExitCancelListener implements DialogInterface.OnClickListener {
    public ExitCancelListener(FLTabActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
