/*
 * MediaStore-based scanner labeled DOC. Its query matches the suffix list that FileTypesManager
 * returns from getDOC_SUFFIX.
 */
package app.filescan;

import android.content.Context;

import com.ellerio.quan.data.manager.FileTypesManager;

public class DocScanner extends MediaStoreScanner {

    public DocScanner(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "DOC";
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getDOC_SUFFIX();
    }
}
