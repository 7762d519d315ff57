/*
 * MediaStore-based scanner labeled PDF. Its query matches the suffixes that FileTypesManager
 * returns from getPDF_SUFFIX.
 */
package app.filescan;

import android.content.Context;

import com.ellerio.quan.data.manager.FileTypesManager;

public class PdfScanner extends MediaStoreScanner {
    public PdfScanner(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "PDF";
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getPDF_SUFFIX();
    }
}
