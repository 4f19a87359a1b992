/*
 * Mobius update logic for a video capture screen that maps each Event to a new Model and a set of
 * Effects, and does no I/O itself. Handlers that launch an effect set isInProgress, and the events
 * reporting the outcome clear it. While it is set, shutter, submit and retake taps are ignored.
 * Recording moves Idle, Recording, Processing, Preview, and each step is accepted only from the
 * state before it. Error can be entered from any state and is left through retry.
 */
package com.obletix.camera.video

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.camera.video.data.RecordingState
import com.obletix.camera.video.domain.Effect
import com.obletix.camera.video.domain.Event
import com.obletix.camera.video.domain.Model
import com.obletix.media.MediaOrientation
import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation
import org.threeten.bp.OffsetDateTime

/**
 * The constructor orientation is the media orientation the caller requires. It is compared against
 * the screen orientation held in the model.
 */
class CameraVideoUpdate(
  private val orientation: MediaOrientation
): Update<Model, Event, Effect> {

  /**
   * The when is exhaustive over Event, so a new event type will not compile until it gets a branch
   * here.
   */
  override fun update(model: Model, event: Event): Next<Model, Effect> =
    when(event) {
      Event.ClickedClose -> onClickedClose(model)
      Event.ClickedInstructions -> onClickedInstructions(model)
      Event.ClickedRetake -> onClickedRetake(model)
      Event.ClickedRetry -> onClickedRetry(model)
      Event.ClickedShutter -> onClickedShutter(model)
      Event.ClickedSubmit -> onClickedSubmit(model)
      Event.ClickedUseExternalCamera -> onClickedUseExternalCamera(model)
      Event.InitComplete -> onInitComplete(model)
      Event.RecordingStarted -> onRecordingStarted(model)
      Event.RecordingStopped -> onRecordingStopped(model)
      is Event.RecordingComplete -> onRecordingComplete(model, event)
      is Event.Error -> onError(model, event)
      is Event.OrientationChange -> onOrientationChange(model, event)
    }

  /**
   * Setting isInProgress before NavigateBack blocks shutter, submit and retake taps while the
   * screen is closing.
   */
  private fun onClickedClose(model: Model): Next<Model, Effect> =
    Next.next(
      model.copy(isInProgress = true),
      setOf(Effect.NavigateBack)
    )

  private fun onClickedInstructions(model: Model): Next<Model, Effect> =
    Next.next(model.copy(isInstructionsVisible = !model.isInstructionsVisible))

  /**
   * Retake is accepted only from Preview. It also clears result so that a later submit cannot
   * deliver the discarded video.
   */
  private fun onClickedRetake(model: Model): Next<Model, Effect> =
    if(model.isInProgress || model.state !is RecordingState.Preview) {
      Next.noChange()
    } else {
      Next.next(
        model.copy(
          state = RecordingState.Idle,
          result = MediaResult.Empty
        )
      )
    }

  /**
   * If init never finished, retry runs Init again. Otherwise it only returns to Idle and clears an
   * isInProgress flag that the failed action may have left set.
   */
  private fun onClickedRetry(model: Model): Next<Model, Effect> =
    if(model.state is RecordingState.Error) {
      if(!model.isInitComplete) {
        Next.next(
          model.copy(isInProgress = true, state = RecordingState.Idle),
          setOf(Effect.Init)
        )
      } else {
        Next.next(model.copy(isInProgress = false, state = RecordingState.Idle))
      }
    } else {
      Next.noChange()
    }

  /**
   * The shutter starts or stops recording depending on state. isInProgress stays true until
   * RecordingStarted or RecordingStopped arrives.
   */
  private fun onClickedShutter(model: Model): Next<Model, Effect> =
    if(model.isInProgress) {
      Next.noChange()
    } else {
      when(model.state) {
        RecordingState.Idle -> Next.next(
          model.copy(isInProgress = true),
          setOf(Effect.StartRecording(model.orientation))
        )
        is RecordingState.Recording -> Next.next(
          model.copy(isInProgress = true),
          setOf(Effect.StopRecording)
        )
        is RecordingState.Processing -> Next.noChange()
        is RecordingState.Preview -> Next.noChange()
        is RecordingState.Error -> Next.noChange()
      }
    }

  /**
   * With an empty result, submit resets to Idle and delivers nothing.
   */
  private fun onClickedSubmit(model: Model): Next<Model, Effect> =
    if(model.isInProgress) {
      Next.noChange()
    } else if(model.result != MediaResult.Empty) {
      Next.next(
        model.copy(isInProgress = true),
        setOf(Effect.DeliverResult(model.result))
      )
    } else {
      Next.next(model.copy(isInProgress = false, state = RecordingState.Idle))
    }

  private fun onClickedUseExternalCamera(model: Model): Next<Model, Effect> =
    Next.next(
      model.copy(isInProgress = true),
      setOf(Effect.UseExternalCamera)
    )

  /**
   * InitComplete is ignored only when init is already done and nothing is pending. A first init or
   * a retried one marks init done and computes orientation validity.
   */
  private fun onInitComplete(model: Model): Next<Model, Effect> =
    if(model.isInitComplete && !model.isInProgress) {
      Next.noChange()
    } else {
      Next.next(
        model.copy(
          isInitComplete = true,
          isInProgress = false,
          isOrientationValid = isOrientationValid(model.orientation)
        )
      )
    }

  /**
   * The start time is taken when the camera confirms the start, not when the shutter is tapped.
   */
  private fun onRecordingStarted(model: Model): Next<Model, Effect> =
    if (model.isInProgress && model.state is RecordingState.Idle) {
      Next.next(
        model.copy(
          isInProgress = false,
          state = RecordingState.Recording(
            orientation = model.orientation,
            started = OffsetDateTime.now()
          )
        )
      )
    } else {
      Next.noChange()
    }

  /**
   * isInProgress is not required here, so a stop reported without a shutter tap still moves to
   * Processing. It keeps the orientation captured at start.
   */
  private fun onRecordingStopped(model: Model): Next<Model, Effect> =
    if(model.state is RecordingState.Recording) {
      Next.next(
        model.copy(
          isInProgress = false,
          state = RecordingState.Processing(model.state.orientation)
        )
      )
    } else {
      Next.noChange()
    }

  /**
   * The video is stored in both the Preview state and model.result, and submit reads model.result.
   */
  private fun onRecordingComplete(model: Model, complete: Event.RecordingComplete): Next<Model, Effect> =
    if (model.state is RecordingState.Processing) {
      val result = MediaResult.Video(complete.result)
      Next.next(
        model.copy(
          isInProgress = false,
          state = RecordingState.Preview(result),
          result = result
        )
      )
    } else {
      Next.noChange()
    }

  /**
   * isInProgress is left unchanged here and is reset by retry.
   */
  private fun onError(model: Model, e: Event.Error): Next<Model, Effect> =
    Next.next(model.copy(state = RecordingState.Error(e.error)))

  /**
   * Changes are ignored during recording so the clip's orientation and validity stay fixed
   * mid-capture.
   */
  private fun onOrientationChange(model: Model, change: Event.OrientationChange): Next<Model, Effect> =
    if(model.orientation == change.orientation || model.state is RecordingState.Recording) {
      Next.noChange()
    } else {
      Next.next(
        model.copy(
          orientation = change.orientation,
          isOrientationValid = isOrientationValid(change.orientation)
        )
      )
    }

  /**
   * For example, a required PORTRAIT with a LANDSCAPE_REVERSE screen gives false, and a required
   * ANY gives true for every screen. A screen of ANY is invalid unless the requirement is ANY.
   */
  private fun isOrientationValid(screen: ScreenOrientation): Boolean =
    if(this.orientation == MediaOrientation.ANY) {
      true
    } else {
      when(screen) {
        ScreenOrientation.ANY -> false
        ScreenOrientation.PORTRAIT, ScreenOrientation.PORTRAIT_REVERSE -> this.orientation == MediaOrientation.PORTRAIT
        ScreenOrientation.LANDSCAPE, ScreenOrientation.LANDSCAPE_REVERSE -> this.orientation == MediaOrientation.LANDSCAPE
      }
    }
}
