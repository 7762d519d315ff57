/*
 * Directory-only scanner that replaces the default root set with just the roots from qqFileRoots.
 * It uses the suffix list from getALL_FILES_SUFFIX and runs no MediaStore query.
 */
package app.filescan;

import android.content.Context;

import com.ellerio.quan.data.manager.FileTypesManager;

import java.util.List;

public class QqFileScanner extends FileScanner {

    public QqFileScanner(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "QQ";
    }

    @Override
    protected List<ScanRoot> rootsToScan() {
        return qqFileRoots();
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getALL_FILES_SUFFIX();
    }
}
