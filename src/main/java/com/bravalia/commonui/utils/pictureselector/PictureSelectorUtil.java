/*
 * Opens the PictureSelector gallery for images and hands the chosen LocalMedia list to the
 * caller's OnResultCallbackListener. Each public method that builds a request chains the same base
 * setup: an image-only gallery, Glide image loading, paged loading, the max-selection mask,
 * preview, ImageFileCompressEngine and the light style from getWhiteStyle. The methods then differ
 * only in selection mode, cropping, preselected items, direct return and permission handling.
 * Nothing is kept between calls, since every request creates its own engines and its own style
 * object, and forResult starts the picker at once.
 */
package com.bravalia.commonui.utils.pictureselector;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.bravalia.commonui.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import java.util.List;

/**
 * Holds no fields and every method is static, so a caller gets results only through the listener
 * it passes in.
 */
public class PictureSelectorUtil {
    /**
     * Picks a single image cropped to a 1:1 frame, with isCircle passed straight to
     * ImageFileCropEngine. isDirectReturnSingle is enabled so that the single pick goes straight
     * to callbackListener.
     */
    public static void selectPicSingleWithCrop(Activity activity,
                                               boolean isCircle,
                                               OnResultCallbackListener<LocalMedia> callbackListener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .isPreviewImage(true)
                .setSelectorUIStyle(getWhiteStyle())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(new ImageFileCropEngine(isCircle,1,1))
                .isDirectReturnSingle(true)
                .forResult(callbackListener);
    }

    /**
     * Single selection with no crop engine and no direct return. list goes to setSelectedData so
     * that images the caller already holds show as checked when the gallery opens.
     */
    public static void selectPicSingle(Activity activity,
                                       List<LocalMedia> list,
                                       OnResultCallbackListener<LocalMedia> callbackListener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .isPreviewImage(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectorUIStyle(getWhiteStyle())
                .setSelectedData(list)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(callbackListener);
    }
    /**
     * Same chain as selectPicSingleWithCrop plus permissionsInterceptListener, which lets the
     * caller take over permission requests.
     */
    public static void selectAvatar(Activity activity,
                                       boolean isCircle,
                                      OnResultCallbackListener<LocalMedia> callbackListener,
                                      OnPermissionsInterceptListener permissionsInterceptListener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .isPreviewImage(true)
                .setSelectorUIStyle(getWhiteStyle())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(new ImageFileCropEngine(isCircle,1,1))
                .isDirectReturnSingle(true)
                .setPermissionsInterceptListener(permissionsInterceptListener)
                .forResult(callbackListener);
    }

    /**
     * Generalises the 1:1 crop: aspectRatioX 16 and aspectRatioY 9 give a 16:9 crop frame, while 1
     * and 1 build the same request as selectPicSingleWithCrop.
     */
    public static void selectPicSingleWithCropRatio(Activity activity,
                                                    boolean isCircle, int aspectRatioX, int aspectRatioY,
                                                    OnResultCallbackListener<LocalMedia> callbackListener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .isPreviewImage(true)
                .setSelectorUIStyle(getWhiteStyle())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(new ImageFileCropEngine(isCircle,
                        aspectRatioX, aspectRatioY))
                .isDirectReturnSingle(true)
                .forResult(callbackListener);
    }

    public static void selectVideoMultiple(Activity activity, int maxSelectNum,
                                           List<LocalMedia> list,
                                           OnResultCallbackListener<LocalMedia> callbackListener) {
    }

    /**
     * Multiple selection with the limit fixed at 3 by setMaxSelectNum. This overload has no count
     * parameter, so callers that need another limit use the overload that takes maxSelectNum.
     */
    public static void selectPicMultiple(Activity activity,
                                         List<LocalMedia> list,
                                         OnResultCallbackListener<LocalMedia> callbackListener,
                                         OnPermissionsInterceptListener permissionsInterceptListener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .isPreviewImage(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectorUIStyle(getWhiteStyle())
                .setSelectedData(list)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(3)
                .setPermissionsInterceptListener(permissionsInterceptListener)
                .forResult(callbackListener);

    }

    /**
     * Like the three-image overload, but the limit comes from maxSelectNum and no permission
     * listener is set. For example, maxSelectNum 9 allows up to nine images.
     */
    public static void selectPicMultiple(Activity activity, int maxSelectNum,
                                         List<LocalMedia> list,
                                         OnResultCallbackListener<LocalMedia> callbackListener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .isPreviewImage(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectorUIStyle(getWhiteStyle())
                .setSelectedData(list)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(maxSelectNum)
                .forResult(callbackListener);
    }

    public static void selectAllMultiple(Activity activity, int maxSelectNum,
                                         List<LocalMedia> list,
                                         OnResultCallbackListener<LocalMedia> callbackListener) {
    }

    /**
     * Single image, compressed but never cropped, and returned directly. Unlike selectPicSingle,
     * it takes no preselected list.
     */
    public static void selectPicSingleWithCompress(Activity activity,
                                                   OnResultCallbackListener<LocalMedia> callbackListener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .isPageStrategy(true)
                .isMaxSelectEnabledMask(true)
                .isPreviewImage(true)
                .setSelectorUIStyle(getWhiteStyle())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(new ImageFileCompressEngine())
                .isDirectReturnSingle(true)
                .forResult(callbackListener);
    }


    /**
     * Assembles the light theme from three sub-styles: title bar, bottom bar and main grid. A new
     * object is built on every call, so changes made to it for one request cannot reach another.
     * Colours, drawables and the done text are resolved against the application context from
     * Utils.getApp(), not against the Activity given to the picker.
     */
    private static PictureSelectorStyle getWhiteStyle() {
        // 标题栏样式
        TitleBarStyle whiteTitleBarStyle = new TitleBarStyle();
        // ContextCompat.getColor resolves each colour resource to the ARGB int that the style
        // setters take.
        whiteTitleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_white));
        whiteTitleBarStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down);
        whiteTitleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        whiteTitleBarStyle.setTitleTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_black));
        whiteTitleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_53575e));
        whiteTitleBarStyle.setDisplayTitleBarLine(true);

        // 底部导航栏样式
        BottomNavBarStyle whiteBottomNavBarStyle = new BottomNavBarStyle();
        whiteBottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"));
        whiteBottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_53575e));
        whiteBottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_9b));
        whiteBottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_fa632d));
        whiteBottomNavBarStyle.setCompleteCountTips(false);
        whiteBottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_53575e));
        whiteBottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_53575e));

        // 选择图片样式
        SelectMainStyle whiteSelectMainStyle = new SelectMainStyle();
        whiteSelectMainStyle.setStatusBarColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_white));
        whiteSelectMainStyle.setDarkStatusBarBlack(true);
        whiteSelectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_9b));
        whiteSelectMainStyle.setSelectTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_fa632d));
        whiteSelectMainStyle.setPreviewSelectBackground(R.drawable.ic_common_check_selector);
        whiteSelectMainStyle.setSelectBackground(R.drawable.ic_common_check_selector);
        whiteSelectMainStyle.setSelectText(Utils.getApp().getString(R.string.ps_done_front_num));
        whiteSelectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(Utils.getApp(), R.color.ps_color_white));

        // Only this combined object reaches setSelectorUIStyle; the three parts have no effect
        // until they are attached here.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setTitleBarStyle(whiteTitleBarStyle);
        selectorStyle.setBottomBarStyle(whiteBottomNavBarStyle);
        selectorStyle.setSelectMainStyle(whiteSelectMainStyle);
        return selectorStyle;
    }
}
