/*
 * Edits a group's alias, with the logic held in AliasPresenter. start passes a GroupAlias (the
 * group and its current text) as the activity parameter. onCreate checks that parameter and then
 * attaches a presenter built from it. The presenter pushes the text back through setAlias and
 * calls onSetAliasSuccess after a save that confirmAlias started. onDestroy detaches the
 * presenter.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.utils.KeyboardUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.views.EditLayout;
import com.ellerio.quan.views.XmqToolbar;

import app.group.AliasPresenter;
import app.image.AliasView;

public class GroupAliasActivity extends BaseActivity implements AliasView {
    private final String tag = "GroupAliasActivity";
    private AliasPresenter presenter;

    public static void start(Context context, Group group, String originText) {
        startWithContext(context, GroupAliasActivity.class, new AliasPresenter.GroupAlias(group, originText));
    }

    /**
     * Returns null when the parameter is missing or is of another type. onCreate treats null as a
     * fatal start.
     */
    private AliasPresenter.GroupAlias getAliasParam() {
        Object param = this.getParam();
        if (!(param instanceof AliasPresenter.GroupAlias)) {
            return null;
        }

        return (AliasPresenter.GroupAlias) param;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_alias_activity);

        AliasPresenter.GroupAlias aliasParam = getAliasParam();
        // Finishing here happens before the presenter exists, which is why onDestroy checks it for
        // null.
        if (aliasParam == null) {
            Logger2.error(tag, "parseParam failed!");
            finish();
            return;
        }

        initViews();

        presenter = AliasPresenter.newInstance(aliasParam);
        presenter.attachView(this);
    }

    @Override protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        super.onDestroy();
    }

    private void initViews() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        toolbar.setOnCancelClickListener(this::finish);
        toolbar.setOnConfirmClickListener(this::confirmAlias);

        final EditLayout editLayout = (EditLayout) findViewById(R.id.edit_layout);
        // The 200 ms delay lets the layout settle before the keyboard is requested for the edit
        // field.
        editLayout.postDelayed(() -> focusEditText(editLayout), 200L);
    }

    private void focusEditText(EditLayout editLayout) {
        KeyboardUtils.showSoftInput(this, editLayout.getEditText());
    }

    private void confirmAlias() {
        final EditLayout editLayout = findViewById(R.id.edit_layout);

        presenter.submitAlias(this, editLayout.getText());
    }

    /**
     * With focus set the whole text is selected; for "abc" the range is 0 to 3.
     */
    @Override public void setAlias(String alias, boolean focus) {
        EditLayout editLayout = findViewById(R.id.edit_layout);

        editLayout.setText(alias);
        if (focus) {
            int end = alias.length();
            editLayout.setSelectionRange(0, end);
        }
    }

    @Override public void onSetAliasSuccess() {
        // Skips finish when the activity is already closing, for example after the user cancelled.
        if (!isFinishing()) {
            finish();
        }
    }
}
