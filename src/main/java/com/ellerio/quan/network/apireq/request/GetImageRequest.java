/*
 * Fetches one image by id with a GET to images/{imageId} and stores the Image parsed from the
 * reply's nested "image" object. readRespData skips every other field and hands that object to the
 * parser's parseImage. The builder stores the id as a primitive long and passes it to the private
 * constructor.
 */
package com.ellerio.quan.network.apireq.request;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Image;
import api.ApiConfig;
import api.FlagHolder;
import api.ResponseJsonParser;
import api.UrlBuilder;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;

/**
 * 获取图片
 */
public class GetImageRequest extends ApiRequest<GetImageRequest.GetImageResponse> {

    /**
     * The id arrives boxed as a Long and is unboxed when it is passed to buildPath's long
     * parameter.
     */
    private GetImageRequest(Long imageId, RequestListener listener) {
        super(HttpMethod.GET, buildPath(imageId), listener);
    }

    private static String buildPath(long imageId) {
        UrlBuilder builder = new UrlBuilder(ApiConfig.INSTANCE.getBaseUrl());
        builder.appendPath("images").appendPathLong(imageId);
        return builder.toString();
    }

    @Override
    protected GetImageResponse readRespData(ResponseJsonParser parser) throws IOException {
        // image stays null when the reply has no "image" field; this method does not disable the
        // response in that case.
        GetImageResponse data = new GetImageResponse();
        parser.beginObject();
        while (!parser.isObjectEnd()) {
            switch (parser.currentFieldName()) {
                case "image":
                    parser.readObjectStart();
                    data.image = parser.parseImage();
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();
        return data;
    }

    @Override
    public String getReqName() {
        return "GetImageRequest";
    }

    @Override
    protected GetImageResponse createEmptyData() {
        return new GetImageResponse();
    }

    public static class GetImageRequestBuilder
            extends RequestBuilder<GetImageRequest> {

        private long imageId;

        public GetImageRequestBuilder(long imageId,
                                      @NonNull GetImageBuilderBase respListener) {
            super(respListener);
            this.imageId = imageId;
        }

        @Override
        protected GetImageRequest createRequest() {
            return new GetImageRequest(imageId, getListener());
        }
    }

    public static abstract class GetImageBuilderBase
            extends RequestListener<GetImageResponse> {

    }

    public static class GetImageResponse extends FlagHolder {

        /**
         * Package-private field, assigned only from the "image" object in readRespData.
         */
        Image image;

        public Image getImage() {
            return image;
        }
    }
}
