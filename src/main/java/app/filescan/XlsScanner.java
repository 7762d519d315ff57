package app.filescan;

import android.content.Context;

import com.ellerio.quan.data.manager.FileTypesManager;

/**
 * Lists files with the XLS suffixes, from MediaStore plus the default roots.
 */
public class XlsScanner extends MediaStoreScanner {

    public XlsScanner(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "XLS";
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getXLS_SUFFIX();
    }
}
