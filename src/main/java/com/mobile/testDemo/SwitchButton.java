/*
 * An image view used as a two-state toggle that swaps its background between on and off drawables,
 * showing another drawable while a touch is held. The drawables and initial state come from XML
 * attributes in the two-argument constructor, which also installs the touch listener. Touches
 * change only the pressed look; the owner changes the state through setButtonOn and setButtonOff.
 * setEnabled here only gates the touch handling.
 */
package com.mobile.testDemo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mobile.R;

public class SwitchButton extends ImageView implements View.OnTouchListener {
    /**
     * Values expected in the myButtonState attribute; any value other than BUTTON_ON is drawn as
     * off.
     */
    private static final int BUTTON_ON = 0;
    private static final int BUTTON_OFF = 1;
    private Drawable mOnBgDrawable = null;
    private Drawable mOnStayBgDrawable = null;
    private Drawable mOffBgDrawable = null;
    private Drawable mOffStayBgDrawable = null;
    private int mButtonState = BUTTON_OFF;
    private boolean mIsEnable = true;

    public SwitchButton(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads attributes and calls init, so the other two leave the drawables
     * null and install no touch listener.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // The initial state defaults to BUTTON_OFF.
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MyButton);
            if (arr != null) {
                mOnBgDrawable = arr.getDrawable(R.styleable.MyButton_myButtonBg0On);
                mOnStayBgDrawable = arr.getDrawable(R.styleable.MyButton_myButtonBg1OnPressed);
                mOffBgDrawable = arr.getDrawable(R.styleable.MyButton_myButtonBg2Off);
                mOffStayBgDrawable = arr.getDrawable(R.styleable.MyButton_myButtonBg3OffPressed);
                mButtonState = arr.getInteger(R.styleable.MyButton_myButtonState, BUTTON_OFF);
                if (mButtonState == BUTTON_ON) {
                    this.setBackgroundDrawable(mOnBgDrawable);
                } else {
                    this.setBackgroundDrawable(mOffBgDrawable);
                }
                arr.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void init() {
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When disabled, returning true consumes the touch so the view's normal click handling
        // never runs; when enabled, false lets it run after the pressed look is updated.
        if (this.mIsEnable) {
            handleTouch(v, event);
        } else {
            return true;
        }
        return false;
    }

    private void handleTouch(View v, MotionEvent event) {
        // ACTION_DOWN shows the pressed drawable for the current state, and ACTION_UP or
        // ACTION_CANCEL restores the normal one; other actions change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mButtonState == BUTTON_ON) {
                    this.setBackgroundDrawable(mOnStayBgDrawable);
                } else {
                    this.setBackgroundDrawable(mOffStayBgDrawable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mButtonState == BUTTON_ON) {
                    this.setBackgroundDrawable(mOnBgDrawable);
                } else {
                    this.setBackgroundDrawable(mOffBgDrawable);
                }
                break;
        }
    }

    public void setButtonOn() {
        this.setBackgroundDrawable(mOnBgDrawable);
        mButtonState = BUTTON_ON;
    }

    public void setButtonOff() {
        this.setBackgroundDrawable(mOffBgDrawable);
        mButtonState = BUTTON_OFF;
    }

    @Override
    public void setEnabled(boolean isEnable) {
        // Only onTouch reads this flag; the superclass method is not called.
        this.mIsEnable = isEnable;
    }
}
