/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.torsavio.module.basecommon.event;

public final class EventCodes {
}
