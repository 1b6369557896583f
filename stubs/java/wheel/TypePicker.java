// Stand-in for the wheel picker library, the major picker (TypePicker) used by SelfActivity
// (在读专业, sent with alter code 8).
package wheel;

import android.app.Activity;

public class TypePicker extends OptionPicker {

    public static final String[] MAJORS = {"会计学", "财务管理", "审计学", "税务", "金融学", "工商管理", "其他"};

    public TypePicker(Activity activity) {
        super(activity, MAJORS.clone());
        setTitle("在读专业");
    }
}
