/*
 * Uploads a local image and then fetches the server's Image record for the id the upload returns,
 * reporting the outcome to one RequestCallback. The constructor creates an ImageUploadTask wired
 * to a FetchListener, and start stores the callback before starting that task. On upload success
 * the listener calls fetchImage. An upload failure, a failed fetch or a missing image is reported
 * through onFailure. The callback is a shared field read by the listener, so results that arrive
 * before start has set it are dropped.
 */
package app.image2;

import androidx.annotation.Nullable;

import app.join.ImageUploadTask;
import app.join.MultiChannelUploadTask;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetImageRequest;
import com.ellerio.quan.utils.StringResUtils;

import java.util.NoSuchElementException;

import api.ApiResult;
import api.ErrorParser;

public class ImageFetcher {
    /**
     * Set by start and read by FetchListener. While it is null, upload failures are dropped and
     * the fetch step's handler returns without reporting.
     */
    private RequestCallback<Image> callback;
    private final ImageUploadTask task;

    public ImageFetcher(String imagePath, boolean compressImage, Object requestTag) {
        task = ImageUploadTask.create(imagePath, compressImage, requestTag, new FetchListener());
    }

    /**
     * The callback parameter shadows the field. It carries the field's value at the moment the
     * upload succeeded.
     */
    private void fetchImage(long imageId, final RequestCallback<Image> callback) {
        RequestBuilder<GetImageRequest> request = new GetImageRequest.GetImageRequestBuilder(imageId,
                new GetImageRequest.GetImageBuilderBase() {
                    @Override
                    public void onResult(ApiResult error, GetImageRequest.GetImageResponse result) {
                        if (callback == null) {
                            return;
                        }

                        if (!error.isSucceed()) {
                            // The failure code is the numeric result code as a string. The message
                            // joins the localized image_load_failed text and the parsed error with
                            // a full-width comma.
                            String code = error.getCode() + "";
                            String message = StringResUtils.getString(R.string.image_load_failed) + "，" + ErrorParser.getResultMessage(error);
                            Exception exception = error.getException();
                            callback.onFailure(code, message, exception);
                        } else {
                            Image image = result.getImage();
                            // A successful response without an image is still reported as a
                            // failure, with a NoSuchElementException, so onSuccess never receives
                            // null.
                            if (image == null) {
                                String code = error.getCode() + "";
                                callback.onFailure(code, "The image is null.", new NoSuchElementException("The image is null."));
                                return;
                            }

                            callback.onSuccess(image);
                        }
                    }
                });
        // The fetch request is sent with this ImageFetcher as its tag, while the upload task uses
        // the requestTag given to the constructor.
        RequestTagHandler.instance.sendRequest(ImageFetcher.this, request.execute());
    }

    public void start(RequestCallback<Image> callback) {
        // The callback is stored before the task starts, so a listener call made during start
        // already sees it.
        this.callback = callback;
        this.task.start();
    }

    private class FetchListener extends MultiChannelUploadTask.UploadListener {

        @Override
        public void onTaskFailure(MultiChannelUploadTask uploadTask, @Nullable String code,
                                  String message, @Nullable Exception exception) {
            if (callback != null) {
                callback.onFailure(code, message, exception);
            }
        }

        @Override
        public void onTaskSuccess(MultiChannelUploadTask uploadTask, long imageId) {
            fetchImage(imageId, callback);
        }
    }
}
