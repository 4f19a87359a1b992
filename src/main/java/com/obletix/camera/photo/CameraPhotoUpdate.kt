/*
 * Runs a camera photo screen as a Mobius update function. Each event becomes a new Model and,
 * where needed, a set of Effects for the effect handler to run. A capture moves the state through
 * Idle, Capturing, Processing and Preview, and an Error event can replace the state at any point.
 * While isInProgress is set, the shutter, retake and submit clicks are ignored. Orientation checks
 * compare the screen orientation with the orientation required by the injected config.
 */
package com.obletix.camera.photo

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.camera.photo.domain.CameraState
import com.obletix.camera.photo.domain.Effect
import com.obletix.camera.photo.domain.Event
import com.obletix.camera.photo.domain.Model
import com.obletix.log.LogService
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaResult
import com.obletix.navigation.MediaScreenConfig
import com.obletix.ui.ScreenOrientation

internal class CameraPhotoUpdate(
    private val config: MediaScreenConfig,
    private val log: LogService
) : Update<Model, Event, Effect> {

    /**
     * The when covers every Event, so a new event type will not compile until it gets a handler.
     * Only onError has a side effect outside the returned Next: it logs.
     */
    override fun update(model: Model, event: Event): Next<Model, Effect> {
        return when (event) {
            Event.ClickedClose -> onClickedClose(model)
            Event.ClickedInstructions -> onClickedInstructions(model)
            Event.ClickedRetake -> onClickedRetake(model)
            Event.ClickedRetry -> onClickedRetry(model)
            Event.ClickedShutter -> onClickedShutter(model)
            Event.ClickedSubmit -> onClickedSubmit(model)
            Event.ClickedUseExternalCamera -> onClickedUseExternalCamera(model)
            Event.InitComplete -> onInitComplete(model)
            Event.ImageCapturing -> onImageCapturing(model)
            is Event.ImageTaken -> onImageTaken(model, event)
            is Event.ImageProcessed -> onImageProcessed(model, event)
            is Event.Error -> onError(model, event)
            is Event.OrientationChange -> onOrientationChange(model, event)
        }
    }

    /**
     * Sets isInProgress in any state, so the guarded clicks do nothing while NavigateBack runs.
     */
    private fun onClickedClose(model: Model): Next<Model, Effect> {
        return Next.next(
            model.copy(
                isInProgress = true
            ),
            setOf(Effect.NavigateBack)
        )
    }

    /**
     * Toggles with no guard, so it works in every state, even during capture.
     */
    private fun onClickedInstructions(model: Model): Next<Model, Effect> {
        return Next.next(
            model.copy(
                isInstructionsVisible = !model.isInstructionsVisible
            )
        )
    }

    private fun onClickedRetake(model: Model): Next<Model, Effect> {
        // Returning to Idle drops the preview result, so the next shutter click starts a fresh
        // capture.
        return if (!model.isInProgress && model.state is CameraState.Preview) {
            Next.next(model.copy(state = CameraState.Idle))
        } else {
            Next.noChange()
        }
    }

    private fun onClickedRetry(model: Model): Next<Model, Effect> {
        // Retry only acts from Error. If init never finished, Init runs again and isInProgress
        // stays true until InitComplete arrives. Otherwise the state just returns to Idle with the
        // flag cleared, so the shutter works again.
        return if (model.state is CameraState.Error) {
            if (!model.isInitComplete) {
                Next.next(
                    model.copy(
                        isInProgress = true,
                        state = CameraState.Idle
                    ),
                    setOf(Effect.Init(config))
                )
            } else {
                Next.next(
                    model.copy(
                        isInProgress = false,
                        state = CameraState.Idle
                    )
                )
            }
        } else {
            Next.noChange()
        }
    }

    private fun onClickedShutter(model: Model): Next<Model, Effect> {
        // Setting isInProgress blocks a second tap. It is also required later, because
        // onImageCapturing drops its event unless the flag is true.
        return if (!model.isInProgress && model.state is CameraState.Idle) {
            Next.next(
                model.copy(
                    isInProgress = true
                ),
                setOf(Effect.TakeImage)
            )
        } else {
            Next.noChange()
        }
    }

    private fun onClickedSubmit(model: Model): Next<Model, Effect> {
        return if (!model.isInProgress && model.state is CameraState.Preview) {
            // An empty result is not delivered. The user goes back to Idle to take another photo.
            if (model.state.result == MediaResult.Empty) {
                Next.next(
                    model.copy(
                        isInProgress = false,
                        state = CameraState.Idle
                    )
                )
            } else {
                // isInProgress stays true after delivery, so no later click on this screen has any
                // effect.
                Next.next(
                    model.copy(
                        isInProgress = true
                    ),
                    setOf(Effect.DeliverResult(model.state.result))
                )
            }
        } else {
            Next.noChange()
        }
    }

    private fun onClickedUseExternalCamera(model: Model): Next<Model, Effect> {
        return Next.next(
            model.copy(
                isInProgress = true
            ),
            setOf(Effect.UseExternalCamera)
        )
    }

    private fun onInitComplete(model: Model): Next<Model, Effect> {
        return when {
            // Only a repeat InitComplete with nothing pending is ignored. For example, after a
            // Retry with isInitComplete false (isInProgress true), this still clears the flag and
            // recomputes orientation validity for the orientation already recorded.
            model.isInitComplete && !model.isInProgress -> Next.noChange()
            else -> Next.next(
                model.copy(
                    isInitComplete = true,
                    isInProgress = false,
                    isOrientationValid = isOrientationValid(model.orientation),
                    instructions = config.instruction
                )
            )
        }
    }

    private fun onImageCapturing(model: Model): Next<Model, Effect> {
        // Capturing stores the orientation at capture time, so rotating the device afterwards does
        // not change how the image is processed.
        return if (model.isInProgress && model.state is CameraState.Idle) {
            Next.next(
                model.copy(
                    isInProgress = true,
                    state = CameraState.Capturing(model.orientation)
                )
            )
        } else {
            Next.noChange()
        }
    }

    private fun onImageTaken(model: Model, taken: Event.ImageTaken): Next<Model, Effect> {
        // A late or duplicate ImageTaken outside Capturing is dropped.
        if (model.state !is CameraState.Capturing) {
            return Next.noChange()
        }
        // Uses the orientation stored at capture, not the current model.orientation.
        val process = Effect.Process(taken.result, model.state.orientation)
        return Next.next(
            model.copy(
                isInProgress = true,
                state = CameraState.Processing(model.state.orientation)
            ),
            setOf(process)
        )
    }

    private fun onImageProcessed(model: Model, processed: Event.ImageProcessed): Next<Model, Effect> {
        if (model.state !is CameraState.Processing) {
            return Next.noChange()
        }
        // Clearing isInProgress here is what enables retake and submit for the preview.
        return Next.next(
            model.copy(
                isInProgress = false,
                state = CameraState.Preview(MediaResult.Image(processed.result))
            )
        )
    }

    private fun onError(model: Model, error: Event.Error): Next<Model, Effect> {
        // The state becomes Error from any state, and isInProgress is left as it was. That is why
        // both Retry branches set the flag explicitly.
        log.error(IllegalStateException(error.error.toString()))
        return Next.next(
            model.copy(
                state = CameraState.Error(error.error)
            )
        )
    }

    private fun onOrientationChange(model: Model,  change: Event.OrientationChange): Next<Model, Effect> {
        // A changed but invalid orientation is still recorded, but no SetOrientation effect is
        // emitted. Only valid changes reach the effect handler.
        return if (model.orientation == change.orientation) {
            Next.noChange()
        } else if (!isOrientationValid(change.orientation)) {
            Next.next(
                model.copy(
                    orientation = change.orientation,
                    isOrientationValid = false
                )
            )
        } else {
            Next.next(
                model.copy(
                    orientation = change.orientation,
                    isOrientationValid = true
                ),
                setOf(Effect.SetOrientation(change.orientation))
            )
        }
    }

    /**
     * Inside with(config), this.orientation is the config's value, while a bare orientation is the
     * parameter, because locals win over the implicit receiver. For example, config PORTRAIT with
     * screen LANDSCAPE gives false, and config ANY accepts every screen orientation.
     */
    private fun isOrientationValid(orientation: ScreenOrientation) = with(config) {
        when {
            this.orientation == MediaOrientation.ANY -> true
            config.orientation == MediaOrientation.PORTRAIT && orientation == ScreenOrientation.PORTRAIT -> true
            config.orientation == MediaOrientation.PORTRAIT && orientation == ScreenOrientation.PORTRAIT_REVERSE -> true
            config.orientation == MediaOrientation.LANDSCAPE && orientation == ScreenOrientation.LANDSCAPE -> true
            config.orientation == MediaOrientation.LANDSCAPE && orientation == ScreenOrientation.LANDSCAPE_REVERSE -> true
            else -> false
        }
    }
}
