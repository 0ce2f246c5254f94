package com.torsavio.module.basecommon.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

/**
 * 推送消息表
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "t_push_message",
    indices = [Index(value = ["messageNo"],unique = true)]
)
data class MessageEntity(
    var messageNo: String? = null,//推送编号
    var title: String? = null,//标题
    var showRegion: Int? = null,//消息展示位置
    var topFlag: Int? = null,//置顶标志位;
    var broadcastFlag: Int? = null,//播报标志位;
    var broadcastText: String? = null,//语音播报文案
    var summary: String? = null,//消息摘要
    var coverPicture: String? = null,//封面图
    var contextType: Int? = null,//内容展示类型 1.纯文本 2.网页 3.原生
    var context: String? = null,//内容展示
    var messageTime: Long? = null,//发送时间
    var topInvalidTime: Long? = null,//置顶失效时间

) {
    /**
     * _id is declared outside the constructor, so copy() and the componentN functions leave it
     * out. Room treats 0 as unassigned and fills in a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Int = 0

    /**
     * Two unsaved entities both have _id 0, so they compare equal even when their messageNo values
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        return (other is MessageEntity && other._id == _id)
    }

    override fun hashCode(): Int {
        return _id
    }

    override fun toString(): String {
        return "MessageEntity(messageNo=$messageNo, title=$title, showRegion=$showRegion, topFlag=$topFlag, broadcastFlag=$broadcastFlag, broadcastText=$broadcastText, summary=$summary, coverPicture=$coverPicture, contextType=$contextType, context=$context, messageTime=$messageTime, topInvalidTime=$topInvalidTime)"
    }
}
