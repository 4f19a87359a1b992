/*
 * Maps each Event of the barcode camera screen to a new Model, to optional Effects, or to
 * noChange. The isInProgress flag works as a lock: an action sets it while its effect runs, and
 * most user events are dropped until a result event clears it. A photo moves through Idle,
 * Capturing, Processing and Preview. Each step is checked against the current state, so late or
 * repeated events are ignored. Scan mode turns image events into no-ops, while barcode detection
 * and errors are handled in either mode.
 */
package com.obletix.camera.barcode

import android.net.Uri
import com.spotify.mobius.Next
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import com.obletix.camera.barcode.domain.CameraState
import com.obletix.camera.barcode.domain.CameraState.Capturing
import com.obletix.camera.barcode.domain.CameraState.Idle
import com.obletix.camera.barcode.domain.CameraState.Preview
import com.obletix.camera.barcode.domain.CameraState.Processing
import com.obletix.camera.barcode.domain.Effect
import com.obletix.camera.barcode.domain.Event
import com.obletix.camera.barcode.domain.Event.BarcodeDetected
import com.obletix.camera.barcode.domain.Event.ImageProcessed
import com.obletix.camera.barcode.domain.Event.ImageTaken
import com.obletix.camera.barcode.domain.Event.OrientationChange
import com.obletix.camera.barcode.domain.Model
import com.obletix.log.Logger

internal class CameraBarcodeUpdate : Update<Model, Event, Effect> {
    /**
     * The when is an expression with no else branch, so it must stay exhaustive over Event. A new
     * Event subtype will not compile until it is routed here.
     */
    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        Event.ClickedClose -> onClickedClose(model)
        Event.ClickedRetake -> onClickedRetake(model)
        Event.ClickedRetry -> onClickedRetry(model)
        Event.ClickedShutter -> onClickedShutter(model)
        Event.ClickedSubmit -> onClickedSubmit(model)
        Event.ClickedUseCamera -> onClickedUseCamera(model)
        Event.ClickedUseExternalCamera -> onClickedUseExternalCamera(model)
        Event.ClickedUseScanner -> onClickedUseScanner(model)
        Event.InitComplete -> onInitComplete(model)
        is Event.BarcodeDetected -> onBarcodeDetected(model, event)
        Event.ImageCapturing -> onImageCapturing(model)
        is Event.ImageTaken -> onImageTaken(model, event)
        is Event.ImageProcessed -> onImageProcessed(model, event)
        is Event.Error -> onError(model, event)
        is Event.OrientationChange -> onOrientationChange(model, event)
    }

    /**
     * Close is not guarded: it always locks the screen and navigates back, even mid-capture.
     * Clicks that check the lock are then ignored while the navigation is pending.
     */
    private fun onClickedClose(model: Model): Next<Model, Effect> =
        next(
            model.copy(
                isInProgress = true
            ),
            setOf(
                Effect.NavigateBack
            )
        )

    /**
     * Retake discards a preview by returning to Idle. It is ignored while locked, and in any state
     * other than Preview.
     */
    private fun onClickedRetake(model: Model): Next<Model, Effect> =
        when {
            model.isInProgress -> noChange()
            !(model.state is Preview) -> noChange()
            else -> next(
                model.copy(
                    state = Idle
                )
            )
        }

    /**
     * Retry only acts in the Error state. If init never completed, it reruns Effect.Init with the
     * lock set; otherwise it unlocks and returns to Idle. It does not check the lock, so it works
     * even when an error arrived while locked.
     */
    private fun onClickedRetry(model: Model): Next<Model, Effect> =
        when {
            model.state is CameraState.Error -> {
                if (!model.isInitComplete) {
                    next(
                        model.copy(
                            isInProgress = true,
                            state = Idle
                        ),
                        setOf(Effect.Init)
                    )
                } else {
                    next(
                        model.copy(
                            isInProgress = false,
                            state = Idle
                        )
                    )
                }
            }
            else -> noChange()
        }

    /**
     * Shutter acts only when unlocked and Idle: it locks and requests TakeImage. The state stays
     * Idle, which is exactly what onImageCapturing needs before it moves to Capturing.
     */
    private fun onClickedShutter(model: Model): Next<Model, Effect> {
        if (model.isInProgress) {
            return noChange()
        }
        return when (model.state) {
            Idle -> next(
                model.copy(
                    isInProgress = true,
                ),
                setOf(
                    Effect.TakeImage
                )
            )
            is Capturing -> noChange()
            is Processing -> noChange()
            is Preview -> noChange()
            is CameraState.Error -> noChange()
        }
    }

    /**
     * Submit works only from an unlocked Preview. An empty Uri sends the screen back to Idle,
     * unlocked, instead of delivering. Any other Uri locks the screen and emits DeliverResult with
     * that Uri.
     */
    private fun onClickedSubmit(model: Model): Next<Model, Effect> =
        when (model.state) {
            is Preview -> when {
                model.isInProgress -> noChange()
                model.state.uri == Uri.EMPTY -> next(
                    model.copy(
                        isInProgress = false,
                        state = Idle
                    )
                )
                else -> next(
                    model.copy(
                        isInProgress = true
                    ),
                    setOf(
                        Effect.DeliverResult(model.state.uri)
                    )
                )
            }
            else -> noChange()
        }

    /**
     * Switching to photo mode only clears the scan flag while unlocked. The camera state is left
     * as it is.
     */
    private fun onClickedUseCamera(model: Model): Next<Model, Effect> =
        when {
            model.isInProgress -> noChange()
            else -> next(
                model.copy(
                    isInScanMode = false
                )
            )
        }

    /**
     * Like close, this is unguarded: it locks and emits UseExternalCamera whatever the state.
     */
    private fun onClickedUseExternalCamera(model: Model): Next<Model, Effect> =
        next(
            model.copy(
                isInProgress = true
            ),
            setOf(
                Effect.UseExternalCamera
            )
        )

    /**
     * Switching to scan mode sets the flag only while unlocked. From then on, the image events
     * below are ignored.
     */
    private fun onClickedUseScanner(model: Model): Next<Model, Effect> =
        when {
            model.isInProgress -> noChange()
            else -> next(
                model.copy(
                    isInScanMode = true
                )
            )
        }

    /**
     * InitComplete is dropped only when init has already completed and nothing is in progress.
     * Otherwise it marks init done, unlocks and resets to Idle, which also clears a pending Error
     * or Preview.
     */
    private fun onInitComplete(model: Model): Next<Model, Effect> =
        when {
            model.isInitComplete && !model.isInProgress -> noChange()
            else -> next(
                model.copy(
                    isInitComplete = true,
                    isInProgress = false,
                    state = Idle
                )
            )
        }

    /**
     * Barcode detection ignores scan mode and the current state; only the lock guards it. It
     * locks, enters Capturing with the model's current orientation and emits ShowBarcode with the
     * result.
     */
    private fun onBarcodeDetected(model: Model, event: BarcodeDetected): Next<Model, Effect> =
        when {
            model.isInProgress -> noChange()
            else -> next(
                model.copy(
                    isInProgress = true,
                    state = Capturing(model.orientation)
                ),
                setOf(
                    Effect.ShowBarcode(event.result)
                )
            )
        }

    /**
     * The capture start is accepted only outside scan mode, while locked and still Idle, which is
     * the model onClickedShutter leaves. It snapshots the current orientation into Capturing.
     */
    private fun onImageCapturing(model: Model): Next<Model, Effect> =
        when {
            model.isInScanMode -> noChange()
            !model.isInProgress -> noChange()
            !(model.state is Idle) -> noChange()
            else -> next(
                model.copy(
                    isInProgress = true,
                    state = Capturing(model.orientation)
                )
            )
        }

    /**
     * The orientation stored in Capturing, not the model's current one, goes to both Processing
     * and the Process effect. So a shot taken at orientation A and rotated to B before ImageTaken
     * is still processed as A.
     */
    private fun onImageTaken(model: Model, event: ImageTaken): Next<Model, Effect> =
        when {
            model.isInScanMode -> noChange()
            !model.isInProgress -> noChange()
            !(model.state is Capturing) -> noChange()
            else -> next(
                model.copy(
                    isInProgress = true,
                    state = Processing(model.state.orientation)
                ),
                setOf(
                    Effect.Process(
                        event.result,
                        model.state.orientation
                    )
                )
            )
        }

    /**
     * A result is shown only if it arrives in Processing outside scan mode. It becomes Preview and
     * releases the lock, so Retake and Submit can then act.
     */
    private fun onImageProcessed(model: Model, event: ImageProcessed): Next<Model, Effect> =
        when {
            model.isInScanMode -> noChange()
            model.state is Processing -> next(
                model.copy(
                    isInProgress = false,
                    state = Preview(event.result)
                )
            )
            else -> noChange()
        }

    /**
     * Errors are logged and replace the state in any mode, but isInProgress is left unchanged.
     * onClickedRetry is the way out of Error.
     */
    private fun onError(
        model: Model,
        event: Event.Error
    ): Next<Model, Effect> {
        Logger.e(IllegalStateException(event.error.toString()))
        return next(
            model.copy(
                state = CameraState.Error(event.error)
            )
        )
    }

    private fun onOrientationChange(
        model: Model,
        event: OrientationChange
    ): Next<Model, Effect> =
        when {
            // Repeated OrientationChange events with the same value yield noChange, so no
            // identical model is emitted.
            model.orientation == event.orientation -> noChange()
            // Rotation is recorded while Processing too. Capturing and Processing carry their own
            // orientation, so only later captures use the new value.
            model.state is Processing -> next(
                model.copy(
                    orientation = event.orientation
                )
            )
            else -> next(
                model.copy(
                    orientation = event.orientation
                )
            )
        }
}
