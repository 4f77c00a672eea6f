/*
 * Counts down 180 seconds, one per second, writing the time left into the view model's timerText
 * as minutes and zero-padded seconds.
 */
package app.reservation3

import kotlinx.coroutines.delay

internal class CountdownTimerCoroutine(private val viewModel: EmailValidationViewModel) {
    suspend fun run() {
        var progress = 180
        
        while (progress > 0) {
            delay(1000L)
            progress -= 1
            val minutes = progress / 60
            val seconds = progress % 60
            // For example, 125 seconds left gives 2:05.
            viewModel.timerText.value = String.format("%d:%02d", minutes, seconds)
        }
        
        viewModel.timerText.value = "0:00"
    }
}
