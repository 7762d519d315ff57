/*
 * Makes AppDatabase and each of its DAOs injectable across the app. The database comes from
 * DatabaseHolder.database. Every DAO provider takes that database as a parameter and calls the
 * matching accessor, so Dagger resolves the database binding before any DAO.
 */
package di2

import app.database.dao.AliasDao
import app.database.dao.ColumnTopicDao
import app.database.dao.EmptyDao
import app.database.dao.GroupColumnDao
import app.database.dao.NoteDao
import app.database.dao.PreviewTopicDao
import app.database.dao.ReadingCountDao
import app.database.dao.SelfGroupInviterDao
import app.database.dao.TopicReadDao
import com.ellerio.quan.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import database.DatabaseHolder

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    /**
     * There is no scope annotation, so Dagger reads DatabaseHolder.database again on each request;
     * keeping a single database instance is up to DatabaseHolder.
     */
    @Provides
    fun provideAppDatabase(): AppDatabase {
        return DatabaseHolder.database
    }

    /**
     * The DAO providers below are also unscoped, so each injection calls the accessor on the
     * database again rather than reusing an earlier DAO.
     */
    @Provides
    fun provideAliasDao(db: AppDatabase): AliasDao {
        return db.aliasDao()
    }

    @Provides
    fun provideColumnTopicDao(db: AppDatabase): ColumnTopicDao {
        return db.columnTopicDao()
    }

    @Provides
    fun provideGroupColumnDao(db: AppDatabase): GroupColumnDao {
        return db.groupColumnDao()
    }

    @Provides
    fun provideEmptyDao(db: AppDatabase): EmptyDao {
        return db.emptyDao()
    }

    @Provides
    fun provideNoteDao(db: AppDatabase): NoteDao {
        return db.noteDao()
    }

    @Provides
    fun providePreviewTopicDao(db: AppDatabase): PreviewTopicDao {
        return db.previewTopicDao()
    }

    @Provides
    fun provideReadingCountDao(db: AppDatabase): ReadingCountDao {
        return db.readingCountDao()
    }

    @Provides
    fun provideSelfGroupInviterDao(db: AppDatabase): SelfGroupInviterDao {
        return db.selfGroupInviterDao()
    }

    @Provides
    fun provideTopicReadDao(db: AppDatabase): TopicReadDao {
        return db.topicReadDao()
    }
}
