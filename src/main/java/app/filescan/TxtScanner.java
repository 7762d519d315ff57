package app.filescan;

import android.content.Context;

import com.ellerio.quan.data.manager.FileTypesManager;

/**
 * Lists files with the TXT suffixes, from MediaStore plus the default roots.
 */
public class TxtScanner extends MediaStoreScanner {

    public TxtScanner(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "TXT";
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getTXT_SUFFIX();
    }
}
