/*
 * Exposes the keys of an OrderedBackingMap as a MutableSet, so each query and single-element
 * change goes straight to the map, and the inherited bulk operations reach the map through those
 * overrides. seal() calls the map's seal and returns this same set instance.
 */
package com.fenrano.api

import kotlin.collections.AbstractMutableSet

class BackingKeySet<E>(private val backing: OrderedBackingMap<E, *>): AbstractMutableSet<E>() {
    constructor(): this(OrderedBackingMap())
    constructor(capacity: Int): this(OrderedBackingMap(capacity))

    /**
     * A non-negative index returned by addKey counts as an insertion.
     */
    override fun add(element: E) = backing.addKey(element) >= 0

    /**
     * ensureMutable runs before the inherited loop, so the backing's check happens even when
     * elements is empty and add is never reached.
     */
    override fun addAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E) = backing.containsKey(element)

    override fun isEmpty() = backing.isEmpty()

    override fun iterator() = backing.keyIterator()

    override val size: Int get() = backing.size

    override fun remove(element: E) = backing.removeKey(element) >= 0

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.ensureMutable()
        return super.retainAll(elements)
    }

    fun seal(): MutableSet<E> {
        backing.seal()
        return this
    }
}
