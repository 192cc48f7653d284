/*
 * Shows an advertisement image in a dialog for one menu id, picked from a list of ad entries, and
 * sends a tap to a web page or to the app's main screen. loadDialog filters the entries, records
 * what was shown in SPUtils and CacheManager, loads the image through setImageView and shows the
 * dialog, then wires the click handlers to the URL it picked. jumpPage dismisses the dialog, opens
 * the target, and calls loadDialog again with the same list. Each matched entry is marked showed,
 * so a later pass over the same list skips it.
 */
package com.bravalia.commponent.module.adv;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravalia.common.storage.CacheManager;
import com.bravalia.common.storage.model.AdvEntity;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.common.utils.StringUtils;
import com.bravalia.commonui.databinding.DialogFullBinding;
import com.bravalia.commonui.utils.CommonUtil;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.h5.H5Config;

import java.util.List;

/**
 * All setup runs in the constructor, so the binding exists before loadDialog is called.
 */
public class FullDialog extends Dialog {

    /**
     * Inflated once in init; ivAdv, ivCloseAdv and btn all come from it.
     */
    private DialogFullBinding binding;

    public FullDialog(Context context) {
        super(context, com.bravalia.commponent.R.style.fullDialog);
        init(context);
    }

    private void init(Context context) {
        // 通过LayoutInflater实例化布局
        binding = DialogFullBinding.inflate(LayoutInflater.from(context));
        // The window width is set from the default display, e.g. a 1080-pixel-wide display gives a
        // 918-pixel-wide window.
        Window window = getWindow();
        window.setContentView(binding.getRoot());
        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 获得窗口宽度
        Display d = window.getWindowManager().getDefaultDisplay();
        // 获取窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // 窗口的宽度为屏幕宽度的85%
        lp.width = (int) (d.getWidth() * 0.85);
        // 设置窗口属性
        window.setAttributes(lp);
        // Outside taps do not close the dialog; it closes through ivCloseAdv or when the image is
        // tapped.
        setCanceledOnTouchOutside(false);
    }

    private void setBtnText(String text) {
        binding.btn.setText(text);
    }

    /**
     * Loads the ad as a bitmap so the listener can read its size and set ivAdv's height to keep
     * the aspect ratio.
     */
    private void setImageView(String src) {
        Glide.with(getContext()).asBitmap()
                .load(src)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        ViewGroup.LayoutParams lp = binding.ivAdv.getLayoutParams();
                        // Example: ivAdv 900 px wide with no padding and a 600x400 bitmap give a
                        // scale of 1.5 and a height of 600 px.
                        float imageScale = (float) (binding.ivAdv.getWidth() - binding.ivAdv.getPaddingLeft() - binding.ivAdv.getPaddingRight()) / (float) resource.getWidth();
                        lp.height = Math.round(resource.getHeight() * imageScale) + binding.ivAdv.getPaddingTop() + binding.ivAdv.getPaddingBottom();
                        binding.ivAdv.setLayoutParams(lp);
                        // Returning false lets Glide still put the bitmap into ivAdv.
                        return false;
                    }
                }).into(binding.ivAdv);
    }

    public void loadDialog(List<AdvEntity> dataList, int menuId) {
        // Stays empty when no entry qualifies, and then no click handlers are set.
        String url = "";
        for (AdvEntity data : dataList) {
            // Skips entries for platform 1 and entries whose menu id or status is null, or whose
            // status is 0.
            if (data.getPlatform() == 1) continue;
            if (data.getAdvMenuId() == null) continue;
            if (data.getStatus() == null) continue;
            if (data.getStatus() == 0) continue;
            // An entry is marked showed as soon as it matches, even if a frequency check below
            // then keeps it from being shown.
            if (data.getAdvMenuId() == menuId && !data.getShowed()) {
                data.setShowed(true);
                // Frequency 0 is limited by a per-menu SPUtils flag; any other value is limited to
                // one day per menu plus a list of uuids already shown.
                if (data.getPopFrequency() == 0) {
                    // A show-once ad that was already shown is skipped, and the loop goes on.
                    if (SPUtils.getInstance().getBoolean("isNoShowAdv" + menuId)) continue;
                    url = data.getUrl();
                    setImageView(data.getImg());
                    show();
                    // This per-menu flag makes every later show-once entry for this menuId be skipped.
                    SPUtils.getInstance().put("isNoShowAdv" + menuId, true);
                } else {
                    // Runs only when the date stored for this menu is not today.
                    if (!DateUtil.isSameDay(DateUtil.getCurrentTimestamp(), SPUtils.getInstance().getInt("CURRENT_DATE" + menuId))) {
                        // ADVID holds the uuids already shown, each followed by a comma, e.g.
                        // "a1,b2,"; CommonUtil.findIds checks whether this uuid is among them.
                        String listIds = CacheManager.INSTANCE.getString("ADVID");
                        if (TextUtils.isEmpty(listIds)) {
                            setImageView(data.getImg());
                            url = data.getUrl();
                            show();
                            // The trailing comma lets the next uuid be appended directly.
                            CacheManager.INSTANCE.saveString("ADVID", data.getUuid() + ",");
                        } else {
                            if (!CommonUtil.findIds(listIds, data.getUuid())) {
                                setImageView(data.getImg());
                                url = data.getUrl();
                                show();
                                CacheManager.INSTANCE.saveString("ADVID", listIds + data.getUuid() + ",");
                            }
                        }
                    }
                    // The date is stored even when nothing was shown, so later non-zero-frequency
                    // entries in this loop fail the same-day check.
                    SPUtils.getInstance().put("CURRENT_DATE" + menuId, DateUtil.getCurrentTimestamp());
                }
            }
        }
        // If several entries were shown in the loop, the URL of the last one is the one used here.
        if (TextUtils.isEmpty(url)) return;
        // The lambda needs an effectively final copy of url.
        String finalUrl = url;
        binding.ivAdv.setOnClickListener(view -> {
            jumpPage(finalUrl, dataList, menuId);
        });
        binding.ivCloseAdv.setOnClickListener(view -> {
            dismiss();
        });
        // The dismiss listener does nothing.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * URLs that StringUtils.isHttpUrl accepts open in the H5 service; any other value goes as the
     * "url" extra to the launcher activity named here in this app's package.
     */
    private void jumpPage(String url, List<AdvEntity> dataList, int menuId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Dismissed before navigating so the dialog does not stay over the new screen.
        dismiss();
        boolean httpUrl = StringUtils.isHttpUrl(url);
        if (httpUrl) {
            ServiceManager.getH5Service().open(this.getContext(), new H5Config.Builder().setTitle("").setUrl(url).build());
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(getContext().getPackageName(), "com.bravalia.fit.view.MainActivity"));
            intent.putExtra("url", url);
            getContext().startActivity(intent);
        }
        // Runs the same list again; entries already marked showed are skipped, so only a further
        // matching entry can appear.
        loadDialog(dataList, menuId);
    }
}
