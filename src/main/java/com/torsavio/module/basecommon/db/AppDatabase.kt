/*
 * Declares the Room database over the push message and TCP message tables. It hands out one shared
 * instance per process, built lazily under a double-checked lock.
 */
package com.torsavio.module.basecommon.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.basecommon.entity.TcpMsgEntity

/**
 * 数据库类
 */
@Database(entities = [MessageEntity::class,TcpMsgEntity::class],version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun messageDao(): MessageDao
    abstract fun tcpMsgDao(): TcpMsgDao

    companion object {

        private const val DATABASE_NAME = "app.db"

        @Volatile private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        /**
         * Keeps only the application context, so no activity is held. With no migrations added, a
         * version change drops and recreates all tables, and stored rows are lost.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration().build()
    }

}
