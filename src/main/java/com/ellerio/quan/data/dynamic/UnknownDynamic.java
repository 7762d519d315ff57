/*
 * Fallback item for the UNKNOWN action. Its summary shows a fixed gray message and placeholder
 * group fields, it reports no owner, and its builder always returns an instance.
 */
package com.ellerio.quan.data.dynamic;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.R;

public class UnknownDynamic extends Dynamic {
    private static String sUnknownContent;

    @Override
    public DynamicSummary toSummary() {
        // The gray text is built once, on the first summary, and reused afterward.
        if (sUnknownContent == null) {
            sUnknownContent = Dynamic.makeGrayColorFontText(
                    App.getInstance().getString(R.string.unrecognized_dynamic_type));
        }

        DynamicSummary.Builder builder = new DynamicSummary.Builder(this, mId, mAction, mCreateTime);
        builder.setText(sUnknownContent);
        // The group fields get an empty name and a -1 id rather than staying unset.
        builder.setGroupName("");
        builder.setGroupId(-1L);
        builder.setRelated(mRelated);
        return builder.build();
    }

    protected UnknownDynamic(Long id, long createTime, boolean related) {
        super(DynamicAction.UNKNOWN, id, createTime, related);
    }

    @Override
    @Nullable
    public Long getOwnerUserId() {
        return null;
    }

    public static class Builder extends Dynamic.Builder {
        public static UnknownDynamic build(Dynamic.Builder builder) {
            return new UnknownDynamic(builder.mId, builder.mCreateTime, builder.mRelated);
        }
    }
}
