// Stand-in for com.mlsdev.animatedrv.AnimatedRecyclerView (mlsdev AnimatedRecyclerView): a
// RecyclerView whose rows fade and slide in when a layout animation is scheduled.
package com.mlsdev.animatedrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatedRecyclerView extends RecyclerView {

    public AnimatedRecyclerView(Context context) {
        this(context, null);
    }

    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are ignored here, so the row animation and its timing are fixed, unlike
        // the library, which reads them from layout attributes.
        AnimationSet rowAnimation = new AnimationSet(true);
        rowAnimation.addAnimation(new AlphaAnimation(0f, 1f));
        rowAnimation.addAnimation(new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.2f, TranslateAnimation.RELATIVE_TO_SELF, 0f));
        rowAnimation.setDuration(600);
        setLayoutAnimation(new LayoutAnimationController(rowAnimation, 0.15f));
    }
}
