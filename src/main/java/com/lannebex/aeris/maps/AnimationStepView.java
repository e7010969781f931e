/*
 * Inflates a stepper layout that holds previous and next image buttons and a seek bar, and passes
 * their input to one AnimationStepListener. Clicks on the two images become onNextPressed or
 * onPrevPressed. Seek bar moves made by the user become onSeekBarChanged, with the bar's progress
 * as the frame index. Nothing is forwarded until setStepListener registers both the listener and
 * this view's own handlers.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Layout view that accesses the animation forward and backward views.
 */
public class AnimationStepView
        extends LinearLayout
        implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private ImageView prevImageView;
    private ImageView nextImageView;
    private AnimationStepListener listener;


    public AnimationStepView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // set our layout here
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

        // Attaching the layout to this view lets the findViewById calls below find its children,
        // so the layout must hold the seek bar and both images under these ids.
        inflater.inflate(R.layout.view_animation_stepper, this, true);

        // access items from the view layout now
        this.seekBar = findViewById(R.id.sbAnimStepper);
        this.prevImageView = findViewById(R.id.ivAnimPrev);
        this.nextImageView = findViewById(R.id.ivAnimNext);
    }

    /**
     * The click and seek handlers are wired only here, so this listener is the sole receiver;
     * calling this again replaces the earlier one.
     */
    public void setStepListener(AnimationStepListener listener) {
        this.listener = listener;

        nextImageView.setOnClickListener(this);
        prevImageView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivAnimNext) {
            listener.onNextPressed();
        } else if (view.getId() == R.id.ivAnimPrev) {
            listener.onPrevPressed();
        }
    }

    @Override
    public void onProgressChanged(
            SeekBar seekBar,
            int i,
            boolean changedByUser) {
        // Progress set from code is not echoed back, so moving the bar programmatically sends no
        // index to the listener.
        if (changedByUser) {
            listener.onSeekBarChanged(seekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // do nothing
    }


    /**
     * Listens to the events of the animation view.
     */
    public interface AnimationStepListener {
        void onNextPressed();

        void onPrevPressed();

        void onSeekBarChanged(int index);
    }
}
