package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.ViewUtils;

/**
 * 排行条目的卡片布局：名次、头像、名字、描述和点赞数。
 */
public class TaskTopItemView extends FrameLayout
{
    public interface OnTaskTopItemActionListener {
        /** 整个容器按钮的点击 */
        void onContainerClick(TaskTopItemView taskTopItemView);

        /** 头像的点击 */
        void onAvatarClick(TaskTopItemView taskTopItemView);
        /** 名字的点击 */
        void onNameClick(TaskTopItemView taskTopItemView);
    }

    private View containerView;
    private ImageView rankIcon;
    private TextView rankText;

    private ResizeableSimpleDraweeView avatarView;
    private TextView nameView;
    private TextView descView;
    private TextView likeCountView;

    private int rank;
    private String avatarUrl;
    private String name;
    private int likeCount;
    private String desc;

    private OnTaskTopItemActionListener actionListener;

    public TaskTopItemView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public TaskTopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        inflate(context, R.layout.view_task_top_item, this);

        containerView = findViewById(R.id.taskTopItem_containerLayout);
        rankIcon = (ImageView) findViewById(R.id.taskTopItem_rankIcon);
        rankText = (TextView) findViewById(R.id.taskTopItem_rankText);
        avatarView = (ResizeableSimpleDraweeView) findViewById(R.id.taskTopItem_avatarView);
        nameView = (TextView) findViewById(R.id.taskTopItem_nameView);
        descView = (TextView) findViewById(R.id.taskTopItem_descView);
        likeCountView = (TextView) findViewById(R.id.taskTopItem_likeCountView);

        OnClickListenerImpl onClickListener = new OnClickListenerImpl();
        avatarView.setOnClickListener(onClickListener);
        nameView.setOnClickListener(onClickListener);
        containerView.setOnClickListener(onClickListener);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TaskTopItemView);
            rank = a.getInt(4, rank);
            name = a.getString(3);
            desc = a.getString(1);
            likeCount = a.getInt(2, likeCount);
            a.recycle();
        }

        setNo(rank);
        if (avatarUrl != null) {
            setAvatar(avatarUrl);
        }
        setName(name);
        setDesc(desc);
        setLikeCount(likeCount);
    }

    public void setAvatar(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        this.avatarView.setImageURI(avatarUrl);
    }

    public void setDesc(String desc) {
        this.desc = desc;
        this.descView.setText(desc);
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount < 0 ? 0 : likeCount;
        this.likeCountView.setText(this.likeCount + getResources().getString(R.string.likes_suffix));
    }

    public void setName(String name) {
        this.name = name;
        this.nameView.setText(name);
    }

    public void setNo(int rank) {
        // 至少第1名
        rank = rank < 1 ? 1 : rank;
        this.rank = rank;

        if (this.rank == 1) {
            this.rankIcon.setImageResource(R.mipmap.ic_group_rank_01);
        } else if (this.rank == 2) {
            this.rankIcon.setImageResource(R.mipmap.ic_group_rank_02);
        } else if (this.rank == 3) {
            this.rankIcon.setImageResource(R.mipmap.ic_group_rank_03);
        } else {
            // 第4名起直接显示数字
            this.rankText.setText(this.rank + "");
        }

        ViewUtils.setVisibilityIfChanged(this.rankIcon, this.rank <= 3 ? VISIBLE : GONE);
        ViewUtils.setVisibilityIfChanged(this.rankText, this.rank <= 3 ? GONE : VISIBLE);
    }

    private class OnClickListenerImpl implements OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (actionListener == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (v == avatarView) {
                actionListener.onAvatarClick(TaskTopItemView.this);
            } else if (v == containerView) {
                actionListener.onContainerClick(TaskTopItemView.this);
            } else if (v == nameView) {
                actionListener.onNameClick(TaskTopItemView.this);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setOnActionListener(OnTaskTopItemActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
