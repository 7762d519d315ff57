/*
 * Shows the attachments of a topic being edited as one horizontal row, which holds either files,
 * images or one video, never a mix. The static factories build local or remote attachment values.
 * Each of setFileNames, setImageUris and setVideo switches the mode, empties the other sources and
 * refreshes the adapter, which then reads the list for the current mode. Taps go through one
 * shared click listener that finds each item's data from the view's tag. Long-press drags reorder
 * the same list the adapter reads, and every change is reported to the optional listener.
 */
package com.ellerio.quan.views;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.objectbox.entity.ObVideo;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TopicEditAttachmentsView extends XmqRecyclerView {
    /**
     * Builds a local file attachment whose id stays at -1. The display name is the last path
     * segment, e.g. "/data/x/report.pdf" gives "report.pdf". A null or empty path leaves the name
     * null, so the item view gets a null name.
     */
    public static FileAttachment createFileAttachment(String filePath) {
        FileAttachment fileAttachment = new FileAttachment();
        FileAttachment.setRemote(fileAttachment, false);
        FileAttachment.setFilePath(fileAttachment, filePath);
        if (!TextUtils.isEmpty(filePath)) {
            FileAttachment.setFileName(fileAttachment, new File(filePath).getName());
        }
        return fileAttachment;
    }

    public static ImageAttachment createImageAttachment(String imagePath) {
        ImageAttachment imageAttachment = new ImageAttachment();
        ImageAttachment.setRemote(imageAttachment, false);
        ImageAttachment.setImagePath(imageAttachment, imagePath);
        ImageAttachment.setImageUri(imageAttachment, "file://" + imagePath);
        return imageAttachment;
    }

    /**
     * Builds a remote file known only by server id and name; its local path stays null, so
     * equality rests on the id.
     */
    public static FileAttachment createRemoteFileAttachment(long fileId, String fileName) {
        FileAttachment fileAttachment = new FileAttachment();
        FileAttachment.setRemote(fileAttachment, true);
        FileAttachment.setFileId(fileAttachment, fileId);
        FileAttachment.setFileName(fileAttachment, fileName);
        return fileAttachment;
    }

    /**
     * Builds a remote image known by id and display URI; its local path stays null.
     */
    public static ImageAttachment createRemoteImageAttachment(long imageId, String imageUri) {
        ImageAttachment imageAttachment = new ImageAttachment();
        ImageAttachment.setRemote(imageAttachment, true);
        ImageAttachment.setImageId(imageAttachment, imageId);
        ImageAttachment.setImageUri(imageAttachment, imageUri);
        return imageAttachment;
    }

    /**
     * Reads the outer view's mode and lists on every call, so it shows whichever source the last
     * setter chose.
     */
    private class AttachmentAdapter extends Adapter<AttachmentViewHolder> {
        private AttachmentAdapter() {
        }

        @NonNull
        public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every item view gets the same click listener; the listener finds the bound item
            // later through the view's tag.
            ItemView itemView = new ItemView(parent.getContext());
            itemView.setOnClickListener(clickListener);
            return new AttachmentViewHolder(itemView);
        }

        public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
            // Stores the bound object in the holder so the click handler can tell the kinds apart
            // by type, and also has the item view show the matching content.
            switch (mode) {
                case MODE_FILE:
                    FileAttachment fileAttachment = fileAttachments.get(position);
                    AttachmentViewHolder.setData(holder, fileAttachment);
                    AttachmentViewHolder.getItemView(holder).setFile(fileAttachment.getFileName());
                    break;

                case MODE_IMAGE:
                    ImageAttachment imageAttachment = imageAttachments.get(position);
                    AttachmentViewHolder.setData(holder, imageAttachment);
                    AttachmentViewHolder.getItemView(holder).setImage(imageAttachment.getImageUri());
                    break;

                case MODE_VIDEO:
                    // Video mode binds the outer video to position 0; getItemCount gives 0 when it
                    // is null, so this branch never runs with a null video.
                    AttachmentViewHolder.setData(holder, TopicEditAttachmentsView.this.video);
                    AttachmentViewHolder.getItemView(holder)
                        .setVideo(TopicEditAttachmentsView.this.video);
                    break;
            }

            // Computed on each bind, so the markers are right only as long as the adapter gets
            // rebound after the list changes; clearView triggers that after a drag.
            AttachmentViewHolder.getItemView(holder)
                .setItemMarkers(position == 0, position == getItemCount() - 1);

            // 确保ItemView的Tag指向ViewHolder，OnClickListener中动态获取
            AttachmentViewHolder.getItemView(holder).setTag(holder);
        }

        @Override
        public int getItemCount() {
            // Mode starts at 0, so the row stays empty until one of the three setters runs.
            switch (mode) {
                case MODE_FILE:
                    return fileAttachments.size();
                case MODE_IMAGE:
                    return imageAttachments.size();
                case MODE_VIDEO:
                    // Video mode shows one item, or none when the video is cleared.
                    return video == null ? 0 : 1;
                default:
                    return 0;
            }
        }
    }

    /**
     * Describes one file attachment, either a local file by path or a remote file by id; the
     * package-private static setters are used by the factory methods.
     */
    public static class FileAttachment {
        private boolean mIsRemoteFile; // 是否是远程文件
        private long mFileId = -1; // 远程文件Id
        private String mFilePath; // 本地文件路径
        private String mFileName;

        @Override
        public String toString() {
            return "FileAttachment{" +
                "mIsRemoteFile=" + mIsRemoteFile +
                ", mFileId=" + mFileId +
                ", mFilePath='" + mFilePath + '\'' +
                ", mFileName='" + mFileName + '\'' +
                '}';
        }

        /**
         * Uses the same two fields as equals, keeping equal attachments in the same hash bucket.
         */
        @Override
        public int hashCode() {
            return Objects.hash(mFileId, mFilePath);
        }

        @Override
        public boolean equals(Object o) {
            // Equality ignores the remote flag and the name: two local files with the same path
            // and id -1 are equal, and so are two remote files with the same id. indexOf in the
            // click handler therefore returns the first equal entry.
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            FileAttachment that = (FileAttachment) o;
            return mFileId == that.mFileId && Objects.equals(mFilePath, that.mFilePath);
        }

        public String getFileName() {
            return mFileName;
        }

        public boolean isRemote() {
            return mIsRemoteFile;
        }

        public long getFileId() {
            return mFileId;
        }

        public String getFilePath() {
            return mFilePath;
        }

        static void setFileId(FileAttachment fileAttachment, long fileId) {
            fileAttachment.mFileId = fileId;
        }

        static void setFileName(FileAttachment fileAttachment, String fileName) {
            fileAttachment.mFileName = fileName;
        }

        static void setFilePath(FileAttachment fileAttachment, String filePath) {
            fileAttachment.mFilePath = filePath;
        }

        static void setRemote(FileAttachment fileAttachment, boolean isRemote) {
            fileAttachment.mIsRemoteFile = isRemote;
        }
    }

    /**
     * Describes one image attachment, either a local image by path or a remote image by id; the
     * display URI is what the item view loads.
     */
    public static class ImageAttachment {
        private boolean mIsRemoteImage; // 是否是远程图片
        private long mImageId = -1; // 远程图片Id
        private String mImagePath; // 图片本地文件路径
        private String mImageUri;

        public String getImageUri() {
            return mImageUri;
        }

        public boolean isRemote() {
            return mIsRemoteImage;
        }

        public long getImageId() {
            return mImageId;
        }

        public String getImagePath() {
            return mImagePath;
        }

        /**
         * Uses the same two fields as equals, keeping equal images in the same hash bucket.
         */
        @Override
        public int hashCode() {
            return Objects.hash(mImageId, mImagePath);
        }

        @Override
        public boolean equals(Object o) {
            // The display URI and the remote flag do not affect equality; only id and local path
            // do.
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ImageAttachment that = (ImageAttachment) o;
            return mImageId == that.mImageId && Objects.equals(mImagePath, that.mImagePath);
        }

        @Override
        public String toString() {
            return "ImageAttachment{" +
                "mIsRemoteImage=" + mIsRemoteImage +
                ", mImageId=" + mImageId +
                ", mImagePath='" + mImagePath + '\'' +
                ", mImageUri='" + mImageUri + '\'' +
                '}';
        }

        static void setImageId(ImageAttachment imageAttachment, long imageId) {
            imageAttachment.mImageId = imageId;
        }

        static void setImagePath(ImageAttachment imageAttachment, String imagePath) {
            imageAttachment.mImagePath = imagePath;
        }

        static void setImageUri(ImageAttachment imageAttachment, String imageUri) {
            imageAttachment.mImageUri = imageUri;
        }

        static void setRemote(ImageAttachment imageAttachment, boolean isRemote) {
            imageAttachment.mIsRemoteImage = isRemote;
        }
    }

    /**
     * Holds a video that is either a local one or a remote one; ItemView.setVideo uses the local
     * one when both are set, and hides all content when neither is set.
     */
    public static class VideoAttachment {
        public ObVideo obVideo;
        public RemoteVideo remoteVideo;
    }

    /**
     * Pairs a reused item view with the object last bound to it, so a click can be resolved
     * without asking the adapter for a position.
     */
    private static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        private Object data;
        private ItemView itemView;

        public AttachmentViewHolder(@NonNull ItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        static Object getData(AttachmentViewHolder holder) {
            return holder.data;
        }

        static ItemView getItemView(AttachmentViewHolder holder) {
            return holder.itemView;
        }

        static void setData(AttachmentViewHolder holder, Object data) {
            holder.data = data;
        }
    }

    /**
     * One cell of the row. It inflates a layout that holds a file view, an image view and a video
     * container, and shows exactly one of them, or none for an empty video. It also holds markers
     * for the first and last positions.
     */
    public static class ItemView extends FrameLayout {
        private View firstMarker;
        private FileView2 fileView;
        private ResizeableSimpleDraweeView imageView;
        private View videoContainer;
        private ImageView localVideoThumb;
        private SimpleDraweeView remoteVideoCover;
        private TextView durationText;
        private View trailingDivider;
        private View lastItemArea; // 仅最后一项显示

        public ItemView(Context context) {
            super(context);
            initViews(context, null);
        }

        public ItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews(context, attrs);
        }

        public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initViews(context, attrs);
        }

        /**
         * The attrs argument is not used; all constructors inflate the same layout into this
         * frame.
         */
        private void initViews(Context context, AttributeSet attrs) {
            LayoutInflater.from(context).inflate(R.layout.widget_topic_edit_attachments_item, this);
            firstMarker = findViewById(R.id.marker_is_first_item);
            fileView = findViewById(R.id.fv_file);
            videoContainer = findViewById(R.id.cl_video_container);
            durationText = findViewById(R.id.tv_duration);
            remoteVideoCover = findViewById(R.id.riv_video_cover);
            localVideoThumb = findViewById(R.id.iv_video_thumb);
            imageView = findViewById(R.id.iv);
            trailingDivider = findViewById(R.id.v_horizontal_divider);
            lastItemArea = findViewById(R.id.v_last_item_area);
            // The file view is made neither clickable nor focusable, so it does not consume the
            // tap that the item's own click listener is waiting for.
            fileView.setClickable(false);
            fileView.setFocusable(false);
        }

        /**
         * A single item is both first and last: the first marker shows, the divider is hidden and
         * the last-item area shows.
         */
        public void setItemMarkers(boolean isFirst, boolean isLast) {
            ViewUtils.setVisibilityIfChanged(firstMarker, isFirst ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibilityIfChanged(trailingDivider,
                isLast ? View.GONE : View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(lastItemArea, isLast ? View.VISIBLE : View.GONE);
        }

        public void setFile(String fileName) {
            fileView.setFileName(fileName);
            ViewUtils.setVisibilityIfChanged(fileView, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(imageView, View.GONE);
            ViewUtils.setVisibilityIfChanged(videoContainer, View.GONE);
        }

        public void setImage(String imageUri) {
            imageView.setImageURI(imageUri);
            ViewUtils.setVisibilityIfChanged(imageView, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(fileView, View.GONE);
            ViewUtils.setVisibilityIfChanged(videoContainer, View.GONE);
        }

        /**
         * Both fields null is logged and hides every content view, so the cell shows only its
         * markers.
         */
        public void setVideo(@NonNull VideoAttachment videoAttachment) {
            ObVideo localVideo = videoAttachment.obVideo;
            RemoteVideo remoteVideo = videoAttachment.remoteVideo;
            if (localVideo == null && remoteVideo == null) {
                Logger2.log("TopicEdit", "Video为空");
                ViewUtils.setVisibilityIfChanged(fileView, View.GONE);
                ViewUtils.setVisibilityIfChanged(imageView, View.GONE);
                ViewUtils.setVisibilityIfChanged(videoContainer, View.GONE);
                return;
            }

            if (localVideo != null) {
                // Loads a mini thumbnail from MediaStore by the local video's content id. This
                // runs on the calling thread during binding.
                ContentResolver cr = getContext().getContentResolver();
                Bitmap videoThumb = MediaStore.Video.Thumbnails
                    .getThumbnail(cr, localVideo.getLocalVideoContentId(),
                        MediaStore.Video.Thumbnails.MINI_KIND, new BitmapFactory.Options());
                ViewUtils.setVisibilityIfChanged(localVideoThumb, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(remoteVideoCover, View.GONE);
                localVideoThumb.setImageBitmap(videoThumb);
                durationText.setText(
                    DateUtils2.formatDurationClock(localVideo.getDurationMs()));
            } else {
                ViewUtils.setVisibilityIfChanged(localVideoThumb, View.GONE);
                ViewUtils.setVisibilityIfChanged(remoteVideoCover, View.VISIBLE);
                remoteVideoCover.setImageURI(remoteVideo.getCover().getUrl());
                // Remote duration is multiplied by 1000 before formatting, while the local
                // duration is passed as is; e.g. a remote value of 75 becomes 75000, the same unit
                // as getDurationMs.
                durationText.setText(DateUtils2.formatDurationClock(
                    remoteVideo.getDuration() * 1000L));
            }

            ViewUtils.setVisibilityIfChanged(fileView, View.GONE);
            ViewUtils.setVisibilityIfChanged(imageView, View.GONE);
            ViewUtils.setVisibilityIfChanged(videoContainer, View.VISIBLE);
        }
    }

    /**
     * Callbacks for taps, drag moves and removals; the view calls them only when a listener has
     * been set.
     */
    public interface OnAttachmentListener {
        // 点击了图片
        void onImageClicked(int position, @NonNull ImageAttachment attachment);

        // 图片移动到了新位置
        void onImageMoved(int oldPosition, int newPosition,
            @NonNull ImageAttachment imageAttachment);

        // 点击了视频
        void onVideoClicked(@NonNull VideoAttachment attachment);

        // 点击了文件
        void onFileClicked(int position, @NonNull FileAttachment attachment);

        // 文件移动到新位置
        void onFileMoved(int oldPosition, int newPosition,
            @NonNull FileAttachment fileAttachment);

        // 移除了文件
        void onFileRemoved(int position, @NonNull FileAttachment attachment);

        // 移除了图片
        void onImageRemoved(int position, @NonNull ImageAttachment attachment);

        // 移除了视频
        void onVideoRemoved(@NonNull VideoAttachment attachment);
    }

    private class OnItemClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The holder comes from the tag set in onBindViewHolder. Files and images report their
            // index from the current list, found by equals. Video reports no position.
            if (listener != null) {
                AttachmentViewHolder holder = (AttachmentViewHolder) v.getTag();
                Object data = AttachmentViewHolder.getData(holder);
                if (data instanceof FileAttachment) {
                    FileAttachment attachment = ((FileAttachment) data);
                    listener.onFileClicked(fileAttachments.indexOf(data), attachment);
                } else if (data instanceof ImageAttachment) {
                    ImageAttachment attachment = ((ImageAttachment) data);
                    listener.onImageClicked(imageAttachments.indexOf(data), attachment);
                } else if (data instanceof VideoAttachment) {
                    listener.onVideoClicked(((VideoAttachment) data));
                }
            }
            // Runs whether or not a listener is set, so auto-tracking sees every click.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private class TouchDragCallback extends ItemTouchHelper.Callback {
        @Override
        public boolean onMove(RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
            // UI发生了移动，反馈给回调监听器
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            switch (mode) {
                case MODE_FILE: {
                    // Remove then insert in the backing list, e.g. [A,B,C] moved from 0 to 2
                    // becomes [B,C] and then [B,C,A]; the list must change before notifyItemMoved
                    // so later binds read the new order.
                    FileAttachment fileAttachment = fileAttachments.remove(fromPosition);
                    fileAttachments.add(toPosition, fileAttachment);
                    if (listener != null) {
                        listener.onFileMoved(fromPosition, toPosition, fileAttachment);
                    }
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
                case MODE_IMAGE: {
                    ImageAttachment imageAttachment = imageAttachments.remove(fromPosition);
                    imageAttachments.add(toPosition, imageAttachment);
                    if (listener != null) {
                        listener.onImageMoved(fromPosition, toPosition, imageAttachment);
                    }
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
            }

            // Video mode has a single item, so a move is refused there.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press dragging is off until setTouchDragEnable(true) is called.
            return touchDragEnable;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * Only drag directions are returned, so no swipe is ever started and onSwiped has nothing
         * to handle.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder) {
            final int dragFlags =
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.START
                    | ItemTouchHelper.END;
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Rebinds all items once the drag ends so that the first/last markers and the holder
            // tags match the new order.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only one mode is active at a time; it chooses which source the adapter and drag callback
     * read.
     */
    private static final int MODE_IMAGE = 1;
    private static final int MODE_FILE = 2;
    private static final int MODE_VIDEO = 4;

    private final AttachmentAdapter adapter = new AttachmentAdapter();
    private final List<FileAttachment> fileAttachments = new ArrayList<>();
    private final List<ImageAttachment> imageAttachments = new ArrayList<>();
    /**
     * Null when no video is set; getItemCount then gives 0 in video mode.
     */
    private VideoAttachment video;

    private int mode = 0;
    private OnAttachmentListener listener;
    private LinearLayoutManager layoutManager;
    private ItemTouchHelper touchHelper;
    private boolean touchDragEnable;

    private final OnItemClickListener clickListener = new OnItemClickListener();

    /**
     * Sets a horizontal linear layout, the shared adapter and the drag helper, in that order;
     * attrs is not read here.
     */
    private void initView(Context context, AttributeSet attrs) {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        setAdapter(adapter);

        touchHelper = new ItemTouchHelper(new TouchDragCallback());
        touchHelper.attachToRecyclerView(this);
    }

    /**
     * Copies the given entries into the view's own list, so later drags reorder that copy. A null
     * list just clears the row. Images and video are dropped because only one kind is shown.
     */
    public void setFileNames(List<FileAttachment> fileNames) {
        mode = MODE_FILE;
        fileAttachments.clear();
        imageAttachments.clear();
        video = null;

        if (fileNames != null) {
            fileAttachments.addAll(fileNames);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same flow as setFileNames, but for images; a null list leaves an empty image row.
     */
    public void setImageUris(List<ImageAttachment> imageUris) {
        mode = MODE_IMAGE;
        fileAttachments.clear();
        imageAttachments.clear();
        video = null;

        if (imageUris != null) {
            imageAttachments.addAll(imageUris);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The given object is kept as is; passing null leaves video mode with no items.
     */
    public void setVideo(VideoAttachment video) {
        mode = MODE_VIDEO;
        fileAttachments.clear();
        imageAttachments.clear();
        this.video = video;
        adapter.notifyDataSetChanged();
    }

    public TopicEditAttachmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TopicEditAttachmentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Replaces any earlier listener; null turns off all callbacks.
     */
    public void setOnActionListener(OnAttachmentListener onActionListener) {
        this.listener = onActionListener;
    }

    /**
     * Read by isLongPressDragEnabled when a drag could start, so a change affects the next long
     * press.
     */
    public void setTouchDragEnable(boolean touchDragEnable) {
        this.touchDragEnable = touchDragEnable;
    }
}
