/*
 * A Room row for t_tcp_message. Because id sits outside the constructor, equals, hashCode and copy
 * use only type, body and time.
 */
package com.torsavio.module.basecommon.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The stored form of a TCP message: its type code, body and time.
 */
@Entity(tableName = "t_tcp_message")
data class TcpMsgEntity(
    var type: Int = 0,
    var body: String? = null,
    var time: Long = 0
) {
    /**
     * While id is 0, Room assigns a new one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
