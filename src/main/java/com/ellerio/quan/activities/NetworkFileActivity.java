/*
 * File preview screen that pages through one or more network files. The two start methods validate
 * their arguments before launching and pack them into a NetworkFileParam. onCreate finishes if
 * that param is missing; otherwise it sets up the toolbar and a ViewPager whose adapter and page
 * listener hold this activity. The toolbar title shows the position in the list when there is more
 * than one file.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;

import com.ellerio.quan.R;
import app.file.FileItem;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.CollectionUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class NetworkFileActivity extends BaseActivity {

    private Toolbar toolbar;

    NetworkFileParam param;

    public static void start(final Context context,
                             final FileItem file,
                             final String senderName,
                             final Long time,
                             final boolean isInGroup) {
        // Arguments are checked in the caller, so bad input throws before any activity starts;
        // senderName is not checked.
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (file == null) {
            throw new NullPointerException("file");
        }
        if (time == null) {
            throw new NullPointerException("time");
        }

        // A single file becomes a one-item list at index 0 with an empty group name, giving the
        // same param shape as the list overload.
        final List files = new ArrayList(1);
        files.add(file);
        startWithContext(context,
               NetworkFileActivity.class,
               new NetworkFileParam(files, 0, "", senderName, time, isInGroup));
    }


    public static void start(final Context context,
                             final List files,
                             final int index,
                             final String groupName,
                             final String senderName,
                             final Long time,
                             final boolean isInGroup) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (files == null) {
            throw new NullPointerException("files");
        }
        if (time == null) {
            throw new NullPointerException("time");
        }
        if (CollectionUtils.isEmpty(files)) {
            throw new InvalidParameterException("files must not be empty");
        }
        // The valid index range is 0 to size - 1: for 3 files, 0, 1 and 2 pass and 3 throws.
        if (index < 0 || index > files.size() - 1) {
            throw new InvalidParameterException("invalid index.");
        }

        startWithContext(context,
               NetworkFileActivity.class,
               new NetworkFileParam(files, index, groupName, senderName, time, isInGroup));
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_file);
        if (!parseParam()) {
            finish();
        } else {
            initToolbar();
            initPager();
        }
    }


    private boolean parseParam() {
        final Object param = getParam();
        boolean ok = false;
        if (param != null && param instanceof NetworkFileParam) {
            this.param = (NetworkFileParam) param;
            ok = true;
        } else {
            // The warning names the expected param class and the value actually received, which
            // can be null.
            Logger.warn("NetworkFileActivity",
                        "require a " + NetworkFileParam.class.getName() +
                                ", got " +
                                param);
        }
        return ok;
    }


    final void initToolbar() {
        // The lookup and the back listener happen only once; later calls only reset the title from
        // param.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
        }

        // The title uses a 1-based position: index 1 of 3 files gives the format arguments 2 and
        // 3.
        if (param.files.size() > 1) {
            final String title = getString(R.string.preview_file_2,
                                           param.index + 1,
                                           param.files.size()
            );
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(R.string.preview_file);
        }
    }


    private void initPager() {
        final ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter is set before setCurrentItem so the pager has pages to jump to. The listener
        // is added afterwards, so it is not told about this initial jump.
        pager.setAdapter(new FilePagerAdapter(this, getSupportFragmentManager()));
        pager.setCurrentItem(param.index);
        pager.addOnPageChangeListener(new FilePageChangeListener(this));
    }

}
