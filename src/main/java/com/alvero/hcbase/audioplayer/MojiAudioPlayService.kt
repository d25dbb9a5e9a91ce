/*
 * Runs as a started, unbound service that carries playback of the default play list in the
 * background. onCreate gets the power and audio services, requests audio focus once and registers
 * itself with AudioPlayerManager; onStartCommand passes each intent's action string to that
 * manager. Focus changes pause and resume the default list, using pausedByFocusLoss to remember
 * whether the pause came from focus loss. The list callbacks take and drop a partial wake lock,
 * and onDestroy abandons focus, releases the lock and unregisters.
 */
package com.alvero.hcbase.audioplayer

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.IBinder
import android.os.PowerManager
import app.tts.PlayErrorCode
import app.tts.PlayEvent

/**
 * Plays the default play list in the background and holds audio focus for the whole life of the
 * service, and a wake lock while the list plays. Each playback event is passed on to
 * AudioPlayerManager.
 */
class MojiAudioPlayService : Service(), AudioPlayerManager.PlayerListener {
    private var powerManager: PowerManager? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Set only when a focus loss actually paused the default list, so a later gain resumes
     * playback this service paused and never playback that was stopped by other means.
     */
    private var pausedByFocusLoss = false

    companion object {
        private val TAG = MojiAudioPlayService::class.java.simpleName
    }

    /**
     * Kept in audioFocusRequest so that onDestroy abandons the same request object that was
     * granted.
     */
    private fun createAudioFocusRequest(): AudioFocusRequest {
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener { focusChange ->
                onAudioFocusChange(focusChange)
            }
            .build()
        return audioFocusRequest!!
    }

    /**
     * Example: a transient loss while the default list plays pauses it and sets the flag, and the
     * following gain calls playAudio and clears it. Any other focus value, such as a loss that
     * allows ducking, does nothing.
     */
    private fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                //如果正在播放
                if (AudioPlayerManager.INSTANCE.isPlaying(AudioPlayerManager.INSTANCE.defaultPlayListTag)) {
                    AudioPlayerManager.INSTANCE.pauseAll(false)
                    pausedByFocusLoss = true
                }
            }
            AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                //重新获得音频焦点
                if (pausedByFocusLoss) {
                    AudioPlayerManager.INSTANCE.playAudio(AudioPlayerManager.INSTANCE.defaultPlayListTag)
                }
                // Cleared on every gain, so a second gain does not start the list again.
                pausedByFocusLoss = false
            }
        }
    }

    /**
     * Wake locks throw when released while not held, so release happens only when isHeld is true.
     */
    private fun releaseWakeLock() {
        //释放wukelock
        if (wakeLock != null && wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }

    override fun onPlayListStart(playListTag: String) {
        // Held while the list plays; onPlayListEnd, onPlayStop and onDestroy release it.
        if (wakeLock == null) {
            // Created once and reused, and stays null if powerManager is not set yet.
            wakeLock = powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG)
        }
        // Wake locks are reference-counted by default, so this guard keeps a single hold that one
        // release can drop.
        if (wakeLock?.isHeld != true) {
            wakeLock?.acquire()
        }
    }

    override fun onPlayListPrepared(playListTag: String) {
    }

    override fun onPlayListUpdated(playListTag: String, isPaused: Boolean) {
    }

    override fun onSinglePlayDone(playListTag: String, success: Boolean, playErrorCode: PlayErrorCode?) {
        // Sent whatever the success flag or error code is.
        AudioPlayerManager.INSTANCE.onServiceState(this, PlayEvent.SINGLE_PLAY_DONE)
    }


    override fun onPlayListEnd(playListTag: String) {
        releaseWakeLock()
        // Drops the lock first, then resets the manager's state instead of forwarding an event.
        AudioPlayerManager.INSTANCE.onStateReset()
    }

    override fun onPlayStop() {
        AudioPlayerManager.INSTANCE.onServiceState(this, PlayEvent.PLAY_STOP)

        releaseWakeLock()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager?.requestAudioFocus(createAudioFocusRequest())
        // Undone by unbindService in onDestroy.
        AudioPlayerManager.INSTANCE.bindService(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when onCreate never set the request or manager.
        if (audioFocusRequest != null && audioManager != null) {
            audioManager?.abandonAudioFocusRequest(audioFocusRequest!!)
        }
        releaseWakeLock()
        AudioPlayerManager.INSTANCE.unbindService(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or extra gives a null action, which is passed on as it is.
        val action = intent?.getStringExtra("AUDIO_PLAY_ACTION")
        AudioPlayerManager.INSTANCE.handleAction(action)
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task stops the service, so onDestroy's cleanup runs.
        stopSelf()
    }
}
