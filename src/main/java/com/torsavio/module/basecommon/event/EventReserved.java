/*
 * Declares an empty, non-final class with no fields, methods or constructors.
 */
package com.torsavio.module.basecommon.event;

public class EventReserved {
}
