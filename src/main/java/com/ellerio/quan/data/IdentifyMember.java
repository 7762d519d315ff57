/*
 * Pairs a Member with a classification name and an identity string, all in public fields set by
 * the constructor.
 */
package com.ellerio.quan.data;

public class IdentifyMember {

    public String mClassificationName;//分类名字

    public Member mMember;

    public String mIdentity;//身份

    public IdentifyMember(String classificationName, Member member, String identity) {
        mClassificationName = classificationName;
        mMember = member;
        mIdentity = identity;
    }
}
