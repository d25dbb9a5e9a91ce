/*
 * Runs a coroutine block directly on the caller's thread instead of dispatching it.
 * startUndispatched calls a suspending lambda with its receiver under the completion's thread
 * context. It then passes an immediate result or exception on to the completion. The two
 * ScopeCoroutine extensions run the block with the scope itself as its continuation and complete
 * the scope once. They then return its value, rethrow its failure or report suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

public fun <T> startUndispatched(
  block: Function2<Any?, Continuation<T>, Any?>,
  receiver: Any?,
  completion: Continuation<T>
) {
  // The block is given the continuation returned here, not completion itself.
  val result = probeCoroutineCreated(completion)
  val value = try {
      val context = completion.context
      // Thread context elements are set only around the synchronous part of the block and are
      // restored even if it throws.
      val oldValue = updateThreadContext(context, null)
      try {
          block.invoke(receiver, result)
      } finally {
          restoreThreadContext(context, oldValue)
      }
  } catch (e: Throwable) {
      result.resumeWithException(e)
      return
  }
  // If the block suspended, it resumes the continuation itself later; otherwise its value is
  // delivered now.
  if (value !== COROUTINE_SUSPENDED) {
      result.resume(value as T)
  }
}


internal fun <T> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: Any?, block: Function2<Any?, Continuation<T>, Any?>): Any? {
  val result = try {
      block.invoke(receiver, this)
  } catch (e: Throwable) {
      CompletedExceptionally(e)
  }
  if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
  // COMPLETING_WAITING_CHILDREN means children are still running, so suspension is reported and
  // the scope's completion delivers the result later.
  val state = makeCompletingOnce(result)
  if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
  if (state is CompletedExceptionally) {
      throw state.cause
  } else {
      return state.unboxState()
  }
}

internal fun <T> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: Any?, block: Function2<Any?, Continuation<T>, Any?>): Any? {
  val result = try {
      block.invoke(receiver, this)

  } catch (e: Throwable) {
      CompletedExceptionally(e)
  }
  if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
  val state = makeCompletingOnce(result)
  if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
  if (state is CompletedExceptionally) {
      val cause = state.cause
      // A timeout thrown by this same coroutine is not rethrown as the scope's failure; the
      // block's own result is returned instead, or its own exception is rethrown.
      if (cause !is TimeoutCancellationException || cause.coroutine !== this) {
          throw state.cause
      } else {
          return if (result !is CompletedExceptionally) result else {
              throw result.cause
          }
      }
  } else {
      return state.unboxState()
  }
}
