/*
 * Returns one of six tip strings chosen at random. The strings are read from resources once, when
 * the class is first loaded, so App.getInstance must already return the application by then.
 */
package app.manager;

import android.content.Context;

import com.ellerio.quan.App;
import com.ellerio.quan.R;

import kotlin.random.Random;

/**
 * 随机获取数组中的文本
 */
public class RandomTips {

    private static final String[] tips; // 列举提示语

    static {
        Context context = App.getInstance();
        tips = new String[]{
            context.getString(R.string.random_tip1),
            context.getString(R.string.random_tip2),
            context.getString(R.string.random_tip3),
            context.getString(R.string.random_tip4),
            context.getString(R.string.random_tip5),
            context.getString(R.string.random_tip6)
        };
    }

    public static String getRandomTip() {
        // nextInt(6) returns 0 to 5, so every tip can be chosen.
        return tips[Random.Default.nextInt(tips.length)];
    }
}
