/*
 * Extends an AppCompat edit text with a clear icon drawn at its right end and an optional format
 * that groups typed characters with spaces. init reads the icon, its scale and a fixed width from
 * attributes, then installs text and focus listeners that set showClose. onSizeChanged calls deal
 * to fit the icon to the view height and compute padding. onDraw paints the icon inside that
 * padding, and onTouchEvent empties the text on a tap in the same area. Formatting runs in
 * onTextChanged while font_flag is true, which setFlag switches.
 */
package com.galbetia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.galbetia.viessmanndemo.R;

public class ClearEditText extends AppCompatEditText {
    /**
     * View size from onSizeChanged, and the side of the scaled square icon in pixels as set by
     * deal.
     */
    private int mWidth, mHeight, mBitWidth, mBitHeight;
    /**
     * Fraction of the view height the icon fills when no fixed width is given; a 0 from attributes
     * falls back to DEFAUT_SCALE.
     */
    private float scale;
    private final static float DEFAUT_SCALE = 0.3f;
    /**
     * Fixed icon side from attributes, where 0 means derive it from scale; deal caps it at the
     * view height.
     */
    private float mDrawWidth;// 长宽
    private boolean showClose;
    private boolean hasScale;
    private Paint mPaint;
    /**
     * Gap between the icon and the top, bottom and right edges, shared by onDraw and the touch hit
     * test.
     */
    private float padding;
    private Bitmap mClearBitmap;

    private boolean font_flag = true;//是否需要格式

    public ClearEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int resId = 0;
        if (attrs != null) {
            // Attributes are read by index: 0 gives the icon resource, 1 the fixed width and 2 the
            // scale.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
            try {
                resId = typedArray.getResourceId(0, 0);
                scale = typedArray.getFloat(2, 0);
                mDrawWidth = typedArray.getDimension(1, 0);
            } finally {
                //回收TypedArray
                typedArray.recycle();
            }
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // 设置为false表示不缩放当前资源
        opt.inScaled = false;
        if (resId != 0) {
            mClearBitmap = BitmapFactory.decodeResource(getResources(), resId, opt);
        } else {
            mClearBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_clear, opt);
        }
        if (scale == 0) {
            scale = DEFAUT_SCALE;
        }
        mPaint = new Paint();
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Shows the icon whenever there is text, even without focus; the focus listener
                // hides it again when focus is lost.
                showClose = !TextUtils.isEmpty(s);
                invalidate();
                if (font_flag) {
                    if (s != null && s.length() != 0) {
                        StringBuilder result = new StringBuilder();
                        // Example: typing 12345 appends 1234, and at length 4 a space goes in
                        // before the 4, giving 123 45. setText then re-enters this method with the
                        // space at index 3, which is kept, so no space is inserted and the equal
                        // result stops the recursion.
                        for (int i = 0; i < s.length(); i++) {
                            // 第3、8位原样保留，其余位置跳过空格，并在第4、9位前补空格
                            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                                result.append(s.charAt(i));
                                // A space is put before the last char only when the result reaches
                                // length 4 or 9, giving groups of 3, 4 and 4.
                                if (result.length() == 4 || result.length() == 9) {
                                    if (result.charAt(result.length() - 1) != ' ') {
                                        result.insert(result.length() - 1, ' ');
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(result.toString().trim())) {
                            if (!result.toString().equals(s.toString())) {
                                setText(result.toString());
                                // 13 is the length of a full 3+1+4+1+4 grouping, so the cursor
                                // goes to the end but never past 13.
                                if (result.length() > 13) {
                                    setSelection(13);
                                } else {
                                    setSelection(result.length());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    {
                        if (!TextUtils.isEmpty(getText().toString())) {
                            showClose = true;
                        } else {
                            showClose = false;
                        }
                    }
                } else {
                    showClose = false;
                }
                invalidate();
            }
        });
    }

    public void setFlag(boolean flag) {
        this.font_flag = flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //删除输入框内容
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area matches the drawn icon. With height 100 and scale 0.3, padding is 35
            // and the icon is 30 wide, so taps with x from width-65 to width-35 and y from 35 to
            // 65 clear the text.
            if (showClose && (event.getX() > (getWidth() - getHeight() + padding))
                    && (event.getX() < (getWidth() - padding))
                    && (event.getY() > (padding))
                    && (event.getY() < (getHeight() - padding))) {
                setText("");
            }
        }
        // The event is still passed on, so normal cursor handling also runs for the tap.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showClose) {
            Rect rect = new Rect(0, 0, mBitWidth, mBitWidth);
            RectF rectF = new RectF(mWidth - mBitWidth - padding, padding,
                    mWidth - padding, mHeight - padding);
            canvas.drawBitmap(mClearBitmap, rect, rectF, mPaint);
        }
    }

    private void deal() {
        // hasScale makes this run once, so later size changes keep the first icon size and
        // padding.
        if (!hasScale && mClearBitmap != null) {
            int width = mClearBitmap.getWidth();
            int height = mClearBitmap.getHeight();
            Log.e("HHHHH", "width height " + width + " " + height);
            // 若没有设置固定宽度
            if (mDrawWidth == 0) {
                // padding is assigned inside the expression as height*(1-scale)/2, leaving an icon
                // side of height*scale: 100*(1-0.3)/2 = 35 and 100-70 = 30.
                mBitWidth = mBitHeight = (int) (mHeight - (padding = mHeight
                        * (1 - scale) / 2) * 2);
            } else {
                if (mDrawWidth > mHeight) {
                    mDrawWidth = mHeight;
                }
                // Centres a fixed-width icon vertically: height 100 and width 40 give padding 30.
                padding = (mHeight - mDrawWidth) / 2;
                mBitWidth = (int) mDrawWidth;
                mBitHeight = (int) mDrawWidth;
            }

            float sx = (float) mBitWidth / width;
            float sy = (float) mBitHeight / height;

            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);

            mClearBitmap = Bitmap.createBitmap(mClearBitmap, 0, 0, width,
                    height, matrix, true);
            hasScale = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // deal needs the height, so the icon is sized only once layout reports a size.
        deal();
    }

}
