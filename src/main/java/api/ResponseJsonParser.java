/*
 * Turns the raw bytes of a server JSON response into the app's data objects by walking Jackson
 * tokens one at a time. Each object parser follows the same shape. The caller first steps onto the
 * value with readObjectStart, readArrayStart or readScalar. The parser then brackets its work with
 * beginObject/endObject or beginArray/endArray, loops until the object ends, switches on the field
 * name and passes unknown keys to skipValue. Nested objects re-enter the matching parser, and
 * arrays go through parseObjectList, which picks the element parser by class. All methods move one
 * shared JsonParser cursor, so each must leave it right after the value it consumed.
 */
package api;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonParser;
import com.ellerio.quan.data.Accounts;
import com.ellerio.quan.data.Answerer;
import com.ellerio.quan.data.Category;
import com.ellerio.quan.data.Checkin;
import com.ellerio.quan.data.CheckinOwner;
import com.ellerio.quan.data.CheckinStatus;
import com.ellerio.quan.data.CheckinUserSpecific;
import com.ellerio.quan.data.CheckinValidity;
import com.ellerio.quan.data.Cluster;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Cover;
import com.ellerio.quan.data.Discussion;
import com.ellerio.quan.data.Enterprise;
import com.ellerio.quan.data.Examination;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Follow;
import com.ellerio.quan.data.GiftCard;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.GroupRanklist;
import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.Label;
import com.ellerio.quan.data.Like;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.Menu;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.RemoteVideo;
import com.ellerio.quan.data.Reward;
import com.ellerio.quan.data.SelfCheckinStatistics;
import com.ellerio.quan.data.SolutionTopic;
import com.ellerio.quan.data.TalkTopic;
import com.ellerio.quan.data.TaskTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.TopicArticle;
import com.ellerio.quan.data.TopicCheckin;
import com.ellerio.quan.data.TransactionStatistic;
import com.ellerio.quan.data.UnpaidOrder;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.UserAvatar;
import com.ellerio.quan.data.banner.Banner;
import com.ellerio.quan.data.dynamic.Dynamic;
import com.ellerio.quan.data.dynamic.NoticeDynamicType;
import com.ellerio.quan.data.identifier.RemoteCommentIdentifier;
import com.ellerio.quan.data.identifier.RemoteFileIdentifier;
import com.ellerio.quan.data.identifier.RemoteImageIdentifier;
import com.ellerio.quan.data.identifier.RemoteTopicIdentifier;
import com.ellerio.quan.data.transaction.Transaction;
import com.ellerio.quan.data2.Column;
import com.ellerio.quan.data2.DynamicSkyAnswer;
import com.ellerio.quan.data2.DynamicSkyQuestion;
import com.ellerio.quan.data2.GroupPoliciesRenewal;
import com.ellerio.quan.data2.dynamic.DynamicNote;
import com.ellerio.quan.utils.DraftTextUtils;
import com.ellerio.quan.utils.Logger2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.checkin3.AccessData;
import app.checkin3.AccountType;
import app.checkin3.DraftTopicType;
import app.checkin3.ExpiryType;
import app.checkin3.GroupType;
import app.checkin3.InvisibleReason;
import app.checkin3.MemberRoleFilter;
import app.checkin3.MembershipState;
import app.checkin3.PaymentChannel;
import app.checkin3.ProcessStatus;
import app.checkin3.RestrictedAction;
import app.checkin3.RiskLevel;
import app.checkin3.TopicFilter;
import app.checkin3.TransactionSource;
import app.checkin3.TransactionStatus;
import app.checkin3.TransactionType;
import app.checkin3.VerificationType;

/**
 * Adds one concrete parser per response type on top of the token helpers of BaseJsonParser. One
 * instance wraps one response body. Its methods are called in the order the JSON nests and must
 * not be interleaved from two places, because every call advances the single shared cursor.
 */
public class ResponseJsonParser extends BaseJsonParser {
    /**
     * Builds a parser for one response body. The bytes are decoded to a String only so it can be
     * kept alongside the parser as the original content. Jackson itself reads from the byte array.
     * If the decode throws, the exception is logged and contentStr stays null, and parsing still
     * goes ahead from the bytes.
     */
    public static ResponseJsonParser parseResponse(byte[] content) throws IOException {
        String contentStr = null;
        try {
            contentStr = new String(content, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger2.logException("ResponseJsonParser", e);
        }

        // JsonFactoryHolder supplies one shared factory, so every response parser created here is
        // configured the same way.
        JsonParser parser = JsonFactoryHolder.INSTANCE.getJsonFactory().createParser(content);
        ResponseJsonParser jsonParser = new ResponseJsonParser(parser, contentStr);
        // skipNull runs once before the parser is returned. Callers receive it at that position
        // and then call one top-level parse method, such as parseTopic or parseGroupList, that
        // matches the shape of the response.
        jsonParser.skipNull();
        return jsonParser;
    }

    /**
     * Exposes the raw Jackson parser. Reading through it moves the same cursor that every parse
     * method here relies on, so a caller who reads directly must stop on a value boundary before
     * calling a parse method again.
     */
    public JsonParser getParser() {
        return parser;
    }

    /**
     * The parser and the decoded text are handed unchanged to the base class. parseResponse is the
     * usual entry point, but a caller that already has a JsonParser can wrap it here.
     */
    public ResponseJsonParser(JsonParser parser, String originalContentString) {
        super(parser, originalContentString);
    }

    /********************** Concrete class-level parsing api ***********************/


    public Accounts parseAccounts() throws IOException {
        // Reads the account-binding object. The phone entry and the second linked account arrive
        // as nested objects and each has its own private parser, while mailbox is a plain string.
        // The caller must already have stepped onto the object with readObjectStart. If a key
        // appears twice its setter runs twice, so the last value wins.
        beginObject();
        Accounts accounts = new Accounts();
        // The loop runs until the base class reports the end of the object. Each pass must consume
        // exactly one key and its value, which is why every case reads or skips the value before
        // break. A case that forgot to read would loop on the same key.
        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            // A switch on a String compares with equals, so keys match exactly and
            // case-sensitively. currentFieldName is expected to be non-null inside the loop,
            // because a switch on a null String throws.
            switch (fieldName) {
                case "phone":
                    readObjectStart();
                    accounts.setPhone(parsePhone());
                    break;

                case "wechat":
                    readObjectStart();
                    accounts.setWechat(parseWechat());
                    break;

                case "mailbox":
                    readScalar();
                    accounts.setMailbox(readString());
                    break;

                default:
                    // Keys that are not listed are skipped whole, whether scalar, object or array.
                    // Extra fields sent by the server therefore do not break parsing and simply
                    // leave no trace on the result.
                    skipValue();
                    break;
            }
        }

        endObject();
        return accounts;
    }


    /**
     * Keeps only country_code and phone_number, both as strings rather than numbers, so any
     * leading zeros or sign characters in them survive unchanged.
     */
    private Accounts.Phone parsePhone() throws IOException {
        beginObject();
        Accounts.Phone phone = new Accounts.Phone();
        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            switch (fieldName) {
                case "country_code":
                    readScalar();
                    phone.setCountryCode(readString());
                    break;

                case "phone_number":
                    readScalar();
                    phone.setPhoneNumber(readString());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return phone;
    }


    /**
     * Reads the nested profile of the second linked account: a display name and an avatar URL.
     * Every other key inside it is skipped.
     */
    private Accounts.Wechat parseWechat() throws IOException {
        beginObject();
        Accounts.Wechat wechat = new Accounts.Wechat();
        while (!isObjectEnd()) {


            String fieldName = currentFieldName();

            switch (fieldName) {
                case "name":
                    readScalar();
                    wechat.setName(readString());
                    break;

                case "avatar_url":
                    readScalar();
                    wechat.setAvatarUrl(readString());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return wechat;
    }


    /**
     * Collects fields in an Answerer.Builder and builds only after the object closes, so the order
     * of keys in the JSON does not matter. role arrives as a string and goes through
     * Answerer.Role.getByValue. What that lookup gives for an unrecognised value is decided in
     * Answerer.Role, not here.
     */
    public Answerer parseAnswerer() throws IOException {
        beginObject();
        Answerer.Builder builder = new Answerer.Builder();
        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            switch (fieldName) {
                case "member":
                    readObjectStart();
                    // member is a full Member object and goes through parseMember, the same parser
                    // used for owners throughout this class.
                    builder.setMember(parseMember());
                    break;

                case "role":
                    readScalar();
                    String roleStr = readString();
                    Answerer.Role role = Answerer.Role.getByValue(roleStr);
                    builder.setRole(role);
                    break;

                // The three counters are read as int here, while comment and topic counters
                // elsewhere in this class are read as long.
                case "answers_count":
                    readScalar();
                    builder.setAnswersCount(readInt());
                    break;

                case "topics_count":
                    readScalar();
                    builder.setTopicsCount(readInt());
                    break;

                case "liked_count":
                    readScalar();
                    builder.setLikedCount(readInt());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return builder.build();
    }

    /**
     * Expects the cursor on the start of an array, placed there by the caller with readArrayStart.
     * parseObjectList then parses each element with parseAnswerer.
     */
    public List<Answerer> parseAnswererList() throws IOException {
        return parseObjectList(Answerer.class);
    }


    /**
     * topic_id and group_id are read as longs and the other three keys as strings. A banner that
     * lacks a key leaves that builder field at whatever Banner.Builder starts with.
     */
    public Banner parseBanner() throws IOException {
        beginObject();
        Banner.Builder builder = new Banner.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "topic_id":
                    readScalar();
                    builder.setTopicId(readLong());
                    break;

                case "image_url":
                    readScalar();
                    builder.setImageUrl(readString());
                    break;

                case "url":
                    readScalar();
                    builder.setUrl(readString());
                    break;

                case "type":
                    readScalar();
                    builder.setType(readString());
                    break;

                case "group_id":
                    readScalar();
                    builder.setGroupId(readLong());
                    break;


                // This default has no break, which is harmless because it is the last case in the
                // switch.
                default:
                    skipValue();
            }
        }

        endObject();
        return builder.build();

    }

    /**
     * Each array element becomes one Banner through parseBanner, reached via the Banner branch of
     * parseObjectList.
     */
    public List<Banner> parseBannerList() throws IOException {
        return parseObjectList(Banner.class);
    }


    /**
     * Each element goes through parseGroup, the largest parser here. A group can itself hold
     * member lists, promo images and a category, so one list element may nest several levels of
     * calls.
     */
    public List<Group> parseGroupList() throws IOException {
        return parseObjectList(Group.class);
    }


    /**
     * The JSON key is category_id but it lands in the builder's setId. title is the only other key
     * kept.
     */
    public Category parseCategory() throws IOException {
        beginObject();
        Category.Builder builder = new Category.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "category_id":
                    readScalar();
                    builder.setId(readLong());
                    break;

                case "title":
                    readScalar();
                    builder.setTitle(readString());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return builder.build();
    }

    /**
     * Returns an empty list for an empty array. Unknown keys inside elements are skipped by
     * parseCategory.
     */
    public List<Category> parseCategoryList() throws IOException {
        return parseObjectList(Category.class);
    }


    /**
     * Hashtag arrays reuse parseObjectList, which maps the Hashtag class to parseHashtag.
     */
    public List<Hashtag> parseHashtagList() throws IOException {
        return parseObjectList(Hashtag.class);
    }

    /**
     * Builds a Hashtag directly through setters rather than through a builder. The nested
     * properties object has its own parser, and the owner object is reduced to a single id.
     */
    public Hashtag parseHashtag() throws IOException {
        beginObject();
        Hashtag hashtag = new Hashtag();
        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            switch (fieldName) {
                case "properties":
                    readObjectStart();
                    hashtag.setProperties(parseHashtagProperties());
                    break;

                case "owner":
                    readObjectStart();
                    // Only user_id is taken from the owner object. JsonFieldReader.readLongField
                    // is relied on to consume the rest of that object, so the loop resumes at the
                    // next sibling key. The boxed Long is passed to Hashtag.Owner unchanged.
                    Long userId = JsonFieldReader.readLongField(this, "user_id");
                    hashtag.setOwner(new Hashtag.Owner(userId));
                    break;

                case "title":
                    readScalar();
                    hashtag.setTitle(readString());
                    break;

                case "hashtag_id":
                    readScalar();
                    hashtag.setHashtag_id(readLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return hashtag;
    }

    /**
     * Reads two flags, privileged and show_on_timeline, each as a boolean. Any other key inside
     * properties is skipped.
     */
    public Hashtag.Properties parseHashtagProperties() throws IOException {
        beginObject();
        Hashtag.Properties properties = new Hashtag.Properties();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "privileged":
                    readScalar();
                    properties.setPrivileged(readBoolean());
                    break;

                case "show_on_timeline":
                    readScalar();
                    properties.setShow_on_timeline(readBoolean());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return properties;
    }


    /**
     * Checkin lists go through parseObjectList, which has an explicit branch mapping Checkin to
     * parseCheckin.
     */
    public List<Checkin> parseCheckinList() throws IOException {
        return parseObjectList(Checkin.class);
    }

    /**
     * Fills a Checkin through setters. create_time is a string converted to long by
     * readStringAsLong, and status maps a string through CheckinStatus.Companion.getByString. The
     * nested validity, user_specific and owner objects and the joined_users array each have their
     * own private parser.
     */
    public Checkin parseCheckin() throws IOException {
        beginObject();
        Checkin checkin = new Checkin();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "checkin_id":
                    readScalar();
                    checkin.setCheckinId(readLong());
                    break;

                case "title":
                    readScalar();
                    checkin.setTitle(readString());
                    break;

                case "text":
                    readScalar();
                    // Only text goes through the shared trimmer. title is stored exactly as read.
                    checkin.setText(DraftTextUtils.TextTrimmerHolder.trim(readString()));
                    break;

                case "create_time":
                    readScalar();
                    checkin.setCreateTime(readStringAsLong());
                    break;

                case "status":
                    readScalar();
                    checkin.setStatus(CheckinStatus.Companion.getByString(readString()));
                    break;

                case "validity":
                    readObjectStart();
                    checkin.setValidity(parseCheckinValidity());
                    break;

                case "user_specific":
                    readObjectStart();
                    checkin.setUserSpecific(parseCheckinUserSpecific());
                    break;

                case "owner":
                    readObjectStart();
                    checkin.setOwner(parseCheckinOwner());
                    break;

                // The checkin itself uses the key checkin_days, while the viewer-specific object
                // below uses checkined_days. The two must not be swapped.
                case "checkin_days":
                    readScalar();
                    checkin.setCheckinDays(readInt());
                    break;


                case "joined_count":
                    readScalar();
                    checkin.setJoinedCount(readInt());
                    break;

                // joined_users is an array of small objects from which only avatar_url is kept. It
                // therefore uses the private parseUserAvatars, since parseObjectList has no branch
                // for UserAvatar and would drop every element.
                case "joined_users":
                    readArrayStart();
                    checkin.setJoinedUsers(parseUserAvatars());
                    break;

                case "show_topics_on_timeline":
                    readScalar();
                    checkin.setShowTopicsOnTimeline(readBoolean());
                    break;

                default:
                    skipValue();
            }
        }
        endObject();
        return checkin;
    }

    /**
     * Inline array loop. It brackets the whole array with beginArray/endArray and each element
     * with beginObject/endObject, and adds one UserAvatar per element even when that element has
     * no avatar_url. Example: [{"avatar_url":"a"},{}] gives two avatars, the second with no avatar
     * set.
     */
    private List<UserAvatar> parseUserAvatars() throws IOException {
        beginArray();

        List<UserAvatar> avatars = new ArrayList<>();
        while (!isArrayEnd()) {

            beginObject();
            UserAvatar avatar = new UserAvatar();
            while (!isObjectEnd()) {

                String fieldName = currentFieldName();

                switch (fieldName) {
                    case "avatar_url":
                        readScalar();
                        avatar.setAvatar(readString());
                        break;

                    default:
                        skipValue();
                        break;
                }
            }
            endObject();

            avatars.add(avatar);
        }

        endArray();
        return avatars;
    }

    /**
     * An owner here holds only id, name and avatar URL. This is lighter than parseMember and
     * ignores alias, status and times even if the server sends them.
     */
    private CheckinOwner parseCheckinOwner() throws IOException {
        beginObject();
        CheckinOwner owner = new CheckinOwner();

        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            switch (fieldName) {

                case "user_id":
                    readScalar();
                    owner.setUserId(readLong());
                    break;

                case "name":
                    readScalar();
                    owner.setName(readString());
                    break;

                case "avatar_url":
                    readScalar();
                    owner.setAvatarUrl(readString());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return owner;
    }


    /**
     * Viewer-specific state of one checkin: whether the viewer joined and completed it, how many
     * days they checked in and whether they did so today. Booleans and the int day count are each
     * read with the matching reader.
     */
    private CheckinUserSpecific parseCheckinUserSpecific() throws IOException {
        beginObject();
        CheckinUserSpecific userSpecific = new CheckinUserSpecific();

        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            switch (fieldName) {

                case "joined":
                    readScalar();
                    userSpecific.setJoined(readBoolean());
                    break;

                case "completed":
                    readScalar();
                    userSpecific.setCompleted(readBoolean());
                    break;

                case "checkined_days":
                    readScalar();
                    userSpecific.setCheckinedDays(readInt());
                    break;

                case "checkined_today":
                    readScalar();
                    userSpecific.setCheckinedToday(readBoolean());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return userSpecific;
    }

    /**
     * expiration_time is a string converted to long, and long_period is a separate flag. A checkin
     * may therefore carry an expiration time and the long-period flag at the same time. How they
     * combine is left to the code that reads CheckinValidity.
     */
    private CheckinValidity parseCheckinValidity() throws IOException {
        beginObject();
        CheckinValidity validity = new CheckinValidity();

        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            switch (fieldName) {
                case "expiration_time":
                    readScalar();
                    validity.setExpirationTime(readStringAsLong());
                    break;

                case "long_period":
                    readScalar();
                    validity.setLongPeriod(readBoolean());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return validity;
    }

    /**
     * Reads two day counts as ints. A missing key leaves that field at the default that
     * SelfCheckinStatistics starts with.
     */
    public SelfCheckinStatistics parseSelfCheckinStatistics() throws IOException {
        beginObject();
        SelfCheckinStatistics statistics = new SelfCheckinStatistics();

        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            switch (fieldName) {
                case "accumulated_days":
                    readScalar();
                    statistics.setAccumulatedDays(readInt());
                    break;

                case "continuous_days":
                    readScalar();
                    statistics.setContinuousDays(readInt());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return statistics;
    }


    /**
     * Used for any images array, including comment, question, talk and group promo images.
     */
    public List<Image> parseImageList() throws IOException {
        return parseObjectList(Image.class);
    }


    /**
     * One image object holds three size variants. image_id is wrapped in a RemoteImageIdentifier.
     * thumbnail, large and original each go to a helper that writes into the same builder through
     * separate setters, so the variants may arrive in any order. The image is built only after the
     * outer object closes.
     */
    public Image parseImage() throws IOException {
        beginObject();
        Image.Builder imageBuilder = new Image.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "image_id":
                    readScalar();
                    imageBuilder.setIdentifier(new RemoteImageIdentifier(readLong()));
                    break;

                case "type":
                    readScalar();
                    imageBuilder.setType(readString());
                    break;

                case "thumbnail":
                    readObjectStart();
                    parseImageThumbnail(imageBuilder);
                    break;

                case "large":
                    readObjectStart();
                    // The large variant fills the builder's main url, width and height. The
                    // thumbnail and original variants fill their own prefixed setters.
                    parseImageLarge(imageBuilder);
                    break;

                case "original":
                    readObjectStart();
                    parseImageOriginal(imageBuilder);
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return imageBuilder.build();
    }

    /**
     * Writes url, width and height into the main builder fields. These variant helpers return
     * nothing and are protected, so a subclass can change how one variant is read without touching
     * the others.
     */
    protected void parseImageLarge(Image.Builder imageBuilder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "url":
                    readScalar();
                    imageBuilder.setUrl(readString());
                    break;

                case "width":
                    readScalar();
                    imageBuilder.setWidth(readInt());
                    break;

                case "height":
                    readScalar();
                    imageBuilder.setHeight(readInt());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }

    /**
     * Unlike the other two variants, this one also reads size as a long into setOriginalSize.
     * Example: {"url":"u","width":800,"height":600,"size":120000} sets the original URL to u, its
     * size to 800 by 600 and its byte size to 120000.
     */
    protected void parseImageOriginal(Image.Builder imageBuilder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "url":
                    readScalar();
                    imageBuilder.setOriginalUrl(readString());
                    break;

                case "width":
                    readScalar();
                    imageBuilder.setOriginalWidth(readInt());
                    break;

                case "height":
                    readScalar();
                    imageBuilder.setOriginalHeight(readInt());
                    break;

                case "size":
                    readScalar();
                    imageBuilder.setOriginalSize(readLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }

    /**
     * Reads the same three keys as the large variant but writes them to the thumbnail setters. A
     * thumbnail without width or height leaves those at the builder defaults.
     */
    protected void parseImageThumbnail(Image.Builder imageBuilder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "url":
                    readScalar();
                    imageBuilder.setThumbnailUrl(readString());
                    break;

                case "width":
                    readScalar();
                    imageBuilder.setThumbnailWidth(readInt());
                    break;

                case "height":
                    readScalar();
                    imageBuilder.setThumbnailHeight(readInt());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }


    @Deprecated
    public Cluster parseCluster() throws IOException {
        // Marked deprecated but still reached from parseObjectList when a list of Cluster is
        // requested. It uses the Cluster.builder() factory instead of new Builder(), with setters
        // named after the fields.
        beginObject();
        Cluster.ClusterBuilder builder = Cluster.builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "cluster_id":
                    readScalar();
                    builder.clusterId(readLong());
                    break;

                case "title":
                    readScalar();
                    builder.title(readString());
                    break;


                default:
                    skipValue();
            }
        }

        endObject();
        return builder.build();
    }


    /**
     * Collects into locals with defaults of 0 and the empty string, then constructs the Label at
     * the end. Example: {"title":"News"} with no label_id yields Label(0, "News"), and an empty
     * object yields Label(0, "").
     */
    public Label parseLabel() throws IOException {
        beginObject();

        long labelId = 0;
        String labelTitle = "";

        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "label_id":
                    readScalar();
                    labelId = readLong();
                    break;

                case "title":
                    readScalar();
                    labelTitle = readString();
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return new Label(labelId, labelTitle);
    }

    public List<Label> parseLabelList() throws IOException {
        return parseObjectList(Label.class);
    }

    /**
     * Column is created before beginObject. That order is harmless, because construction reads no
     * tokens.
     */
    public Column parseColumn() throws IOException {
        Column column = new Column();

        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "column_id":
                    readScalar();
                    column.setColumn_id(readLong());
                    break;

                case "name":
                    readScalar();
                    column.setName(readString());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();

        return column;
    }

    /**
     * create_time goes to setTime as a long. owner is a full Member parsed by parseMember.
     */
    public Like parseLike() throws IOException {
        beginObject();
        Like.Builder builder = new Like.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "create_time":
                    readScalar();
                    builder.setTime(readStringAsLong());
                    break;

                case "owner":
                    readObjectStart();
                    builder.setOwner(parseMember());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return builder.build();
    }

    public List<Like> parseLikeList() throws IOException {
        return parseObjectList(Like.class);
    }


    /**
     * Reads one comment, recursing for members, images and files. replied_comments is itself a
     * comment list, so it re-enters this method once per element. A deep reply chain therefore
     * adds nested calls on the stack.
     */
    public Comment parseComment() throws IOException {
        beginObject();
        Comment.Builder builder = new Comment.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "comment_id":
                    readScalar();
                    // The numeric id is wrapped in a RemoteCommentIdentifier, matching how image,
                    // file and topic ids are wrapped elsewhere.
                    builder.setIdentifier(new RemoteCommentIdentifier(readLong()));
                    break;

                case "text":
                    readScalar();
                    builder.setText(DraftTextUtils.TextTrimmerHolder.trim(readString()));
                    break;

                case "owner":
                    readObjectStart();
                    builder.setOwner(parseMember());
                    break;

                // repliee is the member being replied to and is parsed exactly like owner.
                case "repliee":
                    readObjectStart();
                    builder.setRepliee(parseMember());
                    break;

                case "images":
                    readArrayStart();
                    builder.setImages(parseImageList());
                    break;

                case "files":
                    readArrayStart();
                    builder.setFiles(parseFileList());
                    break;

                case "parent_comment_id":
                    readScalar();
                    builder.setParentCommentId(readLong());
                    break;

                case "create_time":
                    readScalar();
                    builder.setCreateTime(readStringAsLong());
                    break;

                // The likes, replies and rewards counters are all read as long.
                case "likes_count":
                    readScalar();
                    builder.setLikeCount(readLong());
                    break;

                case "replies_count":
                    readScalar();
                    builder.setRepliesCount(readLong());
                    break;

                case "rewards_count":
                    readScalar();
                    builder.setRewardsCount(readLong());
                    break;

                case "replied_comments":
                    readArrayStart();
                    builder.setRepliedComments(parseCommentList());
                    break;

                case "sticky":
                    readScalar();
                    builder.setSticky(readBoolean());
                    break;

                // parseCommentUserSpecific writes the viewer's liked and rewarded flags straight
                // into this builder, so they are set before build() is called.
                case "user_specific":
                    readObjectStart();
                    parseCommentUserSpecific(builder);
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return builder.build();
    }

    /**
     * Reached both for top-level comment arrays and for the replied_comments key inside a comment.
     */
    public List<Comment> parseCommentList() throws IOException {
        return parseObjectList(Comment.class);
    }


    /**
     * Member has the widest set of profile keys in this class. Times arrive as strings converted
     * by readStringAsLong, and status maps through MembershipState.getByValue. user_id goes to
     * setId and group_id to setGroupId, so a member can carry the id of the group it came with.
     */
    public Member parseMember() throws IOException {

        beginObject();
        Member.Builder builder = new Member.Builder();
        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            switch (fieldName) {
                case "user_id":
                    readScalar();
                    builder.setId(readLong());
                    break;

                case "name":
                    readScalar();
                    builder.setName(readString());
                    break;

                case "avatar_url":
                    readScalar();
                    builder.setAvatarUrl(readString());
                    break;

                case "alias":
                    readScalar();
                    builder.setAlias(readString());
                    break;

                case "unique_id":
                    readScalar();
                    builder.setUniqueId(readString());
                    break;

                case "location":
                    readScalar();
                    builder.setLocation(readString());
                    break;

                // number is read as a long, while alias and unique_id stay strings.
                case "number":
                    readScalar();
                    builder.setNumber(readLong());
                    break;

                case "description":
                    readScalar();
                    builder.setDescription(readString());
                    break;

                case "introduction":
                    readScalar();
                    builder.setIntroduction(readString());
                    break;

                case "group_id":
                    readScalar();
                    builder.setGroupId(readLong());
                    break;

                case "join_time":
                    readScalar();
                    builder.setJoinTime(readStringAsLong());
                    break;

                case "login_time":
                    readScalar();
                    builder.setLoginTime(readStringAsLong());
                    break;

                case "expired_time":
                    readScalar();
                    builder.setExpiredTime(readStringAsLong());
                    break;

                case "update_time":
                    readScalar();
                    builder.setUpdateTime(readStringAsLong());
                    break;

                case "status":
                    readScalar();
                    String statusStr = readString();
                    MembershipState state = MembershipState.getByValue(statusStr);
                    builder.setStatus(state);
                    break;

                case "isolated":
                    readScalar();
                    builder.setIsolated(readBoolean());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return builder.build();
    }

    /**
     * Used for the members, guests and partners arrays of a group, and anywhere else a member
     * array appears.
     */
    public List<Member> parseMemberList() throws IOException {
        return parseObjectList(Member.class);
    }


    /**
     * width and height are longs here, while image sizes in parseImageLarge are ints. A cover
     * missing either key keeps the default that Cover starts with.
     */
    public Cover parseCover() throws IOException {
        beginObject();
        Cover cover = new Cover();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "url":
                    readScalar();
                    cover.setUrl(readString());
                    break;

                case "width":
                    readScalar();
                    cover.setWidth(readLong());
                    break;

                case "height":
                    readScalar();
                    cover.setHeight(readLong());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return cover;
    }

    /**
     * opinion_owners is an array read element by element through parseOpinionOwnerList. The other
     * keys are plain strings, apart from the long discussion_id.
     */
    public Discussion parseDiscussion() throws IOException {
        beginObject();
        Discussion discussion = new Discussion();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "discussion_id":
                    readScalar();
                    discussion.setDiscussionId(readLong());
                    break;

                case "title":
                    readScalar();
                    discussion.setTitle(readString());
                    break;

                case "background_url":
                    readScalar();
                    discussion.setBackgroundUrl(readString());
                    break;

                case "description":
                    readScalar();
                    discussion.setDescription(readString());
                    break;

                case "opinion_owners":
                    readArrayStart();
                    discussion.setOpinionOwners(parseOpinionOwnerList());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return discussion;
    }


    /**
     * preset_type maps a string through TopicFilter.getByValue. latest_topic_create_time is a
     * string converted to long.
     */
    public Menu parseMenu() throws IOException {
        beginObject();
        Menu menu = new Menu();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "menu_id":
                    readScalar();
                    menu.setMenu_id(readLong());
                    break;

                case "title":
                    readScalar();
                    menu.setTitle(readString());
                    break;

                case "preset_type":
                    readScalar();
                    menu.setPreset_type(TopicFilter.getByValue(readString()));
                    break;

                case "preset":
                    readScalar();
                    menu.setPreset(readBoolean());
                    break;

                case "hashtag":
                    readObjectStart();
                    // Only hashtag_id is taken from the nested hashtag object. readLongField is
                    // relied on to consume the rest of that object so the loop stays aligned.
                    long hashtagId = JsonFieldReader.readLongField(this, "hashtag_id");
                    menu.setHashtag(new Menu.Hashtag(hashtagId));
                    break;

                case "latest_topic_create_time":
                    readScalar();
                    menu.setLatest_topic_create_time(readStringAsLong());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return menu;
    }


    /**
     * Reads avatar URL, name and introduction as strings. Other keys are skipped.
     */
    public Discussion.OpinionOwner parseOpinionOwner() throws IOException {
        beginObject();
        Discussion.OpinionOwner opinionOwner = new Discussion.OpinionOwner();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "avatar_url":
                    readScalar();
                    opinionOwner.setAvatarUrl(readString());
                    break;

                case "name":
                    readScalar();
                    opinionOwner.setName(readString());
                    break;

                case "introduction":
                    readScalar();
                    opinionOwner.setIntroduction(readString());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return opinionOwner;
    }

    public List<Discussion.OpinionOwner> parseOpinionOwnerList() throws IOException {
        return parseObjectList(Discussion.OpinionOwner.class);
    }


    /**
     * Dynamic lists reuse parseObjectList, whose Dynamic branch calls parseDynamic.
     */
    public List<Dynamic> parseDynamicList() throws IOException {
        return parseObjectList(Dynamic.class);
    }

    /**
     * A dynamic is a feed entry that can carry one of many payload types. Each recognised key
     * fills its builder slot and all other keys are skipped. type maps through
     * NoticeDynamicType.getByValue. note, question and answer are passed whole to Jackson data
     * binding, while topic, comment, like, reward, examination and transaction reuse this class's
     * parsers.
     */
    public Dynamic parseDynamic() throws IOException {
        beginObject();
        Dynamic.Builder builder = new Dynamic.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "dynamic_id":
                    readScalar();
                    builder.setId(readLong());
                    break;

                case "prominent":
                    readScalar();
                    builder.setProminent(readBoolean());
                    break;

                case "create_time":
                    readScalar();
                    builder.setCreateTime(readStringAsLong());
                    break;

                case "action":
                    readScalar();
                    builder.setAction(readString());
                    break;

                case "type":
                    readScalar();
                    String typeStr = readString();
                    NoticeDynamicType type = NoticeDynamicType.getByValue(typeStr);
                    builder.setType(type);
                    break;

                case "group":
                    readObjectStart();
                    builder.setGroup(parseGroup());
                    break;

                case "parameters":
                    readObjectStart();
                    // parameters are flattened into this same builder by parseDynamicParameters,
                    // not kept as their own object.
                    parseDynamicParameters(builder);
                    break;

                case "note":
                    readObjectStart();
                    builder.setNote(parseDynamicNote());
                    break;

                case "question":
                    readObjectStart();
                    builder.setSkyQuestion(parseDynamicSkyQuestion());
                    break;

                case "answer":
                    readObjectStart();
                    builder.setSkyAnswer(parseDynamicSkyAnswer());
                    break;

                case "topic":
                    readObjectStart();
                    // The topic is parsed with needCorrection null, which leaves the builder's own
                    // default for that flag.
                    builder.setTopic(parseTopic(null));
                    break;

                case "comment":
                    readObjectStart();
                    builder.setComment(parseComment());
                    break;

                case "like":
                    readObjectStart();
                    builder.setLike(parseLike());
                    break;

                case "reward":
                    readObjectStart();
                    builder.setReward(parseReward());
                    break;

                case "examination":
                    readObjectStart();
                    builder.setExamination(parseExamination());
                    break;

                case "transaction":
                    readObjectStart();
                    builder.setTransaction(parseTransaction());
                    break;

                case "text":
                    readScalar();
                    // text is trimmed the same way as comment and checkin text.
                    builder.setText(DraftTextUtils.TextTrimmerHolder.trim(readString()));
                    break;

                case "user_specific":
                    readObjectStart();
                    // user_specific contributes one boolean, related. readBooleanField is relied
                    // on to step past the whole nested object.
                    builder.setRelated(JsonFieldReader.readBooleanField(this, "related"));
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return builder.build();
    }

    /**
     * After beginObject, the rest of the object is bound to DynamicNote by Jackson's readValueAs,
     * which stops on the last token of the value. nextToken then moves one step further, so the
     * caller's loop sees the next key.
     */
    private DynamicNote parseDynamicNote() throws IOException {
        beginObject();
        DynamicNote note = parser.readValueAs(DynamicNote.class);
        parser.nextToken();
        return note;
    }

    /**
     * Flattens the parameters object into the dynamic builder: a url string and two long ids,
     * partner_id and report_id.
     */
    private void parseDynamicParameters(Dynamic.Builder dynamicBuilder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {

                case "url":
                    readScalar();
                    dynamicBuilder.setUrl(readString());
                    break;

                case "partner_id":
                    readScalar();
                    dynamicBuilder.setPartnerId(readLong());
                    break;

                case "report_id":
                    readScalar();
                    dynamicBuilder.setReportId(readLong());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
    }

    /**
     * Reads a JSON array whose start the caller has already stepped onto, and returns a list of
     * elements. The element parser is chosen by exact class identity, so a subclass of a listed
     * type falls through to the else branch. An empty array gives an empty list, never null.
     */
    private <T> List<T> parseObjectList(Class<T> clazz) throws IOException {
        beginArray();

        List<T> objectList = new ArrayList<>();
        while (!isArrayEnd()) {
            // null stands both for the unknown-class case and for any element parser that returns
            // null. Either way nothing is added, so the list can be shorter than the array.
            T object = null;

            if (Topic.class == clazz) {
                // The casts are unchecked. They hold because each branch pairs a class with the
                // parser that returns that same type.
                object = (T) parseTopic(null);

            } else if (Dynamic.class == clazz) {
                object = (T) parseDynamic();

            } else if (Group.class == clazz) {
                object = (T) parseGroup();

            } else if (Comment.class == clazz) {
                object = (T) parseComment();

            } else if (Image.class == clazz) {
                object = (T) parseImage();

            } else if (File.class == clazz) {
                object = (T) parseFile();

            } else if (Column.class == clazz) {
                object = (T) parseColumn();

            } else if (Like.class == clazz) {
                object = (T) parseLike();

            } else if (Cluster.class == clazz) {
                object = (T) parseCluster();

            } else if (Hashtag.class == clazz) {
                object = (T) parseHashtag();

            } else if (Menu.class == clazz) {
                object = (T) parseMenu();

            } else if (Label.class == clazz) {
                object = (T) parseLabel();

            } else if (Examination.class == clazz) {
                object = (T) parseExamination();

            } else if (Transaction.class == clazz) {
                object = (T) parseTransaction();

            } else if (Category.class == clazz) {
                object = (T) parseCategory();

            } else if (Reward.class == clazz) {
                object = (T) parseReward();

            } else if (Answerer.class == clazz) {
                object = (T) parseAnswerer();

            } else if (Member.class == clazz) {
                object = (T) parseMember();

            } else if (Banner.class == clazz) {
                object = (T) parseBanner();

            } else if (GiftCard.class == clazz) {
                object = (T) parseGiftCard();

            } else if (GroupRanklist.class == clazz) {
                object = (T) parseGroupRanklist();

            } else if (GroupRanklist.Rank.class == clazz) {
                // The nested GroupRanklist.Rank class needs its own branch, reached through
                // parseRankList.
                object = (T) parseRank();

            } else if (Follow.class == clazz) {
                object = (T) parseFollow();

            } else if (User.class == clazz) {
                object = (T) parseUser();

            } else if (TransactionStatistic.class == clazz) {
                object = (T) parseTransactionStatistic();

            } else if (Discussion.class == clazz) {
                object = (T) parseDiscussion();

            } else if (Discussion.OpinionOwner.class == clazz) {
                object = (T) parseOpinionOwner();

            } else if (Checkin.class == clazz) {
                object = (T) parseCheckin();

            } else {
                // Adding a new list type means adding a branch above. Without one, every element
                // of that type lands here, is skipped and is logged by class name, and the caller
                // gets back an empty list.
                skipObject();
                Logger2.log("ResponseJsonParser", "unknown class:" + clazz.getName());
            }

            if (object != null) {
                objectList.add(object);
            }

        }

        endArray();
        return objectList;
    }

    /**
     * Binds the answer object with Jackson in the same way as parseDynamicNote, including the
     * closing nextToken step.
     */
    private DynamicSkyAnswer parseDynamicSkyAnswer() throws IOException {
        beginObject();
        DynamicSkyAnswer skyAnswer = parser.readValueAs(DynamicSkyAnswer.class);
        parser.nextToken();
        return skyAnswer;
    }

    /**
     * Binds the question object with Jackson, then steps past its end so the dynamic loop
     * continues at the next key.
     */
    private DynamicSkyQuestion parseDynamicSkyQuestion() throws IOException {
        beginObject();
        DynamicSkyQuestion skyQuestion = parser.readValueAs(DynamicSkyQuestion.class);
        parser.nextToken();
        return skyQuestion;
    }

    /**
     * A follow entry holds the followed user, the follow time and an optional viewer flag.
     */
    public Follow parseFollow() throws IOException {

        beginObject();

        Follow.Builder builder = new Follow.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "user":
                    readObjectStart();
                    builder.setUser(parseUser());
                    break;

                case "follow_time":
                    readScalar();
                    builder.setFollowTime(readStringAsLong());
                    break;

                case "user_specific":
                    readObjectStart();
                    // When readBooleanField returns null, no UserSpecific is set and the builder
                    // keeps its default. Only a real value creates one, so true and false are both
                    // recorded explicitly.
                    Boolean followed = JsonFieldReader.readBooleanField(this, "followed");
                    if (followed != null) {
                        Follow.UserSpecific userSpecific = new Follow.UserSpecific(followed);
                        builder.setUserSpecific(userSpecific);
                    }
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return builder.build();
    }

    public List<Follow> parseFollowList() throws IOException {
        return parseObjectList(Follow.class);
    }

    /**
     * Lighter than parseMember: it has no alias, times or group. status maps through
     * User.UserStatus.Companion.getByStrValue.
     */
    public User parseUser() throws IOException {
        beginObject();
        User user = new User();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "user_id":
                    readScalar();
                    user.setUserId(readLong());
                    break;

                case "name":
                    readScalar();
                    user.setName(readString());
                    break;

                case "avatar_url":
                    readScalar();
                    user.setAvatarUrl(readString());
                    break;

                case "unique_id":
                    readScalar();
                    user.setUniqueId(readString());
                    break;

                case "introduction":
                    readScalar();
                    user.setIntroduction(readString());
                    break;

                case "location":
                    readScalar();
                    user.setLocation(readString());
                    break;

                case "status":
                    readScalar();
                    user.setStatus(User.UserStatus.Companion.getByStrValue(readString()));
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return user;
    }

    public List<User> parseUserList() throws IOException {
        return parseObjectList(User.class);
    }

    /**
     * pay_amount is a long. validity and details are flattened into this builder by helpers, while
     * purchaser and group are parsed as full objects. status maps through
     * GiftCard.Status.getByValue.
     */
    public GiftCard parseGiftCard() throws IOException {
        beginObject();
        GiftCard.Builder builder = new GiftCard.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "gift_card_code":
                    readScalar();
                    builder.setGiftCardCode(readString());
                    break;

                case "purchaser":
                    readObjectStart();
                    builder.setPurchaser(parseUser());
                    break;

                case "pay_amount":
                    readScalar();
                    builder.setPayAmount(readLong());
                    break;

                case "validity":
                    readObjectStart();
                    parseGiftCardValidity(builder);
                    break;

                case "group":
                    readObjectStart();
                    builder.setGroup(parseGroup());
                    break;

                case "details":
                    readObjectStart();
                    parseGiftCardDetails(builder);
                    break;

                case "share_url":
                    readScalar();
                    builder.setShareUrl(readString());
                    break;

                case "status":
                    readScalar();
                    String statusStr = readString();
                    GiftCard.Status status = GiftCard.Status.getByValue(statusStr);
                    builder.setStatus(status);
                    break;

                case "create_time":
                    readScalar();
                    builder.setCreateTime(readStringAsLong());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return builder.build();
    }

    /**
     * Public helper that writes recipient and join_time straight into the gift card builder. The
     * caller must already be on the details object.
     */
    public void parseGiftCardDetails(GiftCard.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "recipient":
                    readObjectStart();
                    builder.setRecipient(parseUser());
                    break;

                case "join_time":
                    readScalar();
                    builder.setJoinTime(readStringAsLong());
                    break;

                default:
                    skipValue();
            }
        }
        endObject();
    }

    /**
     * Collects begin_time and end_time into a GiftCard.Validity and sets it on the builder even
     * when both keys are missing. A card read with an empty validity object therefore still
     * carries a Validity with default times.
     */
    public void parseGiftCardValidity(GiftCard.Builder builder) throws IOException {
        beginObject();
        GiftCard.Validity validity = new GiftCard.Validity();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "begin_time":
                    readScalar();
                    validity.setBeginTime(readStringAsLong());
                    break;

                case "end_time":
                    readScalar();
                    validity.setEndTime(readStringAsLong());
                    break;

                default:
                    skipValue();
            }
        }
        // setValidity runs before endObject. Either order would work, since setValidity reads no
        // tokens.
        builder.setValidity(validity);
        endObject();
    }

    public List<GiftCard> parseGiftCardList() throws IOException {
        return parseObjectList(GiftCard.class);
    }

    public List<GroupRanklist> parseGroupRanklistList() throws IOException {
        return parseObjectList(GroupRanklist.class);
    }

    /**
     * The topic and comment rank arrays share parseRankList. Each element pairs a member with a
     * count.
     */
    public GroupRanklist parseGroupRanklist() throws IOException {
        beginObject();
        GroupRanklist.Builder builder = new GroupRanklist.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "group":
                    readObjectStart();
                    builder.setGroup(parseGroup());
                    break;

                case "topic_ranklist":
                    readArrayStart();
                    builder.setTopicRanklist(parseRankList());
                    break;

                case "comment_ranklist":
                    readArrayStart();
                    builder.setCommentRanklist(parseRankList());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return builder.build();
    }

    /**
     * Each element goes through the GroupRanklist.Rank branch of parseObjectList.
     */
    public List<GroupRanklist.Rank> parseRankList() throws IOException {
        return parseObjectList(GroupRanklist.Rank.class);
    }

    /**
     * Gathers into locals and builds the Rank at the end. Example: {"member":{...},"count":42}
     * gives Rank(member, 42), {"count":5} alone gives Rank(null, 5), and an empty object gives
     * Rank(null, 0).
     */
    public GroupRanklist.Rank parseRank() throws IOException {
        Member member = null;
        long count = 0L;

        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "member":
                    readObjectStart();
                    member = parseMember();
                    break;

                case "count":
                    readScalar();
                    count = readLong();
                    break;

                default:
                    skipValue();
            }
        }

        endObject();

        return new GroupRanklist.Rank(member, count);
    }


    /**
     * Central topic parser, used by lists, dynamics and referenced topics. needCorrection is
     * applied only when non-null, before any key is read. Null keeps the builder default, and
     * parseReferencedTopic passes false. The content arrives in one of the talk, question, answer,
     * task or solution sub-objects, each with its own parser.
     */
    public Topic parseTopic(@Nullable Boolean needCorrection) throws IOException {
        beginObject();
        Topic.Builder topicBuilder = new Topic.Builder();
        if (needCorrection != null) {
            topicBuilder.setNeedCorrect(needCorrection);
        }

        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            switch (fieldName) {
                case "topic_id":
                    readScalar();
                    // topic_id is wrapped in a RemoteTopicIdentifier.
                    topicBuilder.setIdentifier(new RemoteTopicIdentifier(readLong()));
                    break;

                case "title":
                    readScalar();
                    topicBuilder.setTitle(readString());
                    break;

                case "type":
                    readScalar();
                    String typeStr = readString();
                    // The type string maps through DraftTopicType.getByValue. Topic type and
                    // content are stored independently, so no check here ties them together.
                    DraftTopicType type = DraftTopicType.getByValue(typeStr);
                    topicBuilder.setType(type);
                    break;

                case "create_time":
                    readScalar();
                    topicBuilder.setCreateTime(readStringAsLong());
                    break;

                case "modify_time":
                    readScalar();
                    topicBuilder.setModifyTime(readStringAsLong());
                    break;

                case "annotation":
                    readScalar();
                    topicBuilder.setAnnotation(readString());
                    break;

                // readers_count is read as an int, while reading_count and the other counters are
                // longs.
                case "readers_count":
                    readScalar();
                    topicBuilder.setReadersCount(readInt());
                    break;

                case "reading_count":
                    readScalar();
                    topicBuilder.setReadingCount(readLong());
                    break;

                case "likes_count":
                    readScalar();
                    topicBuilder.setLikesCount(readLong());
                    break;

                // latest_likes is an array of Like objects, each with a time and an owner member.
                case "latest_likes":
                    readArrayStart();
                    topicBuilder.setLatestLikes(parseLikeList());
                    break;

                case "comments_count":
                    readScalar();
                    topicBuilder.setCommentsCount(readLong());
                    break;

                case "group":
                    readObjectStart();
                    topicBuilder.setGroup(parseGroup());
                    break;

                case "rewards_count":
                    readScalar();
                    topicBuilder.setRewardsCount(readLong());
                    break;

                case "rewards":
                    readArrayStart();
                    topicBuilder.setRewards(parseRewardList());
                    break;

                case "stick_time":
                    readScalar();
                    topicBuilder.setStickTime(readStringAsLong());
                    break;

                case "sticky":
                    readScalar();
                    topicBuilder.setSticky(readBoolean());
                    break;

                case "digested":
                    readScalar();
                    topicBuilder.setDigested(readBoolean());
                    break;

                case "answered":
                    readScalar();
                    topicBuilder.setAnswered(readBoolean());
                    break;

                case "omitted":
                    readScalar();
                    topicBuilder.setOmitted(readBoolean());
                    break;

                case "talk":
                    readObjectStart();
                    topicBuilder.setTalk(parseTalk());
                    break;

                case "question":
                    readObjectStart();
                    topicBuilder.setQuestion(parseQuestion());
                    break;

                case "answer":
                    readObjectStart();
                    topicBuilder.setAnswer(parseAnswer());
                    break;

                case "task":
                    readObjectStart();
                    topicBuilder.setTask(parseTask());
                    break;

                case "solution":
                    readObjectStart();
                    topicBuilder.setSolution(parseSolution());
                    break;

                case "show_comments":
                    readArrayStart();
                    topicBuilder.setShowComments(parseCommentList());
                    break;

                case "show_solutions":
                    readScalar();
                    topicBuilder.setShowSolutions(readBoolean());
                    break;

                case "user_specific":
                    readObjectStart();
                    parseTopicUserSpecific(topicBuilder);
                    break;

                case "statistics":
                    readObjectStart();
                    parseTopicStatistics(topicBuilder);
                    break;

                // columns calls parseObjectList directly, because this class has no public
                // parseColumnList.
                case "columns":
                    readArrayStart();
                    List<Column> columns = parseObjectList(Column.class);
                    topicBuilder.setColumns(columns);
                    break;

                case "checkin":
                    readObjectStart();
                    // parseTopicCheckin can return null for an incomplete checkin, and that null
                    // is passed to setCheckin as it is.
                    topicBuilder.setCheckin(parseTopicCheckin());
                    break;

                case "enabled_task":
                    readScalar();
                    topicBuilder.setEnableTask(readBoolean());
                    break;

                case "silenced":
                    readScalar();
                    topicBuilder.setSilenced(readBoolean());
                    break;

                case "referenced_topic":
                    readObjectStart();
                    // referenced_topic re-enters parseTopic through parseReferencedTopic, so a
                    // chain of references adds nested calls.
                    topicBuilder.setReferencedTopic(parseReferencedTopic());
                    break;

                case "renew_to_read":
                    readScalar();
                    topicBuilder.setRenewToRead(readBoolean());
                    break;

                case "process_status":
                    readScalar();
                    String statusStr = readString();
                    // process_status maps through ProcessStatus.getByValue, like the other
                    // string-backed enums in this class.
                    ProcessStatus status = ProcessStatus.getByValue(statusStr);
                    topicBuilder.setProcessStatus(status);
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();

        return topicBuilder.build();
    }

    public List<Topic> parseTopicList() throws IOException {
        return parseObjectList(Topic.class);
    }

    /**
     * The question body is trimmed text plus images. fee is reduced to its amount, and
     * owner_detail is flattened into this builder.
     */
    public QATopic.Question parseQuestion() throws IOException {
        beginObject();
        QATopic.QuestionBuilder questionBuilder = new QATopic.QuestionBuilder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "text":
                    readScalar();
                    questionBuilder.setText(DraftTextUtils.TextTrimmerHolder.trim(readString()));
                    break;

                case "images":
                    readArrayStart();
                    questionBuilder.setImages(parseImageList());
                    break;

                case "fee":
                    readObjectStart();
                    // The fee object contributes only its amount. readLongField is relied on to
                    // leave the parser after the fee object.
                    questionBuilder.setFeeAmount(JsonFieldReader.readLongField(this, "amount"));
                    break;

                case "owner":
                    readObjectStart();
                    questionBuilder.setOwner(parseMember());
                    break;

                case "owner_detail":
                    readObjectStart();
                    parseQuestionOwnerDetail(questionBuilder);
                    break;

                case "questionee":
                    readObjectStart();
                    questionBuilder.setQuestionee(parseMember());
                    break;

                case "anonymous":
                    readScalar();
                    questionBuilder.setAnonymous(readBoolean());
                    break;

                case "owner_location":
                    readScalar();
                    questionBuilder.setOwnerLocation(readString());
                    break;

                case "expired":
                    readScalar();
                    questionBuilder.setExpired(readBoolean());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();

        return questionBuilder.build();
    }

    /**
     * estimated_join_time stays a string, while join_time goes through readStringAsLong to a long.
     * Both are kept, so the exact time and the estimate can coexist.
     */
    public void parseQuestionOwnerDetail(QATopic.QuestionBuilder questionBuilder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "questions_count":
                    readScalar();
                    questionBuilder.setOwnerDetailQuestionsCount(readLong());
                    break;

                case "join_time":
                    readScalar();
                    questionBuilder.setOwnerDetailJoinTime(readStringAsLong());
                    break;

                case "estimated_join_time":
                    readScalar();
                    questionBuilder.setOwnerDetailEstimatedJoinTime(readString());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }

    /**
     * text is trimmed, images go through parseImageList and voice is flattened into this builder
     * by parseAnswerVoice.
     */
    public QATopic.Answer parseAnswer() throws IOException {
        beginObject();
        QATopic.AnswerBuilder answerBuilder = new QATopic.AnswerBuilder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "text":
                    readScalar();
                    answerBuilder.setText(DraftTextUtils.TextTrimmerHolder.trim(readString()));
                    break;

                case "images":
                    readArrayStart();
                    answerBuilder.setImages(parseImageList());
                    break;

                case "owner":
                    readObjectStart();
                    answerBuilder.setOwner(parseMember());
                    break;

                case "voice":
                    readObjectStart();
                    parseAnswerVoice(answerBuilder);
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();

        return answerBuilder.build();
    }

    /**
     * Writes the voice id, URL and length into the answer builder. The length is read as a long.
     */
    public void parseAnswerVoice(QATopic.AnswerBuilder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "voice_id":
                    readScalar();
                    builder.setVoiceId(readLong());
                    break;

                case "url":
                    readScalar();
                    builder.setVoiceUrl(readString());
                    break;

                case "length":
                    readScalar();
                    builder.setVoiceLength(readLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }

    /**
     * images and files are passed to addImages/addFiles instead of setters, unlike in parseComment
     * and parseQuestion. An article or video object is parsed by its own parser.
     */
    public TalkTopic.Talk parseTalk() throws IOException {
        beginObject();
        TalkTopic.TalkBuilder talkBuilder = new TalkTopic.TalkBuilder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "text":
                    readScalar();
                    talkBuilder.setText(DraftTextUtils.TextTrimmerHolder.trim(readString()));
                    break;

                case "images":
                    readArrayStart();
                    List<Image> images = parseImageList();
                    talkBuilder.addImages(images);
                    break;

                case "files":
                    readArrayStart();
                    List<File> files = parseFileList();
                    talkBuilder.addFiles(files);
                    break;

                case "article":
                    readObjectStart();
                    talkBuilder.setArticle(parseTopicArticle());
                    break;

                case "owner":
                    readObjectStart();
                    talkBuilder.setOwner(parseMember());
                    break;

                case "video":
                    readObjectStart();
                    talkBuilder.setRemoteVideo(parseRemoteVideo());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();

        return talkBuilder.build();
    }


    /**
     * Writes straight into the fields of ReferencedTopic. The embedded topic is parsed with
     * needCorrection false, and invisible_reason maps through InvisibleReason.getByValue.
     */
    private TalkTopic.ReferencedTopic parseReferencedTopic() throws IOException {
        TalkTopic.ReferencedTopic referencedTopic = new TalkTopic.ReferencedTopic();
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "topic":
                    readObjectStart();
                    referencedTopic.mTopic = parseTopic(false);
                    break;

                case "invisible":
                    readScalar();
                    referencedTopic.mInvisible = readBoolean();
                    break;

                case "invisible_reason":
                    readScalar();
                    String reasonStr = readString();
                    InvisibleReason reason = InvisibleReason.getByValue(reasonStr);
                    referencedTopic.mInvisibleReason = reason;
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return referencedTopic;
    }

    /**
     * article_id is kept as a string, unlike the numeric ids elsewhere in this class. content is
     * stored as read, without trimming.
     */
    public TopicArticle parseTopicArticle() throws IOException {
        beginObject();
        TopicArticle topicArticle = new TopicArticle();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "inline_article_url":
                    readScalar();
                    topicArticle.setInline_article_url(readString());
                    break;

                case "article_url":
                    readScalar();
                    topicArticle.setArticle_url(readString());
                    break;

                case "title":
                    readScalar();
                    topicArticle.setTitle(readString());
                    break;

                case "content":
                    readScalar();
                    topicArticle.setContent(readString());
                    break;

                case "article_id":
                    readScalar();
                    topicArticle.setArticle_id(readString());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
        return topicArticle;
    }


    /**
     * Mirrors parseTalk: trimmed text, images and files added to the builder, an owner member and
     * an optional video.
     */
    public TaskTopic.Task parseTask() throws IOException {
        beginObject();
        TaskTopic.TaskBuilder taskBuilder = new TaskTopic.TaskBuilder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "text":
                    readScalar();
                    taskBuilder.setText(DraftTextUtils.TextTrimmerHolder.trim(readString()));
                    break;

                case "images":
                    readArrayStart();
                    List<Image> imageList = parseImageList();
                    taskBuilder.addImages(imageList);
                    break;

                case "files":
                    readArrayStart();
                    List<File> fileList = parseFileList();
                    taskBuilder.addFiles(fileList);
                    break;

                case "owner":
                    readObjectStart();
                    taskBuilder.setOwner(parseMember());
                    break;

                case "video":
                    readObjectStart();
                    taskBuilder.setRemoteVideo(parseRemoteVideo());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();

        return taskBuilder.build();
    }


    /**
     * A solution links back to its task through the long task_id. Its content is shaped like a
     * task, and images and files are added rather than set.
     */
    public SolutionTopic.Solution parseSolution() throws IOException {
        beginObject();
        SolutionTopic.SolutionBuilder solutionBuilder = new SolutionTopic.SolutionBuilder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "task_id":
                    readScalar();
                    solutionBuilder.setTaskId(readLong());
                    break;

                case "text":
                    readScalar();
                    solutionBuilder.setText(DraftTextUtils.TextTrimmerHolder.trim(readString()));
                    break;

                case "images":
                    readArrayStart();
                    List<Image> imageList = parseImageList();
                    solutionBuilder.addImages(imageList);
                    break;

                case "files":
                    readArrayStart();
                    List<File> fileList = parseFileList();
                    solutionBuilder.addFiles(fileList);
                    break;

                case "video":
                    readObjectStart();
                    solutionBuilder.setRemoteVideo(parseRemoteVideo());
                    break;

                case "owner":
                    readObjectStart();
                    solutionBuilder.setOwner(parseMember());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();

        return solutionBuilder.build();
    }

    /**
     * Copies the viewer's liked and rewarded flags for one comment into the comment builder.
     */
    private void parseCommentUserSpecific(Comment.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "liked":
                    readScalar();
                    builder.setLiked(readBoolean());
                    break;

                case "rewarded":
                    readScalar();
                    builder.setRewarded(readBoolean());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
    }

    /**
     * Copies the viewer's subscribed, liked and submitted flags for one topic into the topic
     * builder.
     */
    private void parseTopicUserSpecific(Topic.Builder topicBuilder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "subscribed":
                    readScalar();
                    topicBuilder.setSubscribed(readBoolean());
                    break;

                case "liked":
                    readScalar();
                    topicBuilder.setLiked(readBoolean());
                    break;

                case "submitted":
                    readScalar();
                    topicBuilder.setSubmitted(readBoolean());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
    }

    /**
     * Only submitted_count is kept. Other statistics keys are skipped.
     */
    private void parseTopicStatistics(Topic.Builder topicBuilder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "submitted_count":
                    readScalar();
                    topicBuilder.setSubmittedCount(readLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
    }

    /**
     * Differs from parseCheckin: it reads only the id, the title and checkined_days.
     */
    public TopicCheckin parseTopicCheckin() throws IOException {
        beginObject();
        TopicCheckin checkin = new TopicCheckin();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "checkin_id":
                    readScalar();
                    checkin.setCheckinId(readLong());
                    break;

                case "title":
                    readScalar();
                    String title = readString();
                    // readString can give null here. Replacing it with an empty string keeps
                    // setTitle from receiving null before isValid runs.
                    if (title == null) {
                        title = "";
                    }
                    checkin.setTitle(title);
                    break;

                case "checkined_days":
                    readScalar();
                    checkin.setCheckinedDays(readInt());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
        // An incomplete checkin is dropped
        return checkin.isValid() ? checkin : null;
    }

    /**
     * type, source, status, pay_type and account_type are strings mapped through their enum
     * lookups. payer and payee are full members and also have name-only keys, so both forms may be
     * present. amount is a long.
     */
    public Transaction parseTransaction() throws IOException {
        beginObject();
        Transaction.Builder builder = new Transaction.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "transaction_id":
                    readScalar();
                    builder.setTransactionId(readLong());
                    break;

                case "transaction_number":
                    readScalar();
                    builder.setTransactionNumber(readString());
                    break;

                case "type":
                    readScalar();
                    String typeStr = readString();
                    TransactionType type = TransactionType.getByValue(typeStr);
                    builder.setType(type);
                    break;

                case "source":
                    readScalar();
                    String sourceStr = readString();
                    TransactionSource source = TransactionSource.getByValue(sourceStr);
                    builder.setSource(source);
                    break;

                case "status":
                    readScalar();
                    String statusStr = readString();
                    TransactionStatus status = TransactionStatus.getByValue(statusStr);
                    builder.setStatus(status);
                    break;

                case "amount":
                    readScalar();
                    builder.setAmount(readLong());
                    break;

                case "remarks":
                    readScalar();
                    builder.setRemarks(readString());
                    break;

                case "anonymous":
                    readScalar();
                    builder.setAnonymous(readBoolean());
                    break;

                case "service_fee":
                    readObjectStart();
                    // service_fee is a nested object reduced to four numbers by parseServiceFee.
                    builder.setServiceFee(parseServiceFee());
                    break;

                case "payer":
                    readObjectStart();
                    builder.setPayer(parseMember());
                    break;

                case "payer_name":
                    readScalar();
                    builder.setPayerName(readString());
                    break;

                case "payee":
                    readObjectStart();
                    builder.setPayee(parseMember());
                    break;

                case "payee_name":
                    readScalar();
                    builder.setPayeeName(readString());
                    break;

                case "pay_type":
                    readScalar();
                    String payTypeStr = readString();
                    PaymentChannel payChannel = PaymentChannel.getByValue(payTypeStr);
                    builder.setPayType(payChannel);
                    break;

                case "account_type":
                    readScalar();
                    String accountTypeStr = readString();
                    AccountType accountType = AccountType.getByValue(accountTypeStr);
                    builder.setAccountType(accountType);
                    break;

                case "group":
                    readObjectStart();
                    builder.setGroup(parseGroup());
                    break;

                case "create_time":
                    readScalar();
                    builder.setCreateTime(readStringAsLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return builder.build();
    }

    public List<Transaction> parseTransactionList() throws IOException {
        return parseObjectList(Transaction.class);
    }

    /**
     * The four fees default to 0 and are collected into locals before ServiceFee is constructed,
     * so a missing key counts as 0. Example: {"wx_fee":30,"coupon_amount":100} gives ServiceFee(0,
     * 30, 0, 100).
     */
    public Transaction.ServiceFee parseServiceFee() throws IOException {
        beginObject();

        long zsxqFee = 0;
        long wxFee = 0;
        long appleTax = 0;
        long couponAmount = 0;

        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "zsxq_fee":
                    readScalar();
                    zsxqFee = readLong();
                    break;

                case "wx_fee":
                    readScalar();
                    wxFee = readLong();
                    break;

                case "apple_tax":
                    readScalar();
                    appleTax = readLong();
                    break;

                case "coupon_amount":
                    readScalar();
                    couponAmount = readLong();
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();

        return new Transaction.ServiceFee(zsxqFee, wxFee, appleTax, couponAmount);
    }


    /**
     * Reads only increased_topics_count, as a long. The object starts with the defaults of
     * UnpaidOrder.ExpiredDetails.
     */
    public UnpaidOrder.ExpiredDetails parseExpiredDetails() throws IOException {
        beginObject();

        UnpaidOrder.ExpiredDetails details = new UnpaidOrder.ExpiredDetails();

        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "increased_topics_count":
                    readScalar();
                    details.setIncreasedTopicsCount(readLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return details;
    }

    /**
     * One statistics row: a create time plus income, withdrawal and refund amounts, all read as
     * longs.
     */
    public TransactionStatistic parseTransactionStatistic() throws IOException {
        beginObject();
        TransactionStatistic.Builder builder = new TransactionStatistic.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "create_time":
                    readScalar();
                    builder.setCreateTime(readStringAsLong());
                    break;

                case "income_amount":
                    readScalar();
                    builder.setIncomeAmount(readLong());
                    break;

                case "withdrawal_amount":
                    readScalar();
                    builder.setWithdrawalAmount(readLong());
                    break;

                case "refund_amount":
                    readScalar();
                    builder.setRefundAmount(readLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
        return builder.build();
    }

    public List<TransactionStatistic> parseTransactionStatisticList() throws IOException {
        return parseObjectList(TransactionStatistic.class);
    }


    /**
     * allotted_time is a nested begin/end/long_period object read by parseAllottedTime.
     * authentication_time is a string converted to long.
     */
    public Enterprise parseEnterprise() throws IOException {
        beginObject();
        Enterprise.Builder builder = new Enterprise.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "name":
                    readScalar();
                    builder.setName(readString());
                    break;

                case "registration_number":
                    readScalar();
                    builder.setRegistrationNumber(readString());
                    break;

                case "allotted_time":
                    readObjectStart();
                    builder.setAllottedTime(parseAllottedTime());
                    break;

                case "authentication_time":
                    readScalar();
                    builder.setAuthenticationTime(readStringAsLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
        return builder.build();
    }


    /**
     * Same begin/end/long_period shape as the checkin validity object, but built through its own
     * builder.
     */
    public Enterprise.AllottedTime parseAllottedTime() throws IOException {
        beginObject();
        Enterprise.AllottedTime.Builder builder = new Enterprise.AllottedTime.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "begin_time":
                    readScalar();
                    builder.setBeginTime(readStringAsLong());
                    break;

                case "end_time":
                    readScalar();
                    builder.setEndTime(readStringAsLong());
                    break;

                case "long_period":
                    readScalar();
                    builder.setLongPeriod(readBoolean());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
        return builder.build();
    }


    /**
     * file_id is wrapped in a RemoteFileIdentifier. size and duration are longs, while name, hash
     * and url are strings.
     */
    public File parseFile() throws IOException {
        beginObject();

        File.Builder builder = new File.Builder();

        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "file_id":
                    readScalar();
                    builder.setIdentifier(new RemoteFileIdentifier(readLong()));
                    break;

                case "name":
                    readScalar();
                    builder.setName(readString());
                    break;

                case "hash":
                    readScalar();
                    builder.setHash(readString());
                    break;

                case "size":
                    readScalar();
                    builder.setSize(readLong());
                    break;

                case "create_time":
                    readScalar();
                    builder.setCreateTime(readStringAsLong());
                    break;

                case "duration":
                    readScalar();
                    builder.setDuration(readLong());
                    break;

                case "url":
                    readScalar();
                    builder.setUrl(readString());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return builder.build();
    }

    /**
     * Uses setters and then calls video.build(), so RemoteVideo acts as its own builder. cover is
     * read by parseCover.
     */
    public RemoteVideo parseRemoteVideo() throws IOException {
        beginObject();
        RemoteVideo video = new RemoteVideo();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "video_id":
                    readScalar();
                    video.setVideoId(readLong());
                    break;

                case "duration":
                    readScalar();
                    video.setDuration(readLong());
                    break;

                case "size":
                    readScalar();
                    video.setSize(readLong());
                    break;

                case "cover":
                    readObjectStart();
                    video.setCover(parseCover());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();
        return video.build();
    }


    public List<File> parseFileList() throws IOException {
        return parseObjectList(File.class);
    }


    /**
     * create_time goes to setTime. owner is a full member and amount a long.
     */
    public Reward parseReward() throws IOException {
        beginObject();
        Reward.Builder builder = new Reward.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "amount":
                    readScalar();
                    builder.setAmount(readLong());
                    break;

                case "create_time":
                    readScalar();
                    builder.setTime(readStringAsLong());
                    break;

                case "owner":
                    readObjectStart();
                    builder.setOwner(parseMember());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return builder.build();
    }

    public List<Reward> parseRewardList() throws IOException {
        return parseObjectList(Reward.class);
    }


    /**
     * image is a single object read through parseImage, invitee is a User and group a full Group.
     */
    public Examination parseExamination() throws IOException {
        beginObject();
        Examination.Builder builder = new Examination.Builder();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "examination_id":
                    readScalar();
                    builder.setId(readLong());
                    break;

                case "image":
                    readObjectStart();
                    builder.setImage(parseImage());
                    break;

                case "message":
                    readScalar();
                    builder.setMessage(readString());
                    break;

                case "create_time":
                    readScalar();
                    builder.setCreateTime(readStringAsLong());
                    break;

                case "invitee":
                    readObjectStart();
                    builder.setInvitee(parseUser());
                    break;

                case "group":
                    readObjectStart();
                    builder.setGroup(parseGroup());
                    break;

                case "pay_amount":
                    readScalar();
                    builder.setPayAmount(readLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
        return builder.build();
    }


    public List<Examination> parseExaminationList() throws IOException {
        return parseObjectList(Examination.class);
    }


    /**
     * The largest parser here. Scalar keys go straight to the builder, while statistics,
     * privileges, policies and user_specific are flattened into the same builder by private
     * helpers. Id arrays are read with readLongList, and member arrays with parseMemberList.
     */
    public Group parseGroup() throws IOException {

        beginObject();
        Group.Builder builder = new Group.Builder();
        while (!isObjectEnd()) {

            String fieldName = currentFieldName();

            switch (fieldName) {
                case "group_id":
                    readScalar();
                    builder.setId(readLong());
                    break;

                case "name":
                    readScalar();
                    builder.setName(readString());
                    break;

                case "type":
                    readScalar();
                    String typeStr = readString();
                    // type maps through GroupType.getByValue and authenticated_type through
                    // VerificationType.getByValue.
                    GroupType type = GroupType.getByValue(typeStr);
                    builder.setType(type);
                    break;

                case "authenticated_type":
                    readScalar();
                    String authenticatedTypeStr = readString();
                    VerificationType authenticatedType = VerificationType.getByValue(authenticatedTypeStr);
                    builder.setAuthenticatedType(authenticatedType);
                    break;

                case "number":
                    readScalar();
                    builder.setNumber(readLong());
                    break;

                case "background_url":
                    readScalar();
                    builder.setBackground(readString());
                    break;

                case "description":
                    readScalar();
                    builder.setDescription(readString());
                    break;

                case "category":
                    readObjectStart();
                    builder.setCategory(parseCategory());
                    break;

                case "owner":
                    readObjectStart();
                    builder.setOwner(parseMember());
                    break;

                case "admin_ids":
                    readArrayStart();
                    // admin_ids is a plain array of numbers, read with readLongList after
                    // readArrayStart. guest_ids and partner_ids below use the same pattern.
                    List<Long> adminIds = readLongList();
                    builder.setAdminIds(adminIds);
                    break;

                case "statistics":
                    readObjectStart();
                    parseGroupStatistics(builder);
                    break;

                case "privileges":
                    readObjectStart();
                    parseGroupPrivileges(builder);
                    break;

                case "policies":
                    readObjectStart();
                    parseGroupPolicies(builder);
                    break;

                case "alive_time":
                    readScalar();
                    builder.setAliveTime(readStringAsLong());
                    break;

                case "members_count":
                    readScalar();
                    // The top-level members_count goes to set_members_count. The count inside
                    // statistics goes to setMembersCount instead, so both values can be set on the
                    // same group.
                    builder.set_members_count(readLong());
                    break;

                case "corporate":
                    readScalar();
                    builder.setCorporate(readBoolean());
                    break;

                case "create_time":
                    readScalar();
                    builder.setCreateTime(readStringAsLong());
                    break;

                case "privilege_user_last_topic_create_time":
                    readScalar();
                    builder.setPrivilegeUserLastTopicCreateTime(readStringAsLong());
                    break;

                case "update_time":
                    readScalar();
                    builder.setUpdateTime(readStringAsLong());
                    break;

                case "promos":
                    readArrayStart();
                    List<Image> promos = parseImageList();
                    builder.setPromos(promos);
                    break;

                case "enabled_renew_time":
                    readScalar();
                    builder.setEnabledRenewTime(readStringAsLong());
                    break;

                case "members":
                    readArrayStart();
                    builder.setMembers(parseMemberList());
                    break;

                case "guests":
                    readArrayStart();
                    builder.setGuests(parseMemberList());
                    break;

                case "partners":
                    readArrayStart();
                    builder.setPartners(parseMemberList());
                    break;

                case "guest_ids":
                    readArrayStart();
                    builder.setGuestIds(readLongList());
                    break;

                case "partner_ids":
                    readArrayStart();
                    builder.setPartnerIds(readLongList());
                    break;

                case "user_specific":
                    readObjectStart();
                    parseGroupUserSpecific(builder);
                    break;

                case "inactived":
                    readScalar();
                    builder.setInactived(readBoolean());
                    break;

                case "risk_level":
                    readScalar();
                    String riskLevelStr = readString();
                    RiskLevel riskLevel = RiskLevel.getByValue(riskLevelStr);
                    builder.setRiskLevel(riskLevel);
                    break;

                // estimated_members_count is kept as a string, not a number.
                case "estimated_members_count":
                    readScalar();
                    builder.setEstimatedMembersCount(readString());
                    break;

                case "trialed":
                    readScalar();
                    builder.setTrialed(readBoolean());
                    break;

                default:
                    skipValue();
            }
        }

        endObject();

        return builder.build();
    }


    /**
     * topics and ratings are parsed inline, each with its own begin/end pair, and the braces give
     * each case its own statFieldName. files and members contribute only their count. Example:
     * {"topics":{"topics_count":12,"digests_count":3}} calls setTopicsCount(12) and
     * setTopicDigestsCount(3) and leaves answers untouched.
     */
    private void parseGroupStatistics(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "topics": {
                    readObjectStart();
                    // This inner beginObject/endObject must match the readObjectStart above, so
                    // the outer loop resumes at the next statistics key.
                    beginObject();
                    while (!isObjectEnd()) {
                        String statFieldName = currentFieldName();
                        switch (statFieldName) {
                            case "topics_count":
                                readScalar();
                                builder.setTopicsCount(readLong());
                                break;

                            case "answers_count":
                                readScalar();
                                builder.setAnswersCount(readLong());
                                break;

                            case "digests_count":
                                readScalar();
                                builder.setTopicDigestsCount(readLong());
                                break;

                            default:
                                skipValue();
                                break;
                        }
                    }
                    endObject();
                    break;
                }

                case "files":
                    readObjectStart();
                    // readLongField is relied on to consume the whole files object. The boxed
                    // count goes to the builder unchanged.
                    Long filesCount = JsonFieldReader.readLongField(this, "count");
                    builder.setFilesCount(filesCount);
                    break;

                case "members":
                    readObjectStart();
                    Long membersCount = JsonFieldReader.readLongField(this, "count");
                    builder.setMembersCount(membersCount);
                    break;

                case "ratings": {
                    readObjectStart();
                    beginObject();
                    while (!isObjectEnd()) {
                        String statFieldName = currentFieldName();
                        switch (statFieldName) {
                            case "satisfied_count":
                                readScalar();
                                builder.setRatingsSatisfiedCount(readLong());
                                break;

                            case "regretted_count":
                                readScalar();
                                builder.setRatingsRegrettedCount(readLong());
                                break;

                            default:
                                skipValue();
                                break;
                        }
                    }
                    endObject();
                    break;
                }

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }


    /**
     * create_topic and create_comment each map one string to one MemberRoleFilter. The three
     * access keys map one string to a list through AccessData.getByStringValues.
     * need_reward_for_interaction is a real array of strings, mapped with
     * RestrictedAction.getByValues.
     */
    private void parseGroupPrivileges(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "create_topic": {
                    readScalar();
                    String str = readString();
                    MemberRoleFilter privileges = MemberRoleFilter.getByValue(str);
                    builder.setCreateTopicPrivileges(privileges);
                    break;
                }

                case "create_comment": {
                    readScalar();
                    String str = readString();
                    MemberRoleFilter privileges = MemberRoleFilter.getByValue(str);
                    builder.setCreateCommentPrivileges(privileges);
                    break;
                }

                case "access_group_data": {
                    readScalar();
                    String str = readString();
                    List<AccessData> accessData = AccessData.getByStringValues(str);
                    builder.setAccessGroupData(accessData);
                    break;
                }

                case "access_weekly_reports": {
                    readScalar();
                    String str = readString();
                    List<AccessData> accessData = AccessData.getByStringValues(str);
                    builder.setAccessWeeklyReports(accessData);
                    break;
                }

                case "access_incomes_data": {
                    readScalar();
                    String str = readString();
                    List<AccessData> accessData = AccessData.getByStringValues(str);
                    builder.setAccessIncomesData(accessData);
                    break;
                }

                case "need_reward_for_interaction": {
                    readArrayStart();
                    List<String> str = readStringList();
                    List<RestrictedAction> list = RestrictedAction.getByValues(str);
                    builder.setNeedRewardForInteractions(list);
                    break;
                }

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
    }

    /**
     * Mostly boolean switches copied one by one into the group builder. renewal, distribution and
     * payment are nested objects that either go through helpers or are bound by Jackson.
     */
    private void parseGroupPolicies(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();

            switch (fieldName) {
                case "allow_copy":
                    readScalar();
                    builder.setAllowCopy(readBoolean());
                    break;

                case "need_examine":
                    readScalar();
                    builder.setNeedsExamine(readBoolean());
                    break;

                case "sync_corporate_contacts":
                    readScalar();
                    builder.setSyncCorporateContacts(readBoolean());
                    break;

                case "allow_renew":
                    readScalar();
                    builder.setAllowRenew(readBoolean());
                    break;

                case "renewal":
                    readObjectStart();
                    // renewal is bound by Jackson in parseGroupRenewal. Only its two percentages
                    // are copied into the builder, as long values, and the bound object itself is
                    // not kept.
                    GroupPoliciesRenewal renewal = parseGroupRenewal();
                    builder.setRenewalDiscountPercentage((long) renewal.getDiscountedPercentage());
                    builder.setAdvanceRenewalDiscountPercentage((long) renewal.getAdvanceDiscountedPercentage());
                    break;

                case "new_members_limit_days":
                    readScalar();
                    builder.setNewMembersLimitDays(readLong());
                    break;

                case "allow_member_renew":
                    readScalar();
                    builder.setAllowMemberRenew(readBoolean());
                    break;

                case "allow_search":
                    readScalar();
                    builder.setAllowSearch(readBoolean());
                    break;

                case "allow_private_chat":
                    readScalar();
                    builder.setAllowPrivateChat(readBoolean());
                    break;

                case "members_visibility":
                    readScalar();
                    builder.setMembersVisiblePolicy(readString());
                    break;

                case "distribution":
                    readObjectStart();
                    parseGroupDistribution(builder);
                    break;

                case "enable_scoreboard":
                    readScalar();
                    builder.setEnableScoreboard(readBoolean());
                    break;

                case "allow_sharing":
                    readScalar();
                    builder.setAllowShareTopic(readBoolean());
                    break;

                case "allow_download":
                    readScalar();
                    builder.setAllowDownload(readBoolean());
                    break;

                case "allow_join":
                    readScalar();
                    builder.setAllowJoin(readBoolean());
                    break;

                case "payment":
                    readObjectStart();
                    parseGroupPayment(builder);
                    break;

                case "silence_new_member":
                    readScalar();
                    builder.setSilenceNewMember(readBoolean());
                    break;

                case "allow_anonymous_question":
                    readScalar();
                    builder.setAllowAnonymousQuestion(readBoolean());
                    break;

                case "collect_member_profiles":
                    readScalar();
                    builder.setCollectMemberProfiles(readBoolean());
                    break;

                case "parse_book_title":
                    readScalar();
                    builder.setParseBookTitle(readBoolean());
                    break;

                case "enable_member_number":
                    readScalar();
                    builder.setEnableMemberNumber(readBoolean());
                    break;

                case "free_questions_limit_count":
                    readScalar();
                    builder.setFreeQuestionsLimitCount(readLong());
                    break;

                case "allow_enable_distribution":
                    readScalar();
                    builder.setAllowEnableDistribution(readBoolean());
                    break;

                case "enable_watermark":
                    readScalar();
                    builder.setEnableWatermark(readBoolean());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
    }


    /**
     * Reads whether distribution is enabled and its two percentages. Both percentages are read as
     * ints.
     */
    private void parseGroupDistribution(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "enabled":
                    readScalar();
                    builder.setDistributionEnabled(readBoolean());
                    break;

                case "percentage":
                    readScalar();
                    builder.setDistributionPercentage(readInt());
                    break;

                case "commission_percentage":
                    readScalar();
                    builder.setDistributionCommissionPercentage(readInt());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }


    /**
     * Binds the renewal object with Jackson, then steps past its end so the policies loop
     * continues at the next key.
     */
    private GroupPoliciesRenewal parseGroupRenewal() throws IOException {
        beginObject();
        GroupPoliciesRenewal renewal = parser.readValueAs(GroupPoliciesRenewal.class);
        parser.nextToken();
        return renewal;
    }


    /**
     * mode maps through ExpiryType.getByValue. marked_price and daily_price are nested objects
     * flattened by helpers. duration stays a string, while amount is a long.
     */
    private void parseGroupPayment(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "mode":
                    readScalar();
                    String modeStr = readString();
                    ExpiryType mode = ExpiryType.getByValue(modeStr);
                    builder.setPaymentMode(mode);
                    break;

                case "begin_time":
                    readScalar();
                    builder.setPaymentBeginTime(readStringAsLong());
                    break;

                case "end_time":
                    readScalar();
                    builder.setPaymentEndTime(readStringAsLong());
                    break;

                case "marked_price":
                    readObjectStart();
                    parseGroupMarkedPrice(builder);
                    break;

                case "daily_price":
                    readObjectStart();
                    parseGroupDailyPrice(builder);
                    break;

                case "amount":
                    readScalar();
                    builder.setPaymentAmount(readLong());
                    break;

                case "duration":
                    readScalar();
                    builder.setPaymentDuration(readString());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
    }


    /**
     * Copies the marked price's enabled flag and long amount into the group builder.
     */
    private void parseGroupMarkedPrice(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "enabled":
                    readScalar();
                    builder.setMarkedPriceEnabled(readBoolean());
                    break;

                case "amount":
                    readScalar();
                    builder.setMarkedPriceAmount(readLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }

    /**
     * Reads only the enabled flag. Any other key inside daily_price is skipped.
     */
    private void parseGroupDailyPrice(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "enabled":
                    readScalar();
                    builder.setDailyPriceEnabled(readBoolean());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }

    /**
     * The viewer's relation to the group. Here join_time goes to setJoinGroupTime. The membership,
     * trial and validity objects are each flattened into the builder by their own helper.
     */
    private void parseGroupUserSpecific(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "is_member":
                    readScalar();
                    builder.setIsMember(readBoolean());
                    break;

                case "membership":
                    readObjectStart();
                    parseGroupMembership(builder);
                    break;

                case "accept_dynamics":
                    readScalar();
                    builder.setAcceptDynamics(readBoolean());
                    break;

                case "join_time":
                    readScalar();
                    builder.setJoinGroupTime(readStringAsLong());
                    break;

                case "paid":
                    readScalar();
                    builder.setPaid(readBoolean());
                    break;

                case "rewarded_owner":
                    readScalar();
                    builder.setRewardedOwner(readBoolean());
                    break;

                case "enable_footprint":
                    readScalar();
                    builder.setEnableFootprint(readBoolean());
                    break;

                case "collected_member_profiles":
                    readScalar();
                    builder.setCollectedMemberProfiles(readBoolean());
                    break;

                case "trial":
                    readObjectStart();
                    parseGroupTrial(builder);
                    break;

                case "validity":
                    readObjectStart();
                    parseGroupValidity(builder);
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }

    /**
     * Membership times are strings converted to long. can_renew and need_renew are separate flags
     * and are stored as given.
     */
    private void parseGroupMembership(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "begin_time":
                    readScalar();
                    builder.setMembershipBeginTime(readStringAsLong());
                    break;

                case "end_time":
                    readScalar();
                    builder.setMembershipEndTime(readStringAsLong());
                    break;

                case "pay_time":
                    readScalar();
                    builder.setMembershipPayTime(readStringAsLong());
                    break;

                case "can_renew":
                    readScalar();
                    builder.setMembershipCanRenew(readBoolean());
                    break;

                case "need_renew":
                    readScalar();
                    builder.setMembershipNeedRenew(readBoolean());
                    break;

                default:
                    skipValue();
                    break;
            }
        }

        endObject();
    }

    /**
     * Reads only the trial end time, a string converted to long.
     */
    private void parseGroupTrial(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "end_time":
                    readScalar();
                    builder.setTrialEndTime(readStringAsLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }

    /**
     * Reads the begin and end times of group validity. Either one may be missing, in which case it
     * stays at the builder default.
     */
    private void parseGroupValidity(Group.Builder builder) throws IOException {
        beginObject();
        while (!isObjectEnd()) {
            String fieldName = currentFieldName();
            switch (fieldName) {
                case "begin_time":
                    readScalar();
                    builder.setValidityBeginTime(readStringAsLong());
                    break;

                case "end_time":
                    readScalar();
                    builder.setValidityEndTime(readStringAsLong());
                    break;

                default:
                    skipValue();
                    break;
            }
        }
        endObject();
    }

}
