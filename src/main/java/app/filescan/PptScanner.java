/*
 * MediaStore-based scanner labeled PPT. Its query matches the suffixes that FileTypesManager
 * returns from getPPT_SUFFIX.
 */
package app.filescan;

import android.content.Context;

import com.ellerio.quan.data.manager.FileTypesManager;

public class PptScanner extends MediaStoreScanner {
    public PptScanner(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "PPT";
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getPPT_SUFFIX();
    }
}
