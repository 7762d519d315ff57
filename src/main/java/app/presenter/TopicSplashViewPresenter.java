/*
 * Shares text, images and files from a push into a new talk topic. After login if needed, it makes
 * sure the in-memory group list is not empty, loading it from the server otherwise, then checks
 * the content against the limits in the settings. Valid content leads to group selection under
 * request code 200 and then the topic editor under code 201; returning from the editor, or
 * cancelling selection, closes the splash view.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.SelectGroupActivity;
import com.ellerio.quan.activities.TopicEditorActivity;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.utils.ToastUtils2;

import java.io.File;

import app.file2.FileUtils2;
import app.manager.SettingManager;
import app.param.ShareParams;

public class TopicSplashViewPresenter extends OperateGroupSplashViewPresenter<ShareParams> {

    TopicSplashViewPresenter(ShareParams param) {
        super(param);
    }

    private void checkGroupsThenPublish() {
        SimpleGroupListManager manager = SimpleGroupListManager.getInstance();
        // A non-empty list is taken as loaded; only an empty one triggers a server reload.
        if (manager.getCount() != 0) {
            validateAndSelectGroup();

        } else {
            loadGroupsThenContinue(); // 从服务器更新群列表即可
        }
    }

    private void validateAndSelectGroup() {
        final Settings settings = SettingManager.getInstance().getSettings();

        // Checks run in order: text length, image count, file count, image sizes, file sizes. Each
        // failure overwrites the message, so only the last failing check is shown; with a too-long
        // text and too many images, the image count message wins.
        String errorMessage = null;

        // 限制发送内容
        if (param.getText() != null && param.getText().length() > settings.topic.talk.max_text_length) {
            errorMessage = App.getAppContext().getString(R.string.topic_talk_text_length_error_prefix, settings.topic.talk.max_text_length);
        }

        if (param.getImages().size() > settings.topic.talk.max_image_count) {
            errorMessage = App.getAppContext().getString(R.string.topic_talk_image_count_error_prefix, settings.topic.talk.max_image_count);
        }

        if (param.getFiles().size() > settings.topic.talk.max_file_count) {
            errorMessage = App.getAppContext().getString(R.string.topic_talk_file_count_error_prefix, settings.topic.talk.max_file_count);
        }

        // Paths that do not exist or are not regular files are skipped by the size checks.
        for (String imagePath : param.getImages()) {
            File file = new File(imagePath);
            if (file.exists() && file.isFile()) {
                if (file.length() > settings.topic.max_image_size) {
                    errorMessage = App.getAppContext().getString(R.string.topic_talk_image_length_error_prefix, FileSizeUtils.formatFileSize(settings.topic.max_image_size));
                }
            }
        }

        for (String filePath : param.getFiles()) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                // Audio files are limited by the audio size, all other files by the general file
                // size.
                if (FileUtils2.isAudioFile(filePath) && file.length() > settings.topic.max_audio_size) {
                    errorMessage = App.getAppContext().getString(R.string.topic_talk_file_length_error_prefix, FileSizeUtils.formatFileSize(settings.topic.max_audio_size));
                } else if (!FileUtils2.isAudioFile(filePath) && file.length() > settings.topic.max_file_size) {
                    errorMessage = App.getAppContext().getString(R.string.topic_talk_file_length_error_prefix, FileSizeUtils.formatFileSize(settings.topic.max_file_size));
                }

            }
        }

        // Any message closes the view without selecting a group.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils2.postLong(errorMessage);
            view.close();
            return;
        }

        SelectGroupActivity.startForResult(view.getActivity(), 200);
    }

    @Override
    public boolean onActivityResult(final int requestCode, final int resultCode, final Object data) {
        // The base class handles the login result, code 1.
        if (super.onActivityResult(requestCode, resultCode, data)) {
            return true;
        }

        // Once detached every other code is reported as handled, so nothing acts on a missing
        // view.
        if (!isAttached()) {
            return true;
        }

        if (requestCode == 200) {
            // Only an OK result carrying a selection result opens the editor; anything else closes
            // the view.
            if (Activity.RESULT_OK == resultCode && data != null && data instanceof SelectGroupActivity.SelectResult) {
                SelectGroupActivity.SelectResult result = (SelectGroupActivity.SelectResult) data;
                TopicEditorActivity.start(view.getActivity(),
                        null,
                        result.getGroupId(),
                        result.getGroupName(),
                        null,
                        TopicEditorActivity.TopicKind.talk,
                        null,
                        null,
                        null,
                        param.getText(),
                        param.getImages(),
                        param.getFiles(),
                        201,
                        null,
                        null,
                        true,
                        true);
            } else {
                view.close();
            }
            return true;
        }

        // Coming back from the editor, whatever its result, ends the splash flow.
        if (requestCode == 201) {
            view.close();
            return true;
        }

        return false;
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            checkGroupsThenPublish();
        } else {
            showLogin();
        }
    }

    @Override
    protected void onLoginSuccess() {
        checkGroupsThenPublish();
    }

    /**
     * A failed group load skips the toast and still goes on to validation and group selection.
     */
    @Override
    protected void closeWithMessage(String message) {
        validateAndSelectGroup();
    }

    @Override
    protected void onGroupsReady() {
        validateAndSelectGroup();
    }
}
