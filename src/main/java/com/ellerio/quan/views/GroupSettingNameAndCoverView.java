/*
 * Shows an editable group name over a cover image and a colour layer, and reports taps on the
 * camera button to a SettingListener. Callers fill it with setCover, setCoverColor and setName.
 * setMaxNameLen installs an InputFilter that strips line breaks and trims pasted or typed input so
 * the name stays within a length budget measured by TextLengthUtils.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.R;
import com.ellerio.quan.data.CoverBackground;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.TextLengthUtils;
import com.ellerio.quan.utils.ViewColorUtils;

/**
 * 修改群名称和群封面
 */

public class GroupSettingNameAndCoverView extends FrameLayout implements View.OnClickListener {
    /**
     * Looked up lazily on the first setCover call, so the default image hierarchy is applied only
     * once.
     */
    private PowerSimpleDraweeView coverView = null;
    private View coverColorView;
    private EditText nameEdit;
    /**
     * Budget in TextLengthUtils units, twice the value given to setMaxNameLen.
     */
    private int maxNameLength;

    public interface SettingListener {
        void onClickCamera();
    }

    private SettingListener settingListener = null;

    public GroupSettingNameAndCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public GroupSettingNameAndCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.subview_setting_group_cover_name_view, this);

        findViewById(R.id.ib_camera).setOnClickListener(this);

        nameEdit = findViewById(R.id.tv_group_name);
        coverColorView = findViewById(R.id.v_cover_color);
    }

    public void setCover(CoverBackground cover) {
        if (coverView == null) {
            coverView = findViewById(R.id.sdv_background);
            ImageLoader.applyDefaultHierarchy(coverView);
        }
        // A null cover throws here, since getUri is called on it directly.
        coverView.setImageURI(cover.getUri());
    }

    public void setCoverColor(String color) {
        int defaultColor = Color.WHITE;

        // Unparseable colours fall back to white for the cover layer, but the text colour below is
        // chosen from the raw string through Group.isLightColor, apart from that fallback.
        int colorInt = ThemeColors.parseColorOrDefault(color, defaultColor);
        ViewColorUtils.setColor(coverColorView, colorInt);

        // Dark grey text on light covers and white text otherwise keeps the name readable against
        // the layer.
        if (Group.isLightColor(color)) {
            nameEdit.setTextColor(0xff4d4d4d);
        } else {
            nameEdit.setTextColor(0xffffffff);
        }
    }

    public String getEditText() {
        return nameEdit.getText().toString();
    }

    public EditText getNameEdit() {
        return nameEdit;
    }

    public void setMaxNameLen(int maxLen) {
        // Negative limits are clamped to zero, which makes the filter reject every insertion.
        if (maxLen < 0) {
            maxLen = 0;
        }

        // A limit of 10 gives a budget of 20 TextLengthUtils units.
        maxNameLength = maxLen * 2;

        nameEdit.setFilters(new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                    int dstart, int dend) {
                String log = null;
                try {
                    //count length without line endings.
                    StringBuilder sb = new StringBuilder();
                    int offsetS = 0;
                    int offsetE = 0;
                    // Copies source without CR or LF, counting how many line breaks lie before
                    // start and before end so the range can be shifted: source "a\nb" with start 0
                    // and end 3 becomes "ab" with range 0 to 2.
                    for (int i = 0; i < source.length(); i++) {
                        char c = source.charAt(i);
                        if (c == '\r' || c == '\n') {
                            if (start > i) {
                                offsetS++;
                            }
                            if (end > i) {
                                offsetE++;
                            }
                        } else {
                            sb.append(c);
                        }
                    }
                    int filteredStart = start - offsetS;
                    int filteredEnd = end - offsetE;
                    if (filteredStart < 0) {
                        filteredStart = 0;
                    }
                    if (filteredEnd < 0) {
                        filteredEnd = 0;
                    }
                    CharSequence strippedSource = sb.toString();

                    log = "Filtered: start=" + filteredStart + ", end=" + filteredEnd + ", source="
                            + strippedSource + "\n";

                    CharSequence filteredSource =
                            strippedSource.subSequence(filteredStart, filteredEnd);

                    CharSequence revisedDest =
                            dest.subSequence(dstart, dend);
                    int retLen = TextLengthUtils.getLength(filteredSource);
                    int retLenDest = TextLengthUtils.getLength(revisedDest);
                    int destLen = TextLengthUtils.getLength(dest);
                    // Room left for the new text is the budget minus what remains of dest after
                    // removing the replaced span; with a budget of 20, an 18-unit dest and nothing
                    // selected, newLen is 2.
                    int newLen = maxNameLength - (destLen - retLenDest);

                    // With no room, returning an empty replacement rejects the insertion outright.
                    if (newLen <= 0) {
                        return "";
                    } else {
                        if (newLen >= retLen) {
                            // Returning null keeps the original text, so the stripped copy is
                            // returned only when line breaks were actually removed.
                            if (strippedSource.toString().equals(source.toString())) {
                                return null;
                            }
                            return strippedSource;
                        } else {
                            // Over budget, the stripped text is shortened through
                            // TextLengthUtils.cut between filteredStart and filteredStart plus
                            // newLen, so in the example above only 2 units get in.
                            return TextLengthUtils.cut(strippedSource, filteredStart, filteredStart
                                    + newLen);
                        }

                    }
                } catch (Exception e) {
                    // On any exception both the filtered and the original positions are logged,
                    // and the method falls through to return null, accepting the input unchanged.
                    String fullLog =
                            log + "Origin: start=" + start + ", end=" + end + ", source="
                                    + source + "\n" + "Origin: dstart=" + dstart + ", dend=" + dend
                                    + ", dest=" + dest + "\n";

                    Logger.e("GroupSettingNameAndCoverView",
                            fullLog + Logger.getStackTrace(e));
                }
                return null;
            }
        }});
    }

    public void setName(String name) {
        nameEdit.setText(name);
        // Moves the cursor to the end of the new name.
        nameEdit.setSelection(nameEdit.getText().length());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Without a listener the tap is still tracked for analytics but otherwise ignored.
        if (settingListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.ib_camera) {
            settingListener.onClickCamera();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnSettingListener(SettingListener listener) {
        settingListener = listener;
    }
}
