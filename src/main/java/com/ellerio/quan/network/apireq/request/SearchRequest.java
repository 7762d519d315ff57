/*
 * Provides shared readers that turn search-result JSON into lists of file, topic and user items
 * for concrete search requests. Each list reader handles an empty array up front, then reads one
 * element at a time with the matching single-item reader and drops elements that come back null.
 * Each single-item reader collects the fields of one object in any order and builds the item only
 * after the object is closed. The class builds no URL itself; subclasses pass the method, URL and
 * listener through the constructor.
 */
package com.ellerio.quan.network.apireq.request;

import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.SearchFileItem;
import com.ellerio.quan.data.SearchTopicItem;
import com.ellerio.quan.data.SearchUserItem;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.User;
import api.FlagHolder;
import api.JsonFieldReader;
import api.ResponseJsonParser;
import com.ellerio.quan.network.apireq.ApiRequest;
import com.ellerio.quan.network.apireq.RequestListener;
import app.cookie.HttpMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 因为读取 JSON 有一定的规则，所以把读取接口放在这里，各个具体的搜索请求可以共享代码。
 */
public abstract class SearchRequest<D extends FlagHolder> extends ApiRequest<D> {

    // A single file item response.
    protected SearchFileItem readSearchFileItem(final ResponseJsonParser parser) throws IOException {
        // The locals start empty so that an object lacking a field can be detected after the loop.
        File file = null;
        Group group = null;
        long topicId = 0L;

        parser.beginObject();
        while (!parser.isObjectEnd()) {
            final String fieldName = parser.currentFieldName();
            switch (fieldName) {
                case "file":
                    parser.readObjectStart();
                    file = parser.parseFile();
                    break;
                case "group":
                    parser.readObjectStart();
                    group = parser.parseGroup();
                    break;
                case "topic_id":
                    parser.readScalar();
                    topicId = parser.readLong();
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();

        // An item needs both a group and a file; missing either makes it null, which
        // readSearchFileItems then skips. topicId has no such check and stays 0 when absent.
        if (group == null || file == null) {
            return null;
        }
        return new SearchFileItem(group, file, topicId);
    }

    // Get a list of files.
    protected List<SearchFileItem> readSearchFileItems(final ResponseJsonParser parser) throws IOException {
        parser.beginArray();

        // An empty array returns the immutable empty list early, because the do-while below always
        // reads one element before it checks for the end.
        if (parser.isArrayEnd()) {
            parser.endArray();
            return Collections.emptyList();
        }

        final List<SearchFileItem> files = new ArrayList<>();
        do {
            final SearchFileItem file = readSearchFileItem(parser);
            if (file != null) {
                files.add(file);
            }
        } while (!parser.isArrayEnd());
        parser.endArray();

        return files;
    }

    // A single topic item response.
    protected SearchTopicItem readSearchTopicItem(final ResponseJsonParser parser) throws IOException {
        Topic topic = null;
        Group group = null;

        parser.beginObject();
        while (!parser.isObjectEnd()) {
            final String fieldName = parser.currentFieldName();
            switch (fieldName) {
                case "topic":
                    parser.readObjectStart();
                    topic = parser.parseTopic(null);
                    break;
                case "group":
                    parser.readObjectStart();
                    group = parser.parseGroup();
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();

        // Same rule as for files: a result without its topic or its group is discarded rather than
        // partly built.
        if (group == null || topic == null) {
            return null;
        }
        return new SearchTopicItem(group, topic);
    }

    // Get a list of topics.
    protected List<SearchTopicItem> readSearchTopicItems(final ResponseJsonParser parser) throws IOException {
        parser.beginArray();

        if (parser.isArrayEnd()) {
            parser.endArray();
            return Collections.emptyList();
        }

        final List<SearchTopicItem> topics = new ArrayList<>();
        do {
            final SearchTopicItem topic = readSearchTopicItem(parser);
            if (topic != null) {
                topics.add(topic);
            }
        } while (!parser.isArrayEnd());
        parser.endArray();

        return topics;
    }

    // A single user item response.
    protected SearchUserItem readSearchUserItem(final ResponseJsonParser parser) throws IOException {
        User user = null;
        Boolean followed = null;

        parser.beginObject();
        while (!parser.isObjectEnd()) {
            final String fieldName = parser.currentFieldName();
            switch (fieldName) {
                case "user":
                    parser.readObjectStart();
                    user = parser.parseUser();
                    break;
                case "user_specific":
                    parser.readObjectStart();
                    // After the user_specific object start, only its "followed" field is taken,
                    // through JsonFieldReader; the code below treats a null result as not
                    // followed.
                    followed = JsonFieldReader.readBooleanField(parser, "followed");
                    break;
                default:
                    parser.skipValue();
                    break;
            }
        }
        parser.endObject();

        // A missing user discards the item, but a missing followed value does not: it defaults to
        // false. For example, an element with only "user" yields an item with followed false.
        if (user == null) {
            return null;
        }
        if (followed == null) {
            followed = false;
        }
        return new SearchUserItem(user, followed);
    }

    // Get a list of users.
    protected List<SearchUserItem> readSearchUserItems(final ResponseJsonParser parser) throws IOException {
        parser.beginArray();

        if (parser.isArrayEnd()) {
            parser.endArray();
            return Collections.emptyList();
        }

        final List<SearchUserItem> users = new ArrayList<>();
        do {
            final SearchUserItem user = readSearchUserItem(parser);
            if (user != null) {
                users.add(user);
            }
        } while (!parser.isArrayEnd());
        parser.endArray();

        return users;
    }

    /**
     * Passes the method, URL and listener straight to ApiRequest; subclasses choose all three.
     */
    public SearchRequest(HttpMethod method, String url, RequestListener<?> listener) {
        super(method, url, listener);
    }
}
