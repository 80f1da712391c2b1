// Stand-in for a rating bar library (not served): five drawn stars; tapping star i rates i + 1.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ScaleRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private float rating;
    private OnRatingChangeListener listener;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    /** The layout may give a starting rating with android:rating. */
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            int value = i + 1;
            star.setOnClickListener(v -> changeRating(value, true));
            addView(star, new LayoutParams(size, size));
        }
        // Read from the android namespace, whereas the library takes its own srb_-prefixed
        // attributes.
        rating = attrs == null ? 0 : attrs.getAttributeFloatValue(
                "http://schemas.android.com/apk/res/android", "rating", 0);
        drawStars();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void changeRating(float rating, boolean fromUser) {
        // Stored as given, without the library's clamping to the star count or rounding to its
        // step size.
        this.rating = rating;
        drawStars();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    private void drawStars() {
        for (int i = 0; i < STARS; i++) {
            ShapeDrawable star = new ShapeDrawable(new PathShape(starPath(), 100, 100));
            // A fractional rating fills the next whole star: 2.5 colours stars 0 to 2 fully, where
            // the library draws part of the third.
            star.getPaint().setColor(i < rating ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            ((ImageView) getChildAt(i)).setImageDrawable(star);
        }
    }

    /** A five-pointed star in a 100 x 100 box. */
    private static Path starPath() {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float radius = i % 2 == 0 ? 50 : 20;
            float x = (float) (50 + radius * Math.cos(angle));
            float y = (float) (52 + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }
}
