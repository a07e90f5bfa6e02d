/*
 * Draws an animated mark of five accent-coloured bars whose heights bounce between 4 px and the
 * view's height. Each bar height has a p1..p5 getter and setter that an ObjectAnimator drives by
 * property name. The animators are built from the measured height in onSizeChanged, or in pause,
 * and only the first one's updates request a redraw. play and restartPlay post a runnable that
 * starts the animators, while pause and stopAnimations end them. The animating flag decides both
 * whether updates repaint and whether the middle bar is drawn.
 */
package com.dradatro.android.music.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.dradatro.android.music.R;

public class NowPlayingIndicator extends View implements ValueAnimator.AnimatorUpdateListener {

    private final int barCount = 4;
    private int viewWidth;
    private int viewHeight;
    private int bar1Height = 0;
    private int bar2Height = 0;
    private int bar3Height = 0;
    private int bar4Height = 0;
    private int bar5Height = 0;
    private ObjectAnimator bar1Animator;
    private ObjectAnimator bar2Animator;
    private ObjectAnimator bar3Animator;
    private ObjectAnimator bar4Animator;
    private ObjectAnimator bar5Animator;
    /**
     * True while the bars should move. onDraw and onAnimationUpdate read it, and it is kept across
     * window detach.
     */
    private boolean animating = false;
    /**
     * Set once createAnimators has run. It keeps stopAnimations and reattachment from touching
     * animators that do not exist yet.
     */
    private boolean animatorsCreated;
    private Paint paint;

    public NowPlayingIndicator(Context context) {
        this(context, null);
        initPaint(context);
    }

    public NowPlayingIndicator(Context context, AttributeSet attr) {
        this(context, attr,
                0);
        initPaint(context);
    }

    public NowPlayingIndicator(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(context.getResources().getColor(R.color.accent));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(2);
        this.paint.setDither(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h,
                oldw,
                oldh);
        viewWidth = w;
        viewHeight = h;
        // The animators are rebuilt because each one's end value is the height captured when it
        // was created.
        createAnimators();
        // This ends the fresh animators and clears animating, so after a resize the mark stays
        // still until it is started again.
        stopAnimations();
    }

    private void createAnimators() {
        bar1Animator = createAnimator("p1", 200);
        // Only the first animator repaints the view. The others just set their heights, which are
        // drawn on its next update.
        bar1Animator.addUpdateListener(this);

        bar2Animator = createAnimator("p2", 250);
        bar3Animator = createAnimator("p3", 300);
        bar4Animator = createAnimator("p4", 350);
        bar5Animator = createAnimator("p5", 400);
        animatorsCreated = true;
    }

    private ObjectAnimator createAnimator(String property, int duration) {
        // The property name must match a getter/setter pair, so "p3" drives setP3. Values run from
        // 4 to viewHeight and back, forever.
        ObjectAnimator bar = ObjectAnimator.ofInt(this, property, 4, viewHeight);
        bar.setDuration(duration);
        bar.setInterpolator(new LinearInterpolator());
        bar.setRepeatCount(ValueAnimator.INFINITE);
        bar.setRepeatMode(ValueAnimator.REVERSE);
        return bar;
    }

    /**
     * The animators must already exist, meaning onSizeChanged or pause has called createAnimators.
     */
    final void startAnimations() {
        animating = true;
        //start the animations
        bar1Animator.start();
        bar2Animator.start();
        bar3Animator.start();
        bar4Animator.start();
        bar5Animator.start();
    }

    public void stopAnimations() {
        animating = false;
        if (animatorsCreated) {
            bar1Animator.end();
            bar2Animator.end();
            bar3Animator.end();
            bar4Animator.end();
            bar5Animator.end();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A mark that was playing when it left the window plays on.
        if (animating && animatorsCreated) {
            startAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animators repeat forever, so they are ended here, or they would run on and keep
        // this view alive; animating is kept for onAttachedToWindow.
        boolean playing = animating;
        stopAnimations();
        animating = playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bars share the width equally. A 50 px wide view gives 10 px per bar, and a 20 px bar
        // in a 40 px view spans y 10 to 30.
        int xIncrement = viewWidth / 5;
        int yCenter = viewHeight >> 1;
        int[] barHeights = new int[] { bar1Height, bar2Height, bar3Height, bar4Height, bar5Height };
        for (int i = 0; i < 5; i++) {
            // When not animating, the middle bar (index 2) is skipped, leaving four still bars.
            if (animating || i != 2) {
                canvas.drawRect(i * xIncrement, yCenter - (barHeights[i] >> 1), (i + 1) * xIncrement, yCenter + (barHeights[i] >> 1), paint);
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animating) {
            invalidate();
        }
    }

    public void play() {
        // Starting is posted so that it runs later on the UI thread. animating is set at once so
        // that drawing and updates follow it.
        post(new PlayRunnable(this));
        setVisibility(VISIBLE);
        animating = true;
    }

    public void restartPlay() {
        post(new RestartRunnable(this));
        setVisibility(VISIBLE);
        animating = true;
    }

    public void pause() {
        if (animating) {
            stopAnimations();
        } else {
            // When not animating, the animators are created first so that stopAnimations can end
            // them even before any resize.
            createAnimators();
            stopAnimations();
        }
        setVisibility(VISIBLE);
    }

    public int getP1() {
        return bar1Height;
    }

    public void setP1(int p1) {
        this.bar1Height = p1;
    }

    public int getP2() {
        return bar2Height;
    }

    public void setP2(int p2) {
        this.bar2Height = p2;
    }

    public int getP3() {
        return bar3Height;
    }

    public void setP3(int p3) {
        this.bar3Height = p3;
    }

    public int getP4() {
        return bar4Height;
    }

    public void setP4(int p4) {
        this.bar4Height = p4;
    }

    public int getP5() {
        return bar5Height;
    }

    public void setP5(int p5) {
        this.bar5Height = p5;
    }
}
