/*
 * A FrameLayout that fills itself from the view_animationview layout in its attribute-set and
 * three-argument constructors. The one-argument constructor adds no children.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class AnimationView extends FrameLayout {

    public AnimationView(Context context) {
        super(context);
    }

    public AnimationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // set our layout here
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_animationview, this, true);
    }

    public AnimationView(Context context,
                         AttributeSet attrs,
                         Bundle savedInstanceState,
                         AerisMapView.AerisMapType mapType) {
        // The map type is ignored, and this delegates so both paths inflate the same layout.
        this(context, attrs, savedInstanceState);

    }


    public AnimationView(Context context,
                         AttributeSet attrs,
                         Bundle savedInstanceState) {

        // Only the context reaches FrameLayout here, so attrs and savedInstanceState have no
        // effect on this view.
        super(context);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_animationview, this, true);

    }
}
