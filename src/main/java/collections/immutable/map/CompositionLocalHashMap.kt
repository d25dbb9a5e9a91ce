/*
 * Implements the Compose persistent map from CompositionLocal to ValueHolder on the immutable hash
 * trie. putValue never changes the receiver. It returns a new map that shares untouched nodes, or
 * the same map when nothing changed. Builder batches edits, and build turns them back into a map.
 */
package collections.immutable.map

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.ValueHolder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership

class CompositionLocalHashMap(
    node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int
) : PersistentHashMap<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), PersistentCompositionLocalMap {
    companion object {
        @Suppress("UNCHECKED_CAST")
        val EMPTY = CompositionLocalHashMap(
            TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
            0
        )
    }
    
    /**
     * The key's hash and shift 0 start the insert at the root. A new key gives a sizeDelta of 1
     * and a replaced value gives 0. A null result means the trie is unchanged, so this map is
     * returned.
     */
    override fun putValue(key: CompositionLocal<Any?>, value: ValueHolder<Any?>): PersistentCompositionLocalMap {
        return node.put(key.hashCode(), key, value, 0)?.let {
            CompositionLocalHashMap(
                it.node,
                size + it.sizeDelta
            )
        } ?: this
    }
    
    override fun builder(): Builder {
        return Builder(this)
    }
    
    class Builder(
        private var map: CompositionLocalHashMap
    ) : PersistentHashMapBuilder<CompositionLocal<Any?>, ValueHolder<Any?>>(
        map
    ), PersistentCompositionLocalMap.Builder {
        override fun build(): CompositionLocalHashMap {
            return when {
                node === map.node -> map
                else -> {
                    // A fresh ownership token stops later builder edits from mutating nodes that
                    // the returned map now shares.
                    ownership = MutabilityOwnership()
                    CompositionLocalHashMap(node, size)
                }
            }.also {
                // Keeping the last built map lets a following build with no edits return that same
                // instance.
                map = it
            }
        }
    }
}
