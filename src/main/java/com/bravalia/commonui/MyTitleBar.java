/*
 * Builds a title bar view with a back icon, a title, a menu text, a menu icon and an expand icon.
 * The constructor reads these from styled attributes, pads the top by the status bar height,
 * inflates the layout into itself and routes the three click areas to one OnTopBarCallBack. Menu
 * parts show only when their text or image is configured. Setters later change text, images and
 * visibility, and the getters hand out the inner views for direct changes.
 */
package com.bravalia.commonui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravalia.commonui.databinding.LayoutMyTitleBarBinding;

public class MyTitleBar extends RelativeLayout {
    /**
     * Null until setCallBack; clicks before that are ignored.
     */
    private OnTopBarCallBack callBack;
    private LayoutMyTitleBarBinding mBinding;
    /**
     * Cache for getStatusBarHeight; 0 means not yet looked up.
     */
    private int statusBarHeight;
    private int backImage;
    private String titleText;
    private int titleColor;
    private final float titleSize;
    private String menuText;
    private final int menuTextColor;
    private final float menuTextSize;
    private int menuImage;
    private int menuExpandImage;
    private ImageView ivBack;
    private final TextView tvTitle;
    private final TextView tvMenu;
    private ImageView ivMenu;

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every value is read before recycle, which must come last since the TypedArray cannot be
        // used after it.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MyTitleBar,
                0, 0);

        // 获取布局元素值
        backImage = a.getResourceId(R.styleable.MyTitleBar_backImage, 0);  // 图片的值是一个RESOURCE的ID
        titleText = a.getString(R.styleable.MyTitleBar_titleText);
        // A color of 0 counts as unset when the title is styled, so a fully transparent title
        // color attribute is ignored and the layout's color stays.
        titleColor = a.getColor(R.styleable.MyTitleBar_titleColor, 0);  // 获得colors文件中的颜色值
        // When the attribute is absent, 18sp and 17sp are used.
        titleSize = a.getDimension(R.styleable.MyTitleBar_titleSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        menuText = a.getString(R.styleable.MyTitleBar_menuText);
        menuTextColor = a.getColor(R.styleable.MyTitleBar_menuTextColor, getResources().getColor(R.color.color_333333));  // 获得colors文件中的颜色值
        menuTextSize = a.getDimension(R.styleable.MyTitleBar_menuTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        menuImage = a.getResourceId(R.styleable.MyTitleBar_menuImage, 0);  // 图片的值是一个RESOURCE的ID
        menuExpandImage = a.getResourceId(R.styleable.MyTitleBar_menuExpandImage, 0);    // 图片的值是一个RESOURCE的ID
        a.recycle();
        //沉浸式：顶部留出状态栏高度
        setPadding(0, getStatusBarHeight(), 0, 0);
        // attachToRoot is true, so the layout's views become children of this bar.
        mBinding = LayoutMyTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
        // 返回键图标
        ivBack = mBinding.backImg;
        if (backImage != 0)
            ivBack.setImageResource(backImage);
        mBinding.backImg.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onClickBack();
            }
        });
        // 标题文字
        tvTitle = mBinding.title;
        tvTitle.setText(titleText);
        if (titleColor != 0)
            tvTitle.setTextColor(titleColor);
        // getDimension already returned pixels, so the size is applied as PX to avoid scaling it
        // again.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        // 菜单文字
        tvMenu = mBinding.menuText;
        tvMenu.setText(menuText);
        tvMenu.setTextColor(menuTextColor);
        tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        tvMenu.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onClickMenu();
            }
        });
        // Menu text shows only when it is non-empty; null or empty text hides it with GONE.
        tvMenu.setVisibility(TextUtils.isEmpty(menuText) ? GONE : VISIBLE);

        // 菜单图标
        ivMenu = mBinding.menuImg;
        // Menu icons are set as backgrounds, not image sources, and a 0 id keeps the layout's own.
        if (menuImage != 0)
            ivMenu.setBackgroundResource(menuImage);
        // Clicks are taken on the container, and both the menu text and this container call
        // onClickMenu.
        mBinding.layoutMenuImg.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onClickMenu();
            }
        });
        mBinding.layoutMenuImg.setVisibility(menuImage != 0 ? VISIBLE : GONE);
        //第二菜单 展开 图标
        if (menuExpandImage != 0) {
            mBinding.menuImgExpand.setBackgroundResource(menuExpandImage);
        }
        mBinding.layoutMenuExpand.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.onClickExpand();
            }
        });
        mBinding.layoutMenuExpand.setVisibility(menuExpandImage == 0 ? GONE : VISIBLE);
    }

    public void setCallBack(OnTopBarCallBack callBack) {
        this.callBack = callBack;
    }

    public ImageView getIvBack() {
        return ivBack;
    }


    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvMenu() {
        return tvMenu;
    }

    public ImageView getIvMenu() {
        return ivMenu;
    }


    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        mBinding.title.setTextColor(this.titleColor);
    }

    /**
     * Sets the drawable directly without touching backImage.
     */
    public void setIvBack(Drawable r) {
        mBinding.backImg.setImageDrawable(r);
    }

    /**
     * A 0 id clears the background and hides both the image and its container; any other id shows
     * them.
     */
    public void setIvMenu(int resourceId) {
        this.menuImage = resourceId;
        mBinding.menuImg.setBackgroundResource(menuImage);
        mBinding.menuImg.setVisibility(menuImage == 0 ? GONE : VISIBLE);
        mBinding.layoutMenuImg.setVisibility(menuImage != 0 ? VISIBLE : GONE);

    }

    public void setMenuExpandImage(int menuExpandImage) {
        this.menuExpandImage = menuExpandImage;
        mBinding.menuImgExpand.setBackgroundResource(menuExpandImage);
        // Both the inner image and its container are toggled.
        mBinding.menuImgExpand.setVisibility(menuExpandImage == 0 ? GONE : VISIBLE);
        mBinding.layoutMenuExpand.setVisibility(menuExpandImage == 0 ? GONE : VISIBLE);
    }


    /**
     * Unlike setTitleText, leaves titleText unchanged.
     */
    public void setTitle(String text) {
        getTvTitle().setText(text);
    }

    public void setTitleDrawableLeftImg(int resourceId) {
        // Places the drawable in the right slot of the text at its intrinsic bounds; an id of 0
        // leaves all four slots empty.
        getTvTitle().setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0);
    }

    public void setTitleText(String text) {
        this.titleText = text;
        getTvTitle().setText(titleText);
    }

    public void setMenuText(String text) {
        this.menuText = text;
        getTvMenu().setText(menuText);
        getTvMenu().setVisibility(TextUtils.isEmpty(menuText) ? GONE : VISIBLE);
    }
    /**
     * Uses INVISIBLE, so the hidden menu still takes its space; flag true shows the text and icon
     * even when none was configured.
     */
    public void isShowMenu(boolean flag){
        ivMenu.setVisibility(flag?VISIBLE:INVISIBLE);
        tvMenu.setVisibility(flag?VISIBLE:INVISIBLE);
        mBinding.layoutMenuImg.setVisibility(!flag?INVISIBLE:VISIBLE);
    }
    /**
     * Same as isShowMenu but uses GONE, so hidden parts free their space.
     */
    public void isShowMenuOrGone(boolean flag){
        ivMenu.setVisibility(flag?VISIBLE:GONE);
        tvMenu.setVisibility(flag?VISIBLE:GONE);
        mBinding.layoutMenuImg.setVisibility(!flag?GONE:VISIBLE);
    }

    /**
     * Only onClickBack must be implemented; the menu and expand clicks default to doing nothing.
     */
    public interface OnTopBarCallBack {
        void onClickBack();

        default void onClickMenu() {
        }

        default void onClickExpand() {

        }
    }


    /**
     * Reads the platform dimen status_bar_height once and caches it in statusBarHeight; a height
     * of 0 is looked up again on each call.
     */
    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            Resources res = getResources();
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public void setStatusBarColor(int color) {
    }


}
