/*
 * A FileScanner whose display name is the other-file-type string; it scans only the roots from
 * extraRoots() and accepts the suffix list FileTypesManager gives for all files.
 */
package app.filescan;

import android.content.Context;

import com.ellerio.quan.R;
import com.ellerio.quan.data.manager.FileTypesManager;

import java.util.List;

public class AllFilesPicker extends FileScanner {

    public AllFilesPicker(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return context.getString(R.string.other_file_type);
    }

    @Override
    protected List<ScanRoot> rootsToScan() {
        return extraRoots();
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getALL_FILES_SUFFIX();
    }
}
