/*
 * Compass view whose initCompass first runs the base setup, then replaces compassListener with a
 * TrueNorthListener bound to this view and its context.
 */
package com.lannebex.aeris.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view which displays a compass pointing true north.
 */
public class RotatingCompass extends AbstractCompass {

    public RotatingCompass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initCompass(View.OnClickListener listener) {
        super.initCompass(listener);
        compassListener = new TrueNorthListener(this, getContext());
    }

}
