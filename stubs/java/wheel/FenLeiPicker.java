// Stand-in for the wheel picker library, the category picker (FenLeiPicker) used by
// HistroyTiMuActivity: an OptionPicker over the category names the caller passes in.
package wheel;

import android.app.Activity;

public class FenLeiPicker extends OptionPicker {

    public FenLeiPicker(Activity activity, String[] options) {
        super(activity, options);
        setTitle("选择分类");
    }
}
