// Stand-in for the wheel picker library, the question type picker (LeiXingPicker) used by
// ChuanTiActivity, which maps 单选题 to type 0, 多选题 to 1 and anything else to 2.
package wheel;

import android.app.Activity;

public class LeiXingPicker extends OptionPicker {

    public static final String[] TYPES = {"单选题", "多选题", "不定项"};

    public LeiXingPicker(Activity activity) {
        super(activity, TYPES.clone());
        setTitle("题目类型");
    }
}
