// Stand-in for the TBS SDK's document reader view. The served SDK (com.tencent.tbs:tbssdk, which
// stays on the class path for everything else) reads documents through the X5 core, a native
// document engine it downloads at run time, which no host here can have: its isSupportExt answers
// false and nothing opens. This class takes the SDK class's place (target/classes comes before the
// SDK's jar) and shows a plain view of the opened document, its name and size; the file viewer's
// menu still hands the file to another app.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    /** Read by the served SDK's own classes. */
    public static String gReaderPackName = "";
    public static String gReaderPackVersion = "";

    private static final List<String> DOCUMENTS = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx");

    private final TextView documentView;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        documentView = new TextView(context);
        documentView.setTextColor(Color.WHITE);
        documentView.setGravity(Gravity.CENTER);
        addView(documentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static boolean isSupportExt(Context context, String ext) {
        return ext != null && DOCUMENTS.contains(ext.replace(".", "").toLowerCase(Locale.ROOT));
    }

    public boolean preOpen(String ext, boolean download) {
        return isSupportExt(getContext(), ext);
    }

    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        documentView.setText(file.getName() + "\n" + Formatter.formatShortFileSize(getContext(), file.length()));
    }

    public void onStop() {
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
