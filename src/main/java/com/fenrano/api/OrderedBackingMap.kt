/*
 * Wraps a LinkedHashMap so keys keep insertion order and their positions can be reported. Every
 * method that changes the map calls ensureMutable first, so sealing freezes the map for good.
 */
package com.fenrano.api

/**
 * Insertion-ordered backing store of [BackingKeySet]. addKey and removeKey return the key's
 * position when they changed the map and -1 when they did not. After [seal] every change, through
 * the key iterator too, throws UnsupportedOperationException.
 */
class OrderedBackingMap<K, V> internal constructor(private val map: LinkedHashMap<K, V?>) {
    private var sealed = false

    val size: Int get() = map.size

    fun isEmpty() = map.isEmpty()

    fun containsKey(key: K) = map.containsKey(key)

    fun addKey(key: K): Int {
        ensureMutable()
        if (map.containsKey(key)) return -1
        map[key] = null
        // A new key goes last, so its position is the new size minus one; adding to a map of 3
        // keys returns 3. A key already present returns -1 and keeps its place.
        return map.size - 1
    }

    fun removeKey(key: K): Int {
        ensureMutable()
        // indexOf walks the keys, so removal takes time linear in the number of keys; a missing
        // key gives -1 and nothing is removed.
        val index = map.keys.indexOf(key)
        if (index >= 0) map.remove(key)
        return index
    }

    fun clear() {
        ensureMutable()
        map.clear()
    }

    fun keyIterator(): MutableIterator<K> = object : MutableIterator<K> {
        private val keys = map.keys.iterator()

        override fun hasNext() = keys.hasNext()

        override fun next() = keys.next()

        override fun remove() {
            // The seal is checked here and not when the iterator is made, so iterating a sealed
            // map still works and only remove throws.
            ensureMutable()
            keys.remove()
        }
    }

    fun ensureMutable() {
        if (sealed) throw UnsupportedOperationException()
    }

    fun seal() {
        sealed = true
    }
}

/**
 * A backing map of keys alone, its values never set.
 */
fun <K> OrderedBackingMap(): OrderedBackingMap<K, Nothing> = OrderedBackingMap(LinkedHashMap())

/**
 * capacity is passed to LinkedHashMap as its initial capacity and does not limit the size.
 */
fun <K> OrderedBackingMap(capacity: Int): OrderedBackingMap<K, Nothing> = OrderedBackingMap(LinkedHashMap(capacity))
