/*
 * Walks one trie node's buffer. Slots before end hold entries as key and value pairs, and slots
 * from end up to buffer.size hold child nodes. With a buffer of 6 and end 4, index visits 0 and 2
 * for the entries, then 4 and 5 for the nodes. Subclasses read the position through getBuffer and
 * getIndex. hasNext only reports whether entries remain in the current node.
 */
package collections.immutable.trie

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.assert

abstract class TrieNodeBaseIterator<K, V> : Iterator<Any?> {
    /**
     * Starts on the empty node's buffer with end 0, so nothing is yielded until reset.
     */
    private var buffer: Array<Any?> =
        TrieNode.EMPTY.buffer

    private var index = 0
    private var end = 0

    fun nextEntry(): Any? {
        assert(hasEntry())
        return buffer[index]
    }

    fun currentNode(): TrieNode<K, V> {
        assert(hasMoreNodes())
        @Suppress("UNCHECKED_CAST")
        return buffer[index] as TrieNode<K, V>
    }

    protected fun getBuffer(): Array<Any?> {
        return buffer
    }

    protected fun getIndex(): Int {
        return index
    }

    fun hasEntry(): Boolean {
        return index < end
    }

    /**
     * Callers must use up the entries first, as the assertion checks.
     */
    fun hasMoreNodes(): Boolean {
        assert(index >= end)
        return index < buffer.size
    }

    fun skipEntry() {
        assert(hasEntry())
        // each entry occupies a key slot and a value slot
        index += 2
    }

    override fun hasNext(): Boolean {
        return hasEntry()
    }

    fun moveToNextNode() {
        assert(hasMoreNodes())
        index++
    }

    fun reset(buffer: Array<Any?>, size: Int) {
        resetState(buffer, size, 0)
    }

    fun resetState(buffer: Array<Any?>, end: Int, index: Int) {
        this.buffer = buffer
        this.end = end
        this.index = index
    }

    protected fun setIndex(index: Int) {
        this.index = index
    }
}
