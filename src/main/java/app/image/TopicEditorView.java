/*
 * Declares what the editor's presenter reads from the screen (full text, cursor position, text
 * size, checkbox states) and what it pushes back to it (text, inserted hashtags and mentions,
 * attachments, button enablement, final submission). Alerts and the progress mask come from the
 * inherited interfaces.
 */
package app.image;

import android.app.Activity;

import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.draft2.TopicDraft2;
import com.ellerio.quan.objectbox.entity.ObVideo;

import java.util.List;

/**
 * The topic editor screen as TopicEditorPresenter drives it: text, attachments, buttons and
 * dialogs.
 */
public interface TopicEditorView extends AlertHost, MaskProgressHost {

    void close(boolean closedByUser);

    Activity getActivity();

    String getFullText();

    int getSelectionStart();

    int getTextSize();

    void insertHashtag(CharSequence labelName);

    void insertMention(CharSequence mentionName);

    boolean isCheckBoxAllowShowSolutionsInFlowVisible();

    boolean isCheckedAllowShowSolutionsInFlow();

    boolean isCheckedWatermark();

    void onGroupOwnerHashtagUpdate();

    /**
     * Local files and pictures arrive as URI strings and remote ones as Image and File objects;
     * the video may be given as a local entity, a remote one, or both.
     */
    void setAttachment(List<String> fileUris, List<String> picUris, List<Image> remotePicList,
                       List<File> remoteFileList, ObVideo video, RemoteVideo remoteVideo);

    void setAttachmentTouchDragEnable(boolean enableTouchDrag);

    void setFileButtonEnable(boolean enable);

    void setImageButtonEnable(boolean enable);

    void setOkButtonEnable(boolean enable);

    void setText(CharSequence text);

    /**
     * cursorPos is the cursor position to use for the newly set text.
     */
    void setText(CharSequence text, int cursorPos);

    void setUrlText(String url);

    void setVideoButtonEnable(boolean enable);

    void setVideoWatermarkVisible(boolean visible);

    void submit(TopicDraft2 draft);
}
