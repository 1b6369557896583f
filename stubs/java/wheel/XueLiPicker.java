// Stand-in for the wheel picker library, the education level picker (XueLiPicker) used by
// SelfActivity (在读学历, sent with alter code 7).
package wheel;

import android.app.Activity;

public class XueLiPicker extends OptionPicker {

    public static final String[] LEVELS = {"高中", "中专", "专科", "本科", "硕士", "博士"};

    public XueLiPicker(Activity activity) {
        super(activity, LEVELS.clone());
        setTitle("在读学历");
    }
}
