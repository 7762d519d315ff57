/*
 * Exposes the BoxStore held by ObBoxes and a typed Box for each entity the app injects. Every box
 * provider depends on the BoxStore binding, so Dagger resolves provideBoxStore first and then
 * passes the entity class to boxFor. MemberOperateComponent also lists this module, so these
 * bindings serve both the Hilt graph and that component.
 */
package di2

import app.manager.ObBoxes
import com.ellerio.quan.objectbox.entity.ObBlockedUser
import com.ellerio.quan.objectbox.entity.ObGroupInfo
import com.ellerio.quan.objectbox.entity.ObLatestCheckGroupDigestFragment
import com.ellerio.quan.objectbox.entity.ObRecordTopic
import com.ellerio.quan.objectbox.entity.ObSolutionRank
import com.ellerio.quan.objectbox.entity.ObUserStatistics
import com.ellerio.quan.objectbox.entity.OjMenu
import com.ellerio.quan.topic.entity.ObCheckin
import com.ellerio.quan.topic.entity.ObGroup
import com.ellerio.quan.topic.entity.ObMember
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.objectbox.Box
import io.objectbox.BoxStore

@Module
@InstallIn(SingletonComponent::class)
class ObjectBoxModule {

    /**
     * This provider is unscoped, so each request reads ObBoxes.boxStore again. Every box below
     * comes from whatever store that property holds at that moment.
     */
    @Provides
    fun provideBoxStore(): BoxStore {
        return ObBoxes.boxStore
    }

    /**
     * boxFor returns the Box for the given entity class. The class must belong to the store's
     * model, or ObjectBox throws instead of returning a box.
     */
    @Provides
    fun provideBlockedUserBox(boxStore: BoxStore): Box<ObBlockedUser> {
        return boxStore.boxFor(ObBlockedUser::class.java)
    }

    @Provides
    fun provideCheckinBox(boxStore: BoxStore): Box<ObCheckin> {
        return boxStore.boxFor(ObCheckin::class.java)
    }

    @Provides
    fun provideGroupBox(boxStore: BoxStore): Box<ObGroup> {
        return boxStore.boxFor(ObGroup::class.java)
    }

    @Provides
    fun provideGroupInfoBox(boxStore: BoxStore): Box<ObGroupInfo> {
        return boxStore.boxFor(ObGroupInfo::class.java)
    }

    /**
     * The provider name drops the Fragment suffix, but Dagger matches on the type
     * Box<ObLatestCheckGroupDigestFragment>, so injection sites must request that exact type.
     */
    @Provides
    fun provideLatestCheckGroupDigestBox(boxStore: BoxStore): Box<ObLatestCheckGroupDigestFragment> {
        return boxStore.boxFor(ObLatestCheckGroupDigestFragment::class.java)
    }

    @Provides
    fun provideMemberBox(boxStore: BoxStore): Box<ObMember> {
        return boxStore.boxFor(ObMember::class.java)
    }

    @Provides
    fun provideMenuBox(boxStore: BoxStore): Box<OjMenu> {
        return boxStore.boxFor(OjMenu::class.java)
    }

    @Provides
    fun provideRecordTopicBox(boxStore: BoxStore): Box<ObRecordTopic> {
        return boxStore.boxFor(ObRecordTopic::class.java)
    }

    @Provides
    fun provideSolutionRankBox(boxStore: BoxStore): Box<ObSolutionRank> {
        return boxStore.boxFor(ObSolutionRank::class.java)
    }

    @Provides
    fun provideUserStatisticsBox(boxStore: BoxStore): Box<ObUserStatistics> {
        return boxStore.boxFor(ObUserStatistics::class.java)
    }

}
