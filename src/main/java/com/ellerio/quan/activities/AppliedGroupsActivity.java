/*
 * Loads groups through GetAppliedGroupsRequest and shows them in a list. onCreate sets up the
 * toolbar, list and state view, then loadGroups sends a request tagged with this activity. Its
 * callback refills the shared groups list and moves the state view between loading, error, empty
 * and content. GroupAdapter reads that same list and binds each row through a GroupViewHolder kept
 * in the row's tag, and tapping the error view reloads.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetAppliedGroupsRequest;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.List;

import api.ApiResult;
import api.ErrorParser;

public class AppliedGroupsActivity extends BaseActivity
{
    private void initToolbar(){
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.applied_groups_toolbar);
        // Back goes through onBackPressed rather than finish, so the default back handling
        // applies.
        toolbar.setOnBackClickListener(this::onBackPressed);
    }
    private MultiStateView stateView;
    private ListView listView;
    /**
     * Filled only by the request callback and read by the adapter; being final, the adapter always
     * reads the same instance.
     */
    private final List<Group> groups = new ArrayList<>();
    private GroupAdapter adapter;

    private void initViews(){
       stateView=findViewById(R.id.applied_groups_msv);
       listView=findViewById(R.id.applied_groups_listview);
       // The state view may have no error view, in which case no retry listener is set.
       View errorView=stateView.getView(MultiStateView.VIEW_STATE_ERROR);
       if(errorView!=null){
           errorView.setOnClickListener(this::onRetryClick);
       }
       adapter=new GroupAdapter();
       listView.setAdapter(adapter);

    }

    @SensorsDataInstrumented
    private void onRetryClick(View v){
        loadGroups();
        // loadGroups already sets the loading state; it is set again here after the request is
        // sent.
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadGroups(){
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        GetAppliedGroupsRequest.BaseBuilder mBuilder=new GetAppliedGroupsRequest.BaseBuilder(){

            @Override
            public void onResult(ApiResult result, GetAppliedGroupsRequest.GetAppliedGroupsResult getAppliedGroupsResult) {
                // A result that arrives while the activity is finishing is dropped without
                // touching any view.
                if(isFinishing()){
                    return;
                }
                if(result.isFailed()){
                    //控制显示
                    stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    // The error text combines a common load-error string with the message parsed
                    // from the result.
                    stateView.setErrorViewText(getString(R.string.common_load_error, ErrorParser.getResultMessage(result)));
                    return;
                }

                // The list is rebuilt on each success rather than appended to.
                groups.clear();
                List<Group> appliedGroups = getAppliedGroupsResult.getGroups();

                // Each group is inserted at the front unless containsObject finds it already in
                // the list, so the order is reversed. A result of A, B, C shows as C, B, A, and a
                // repeated A shows once.
                for (Group group:appliedGroups){
                    if (!CollectionUtils.containsObject(groups, group)){
                        groups.add(0,group);
                    }
                }

                // An empty list after this pass shows the empty state; otherwise content is shown
                // and the adapter refreshes.
                stateView.setViewState((groups.size()==0)?MultiStateView.VIEW_STATE_EMPTY:MultiStateView.VIEW_STATE_CONTENT);
                adapter.notifyDataSetChanged();
            }
        };
        RequestBuilder<GetAppliedGroupsRequest> builder = new GetAppliedGroupsRequest.Builder(mBuilder);
        RequestTagHandler.instance.sendRequest(this,builder.execute());

    }





    private class GroupAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public Object getItem(int position) {
            return groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are positions, so they do not stay with a group across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // A recycled row reuses the holder saved in its tag. A new row is inflated, its views
            // are looked up once, and the holder is stored in the tag.
            if (convertView!=null){
                holder =(GroupViewHolder) convertView.getTag();

            }else{
                convertView = View.inflate(parent.getContext(),R.layout.joined_group_list_item,null);
                holder = new GroupViewHolder();
                holder.setImageView((ResizeableSimpleDraweeView) convertView.findViewById(R.id.joined_group_image_group));
                holder.setNameView((TextView) convertView.findViewById(R.id.joined_group_text_group_name));
                ImageLoader.applyDefaultHierarchy(holder.getImageView());
                convertView.setTag(holder);
            }
            Group group = groups.get(position);
            holder.bind(group);
            return convertView;
        }
    }

    private class GroupViewHolder{
        private ResizeableSimpleDraweeView imageView;
        private TextView nameView;

        public ResizeableSimpleDraweeView getImageView() {
            return imageView;
        }

        public void setImageView(ResizeableSimpleDraweeView imageView) {
            this.imageView = imageView;
        }

        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }

        public void bind(Group group){
            // A null group clears the image and name, so a recycled row keeps nothing from its
            // previous group.
            if (group != null)
            {
                imageView.setImageURI(GroupUtils.getBackgroundUri(group));
                nameView.setText(group.getName());
            }
            else
            {
                imageView.setImageURI((String) null);
                nameView.setText(null);
            }
        }

    }
    public static void start(Context context){
        Intent intent=new Intent(context,AppliedGroupsActivity.class);
        context.startActivity(intent);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applied_groups);
        initToolbar();
        initViews();
        loadGroups();
    }
}
