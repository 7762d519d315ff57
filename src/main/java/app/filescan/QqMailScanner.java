/*
 * Directory-only scanner limited to qqMailRoots, which can add a second root derived through
 * externalPathFor. It uses the all-files suffix list and takes its label from a string resource.
 */
package app.filescan;

import android.content.Context;

import com.ellerio.quan.R;
import com.ellerio.quan.data.manager.FileTypesManager;

import java.util.List;

public class QqMailScanner extends FileScanner {

    public QqMailScanner(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return context.getString(R.string.text_qqmail_fyi);
    }

    @Override
    protected List<ScanRoot> rootsToScan() {
        return qqMailRoots();
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getALL_FILES_SUFFIX();
    }
}
