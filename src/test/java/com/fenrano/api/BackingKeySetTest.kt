/*
 * Checks BackingKeySet. It keeps elements in insertion order, ignores duplicates, and add, addAll
 * and remove report whether anything changed. After seal, every call that would change the set
 * throws UnsupportedOperationException, including removal through the iterator, and the contents
 * stay as they were.
 */
package com.fenrano.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BackingKeySetTest {

    @Test
    fun keepsInsertionOrderAndReportsChanges() {
        val set = BackingKeySet<String>()
        assertTrue(set.add("b"))
        assertTrue(set.add("a"))
        assertFalse(set.add("b"))
        // addAll returns true because c was new, even though a was already there, and a keeps its
        // earlier place.
        assertTrue(set.addAll(listOf("c", "a")))
        assertEquals(listOf("b", "a", "c"), set.toList())
        assertTrue(set.remove("a"))
        // Removing an element that is absent returns false.
        assertFalse(set.remove("x"))
        assertEquals(listOf("b", "c"), set.toList())
    }

    @Test
    fun sealedSetRefusesEveryChange() {
        // seal returns the set, so it can be built, filled and sealed in one expression.
        val set = BackingKeySet<String>(4).apply { add("a") }.seal()
        val changes = listOf<() -> Unit>(
            { set.add("b") }, { set.remove("a") }, { set.clear() }, { set.addAll(emptyList()) },
            { set.removeAll(listOf("a")) }, { set.retainAll(emptyList()) },
            { set.iterator().apply { next() }.remove() }
        )
        for (change in changes) {
            try {
                change()
                // Reached only if the change did not throw, which fails the test.
                throw AssertionError("a sealed set changed")
            } catch (expected: UnsupportedOperationException) {
            }
        }
        // None of the calls that were refused changed the contents.
        assertEquals(listOf("a"), set.toList())
    }
}
