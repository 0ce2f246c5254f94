package com.torsavio.module.basecommon.db

import androidx.room.Dao

/**
 * Access to the stored TCP messages, t_tcp_message.
 */
@Dao
interface TcpMsgDao
