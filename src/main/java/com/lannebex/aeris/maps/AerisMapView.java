/*
 * A FrameLayout that inflates the map layout and wires its parts together with one
 * AnimationController. The parts are a GoogleMap built on this view, the tile and point overlays,
 * the AnimationView, the step bar and a play button. Step bar presses and seek moves go to the
 * controller. The controller reports each shown frame back through onTileStep, which moves the
 * seek bar, so the view and the controller drive each other.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lannebex.aeris.maps.interfaces.AerisTileStepDelegate;
import com.google.android.gms.maps.GoogleMap;

/**
 * The map with its animation: the AnimationView that shows the frames, the AnimationStepView
 * that steps them and the play control. Give the controller its options with updateOptions
 * before the first play.
 */
public class AerisMapView extends FrameLayout
        implements AnimationStepView.AnimationStepListener, AerisTileStepDelegate {

    public enum AerisMapType {
        STANDARD,
        SATELLITE,
        HYBRID
    }

    private final GoogleMap map;
    private final View tileOverlay;
    private final View pointAndPolyOverlay;
    private final AnimationView animationView;
    private final AnimationStepView stepView;
    private final View playView;
    private final AnimationController animationController;

    public AerisMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

        // Attaches the inflated views to this layout. It must come before the findViewById lookups
        // below, which search this layout.
        inflater.inflate(R.layout.view_aerismapview, this, true);

        map = new GoogleMap(this);
        tileOverlay = findViewById(R.id.vTileOverlay);
        pointAndPolyOverlay = findViewById(R.id.vPointAndPolyOverlay);
        animationView = findViewById(R.id.animationView);
        stepView = findViewById(R.id.animationStepView);
        playView = findViewById(R.id.ivAnimPlay);

        animationController = new AnimationController(this);
        // Registers this view as both the step delegate and the step listener, so the shown frame
        // and the bar stay in step.
        animationController.setTileStepDelegate(this);
        stepView.setStepListener(this);
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the play button before playing, so it cannot be pressed again while the
                // animation runs.
                showPlay(false);
                animationController.playAnimations();
            }
        });
    }

    public GoogleMap getMap() {
        return map;
    }

    public AnimationController getAnimationController() {
        return animationController;
    }

    public AnimationView getAnimationView() {
        return animationView;
    }

    public void showPlay(boolean show) {
        playView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setStepViewVisibility(boolean visible) {
        stepView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTileOverlayVisible(boolean visible) {
        tileOverlay.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPointAndPolyOverlayVisible(boolean visible) {
        pointAndPolyOverlay.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onNextPressed() {
        animationController.nextPressed();
    }

    @Override
    public void onPrevPressed() {
        animationController.backPressed();
    }

    @Override
    public void onSeekBarChanged(int index) {
        // The bar's progress is a frame index from 0 to count - 1.
        animationController.moveToIndex(index);
    }

    /**
     * The seek bar follows the frame that is shown.
     */
    @Override
    public void onTileStep(int index, int count) {
        // Progress starts at 0, so the max is the count less one. With 10 frames the max is 9.
        stepView.getSeekBar().setMax(count - 1);
        stepView.getSeekBar().setProgress(index);
    }
}
