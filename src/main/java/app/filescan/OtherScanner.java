/*
 * MediaStore-based scanner for the suffixes from getOTHERS_SUFFIX. Its type name comes from the
 * text_unknown string resource.
 */
package app.filescan;

import android.content.Context;

import com.ellerio.quan.R;
import com.ellerio.quan.data.manager.FileTypesManager;

public class OtherScanner extends MediaStoreScanner {

    public OtherScanner(Context context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return context.getString(R.string.text_unknown);
    }

    @Override
    protected String[] getSuffixes() {
        return FileTypesManager.INSTANCE.getOTHERS_SUFFIX();
    }
}
