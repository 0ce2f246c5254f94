/*
 * Single shared instance with a private constructor; flush returns at once without doing anything.
 */
package com.torsavio.module.basecommon.log;

public final class LogManager {

    public static final LogManager INSTANCE = new LogManager();

    private LogManager() {

    }

    public final void flush() {
        // no    op
    }
}
