/*
 * Encodes and decodes rich text in which entities sit inline as self-closing <e .../> tags with a
 * type attribute: "@" and "mention" for users, "web" for links and "hashtag" for tags. The format
 * methods build such tags with URL-encoded attribute values. EntityScanner walks a string tag by
 * tag, and parseEntity turns each tag into an Entity2 subclass chosen by its type and by the
 * scanner's bit flags, skipping tags it cannot use. replaceEntities splices each entity's render()
 * output into the surrounding plain text. That gives display text through resolveText, or edit
 * text through resolveEditableText, where links show their href.
 */
package com.ellerio.quan;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.UserUtils;
import com.ellerio.quan.utils.HtmlUtils;
import com.ellerio.quan.utils.SafeParser;
import com.ellerio.quan.utils.TextLengthUtils;
import com.ellerio.quan.utils.UrlCoderUtils;

import app.cache.UserNameCache;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextCodec {

    /**
     * Bit flags for EntityScanner. PARSE_ALL is 1 | 2 | 4 = 7 and leaves out PARSE_TEXT; scanAll
     * adds it to get 15.
     */
    private static final int PARSE_AT = 1;
    private static final int PARSE_WEB = 2;
    private static final int PARSE_TAG = 4;
    private static final int PARSE_TEXT = 8;
    private static final int PARSE_ALL = PARSE_AT | PARSE_WEB | PARSE_TAG;

    /**
     * Includes a trailing space, so the scanner only finds tags written as "<e" followed by a
     * plain space.
     */
    private static final String ENTITY_START = "<e ";
    private static final String ENTITY_END = "/>";

    private static final String ATTR_TYPE = "type";
    private static final String ATTR_TITLE = "title";
    private static final String ATTR_STYLE = "style";
    private static final String ATTR_STYLE_BOOK = "book";

    /**
     * "@" mentions carry the name in their own attribute; "mention" entities carry it in title
     * instead.
     */
    private static final String ENTITY_TYPE_AT = "@";
    private static final String ATTR_UID = "uid";
    private static final String ATTR_NAME = "name";

    private static final String ENTITY_MENTION = "mention";

    private static final String ENTITY_TYPE_WEB = "web";
    private static final String ATTR_HREF = "href";
    private static final String ATTR_CACHE = "cache";
    private static final String ATTR_STYLE_ICON = "icon";

    private static final String ENTITY_HASHTAG = "hashtag";
    private static final String ATTR_HASHTAG_ID = "hid";


    /**
     * Holds the raw tag text with its decoded href and title; style is kept undecoded and only
     * compared.
     */
    public static class WebLinkInfo {
        private String raw;
        private String href;
        private String title;
        private String style;

        public WebLinkInfo(String raw, String href, String title, String style) {
            this.raw = raw;
            this.href = href;
            this.title = title;
            this.style = style;
        }

        public String getRaw() {
            return raw;
        }

        public String getHref() {
            return href;
        }

        public String getTitle() {
            return title;
        }

        /**
         * equalsIgnoreCase returns false for a null style, so a link without a style attribute is
         * not a book.
         */
        public boolean isBook() {
            return ATTR_STYLE_BOOK.equalsIgnoreCase(style);
        }
    }

    /**
     * 解析富文本内容中的所有 WEB 链接
     *
     * @param content 富文本
     * @return WEB 链接列表，按出现顺序排列
     */
    public static List<WebLinkInfo> parseWebLinks(String content) {
        // Uses a regex of its own rather than EntityScanner, so every <e ... /> tag is seen
        // whatever its attributes, and only the type check below picks out web links.
        List<WebLinkInfo> list = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return list;
        }

        // The literal pieces go through HtmlUtils.toUnicodeEscapes. The middle part ((?!/>).)*
        // takes characters one at a time while no "/>" starts there, so each match ends at the
        // first "/>" after "<e ". Because "." does not match line terminators, a tag broken across
        // lines is not found. Example: in 'hi <e type="web" href="a" title="b"/> x' the match is
        // exactly the tag.
        Pattern p = Pattern.compile(HtmlUtils.toUnicodeEscapes("<e") + " ((?!" + HtmlUtils.toUnicodeEscapes(ENTITY_END) + ").)*" + HtmlUtils.toUnicodeEscapes(ENTITY_END));
        Matcher matcher = p.matcher(content);

        while (matcher.find()) {
            String entityRaw = matcher.group();
            // The type is matched as plain text with a leading space, in either quote style, so a
            // tag with spaces around its "=" is not taken as a web link.
            if (!entityRaw.contains(" " + ATTR_TYPE + "=\"" + ENTITY_TYPE_WEB + "\"") &&
                    !entityRaw.contains(" " + ATTR_TYPE + "='" + ENTITY_TYPE_WEB + "'")) {
                continue;
            }
            // extractAttribute, unlike findAttributeValue, also reads single-quoted values.
            String href = extractAttribute(entityRaw, ATTR_HREF);
            href = UrlCoderUtils.decodeUrl(href);

            String title = extractAttribute(entityRaw, ATTR_TITLE);
            title = UrlCoderUtils.decodeUrl(title);

            String style = extractAttribute(entityRaw, ATTR_STYLE);
            list.add(new WebLinkInfo(entityRaw, href, title, style));
        }
        return list;
    }

    /**
     * Looks for the double-quoted form first, and for the single-quoted one only when attrName
     * followed by =" occurs nowhere. The value is everything up to the next quote of the same
     * kind, with no unescaping. Example: for '<e type='web' href='x'/>' and "href", the
     * double-quoted form is absent, so the value starts after href=' and ends at the next ',
     * giving x.
     */
    private static String extractAttribute(String content, String attrName) {
        String qStr = attrName + "=\"";
        String qEnd = "\"";
        if (!content.contains(qStr)) {
            qStr = attrName + "='";
            qEnd = "'";
            if (!content.contains(qStr)) {
                return null;
            }
        }
        int start = content.indexOf(qStr);
        if (start < 0) {
            return null;
        }

        // 属性值的起始位置
        start += qStr.length();
        int end = content.indexOf(qEnd, start);
        if (end < 0) {
            return null;
        }
        return content.substring(start, end);
    }

    /**
     * 格式化 @用户
     *
     * @param member 用户
     * @return 格式化后的 @用户 字符串
     */
    public static String formatAtMention(@NonNull Member member) {
        return formatMention(member, true);
    }


    /**
     * 格式化用户提及
     *
     * @param member 用户
     * @param atIt  是否显示@用户名，false 时，只显示用户名。
     *
     * @return 格式化用户提及
     */
    public static String formatMention(@NonNull Member member, boolean atIt) {
        // The "@" sits outside the encoded name, so the title is "@" plus the encoded name when
        // atIt is true and just the encoded name otherwise. parseEntity reads this tag back as a
        // MemberMentionEntity whose fallback is the decoded title.
        StringBuilder builder = new StringBuilder();
        String title;
        if (atIt) {
            title = "@" + UrlCoderUtils.encodeUrl(member.getName());
        } else {
            title = UrlCoderUtils.encodeUrl(member.getName());
        }
        builder
                .append("<e")
                .append(" ")
                .append("type")
                .append("=")
                .append('"')
                .append("mention")
                .append('"')
                .append(" ")
                .append("uid")
                .append("=")
                .append('"')
                .append(member.getId())
                .append('"')
                .append(" ")
                .append("title")
                .append("=")
                .append('"')
                .append(title)
                .append('"')
                .append("/>");
        return builder.toString();
    }

    public static String formatMentions(List<Member> members) {
        // Joins the tags with single spaces and no trailing space; an empty list gives "", and
        // members must not be null.
        StringBuilder builder = new StringBuilder();
        for (int i = 0, len = members.size(); i < len; i++) {
            Member mention = members.get(i);
            builder.append(formatAtMention(mention));
            if (i != len - 1) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    /**
     * 格式网页链接
     *
     * @param href  链接地址
     * @param title 链接标题
     * @param cache 缓存地址
     * @return 格式化后的链接条目
     */
    public static String formatWebLink(String href, String title, String cache) {
        // Empty or null values are left out of the tag entirely, while type="web" is always
        // written. The scanner only accepts a web tag that has a non-empty href and a title. So
        // formatWebLink("x", null, null) gives '<e type="web" href="x"/>', which parseEntity drops
        // and resolveText leaves in the text unchanged.
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(href)) {
            href = UrlCoderUtils.encodeUrl(href);
        }
        if (!TextUtils.isEmpty(title)) {
            title = UrlCoderUtils.encodeUrl(title);
        }
        if (!TextUtils.isEmpty(cache)) {
            cache = UrlCoderUtils.encodeUrl(cache);
        }

        builder
                .append("<e")
                .append(" ")
                .append(ATTR_TYPE)
                .append("=")
                .append('"')
                .append(ENTITY_TYPE_WEB)
                .append('"');
        if (!TextUtils.isEmpty(href)) {
            builder
                    .append(" ")
                    .append(ATTR_HREF)
                    .append("=")
                    .append('"')
                    .append(href)
                    .append('"');
        }
        if (!TextUtils.isEmpty(title)) {
            builder
                    .append(" ")
                    .append(ATTR_TITLE)
                    .append("=")
                    .append('"')
                    .append(title)
                    .append('"');
        }
        if (!TextUtils.isEmpty(cache)) {
            builder
                    .append(" ")
                    .append(ATTR_CACHE)
                    .append("=")
                    .append('"')
                    .append(cache)
                    .append('"');
        }
        builder.append("/>");
        return builder.toString();
    }

    public static String formatHashtag(Hashtag hashtag) {
        // Encodes the RL-flagged form of the title and writes the id as hid; HashtagEntity reads
        // both back, and parseEntity decodes the title.
        String title = UrlCoderUtils.encodeUrl(hashtag.getRLFlagTitle());
        return ENTITY_START + ATTR_TYPE + "=\"" + ENTITY_HASHTAG + "\"" + " " + ATTR_HASHTAG_ID + "=\"" + hashtag.getHashtag_id() + "\" " + ATTR_TITLE + "=\"" + title + "\"" + ENTITY_END;
    }

    public static String formatHashtags(List<Hashtag> tags) {
        // Same joining rule as formatMentions: single spaces, no trailing one, and tags must not
        // be null.
        StringBuilder builder = new StringBuilder();
        for (int i = 0, len = tags.size(); i < len; i++) {
            builder.append(formatHashtag(tags.get(i)));
            if (i != len - 1) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    /**
     * @return a linked set, containing hashtag titles, but no duplication.
     */
    @NonNull
    public static LinkedHashSet<String> extractHashtags(String content) {
        // Scans with PARSE_TAG only, so the scanner returns only hashtag tags. The set keeps
        // first-appearance order and removes repeats by display title, so two tags that render the
        // same title count once.
        if (TextUtils.isEmpty(content)) {
            return new LinkedHashSet<>();
        }
        EntityScanner scanner = EntityScanner.scan(content, PARSE_TAG);
        LinkedHashSet<String> hashtags = new LinkedHashSet<>();
        while (scanner.next()) {
            Entity2 entity = scanner.getCurrent();
            if (entity instanceof HashtagEntity) {
                hashtags.add(entity.render());
            }
        }
        return hashtags;
    }

    /**
     * Base of every parsed tag; render gives the text that replaceEntities puts where the tag
     * stood.
     */
    public abstract static class Entity2 {
        public abstract String render();
    }

    /**
     * Holds a user id; preferAlias and contextUserId, set after parsing, choose how render looks
     * up the name.
     */
    public abstract static class MentionEntity extends Entity2 {

        protected Long userId;
        protected boolean preferAlias;
        protected Long contextUserId;

        protected MentionEntity(Long userId) {
            this.userId = userId;
        }

        /**
         * With preferAlias, the name comes from UserNameCache for this user as seen by
         * contextUserId, falling back to getFallbackName when that is empty; otherwise it is the
         * locally cached display name, or "" when there is none.
         */
        private String resolveName() {
            if (preferAlias) {
                String name = UserNameCache.getNameOf(userId, contextUserId);
                return TextUtils.isEmpty(name) ? getFallbackName() : name;
            } else {
                // 本地查找用户名
                String name = UserUtils.getCacheDisplayName(userId);
                return TextUtils.isEmpty(name) ? "" : name;
            }
        }

        @Override
        public String render() {
            // Renders "@" + name, but returns getFallbackName whenever the looked-up name is empty
            // or already starts with "@". Example: a cached name Bob renders "@Bob", while an "@"
            // entity named Ann with no cached name renders "@Ann".
            String name = resolveName();
            if (TextUtils.isEmpty(name)) {
                return getFallbackName();
            }
            if (org.apache.commons.lang3.StringUtils.startsWith(name, "@")) {
                return getFallbackName();
            }
            return "@" + name;
        }

        public Long getUserId() {
            return userId;
        }

        public abstract String getFallbackName();

        public void setContextUserId(Long contextUserId) {
            this.contextUserId = contextUserId;
        }

        public void setPreferAlias(boolean preferAlias) {
            this.preferAlias = preferAlias;
        }
    }

    public static class MemberMentionEntity extends MentionEntity {

        private String name;

        private static MemberMentionEntity create(@NonNull String entity, @NonNull String type, @NonNull String fallbackName) {
            // Returns null unless type is "mention" and uid parses as a long, which lets
            // parseEntity try the next kind. The fallback name is the decoded title, which already
            // holds the "@" when formatMention was called with atIt true.
            if (!type.equals(ENTITY_MENTION)) {
                return null;
            }

            Long uid = SafeParser.parseLong(findAttributeValue(entity, ATTR_UID), null);
            if (uid == null) {
                return null;
            }

            return new MemberMentionEntity(uid, fallbackName);
        }

        private MemberMentionEntity(Long userId, String name) {
            super(userId);
            this.name = name;
        }

        static MemberMentionEntity tryCreate(String entity, String type, String fallbackName) {
            return create(entity, type, fallbackName);
        }

        @Override
        public String getFallbackName() {
            return name;
        }
    }

    public static class AtMentionEntity extends MentionEntity {

        private String name;

        private static AtMentionEntity create(@NonNull String entity, @NonNull String type) {
            // Needs type "@", a uid that parses as a long and a non-empty name attribute. No title
            // is needed, which is why parseEntity tries this kind before checking for a title.
            if (!type.equals(ENTITY_TYPE_AT)) {
                return null;
            }

            Long uid = SafeParser.parseLong(findAttributeValue(entity, ATTR_UID), null);
            if (uid == null) {
                return null;
            }

            String name = findAttributeValue(entity, ATTR_NAME);
            if (TextUtils.isEmpty(name)) {
                return null;
            }

            return new AtMentionEntity(uid, UrlCoderUtils.decodeUrl(name));
        }

        private AtMentionEntity(Long userId, String name) {
            super(userId);
            this.name = name;
        }

        static AtMentionEntity tryCreate(String entity, String type) {
            return create(entity, type);
        }

        @Override
        public String getFallbackName() {
            // The decoded name attribute gets an "@" in front, so the fallback reads like a
            // rendered mention.
            return "@" + name;
        }
    }

    public static class HashtagEntity extends Entity2 {

        private String title;
        private Long hashtagId;

        private static HashtagEntity create(@NonNull String entity, @NonNull String type, @NonNull String title) {
            if (!type.equals(ENTITY_HASHTAG)) {
                return null;
            }
            // A missing or unparseable hid becomes 0 instead of rejecting the tag.
            Long hashtagId =
                    SafeParser.parseLong(findAttributeValue(entity, ATTR_HASHTAG_ID), 0L);
            return new HashtagEntity(title, hashtagId);
        }

        private HashtagEntity(String title, Long hashtagId) {
            this.title = title;
            this.hashtagId = hashtagId;
        }

        static HashtagEntity tryCreate(String entity, String type, String title) {
            return create(entity, type, title);
        }

        @Override
        public String render() {
            // Shows the display form of the title; getPlainTitle and getFlaggedTitle derive the
            // other two forms from the same decoded title.
            return Hashtag.Companion.getDisplayTitle(title);
        }

        public Long getHashtagId() {
            return hashtagId;
        }

        public String getPlainTitle() {
            return Hashtag.Companion.getNoFlagTitle(title);
        }

        public String getFlaggedTitle() {
            return Hashtag.Companion.getRLFlagTitle(title);
        }
    }

    public static class WebEntity extends Entity2 {

        private String title;
        private String href;
        private String cache;
        private String style;

        private boolean editMode = false;

        private static WebEntity create(@NonNull String entity, @NonNull String type, @NonNull String title) {
            // Rejects a tag whose href is missing or empty. cache is decoded only when present and
            // stays null otherwise, and a missing or empty style becomes "icon".
            if (!type.equals(ENTITY_TYPE_WEB)) {
                return null;
            }

            String rawHref = findAttributeValue(entity, ATTR_HREF);
            if (TextUtils.isEmpty(rawHref)) {
                return null;
            }
            String decodedHref = UrlCoderUtils.decodeUrl(rawHref);

            String rawCache = findAttributeValue(entity, ATTR_CACHE);
            if (rawCache != null) {
                rawCache = UrlCoderUtils.decodeUrl(rawCache);
            }

            String rawStyle = findAttributeValue(entity, ATTR_STYLE);
            if (org.apache.commons.lang3.StringUtils.isEmpty(rawStyle)) {
                rawStyle = ATTR_STYLE_ICON;
            }

            return new WebEntity(title, decodedHref, rawCache, rawStyle);
        }

        private WebEntity(String title, String href, String cache, String style) {
            this.title = title;
            this.href = href;
            this.cache = cache;
            this.style = style;
        }

        static WebEntity tryCreate(String entity, String type, String title) {
            return create(entity, type, title);
        }

        @Override
        public String render() {
            // Edit mode shows the decoded href and display mode shows the title; replaceEntities
            // sets the mode just before rendering.
            return editMode ? href : title;
        }

        public String getCache() {
            return cache;
        }

        public String getHref() {
            return href;
        }

        public String getEmptyText() {
            return "";
        }

        public String getTitle() {
            return title;
        }

        public void setEditMode(boolean edit) {
            editMode = edit;
        }
    }

    /**
     * Catch-all when PARSE_TEXT is set: any typed tag with a title that no other kind accepted
     * renders as its decoded title.
     */
    public static class TextEntity extends Entity2 {

        private String text;

        private TextEntity(String text) {
            this.text = text;
        }

        static TextEntity tryCreate(String text) {
            return create(text);
        }

        private static TextEntity create(String text) {
            return new TextEntity(text);
        }

        @Override
        public String render() {
            return text;
        }
    }

    public static boolean hasEntities(String text) {
        // True only when the scan finds at least one tag that parses into some entity; null text
        // gives false.
        return EntityScanner.scanAll(text).next();
    }

    /**
     * Forward-only cursor over one string. Each next() clears current, start and end, then looks
     * for the next usable tag from position. On true they describe that tag, with end just past
     * its "/>"; on false they stay null and -1.
     */
    public static class EntityScanner {

        Entity2 current;
        private String text;
        private int start;
        private int end;
        private int position = 0;
        private int flags;

        public static EntityScanner scanAll(String text) {
            return scan(text, PARSE_ALL | PARSE_TEXT);
        }

        public static EntityScanner scan(String text, int flags) {
            return new EntityScanner(text, flags);
        }

        private EntityScanner(String text, int flags) {
            this.text = text;
            this.flags = flags;
        }

        public boolean next() {
            current = null;
            start = -1;
            end = -1;

            if (text == null) {
                return false;
            }

            while (true) {
                if (position == -1) {
                    return false;
                }
                // When another "<e " begins before the first "/>", s moves to it, so the tag taken
                // is the last opening before that "/>". In '<e x <e type="web" href="h"
                // title="t"/>' the entity is the second tag and '<e x ' stays plain text.
                int s = text.indexOf(ENTITY_START, position);
                int e = -1;
                while (s != -1) {
                    e = text.indexOf(ENTITY_END, s + ENTITY_START.length());
                    if (e == -1) {
                        break;
                    }

                    int next = text.indexOf(ENTITY_START, s + ENTITY_START.length());
                    if (next != -1 && next <= e) {
                        s = next;
                        continue;
                    } else {
                        break;
                    }
                }

                // No "<e " left, or no "/>" after it, ends the scan.
                if (e == -1) {
                    return false;
                }

                e += ENTITY_END.length();
                String entity = text.substring(s, e);
                // position moves past the tag before parsing, so a tag that does not parse is
                // skipped for good and its text stays between the surrounding matches.
                position = e;

                Entity2 parsedEntity = parseEntity(entity);
                if (parsedEntity == null) {
                    // 无法解析的实体类型
                    continue;
                } else {
                    current = parsedEntity;
                    start = s;
                    end = e;
                    break;
                }
            }
            return true;
        }

        private Entity2 parseEntity(String entity) {
            // A tag without a type is never an entity. The kinds are tried in a fixed order, each
            // only when its flag is set: "@" mention, then "mention", web, hashtag and plain text,
            // and every kind after "@" needs a title. Example: '<e type="foo" title="x"/>' becomes
            // a TextEntity rendering "x" under scanAll, but is skipped under PARSE_TAG alone.
            String type = findAttributeValue(entity, ATTR_TYPE);
            if (type == null) {
                // 没有类型的实体
                return null;
            }

            // The title is decoded once here and handed to every kind below, either as its
            // fallback name or as its title.
            String fallbackName = findAttributeValue(entity, ATTR_TITLE);
            if (fallbackName != null) {
                fallbackName = UrlCoderUtils.decodeUrl(fallbackName);
            }

            Entity2 object;
            if ((flags & PARSE_AT) == PARSE_AT) {
                object = AtMentionEntity.tryCreate(entity, type);
                if (object != null) {
                    return object;
                }
                if (fallbackName != null) {
                    object = MemberMentionEntity.tryCreate(entity, type, fallbackName);
                    if (object != null) {
                        return object;
                    }
                }
            }

            if (fallbackName == null) {
                return null;
            }

            if ((flags & PARSE_WEB) == PARSE_WEB) {
                object = WebEntity.tryCreate(entity, type, fallbackName);
                if (object != null) {
                    return object;
                }
            }
            if ((flags & PARSE_TAG) == PARSE_TAG) {
                object = HashtagEntity.tryCreate(entity, type, fallbackName);
                if (object != null) {
                    return object;
                }
            }
            if ((flags & PARSE_TEXT) == PARSE_TEXT) {
                return TextEntity.tryCreate(fallbackName);
            }
            return null;
        }

        public int getEnd() {
            return end;
        }

        public Entity2 getCurrent() {
            return current;
        }

        public int getStart() {
            return start;
        }
    }

    private static String replaceEntities(@NonNull String source, @Nullable Long currentUserId, boolean editMode) {
        // Copies the text between matches unchanged, puts each entity's render() output in place
        // of its tag, then adds whatever follows the last tag. Example: 'a <e type="web" href="h"
        // title="t"/> b' becomes "a t b", or "a h b" in edit mode.
        int pos = 0;
        int length = source.length();

        StringBuilder builder = new StringBuilder();
        EntityScanner scanner = EntityScanner.scanAll(source);
        while (scanner.next()) {
            Entity2 entity = scanner.getCurrent();
            if (pos != scanner.getStart()) {
                builder.append(source.substring(pos, scanner.getStart()));
            }

            // A mention gets the context user only when one is given; otherwise it keeps the null
            // it started with.
            if (entity instanceof MentionEntity) {
                if (currentUserId != null) {
                    ((MentionEntity) entity).setContextUserId(currentUserId);
                }
            }

            // Edit mode has to be set before render() below, since render reads it.
            if (entity instanceof WebEntity) {
                if (!editMode) {
                    builder.append(((WebEntity) entity).getEmptyText());
                }
                ((WebEntity) entity).setEditMode(editMode);
            }

            builder.append(entity.render());
            pos = scanner.getEnd();
        }

        if (pos != length) {
            builder.append(source.substring(pos, length));
        }
        return builder.toString();
    }

    public static String resolveText(String content, @Nullable Long currentUserId) {
        // Null or empty content comes back unchanged, so null stays null.
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        return replaceEntities(content, currentUserId, false);
    }

    public static int getTextLength(@NonNull String content, @Nullable Long selfId) {
        // The length is taken from the display text, so a web tag counts as its title and a
        // mention as its rendered name, not as the tag markup.
        String destination = resolveText(content, selfId);
        return TextLengthUtils.displayLengthCeil(destination);
    }

    public static String resolveEditableText(@NonNull String text, @Nullable Long selfId) {
        // There is no empty check here: text must be non-null, and an empty string gives "".
        return replaceEntities(text, selfId, true);
    }

    /**
     * 在富文本中查找指定的关键词的值
     *
     * @param source 富文本
     * @param keyword 属性名
     * @return 属性值, null 表示没在找到。空字符串表示属性值是空字符串。
     */
    public static String findAttributeValue(@NonNull String source, @NonNull String keyword) {
        // Each round finds the keyword in what is left of source, cuts the text to just after it
        // and trims it. It then needs "=" and a double quote, with any whitespace allowed around
        // "=", and the value runs to the next double quote with no unescaping. When the keyword is
        // not followed by that, the loop searches again in the shortened text, so single-quoted
        // values are never returned. Example: for '<e type="web" href="h"/>' and "type", the text
        // becomes '="web" href="h"/>' and then '"web" href="h"/>'; the closing quote is at 4,
        // giving "web".
        int start = 0;
        while (true) {
            int poss = source.indexOf(keyword, start);
            if (poss == -1) {
                return null;
            }
            source = source.substring(poss + keyword.length()).trim();
            if (source.length() < 4) {
                // 不足 4 个字符时，只可能是空值 =""
                if ("=\"\"".equals(source)) {
                    return "";
                }
                return null;
            }
            if (source.charAt(0) != '=') {
                continue;
            }
            source = source.substring(1).trim();
            if (source.charAt(0) != '"') {
                continue;
            }
            if (source.charAt(1) == '"') {
                return "";
            }
            // Searching from index 2 skips the opening quote and the value's first character,
            // which the check above already found is not a quote.
            start = source.indexOf('"', 2);
            if (start == -1) {
                return null;
            }
            if (start >= 2) {
                return source.substring(1, start);
            }
        }
    }
}
