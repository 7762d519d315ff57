/*
 * Sends one profile update built from the values the setters stored; fields never set go to the
 * request builder as null. With a file path, upload() first runs an image upload task and sends
 * the update with the returned file id only if that upload succeeds. Without a file path it sends
 * the update at once with no avatar id. The update request is tagged with this instance so that
 * cancel() can drop it.
 */
package app.image2;

import androidx.annotation.Nullable;

import com.ellerio.quan.data.User;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.UpdateUserInformationRequest;

import api.ApiResult;
import api.ErrorParser;
import app.join.ImageUploadTask;
import app.join.MultiChannelUploadTask;

/**
 * Updates the signed-in user's profile: the nickname, unique id and introduction that were set,
 * and, when a file path was set, the avatar (the image is uploaded first, then the profile points
 * at the new image id). The callback receives the updated user.
 */
public class AvatarUploader {
    private String nickname;
    private String uniqueId;
    private String introduction;
    private String filePath;
    private ImageUploadTask task;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Fields are read only when the request is built, so a setter called while the image is still
     * uploading still affects the update.
     */
    public void upload(final RequestCallback<User> callback) {
        if (filePath == null) {
            updateUser(null, callback);
            return;
        }
        task = ImageUploadTask.create(filePath, false, this, new MultiChannelUploadTask.UploadListener() {
            @Override
            public void onTaskSuccess(MultiChannelUploadTask task, long fileId) {
                updateUser(fileId, callback);
            }

            @Override
            public void onTaskFailure(MultiChannelUploadTask task, @Nullable String code, String info,
                                      @Nullable Exception e) {
                // An upload failure ends the run, and no profile update is sent.
                callback.onFailure(code, info, e);
            }
        });
        // The task is stored in the field before it starts, so a cancel() during the upload
        // reaches this task.
        task.start();
    }

    /**
     * Stops the image upload (its callback then reports the cancel) and drops the profile request.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
        // Uses this instance as the tag, matching the tag passed to sendRequest in updateUser.
        RequestTagHandler.instance.cancelRequests(this);
    }

    private void updateUser(@Nullable Long avatarImageId, final RequestCallback<User> callback) {
        UpdateUserInformationRequest.Builder builder = new UpdateUserInformationRequest.Builder(
                new UpdateUserInformationRequest.BaseBuilder() {
                    @Override
                    public void onResult(ApiResult result,
                                         UpdateUserInformationRequest.UpdateUserInformationResponse respData) {
                        User user = respData == null ? null : respData.getUser();
                        // A successful result whose response carries no user is still reported as
                        // a failure, with the result's code and message.
                        if (result.isFailed() || user == null) {
                            callback.onFailure(String.valueOf(result.getCode()),
                                    ErrorParser.getResultMessage(result), result.getException());
                        } else {
                            callback.onSuccess(user);
                        }
                    }
                });
        builder.setName(nickname);
        builder.setUniqueId(uniqueId);
        builder.setIntroduction(introduction);
        // Null when no file path was set, so the update then carries no new avatar.
        builder.setAvatarImageId(avatarImageId);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }
}
