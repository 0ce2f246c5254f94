package com.torsavio.module.basecommon.db

import androidx.room.Dao

/**
 * Access to the push messages, t_push_message.
 */
@Dao
interface MessageDao
