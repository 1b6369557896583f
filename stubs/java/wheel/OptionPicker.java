// Stand-in for the wheel picker library's OptionPicker (package wheel): picks one string from a list.
// Written from the callers (SelfActivity, ChuanTiActivity, HistroyTiMuActivity); shown as a platform
// list dialog instead of a wheel.
package wheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A list dialog of the options; tapping one closes the dialog and reports the option's text.
 */
public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    protected final Activity activity;
    protected final String[] options;
    private String title;
    private OnOptionPickListener listener;
    private AlertDialog dialog;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options == null ? new String[0] : options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null && which >= 0 && which < options.length) {
                            listener.onOptionPicked(options[which]);
                        }
                    }
                })
                .setNegativeButton("取消", null);
        if (title != null) {
            builder.setTitle(title);
        }
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
