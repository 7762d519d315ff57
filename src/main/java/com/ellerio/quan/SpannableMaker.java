/*
 * Turns message text into Android Spannables with colored, clickable mentions, hashtags and links,
 * plus emoji icons. A configured instance from newInstance carries colors, groupId, textColor and
 * iconSize, while the shared default ignores its setters. In the main path, buildSpannable has
 * parseItems scan entities with RichTextCodec.EntityScanner into Items holding source offsets and
 * replacement text. It then rebuilds the text with each replacement followed by a zero-width
 * space, records the new ranges as Points, and has applySpans attach spans chosen by item class at
 * those ranges. withHashtags and withLinksAndHashtags put spans on the unchanged text instead, and
 * applyEmojiIcons overlays icons on any result.
 */
package com.ellerio.quan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.span.CustomUrlSpan;
import com.ellerio.quan.utils.span.HashtagUrlSpan;
import com.ellerio.quan.utils.span.MemberUrlSpan;

import app.menu.EmotionRepository;
import app.span.HashtagSpan;
import app.span.MemberSpan;
import app.span.VerifiedBadgeSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableMaker {
    /**
     * Matches a bracketed token of CJK ideographs or ASCII word characters, such as "[ok]", or one
     * code point from the listed emoji ranges. Only matches that EmotionRepository knows become
     * icons.
     */
    private static Pattern emojiPattern = Pattern.compile("\\[([一-龥\\w])+\\]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

    /**
     * Its groupId, textColor and iconSize stay null because every setter returns early on it after
     * logging a warning.
     */
    private static SpannableMaker DEFAULT_INSTANCE = new SpannableMaker();  // 默认实例，配置方法对其无效;
    /**
     * mentionColor, hashtagColor, urlColor and foregroundColor have no setters. Only memberColor,
     * groupId, textColor and iconSize can be changed.
     */
    private int hashtagColor = 0xff567895;
    private int foregroundColor = 0xff7a7a7a; // #7a7a7a
    private int urlColor = 0xff567895;
    private int memberColor = 0xff567895;
    private Integer mentionColor = 0xff567895;
    private Long groupId = null;
    /**
     * Null means no base color span is laid over the whole text.
     */
    private Integer textColor = null;
    /**
     * Null means emoji bitmaps keep their decoded size.
     */
    private Integer iconSize = null;

    private SpannableMaker() {
    }

    private boolean isConfigured() {
        if (this == DEFAULT_INSTANCE) {
            Log.w("SpannableMaker", "default maker called, not expect!");
            return false;
        }
        return true;
    }

    /**
     * start and end index the source text, with end exclusive. buildSpannable needs items in
     * ascending order with each start at or after the previous end, or substring throws.
     */
    private abstract static class Item {
        protected String text; // 最终渲染的文本
        protected int start;
        protected int end;
    }

    private static class UrlItem extends Item {
        protected String url;
        /**
         * Adds a plain space after this item's zero-width space in the rebuilt text.
         */
        protected boolean trailingSpace = false;
    }

    private static class MentionItem extends Item {
        protected long memberId = -1L;
    }

    private static class ImageItem extends Item {
    }

    private static class HashtagItem extends Item {
        /**
         * Stays 0 when the entity has no hashtag id.
         */
        protected long tagId = 0L;
        protected String flaggedTitle;
    }

    private static class MemberItem extends Item {
        protected long memberId = -1L;
    }

    private static class ColorItem extends Item {
    }

    /**
     * The rendered text depends on the context id and alias flag that parseItems sets on the
     * entity before calling this.
     */
    private static void addMention(RichTextCodec.EntityScanner scanner, RichTextCodec.MentionEntity item, @NonNull List<Item> items) {
        MentionItem _item = new MentionItem();
        _item.start = scanner.getStart();
        _item.end = scanner.getEnd();

        _item.text = item.render();

        _item.memberId = item.userId;

        items.add(_item);
    }

    /**
     * Splits one hashtag entity into two items. Its first character becomes an ImageItem shown as
     * "#" and drawn as an icon, and the rest becomes a HashtagItem with the plain title. Example:
     * an entity spanning 10 to 20 gives items at 10 to 11 and 11 to 20.
     */
    private static void addHashtag(RichTextCodec.EntityScanner scanner, RichTextCodec.HashtagEntity item, @NonNull List<Item> items) {
        int start = scanner.getStart(), end = scanner.getEnd();

        ImageItem hashtag = new ImageItem();
        hashtag.start = start;
        start = hashtag.end = start + (hashtag.text = "#").length(); // "#" 由图标代替显示

        HashtagItem hashtagItem = new HashtagItem();
        hashtagItem.start = start;
        start = hashtagItem.end = end;

        Long hashtagId = item.getHashtagId();
        if (null != hashtagId) {
            hashtagItem.tagId = hashtagId;
        }

        hashtagItem.flaggedTitle = item.getFlaggedTitle();
        hashtagItem.text = item.getPlainTitle();

        items.add(hashtag);
        items.add(hashtagItem);
    }

    private static void addColorSpan(RichTextCodec.EntityScanner scanner, RichTextCodec.TextEntity item, @NonNull List<Item> items) {
        ColorItem _item = new ColorItem();
        _item.text = item.render();
        _item.start = scanner.getStart();
        _item.end = scanner.getEnd();

        items.add(_item);
    }

    /**
     * Without a cache value, the whole entity becomes one link whose text is the empty text plus
     * the title. With one, the first source character becomes a one-space link followed by an
     * extra space, and the rest becomes the title link. For example, an entity spanning 5 to 30
     * gives 5 to 6 and 6 to 30, both pointing to the same href.
     */
    private static void addUrl(RichTextCodec.EntityScanner scanner, RichTextCodec.WebEntity item, @NonNull List<Item> items) {
        if (TextUtils.isEmpty(item.getCache())) {
            String text = item.getEmptyText() + item.getTitle();
            UrlItem urlItem = new UrlItem();
            urlItem.start = scanner.getStart();
            urlItem.end = scanner.getEnd();
            urlItem.text = text;
            urlItem.url = item.getHref();
            items.add(urlItem);
        } else {
            UrlItem image = new UrlItem();
            image.start = scanner.getStart();
            image.end = scanner.getStart() + 1;
            image.text = " ";
            image.url = item.getHref();
            image.trailingSpace = true;
            items.add(image);

            UrlItem urlItem = new UrlItem();
            urlItem.start = scanner.getStart() + 1;
            urlItem.end = scanner.getEnd();
            urlItem.text = item.getTitle();
            urlItem.url = item.getHref();
            items.add(urlItem);
        }
    }

    /**
     * Decodes ic_complaint and scales it to a 14 dp square, producing the icon that replaces each
     * hashtag "#".
     */
    private ImageSpan createImageSpan() {
        Bitmap bitmap = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.ic_complaint);
        int size = (int) DensityUtils.dpToPx(14);
        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        return new VerifiedBadgeSpan(App.getAppContext(), bitmap);
    }

    private ImageSpan createIconSpan(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (null != iconSize) {
            // The icon is 1.3 times iconSize with integer division: an iconSize of 20 gives 26
            // pixels, and 15 gives 19.
            int size = iconSize * 13 / 10;
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
            return new VerifiedBadgeSpan(context, bitmap);
        }
        return new VerifiedBadgeSpan(context, bitmap);
    }

    /**
     * Returns null when there is no entity at all, and an empty list when no entity is of the four
     * handled types. buildSpannable treats both results the same.
     */
    private List<Item> parseItems(String text, boolean alias) {
        List<Item> items = null;
        RichTextCodec.EntityScanner scanner = RichTextCodec.EntityScanner.scanAll(text);
        while (scanner.next()) {
            RichTextCodec.Entity2 entity = scanner.getCurrent();

            if (null == items) {
                items = new ArrayList<>();
            }
            if (entity instanceof RichTextCodec.MentionEntity) {
                RichTextCodec.MentionEntity mentionEntity = ((RichTextCodec.MentionEntity) entity);
                // Both settings must precede addMention, which calls render on this entity.
                mentionEntity.setContextUserId(groupId);
                mentionEntity.setPreferAlias(alias);
                addMention(scanner, mentionEntity, items);
            } else if (entity instanceof RichTextCodec.WebEntity) {
                addUrl(scanner, (RichTextCodec.WebEntity) entity, items);
            } else if (entity instanceof RichTextCodec.HashtagEntity) {
                addHashtag(scanner, (RichTextCodec.HashtagEntity) entity, items);
            } else if (entity instanceof RichTextCodec.TextEntity) {
                addColorSpan(scanner, (RichTextCodec.TextEntity) entity, items);
            }
        }

        return items;
    }

    /**
     * items and points are parallel lists, so index i of one matches index i of the other. Skipped
     * items still advance i.
     */
    private void applySpans(SpannableString spannable, List<Item> items, final List<Point> points) {
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            CharacterStyle span;
            if (item instanceof UrlItem) {
                span = new CustomUrlSpan(((UrlItem) item).url, urlColor, groupId);
            } else if (item instanceof MentionItem) {
                MentionItem _item = (MentionItem) item;
                span = new MemberSpan(_item.text, _item.memberId, mentionColor);
                // Mentions carry two spans over the same range: this MemberUrlSpan in memberColor
                // and the MemberSpan in mentionColor set below.
                spannable.setSpan(new MemberUrlSpan(_item.memberId, groupId, memberColor), points.get(i).x, points.get(i).y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item instanceof MemberItem) {
                MemberItem _item = (MemberItem)item;
                span = new MemberSpan(_item.text, _item.memberId, mentionColor);
                spannable.setSpan(new MemberUrlSpan(_item.memberId, groupId, memberColor), points.get(i).x, points.get(i).y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (item instanceof ImageItem) {
                span = createImageSpan();
            } else if (item instanceof HashtagItem) {
                span = new HashtagUrlSpan(groupId, ((HashtagItem) item).tagId, ((HashtagItem) item).text, hashtagColor);
            } else if (item instanceof ColorItem) {
                span = new ForegroundColorSpan(foregroundColor);
            } else {
                continue;
            }
            spannable.setSpan(span, points.get(i).x, points.get(i).y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Without items, the text comes back unchanged, with null turned into an empty string.
     * Otherwise, take a 12-character text with one item from 3 to 8 rendered "Tom": the result is
     * characters 0 to 3, then "Tom", a zero-width space and characters 8 to 12, and the item's
     * Point is 3 to 6.
     */
    private Spannable buildSpannable(String text, boolean alias) {
        List<Item> items = parseItems(text, alias);

        if (CollectionUtils.isEmptyOrNull(items)) {
            text = null == text ? "" : text;
            SpannableString spannableString = new SpannableString(text);
            if (null != textColor) {
                spannableString.setSpan(new ForegroundColorSpan(textColor), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }

        StringBuilder newText = new StringBuilder();
        List<Point> points = new ArrayList<>(items.size()); // x -> start, y -> end

        int cursor = 0;
        for (Item item : items) {

            if (cursor != item.start) {
                newText.append(text.substring(cursor, item.start));
            }

            String replace = item.text;
            boolean expand = item instanceof UrlItem;
            // Only link text is capped: a title over 50 characters is cut to 50 plus an ellipsis,
            // so an 80-character title spans 51 characters.
            if (expand && replace.length() > 50) {
                replace = replace.substring(0, 50) + "\u2026";
            }

            Point point = new Point();
            // Measured before appending, so the span covers the replacement but not the zero-width
            // space after it.
            point.x = newText.length();
            point.y = point.x + replace.length();
            points.add(point);

            newText.append(replace);
            newText.append('\u200B');

            // The cursor jumps to the item's source end, so the original entity characters never
            // reach the output.
            cursor = item.end;

            if (expand) {
                if (((UrlItem) item).trailingSpace) {
                    newText.append(' ');
                }
            }
        }

        if (cursor != text.length()) {
            newText.append(text.substring(cursor));
        } else {
            newText.append(' ');
        }

        text = newText.toString();
        SpannableString spannable = new SpannableString(text);
        // The base color is set first over the whole text, and the item spans are laid over it
        // afterwards.
        if (null != textColor) {
            spannable.setSpan(new ForegroundColorSpan(textColor), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        applySpans(spannable, items, points);
        return spannable;
    }

    public SpannableMaker setIconSize(int iconSize) {
        if (!isConfigured()) {
            return this;
        }
        this.iconSize = iconSize;
        return this;
    }
    public SpannableMaker setIconSizeDp(float dp) {
        return setIconSize((int)dp);
    }

    /**
     * Works on the given spannable in place and returns it. Since buildWithEmojis passes rebuilt
     * text, emoji inside rendered names or titles also become icons. end equals matcher.end(), and
     * tokens with resource id -1 remain plain text.
     */
    public Spannable applyEmojiIcons(SpannableString spannable) {
        Context context = App.getAppContext();
        Matcher matcher = emojiPattern.matcher(spannable);
        while (matcher.find()) {
            String group = matcher.group();
            int resId = EmotionRepository.resourceIdOf(group);
            if (-1 != resId) {
                int start = matcher.start();
                int end = start + group.length();
                ImageSpan imageSpan = createIconSpan(context, resId);
                spannable.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Ignores every setting of this instance and colors the whole text.
     */
    public Spannable colored(String text, int color) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public Spannable withHashtags(String text) {
        SpannableString spannable = new SpannableString(text);
        RichTextCodec.EntityScanner scanner = RichTextCodec.EntityScanner.scan(text, 4);
        while (scanner.next()) {
            // The cast relies on scan(text, 4) yielding only HashtagEntity values, and the spans
            // use the scanner's offsets in the unchanged text.
            RichTextCodec.HashtagEntity entity = (RichTextCodec.HashtagEntity) scanner.getCurrent();
            HashtagSpan hashtagSpan = new HashtagSpan(entity.render(), entity.getHashtagId(), hashtagColor);
            spannable.setSpan(hashtagSpan, scanner.getStart(), scanner.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public Spannable memberSpannable(Member member) {
        String memberName = MemberUtils.getDisplayName(groupId, member);
        // The zero-width space lies outside the span: a name "Ann" gives a 4-character string with
        // the span on 0 to 3.
        SpannableString spannable = new SpannableString(memberName + "\u200B");
        MemberUrlSpan memberSpan = new MemberUrlSpan(member.getId(), groupId, memberColor);
        spannable.setSpan(memberSpan, 0, memberName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Only mention and hashtag entities from scan(text, 5) get spans, and the text is not
     * rewritten. Unlike parseItems, this never sets the alias flag on mentions.
     */
    public Spannable withLinksAndHashtags(String text) {
        SpannableString spannable = new SpannableString(text);
        RichTextCodec.EntityScanner scanner = RichTextCodec.EntityScanner.scan(text, 5);
        while (scanner.next()) {
            RichTextCodec.Entity2 _entity = scanner.getCurrent();

            if ((_entity instanceof RichTextCodec.MentionEntity)) {
                RichTextCodec.MentionEntity entity = (RichTextCodec.MentionEntity) _entity;
                entity.setContextUserId(groupId);
                MemberSpan memberSpan = new MemberSpan(entity.render(), entity.getUserId(), mentionColor);
                spannable.setSpan(memberSpan, scanner.getStart(), scanner.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ((_entity instanceof  RichTextCodec.HashtagEntity)) {
                RichTextCodec.HashtagEntity entity = (RichTextCodec.HashtagEntity) _entity;
                HashtagSpan hashtagSpan = new HashtagSpan(entity.render(), entity.getHashtagId(), hashtagColor);
                spannable.setSpan(hashtagSpan, scanner.getStart(), scanner.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public SpannableMaker setGroupId(Long groupId) {
        if (!isConfigured()) {
            return this;
        }
        this.groupId = groupId;
        return this;
    }

    public SpannableMaker setMemberColor(int memberColor) {
        if (!isConfigured()) {
            return this;
        }
        this.memberColor = memberColor;
        return this;
    }

    public SpannableMaker setTextColor(Integer textColor) {
        if (!isConfigured()) {
            return this;
        }
        this.textColor = textColor;
        return this;
    }

    /**
     * Shared instance whose setters have no effect. Use newInstance for a configurable one.
     */
    public static SpannableMaker getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static Pattern getEmojiPattern() {
        return emojiPattern;
    }

    public static SpannableMaker newInstance() {
        return new SpannableMaker();
    }

    public Spannable emojify(String text) {
        SpannableString spannable = new SpannableString(text);
        return applyEmojiIcons(spannable);
    }

    public Spannable buildWithEmojis(String text) {
        // The cast holds because buildSpannable builds a SpannableString on both of its paths. The
        // alias flag is false here.
        SpannableString spannable = (SpannableString) buildSpannable(text, false);
        return applyEmojiIcons(spannable);
    }
    public Spannable buildWithEmojisFlag(String text, boolean alias) {
        SpannableString spannable = (SpannableString) buildSpannable(text, alias);
        return applyEmojiIcons(spannable);
    }

    /**
     * Emoji icons are overlaid on the mention and hashtag spans of the unchanged text.
     */
    public Spannable withLinks(String text) {
        return applyEmojiIcons((SpannableString) withLinksAndHashtags(text));
    }
}
