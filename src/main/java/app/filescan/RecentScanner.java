/*
 * MediaStore-based scanner over all file suffixes that keeps files modified in the last 30 days.
 * The constructor sets minModified to now minus 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which
 * the trailing L computes in long.
 */
package app.filescan;

import android.content.Context;

import com.ellerio.quan.R;
import com.ellerio.quan.data.manager.FileTypesManager;
import com.ellerio.quan.utils.DateUtils2;

public class RecentScanner extends MediaStoreScanner {

    public RecentScanner(Context context) {
        super(context);
        // 过去的30天
        minModified = DateUtils2.now() - 30 * 24 * 60 * 60 * 1000L;
    }

    @Override
    public String getTypeName() {
        return context.getString(R.string.text_last_30_days_files);
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getALL_FILES_SUFFIX();
    }
}
