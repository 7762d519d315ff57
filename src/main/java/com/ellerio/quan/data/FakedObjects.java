/*
 * Provides shared placeholder instances of User, Member, Category, Group and File, built once in a
 * static initializer when the class is first used; GiftCard.Builder, for one, falls back to USER
 * for a missing recipient.
 */
package com.ellerio.quan.data;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.identifier.RemoteFileIdentifier;
import com.ellerio.quan.utils.StringResUtils;

public class FakedObjects {
    public static final Category CATEGORY;
    public static final Group GROUP;
    public static final Member MEMBER;
    public static final Member ANONYMOUS_MEMBER;
    public static final File FILE;
    /**
     * USER is initialized in its declaration, which runs before the static block below because
     * static initializers run in text order, so the block can set its fields.
     */
    public static final User USER = new User();
    
    static {
        USER.setUserId(Long.MAX_VALUE);
        USER.setName("?");
        USER.setAvatarUrl("");
        
        MEMBER = new Member.Builder()
                .setId(Long.MAX_VALUE)
                .setName("?")
                .setAvatarUrl("")
                .setGroupId(Long.MAX_VALUE)
                .setJoinTime(0L)
                .setAlias("")
                .build();
        
        CATEGORY = new Category.Builder()
                .setId(0L)
                .setTitle("?")
                .build();
        
        String avatarUrl = "res://" + App.getInstance().getResources().getResourcePackageName(R.drawable.icon_anonymous_user_avatar) + "/" + R.drawable.icon_anonymous_user_avatar;
        ANONYMOUS_MEMBER = new Member.Builder()
                .setId(0L)
                .setName(StringResUtils.getString(R.string.anonymous_member_name))
                .setAvatarUrl(avatarUrl)
                .setGroupId(0L)
                .setJoinTime(0L)
                .setAlias(StringResUtils.getString(R.string.anonymous_member_name))
                .build();
        
        Group.Builder groupBuilder = new Group.Builder();
        groupBuilder.setId(0L);
        GROUP = groupBuilder.build();
        
        FILE = new File.Builder()
                .setIdentifier(new RemoteFileIdentifier(0L))
                .build();
    }
}
