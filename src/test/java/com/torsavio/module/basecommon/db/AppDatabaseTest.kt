/*
 * Opens AppDatabase through the Robolectric application and checks three things: a second
 * getInstance call returns the same object, the writable database lives at the app's app.db path
 * with exactly the push and TCP message tables, and t_push_message refuses a second row with the
 * same messageNo.
 */
package com.torsavio.module.basecommon.db

import android.content.ContentValues
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun opensAppDbOnceWithBothTablesAndUniqueMessageNo() {
        val app = RuntimeEnvironment.getApplication()
        val database = AppDatabase.getInstance(app)
        assertSame(database, AppDatabase.getInstance(app))
        assertNotNull(database.messageDao())
        assertNotNull(database.tcpMsgDao())

        val db = database.openHelper.writableDatabase
        assertEquals(app.getDatabasePath("app.db").path, db.path)
        // LIKE treats the underscore as any one character, so this keeps every table whose name
        // starts with t and has two or more characters; the expected list therefore also proves
        // there is no other such table.
        val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE 't_%' ORDER BY name")
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        assertEquals(listOf("t_push_message", "t_tcp_message"), tables)

        db.insert("t_tcp_message", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
            put("type", 101)
            put("body", "101,u1")
            put("time", 5000L)
        })
        val message = ContentValues().apply { put("messageNo", "M1") }
        db.insert("t_push_message", SQLiteDatabase.CONFLICT_ABORT, message)
        try {
            // With CONFLICT_ABORT a duplicate must throw SQLiteConstraintException; the catch
            // clause does not catch the AssertionError, so reaching that line fails the test.
            db.insert("t_push_message", SQLiteDatabase.CONFLICT_ABORT, message)
            throw AssertionError("a second M1 was stored")
        } catch (expected: SQLiteConstraintException) {
        }
    }
}
