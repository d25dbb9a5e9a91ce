package R

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * One shared identity saver serves every type: getAutoSaver casts it to any T, which holds because
 * save and restore return the value untouched.
 */
private val autoSaver = createAutoSaver<Any, Any>(save = { it }, restore = { it })

/**
 * A shortcut of [Saver] which allows to customise serialization/deserialization logic within
 * [save] and [restore] functions.
 */
fun <Original : Any, Saveable : Any> createAutoSaver(
  save: SaverScope.(value: Original) -> Saveable?,
  restore: (value: Saveable) -> Original?
): Saver<Original, Saveable> =
  object : Saver<Original, Saveable> {
    override fun SaverScope.save(value: Original): Saveable? = save.invoke(this, value)

    override fun restore(value: Saveable): Original? = restore.invoke(value)
  }

/**
 * Saver that keeps values unchanged on save and restore.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> getAutoSaver(): Saver<T, Any> = autoSaver as Saver<T, Any>
