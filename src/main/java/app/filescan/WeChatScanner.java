package app.filescan;

import android.content.Context;

import com.ellerio.quan.R;
import com.ellerio.quan.data.manager.FileTypesManager;

import java.util.List;

/**
 * Scans only weChatRoots, with every suffix. The type name is localised, and no MediaStore query
 * is run.
 */
public class WeChatScanner extends FileScanner {

    public WeChatScanner(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return context.getString(R.string.text_wechat);
    }

    @Override
    protected List<ScanRoot> rootsToScan() {
        return weChatRoots();
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getALL_FILES_SUFFIX();
    }
}
