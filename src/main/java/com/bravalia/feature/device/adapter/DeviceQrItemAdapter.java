/*
 * Renders a list of QR platform keys as rows with a bundled icon and a display label, and passes
 * the clicked key back to the host's callback unchanged. The list is handed to the base adapter at
 * construction. Labels are hard-coded, and WeChat, Alipay and WeChat Pay switch to Chinese names
 * when the system language matches.
 */
package com.bravalia.feature.device.adapter;

import android.app.Activity;

import com.blankj.utilcode.util.LanguageUtils;
import com.bravalia.commonui.utils.ImageUtil;
import com.bravalia.commonui.viewHolder.BaseAdapter;
import com.bravalia.commonui.viewHolder.BaseViewHolder;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ItemDeviceqrBinding;

import java.util.List;

public class DeviceQrItemAdapter extends BaseAdapter<String, ItemDeviceqrBinding> {

    private final OnDeviceQrItemAdapterCallBack callBack;
    /**
     * Used as the context for image loading instead of the adapter's own context.
     */
    private final Activity activity;

    public DeviceQrItemAdapter(Activity activity, List<String> mList, OnDeviceQrItemAdapterCallBack callBack) {
        super(ItemDeviceqrBinding::inflate, mList);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder<ItemDeviceqrBinding> holder, String item) {
        // Keys are matched exactly and case-sensitively; for example, "WhatsAPP" maps to the label
        // "WhatsApp". A key outside the eight cases sets neither the icon nor the label.
        switch (item) {
            case "WeChat":
                ImageUtil.load(activity, R.drawable.ic_qritem_wechat, holder.getBinding().ivIcon);
                // 强制兼容各种繁体字
                String language = LanguageUtils.getSystemLanguage().getLanguage();
                // The system locale's language code is checked on each bind, so a Chinese system
                // shows the Chinese name and every other language shows the English one.
                if (language.equals("zh") || language.equals("zh-tw"))
                    holder.getBinding().tvName.setText("微信");
                else
                    holder.getBinding().tvName.setText("WeChat");
                break;
            case "FaceBook":
                ImageUtil.load(activity, R.drawable.ic_qritem_facebook, holder.getBinding().ivIcon);
                holder.getBinding().tvName.setText("FaceBook");
                break;
            case "Twitter":
                ImageUtil.load(activity, R.drawable.ic_qritem_twitter, holder.getBinding().ivIcon);
                holder.getBinding().tvName.setText("Twitter");
                break;
            case "WhatsAPP":
                ImageUtil.load(activity, R.drawable.ic_qritem_whatsapp, holder.getBinding().ivIcon);
                holder.getBinding().tvName.setText("WhatsApp");
                break;
            case "AliPay":
                ImageUtil.load(activity, R.drawable.ic_qritem_alipay, holder.getBinding().ivIcon);
                // 这里也的考虑繁体的性质
                language = LanguageUtils.getSystemLanguage().getLanguage();
                if (language.equals("zh") || language.equals("zh-tw"))
                    holder.getBinding().tvName.setText("支付宝");
                else
                    holder.getBinding().tvName.setText("Alipay");
                break;
            case "PayPal":
                ImageUtil.load(activity, R.drawable.ic_qritem_paypal, holder.getBinding().ivIcon);
                holder.getBinding().tvName.setText("PayPal");
                break;
            case "WeChatPay":
                // WeChat Pay reuses the WeChat icon; only the label differs.
                ImageUtil.load(activity, R.drawable.ic_qritem_wechat, holder.getBinding().ivIcon);
                // 这里也的考虑繁体的问题
                String pa = "WeChatPay";
                language = LanguageUtils.getSystemLanguage().getLanguage();
                if (language.equals("zh") || language.equals("zh-tw"))
                    pa = "微信支付";
                holder.getBinding().tvName.setText(pa);
                break;

            case "QQ":
                ImageUtil.load(activity, R.drawable.ic_qritem_qq, holder.getBinding().ivIcon);
                holder.getBinding().tvName.setText("QQ");
                break;

        }
        // The raw key is sent back, not the displayed label, so the host receives "WeChat" even
        // when the row reads in Chinese.
        holder.getBinding().llMain.setOnClickListener(view -> {
            callBack.onClickItem(item);
        });
    }

    public interface OnDeviceQrItemAdapterCallBack {
        void onClickItem(String name);
    }
}
