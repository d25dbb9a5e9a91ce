/*
 * Runs a suspend block under a deadline that the block can set and extend while it runs. runTimed
 * opens an outer scope, runs the block inside a nested scope through a TimeoutScope, and cancels
 * any pending timer job once the block returns. When a deadline passes, the timer job cancels the
 * outer scope with a TimeoutCancellationException tagged with the block's hashCode. withTimeout
 * turns only that tagged exception into null. The deadline and the current timer job are shared
 * through atomic references, so deadline changes from other threads are retried with
 * compare-and-set.
 */
package app.timeout

import androidx.glance.session.TimeoutCancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object TimeoutHelper {

    /**
     * Lets the deadline be changed with compare-and-set retries.
     */
    fun <T> AtomicReference<T>.update(transform: (T) -> T) {
        updateLoop(this, transform)
    }


    // Retries until the transformed value is stored without a concurrent change in between.
    private fun <T> updateLoop(reference: AtomicReference<T>, transform: (T) -> T) {
        // transform can run several times under contention, so it should only compute a new value
        // from the old one.
        do {
            val old = reference.get()
        } while (!reference.compareAndSet(old, transform(old)))
    }


    // Runs the block with a timer; once the deadline passes the outer scope is cancelled.
    suspend fun <T> runTimed(clock: Clock, block: suspend TimerHandle.() -> T): T = coroutineScope {
        // The outer scope is captured so that timer jobs can cancel it, block included.
        val scope = this
        val timerRef = AtomicReference<Job?>(null)
        // The nested scope waits for every child the block launched before the timer is cancelled.
        val result = coroutineScope {
            TimeoutHelper.TimeoutScope<T>(this, clock, scope, block, timerRef).block()
        }
        // Without this cancel, a pending timer could still cancel the outer scope after the block
        // has finished.
        timerRef.get()?.cancel()
        result
    }


    // Returns null when the block's own timer ran out; other timeouts are rethrown.
    internal suspend fun <T> withTimeout(clock: Clock, block: suspend TimerHandle.() -> T): T? {
        return try {
            runTimed(clock, block)
        } catch (cause: TimeoutCancellationException) {
            if (cause.b() != block.hashCode()) {
                throw cause
            } else {
                null
            }
        }

    }

    /**
     * CoroutineScope calls are delegated to the nested scope; timers are launched in the outer
     * scope.
     */
    private class TimeoutScope<T>(
        scope: CoroutineScope,
            private val clock: Clock,
            private val outer: CoroutineScope,
            private val block: suspend TimerHandle.() -> T,
            private val reference: AtomicReference<Job?>
        ) : TimerHandle, CoroutineScope by scope {
            private val deadline = AtomicReference<Long?>(null)

            override fun schedule(timeout: Duration) {
                // A zero or negative timeout cancels the outer scope at once.
                if (timeout.inWholeMilliseconds <= 0) {
                    outer.cancel(TimeoutCancellationException("Timed out immediately", block.hashCode()))
                } else {
                    val remaining = remaining()
                    // A timer is only ever shortened: with 5s remaining, a request for 10s is
                    // ignored; with no deadline, remaining is INFINITE, so the first call always
                    // sets one.
                    if (remaining < timeout) return

                    val deadl = clock.now() + timeout.inWholeMilliseconds
                    deadline.set(deadl)
                    val timerJob = outer.launch {
                        // Re-checks after each delay because addTime may have pushed the deadline
                        // further out in the meantime.
                        while (deadline.get()!! > clock.now()) {
                            delay(this@TimeoutScope.remaining())
                        }
                        outer.cancel(TimeoutCancellationException("Timed out of executing block.", block.hashCode()))
                    }
                    // Replaces the stored timer job and cancels the previous one, so only one
                    // timer stays active.
                    reference.getAndSet(timerJob)?.cancel()
                }
            }

            override fun addTime(duration: Duration) {
                // Requires a deadline and a positive duration; for example, a deadline of 1000
                // plus 500ms becomes 1500.
                deadline.update {
                    checkNotNull(it) {"Start the timer with startTimer before calling addTime"}
                    require(duration.isPositive()) {"Cannot call addTime with a negative duration"}
                    it + duration.inWholeMilliseconds
                }
            }

            /**
             * INFINITE while no deadline is set; negative once the deadline has passed.
             */
            override fun remaining(): Duration = deadline.get()?.let {
                (it - clock.now()).toDuration(DurationUnit.MILLISECONDS)
            } ?: Duration.INFINITE
        }
    }
