/*
 * Plays a list of frames in the AnimationView's frame image on the main looper. start shows the
 * current frame and queues a NEXT_FRAME message. Each message steps forward and queues the next,
 * so one message is pending while the animation plays. Every frame shown goes to the display
 * delegate as its timestamp and to the step delegate as its index and count. The list belongs to
 * the caller, and recycle clears it.
 */
package com.lannebex.aeris.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.lannebex.aeris.maps.interfaces.AerisTileDisplayDelegate;
import com.lannebex.aeris.maps.interfaces.AerisTileStepDelegate;
import com.lannebex.aeris.tiles.AerisAmpAnimationInfo;

import java.util.List;

/**
 * Shows the frames in turn in the AnimationView, on the main looper. Stepping past either end
 * wraps around.
 */
public class AerisAnimateHandler extends Handler {
    private static final int NEXT_FRAME = 1;

    private final List<AerisAmpAnimationInfo> images;
    private final AnimationView animationView;
    private final ImageView frameView;
    private int currentIndex;
    private int delay;

    private AerisTileDisplayDelegate displayDelegate;
    private AerisTileStepDelegate stepDelegate;

    public AerisAnimateHandler(List<AerisAmpAnimationInfo> images, AnimationView animationView) {
        super(Looper.getMainLooper());
        this.images = images;
        this.animationView = animationView;
        this.frameView = animationView.findViewById(R.id.ivAnimationFrame);
    }

    public void setTileDisplayDelegate(AerisTileDisplayDelegate displayDelegate) {
        this.displayDelegate = displayDelegate;
    }

    public void setStepDelegate(AerisTileStepDelegate stepDelegate) {
        this.stepDelegate = stepDelegate;
    }

    /**
     * Shows the current frame, then the next one every ms milliseconds.
     */
    public void start(int ms) {
        delay = ms;
        animationView.setVisibility(View.VISIBLE);
        showFrame();
        // Drops any queued message, so a repeated start does not run two timers at once.
        removeMessages(NEXT_FRAME);
        sendEmptyMessageDelayed(NEXT_FRAME, delay);
    }

    @Override
    public void handleMessage(Message message) {
        stepForward();
        // Requeues itself. stop ends the chain by removing the pending message.
        sendEmptyMessageDelayed(NEXT_FRAME, delay);
    }

    public void stop() {
        removeMessages(NEXT_FRAME);
    }

    /**
     * Stops and drops the frames.
     */
    public void recycle() {
        stop();
        // Clears the caller's list as well. After this, showing a frame throws because the list is
        // empty.
        images.clear();
    }

    public void stepForward() {
        // Wraps past the end: with 5 frames, index 4 goes to 0. At least one frame is needed,
        // since % 0 throws ArithmeticException.
        setCurrentIndex((currentIndex + 1) % images.size());
    }

    public void stepBackwards() {
        // Adding the size keeps the left side non-negative. With 5 frames, index 0 gives (0 - 1 +
        // 5) % 5 = 4.
        setCurrentIndex((currentIndex - 1 + images.size()) % images.size());
    }

    /**
     * No range check is made. The index must lie between 0 and size - 1, or showFrame throws.
     */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        showFrame();
    }

    private void showFrame() {
        AerisAmpAnimationInfo frame = images.get(currentIndex);
        frameView.setImageBitmap(frame.getBitmap());
        if (displayDelegate != null) {
            displayDelegate.displayTileTime(frame.getTimestamp());
        }
        if (stepDelegate != null) {
            stepDelegate.onTileStep(currentIndex, images.size());
        }
    }
}
