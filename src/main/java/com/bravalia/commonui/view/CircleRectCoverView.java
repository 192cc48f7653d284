/*
 * Draws a screen-sized translucent overlay with a circular hole and a ring around the hole. The
 * overlay is painted into an off-screen bitmap, the circle is cleared out of it with a CLEAR-mode
 * paint, the bitmap is copied to the view's canvas, and the two rings are drawn on top. init fills
 * in defaults and builds what onDraw uses. Only the AttributeSet constructor reads XML attributes.
 */
package com.bravalia.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bravalia.commonui.R;

public class CircleRectCoverView extends View {

    private int mBackgroundColor;      //除去圆形中的背景颜色
    private float mRadius;              //圆的半径
    private float mRx;                  //中心点的x坐标
    private float mRy;                  //中心点的y坐标
    /**
     * Sized to the screen rather than the view and drawn at the view's origin, so mRx and mRy are
     * measured from the view's top-left corner.
     */
    private Bitmap mEraserBitmap;
    private Canvas mEraserCanvas;
    private Paint mEraser;
    /**
     * Stays 8 px unless the AttributeSet constructor runs, where stroke_width defaults to 3.
     */
    private float mStrokeWidth=8;//圆环宽度
    private Paint borderPaint=new Paint();//画圆环的画笔
    private Paint innerBorderPaint=new Paint();//画圆环的画笔

    public CircleRectCoverView(Context context) {
        super(context);
        init(null, 0);
    }

    /**
     * onDraw needs the bitmap and paints that init creates. Every constructor calls init.
     */
    public CircleRectCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleRectCoverView);
        mBackgroundColor = array.getColor(R.styleable.CircleRectCoverView_background_color, Color.WHITE);
        mRadius = array.getDimensionPixelSize(R.styleable.CircleRectCoverView_hole_radius, 60);
        mRx = array.getDimensionPixelSize(R.styleable.CircleRectCoverView_radius_x, 0);
        mRy = array.getDimensionPixelSize(R.styleable.CircleRectCoverView_radius_y, 0);
        mStrokeWidth = array.getDimensionPixelSize(R.styleable.CircleRectCoverView_stroke_width, 3);
        // init receives null and reads nothing itself; it only replaces values read above that are
        // still 0 or white.
        init(null, 0);
        array.recycle();
    }

    public CircleRectCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(null, 0);
    }

    public CircleRectCoverView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(null, 0);
    }

    public CircleRectCoverView(Context context,
                               int backgroundColor,
                               int radius,
                               int rx, int ry) {
        super(context);
        this.mBackgroundColor = backgroundColor;
        this.mRadius = radius;
        this.mRx = rx;
        this.mRy = ry;
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        setWillNotDraw(false);
        Point size = new Point();
        size.x = ScreenUtils.getScreenWidth();
        size.y = ScreenUtils.getScreenHeight();

        // Zero means unset: on a 1080 x 2340 screen, mRx becomes 540 and mRy becomes 1170.
        mRx = mRx == 0 ? size.x / 2 : mRx;
        mRy = mRy == 0 ? size.y / 2 : mRy;
        mRadius = mRadius == 0 ? 150 : mRadius;
        // Any white background, including one set explicitly in XML, becomes partly transparent
        // black.
        mBackgroundColor = mBackgroundColor == Color.WHITE ? Color.parseColor("#55000000") : mBackgroundColor;

        mEraserBitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        mEraserCanvas = new Canvas(mEraserBitmap);
        mEraser = new Paint();
        mEraser.setColor(Color.WHITE);
        // CLEAR makes every pixel under the circle fully transparent in the bitmap, which cuts out
        // the hole.
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEraser.setFlags(Paint.ANTI_ALIAS_FLAG);

        //初始化画笔参数
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#FF8DA1B3"));
        borderPaint.setStrokeWidth(mStrokeWidth);
        borderPaint.setAntiAlias(true);


        //初始化画笔参数
        innerBorderPaint.setStyle(Paint.Style.STROKE);
        innerBorderPaint.setColor(Color.TRANSPARENT);
        // Alpha 120 on the transparent black base gives a translucent black stroke.
        innerBorderPaint.setAlpha(120);
        innerBorderPaint.setStrokeWidth(SizeUtils.dp2px(15));
        innerBorderPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clearing first stops the translucent fill from stacking on the previous frame and
        // darkening the overlay.
        mEraserBitmap.eraseColor(Color.TRANSPARENT);    //将mEraserBitmap的背景颜色设置为透明色
        mEraserCanvas.drawColor(mBackgroundColor);
        mEraserCanvas.drawCircle(mRx, mRy, mRadius, mEraser);   //画出橡皮擦
        canvas.drawBitmap(mEraserBitmap, 0, 0, null);

        canvas.drawCircle(mRx, mRy, mRadius, borderPaint);//画圆环 最中心的外圈
        // The stroke is centred on mRadius - mStrokeWidth, for example 150 - 8 = 142, so the 15 dp
        // band shades the inside edge of the hole.
        canvas.drawCircle(mRx, mRy, mRadius-mStrokeWidth, innerBorderPaint);//画圆环 最中心的内圈
    }
}
