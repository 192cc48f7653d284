/*
 * Shows one stored access card for editing, loaded from the "cardInfo" intent extra, and lets the
 * user rename it, change its background, delete it or write it to an NFC tag. Name and background
 * edits open EditCardNameActivity and CardBgShowActivity with request codes 10002 and 10003. Their
 * results come back through onActivityResult, which updates the views and saves the shared
 * cardInfo through CardInfoDao. Syncing enables foreground dispatch in the button handler, and
 * onNewIntent then passes the incoming intent and cardName to the tag writer and shows the
 * outcome. The inner SyDialog shows a syncing, done or failed view chosen by its style, and
 * reports that state over the device service each time it is shown.
 */
package com.bravalia.feature.device.nfc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.CardInfoDao;
import com.bravalia.common.storage.model.CardInfo;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.dialog.CommonBottomTipDialog;
import com.bravalia.commponent.Navigator;
import com.bravalia.commponent.ServiceManager;
import com.bravalia.commponent.module.ble.BleOrderManager;
import com.bravalia.feature.device.R;
import com.bravalia.feature.device.databinding.ActivityCardEditBinding;

import java.util.List;

/**
 * 卡片编辑界面
 */
public class CardEditActivity extends BaseActivity<BaseViewModel, ActivityCardEditBinding> {
    private static final String TAG = "CardEditActivity";

    public final static int D_OPEN_TYPE1 = 0x01;
    public final static int D_OPEN_TYPE2 = 0x02;

    public final static int D_OPEN_TYPE3 = 0x03;
    /**
     * Name passed to the tag writer in onNewIntent and to the rename screen; it stays empty when
     * no card came in the intent.
     */
    private String cardName = "";
    /**
     * Background index that updateCardBg maps to a drawable for 1 to 12; it stays 1 when the
     * intent has no card, and becomes 1 when the picker returns no "bgID".
     */
    private int bgID = 1;

    /**
     * Created in initData; the sync button, onNewIntent and onDestroy all call it, so it must
     * exist before any of them run.
     */
    private NfcUtils nfcUtils;
    /**
     * One result dialog reused across every sync attempt; it is created on first need and its
     * style is changed before each show.
     */
    private SyDialog syDialog;
    /**
     * save all card info data
     */
    private CardInfo cardInfo;

    /**
     * Sets the status bar colour, wires the listeners, creates nfcUtils, then reads the card. With
     * no card, cardName stays empty, bgID stays 1 and cardInfo stays null, so later edits change
     * only the views and nothing is saved.
     */
    @Override
    protected void initData() {
        super.initData();
        int color = getResources().getColor(R.color.bg);
        mBinding.mTopBar.setStatusBarColor(color);

        initLister();

        nfcUtils = new NfcUtils(this);

        // If reading or casting the extra throws, the exception is caught and the screen opens
        // with the defaults and a null cardInfo.
        try {
            CardInfo cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
            this.cardInfo = cardInfo;
            if (cardInfo != null) {
                cardName = cardInfo.getCardName();
                bgID = cardInfo.getBgID();
                mBinding.tvCardName.setText(cardName);
                mBinding.tvCardName2.setText(cardName);
                //update card  bg
                updateCardBg(bgID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resultCode is not checked. For 10002 a null data still reaches updateCardName, which then
     * only re-saves the unchanged card. For 10003 a null data changes nothing, and a missing
     * "bgID" extra falls back to 1, which is then shown and saved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10002://card name
                updateCardName(data);
                break;
            case 10003://card bg photo
                if (data != null) {
                    bgID = data.getIntExtra("bgID", 1);
                    LogUtils.i(TAG, "bgID:" + bgID);
                    //update card bg photo
                    updateCardBg(bgID);
                }
                break;
        }
    }

    /**
     * Takes the new name from the "result" extra, shows it in both name views, and stores it in
     * cardName and cardInfo. The save at the end runs even when data is null, storing the card
     * unchanged.
     */
    public void updateCardName(Intent data) {
        if (data != null) {
            String nickName = data.getStringExtra("result");
            LogUtils.i(TAG, "result: =" + nickName);
            mBinding.tvCardName.setText(nickName);
            //save all card info data
            if (cardInfo != null) {
                cardInfo.setCardName(nickName);
            }
            mBinding.tvCardName2.setText(nickName);
            cardName = nickName;
        }
        //save all card info data
        if (cardInfo != null) {
            CardInfoDao.updateCardInfo(cardInfo);
        }
    }


    /**
     * Sets the matching drawable on both the large card view and the small preview, for example
     * bgId 4 gives ic_card_color4 on both. A value outside 1 to 12 changes neither view but is
     * still written into cardInfo and saved.
     */
    public void updateCardBg(int bgId) {
        LogUtils.i(TAG, "bgID:" + bgId);
        switch (bgId) {
            case 1:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color1);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color1);
                break;
            case 2:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color2);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color2);
                break;
            case 3:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color3);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color3);
                break;
            case 4:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color4);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color4);
                break;
            case 5:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color5);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color5);
                break;
            case 6:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color6);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color6);
                break;
            case 7:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color7);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color7);
                break;
            case 8:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color8);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color8);
                break;
            case 9:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color9);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color9);
                break;
            case 10:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color10);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color10);
                break;
            case 11:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color11);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color11);
                break;
            case 12:
                mBinding.ivCard.setBackgroundResource(R.drawable.ic_card_color12);
                mBinding.ivBgSmall.setImageResource(R.drawable.ic_card_color12);
                break;
        }
        //save all card info data
        if (cardInfo != null) {
            cardInfo.setBgID(bgId);
            CardInfoDao.updateCardInfo(cardInfo);
        }
    }


    /**
     * Writes cardName to the tag carried by the delivered intent, then shows style 2 if the write
     * returns, or style 3 if it throws. The dialog is dismissed before show because calling show
     * on a dialog that is already showing does not run onStart again, and onStart is where the new
     * style takes effect. Without the dismiss, the syncing view opened by the button would stay
     * up.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i(TAG, "onNewIntent");
        try {
            nfcUtils.writeNFCToTag(cardName, intent);
            if (!isFinishing()) {
                LogUtils.i(TAG, "isFinishing ?");
                if (syDialog != null) {
                    syDialog.dismiss();
                }
                /*
                 * 1、同步中；
                 * 2、同步完成；
                 * 3、同步失败
                 * */
                if (syDialog == null) {
                    syDialog = new SyDialog(CardEditActivity.this);
                }
                syDialog.setStyle(2);
                syDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!isFinishing()) {
                LogUtils.e(TAG, "isFinishing ?");
                if (syDialog != null) {
                    syDialog.dismiss();
                }
                /*
                 * 1、同步中；
                 * 2、同步完成；
                 * 3、同步失败
                 * */
                if (syDialog == null) {
                    syDialog = new SyDialog(CardEditActivity.this);
                }
                syDialog.setStyle(3);
                syDialog.show();
            }
        }

    }

    /**
     * Wires the sync button, the two edit rows and the title bar. It is called from initData
     * before the card is read, which works because the handlers read cardName, bgID and cardInfo
     * when clicked, not when wired.
     */
    public void initLister() {
        //将门禁卡信息写入手表
        mBinding.btSynchronization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check phone nfc
                NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(CardEditActivity.this);
                // A null adapter (a phone without NFC) and a disabled adapter both lead to the
                // settings prompt instead of a sync.
                if (nfcAdapter != null && nfcAdapter.isEnabled()) {
                    //开启前台 NFC 优先顺序(注册前台调度系统(foreground dispatch system))
                    try {
                        // A failure here is only printed; the syncing dialog is still shown
                        // afterwards.
                        nfcUtils.enableForegroundDispatch(CardEditActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!isFinishing()) {
                        // Style 1 is applied when onStart runs: it starts the spinner and sends
                        // the syncing state to the device.
                        if (syDialog == null)
                            syDialog = new SyDialog(CardEditActivity.this);
                        /*
                         * 1、同步中；
                         * 2、同步完成；
                         * 3、同步失败
                         * */
                        syDialog.setStyle(1);
                        syDialog.show();
                    }
                } else {
                    //开启设置
                    nfcUtils.showSettingDailog(CardEditActivity.this);

                }
            }
        });

        // Passes the current name as "nickName"; the edited name returns in onActivityResult under
        // 10002.
        mBinding.cl1.setOnClickListener(v -> {
            //修改门禁卡名称
            Bundle bundle = new Bundle();
            bundle.putString("nickName", cardName);
            Navigator.INSTANCE.start(context, EditCardNameActivity.class, bundle, 10002);
        });


        // Passes the current bgID to the picker; the chosen index returns under 10003.
        mBinding.cl2.setOnClickListener(v -> {
            //修改门禁卡背景图
            Bundle bundle = new Bundle();
            bundle.putInt("bgID", bgID);
            Navigator.INSTANCE.start(context, CardBgShowActivity.class, bundle, 10003);
        });



        //返回与删除
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            // Deletion is offered only when a card was loaded. onFail only logs, and onSuccess
            // deletes the card by its id.
            @Override
            public void onClickMenu() {
                //删除
                if (cardInfo != null) {
                    LogUtils.i(TAG, "ID:" + cardInfo.getId());
                    CommonBottomTipDialog tipDialog = new CommonBottomTipDialog(CardEditActivity.this, "", "确认删除该门禁卡", new String[]{"取消", "删除"});
                    tipDialog.setCancelable(true);
                    tipDialog.show();
                    tipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                        @Override
                        public void onFail() {
                            LogUtils.w(TAG, "onFail");
                        }

                        @Override
                        public void onSuccess() {
                            //delete this card info
                            boolean isDeleted = CardInfoDao.deleteCardById(cardInfo.getId());
                            // After a successful delete, an empty card list also opens
                            // CardBagNoCardActivity, and this screen finishes in both cases. A
                            // failed delete keeps the screen open and shows a toast.
                            if (isDeleted) {
                                //检测卡包此时是否还有数据？
                                List<CardInfo> cardInfos = CardInfoDao.queryAllCard();
                                if (cardInfos.size() < 1) {
                                    Navigator.INSTANCE.start(context, CardBagNoCardActivity.class);
                                }
                                finish();
                            } else {
                                Toast.makeText(CardEditActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Turns off the foreground dispatch that the sync button enabled; any exception is caught so
     * destruction still completes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            nfcUtils.disableForegroundDispatch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom result dialog whose style selects the syncing (1), done (2) or failed (3) view.
     * setStyle has to come before show because the style is read in onStart. Its buttons and its
     * outside-touch setting act on the activity's syDialog field, which is where every SyDialog is
     * stored when it is created.
     */
    public class SyDialog extends Dialog {
        private TextView tv_ok, tv_title;
        private ImageView iv_status;
        private AnimationDrawable animationDrawable;
        /**
         * Stays 0 until setStyle is called. With a value outside 1 to 3, onStart keeps the
         * layout's own views and sends nothing.
         */
        private int style;

        public SyDialog(Context context) {
            super(context, R.style.BaseDialog);
        }

        public void setStyle(int style) {
            this.style = style;
        }

        /**
         * Runs once per dialog, on the first show. It inflates dialog_sy, finds the views, and
         * makes both the ok text and the close button dismiss the dialog and stop any running
         * spinner animation.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sy, null);
            setContentView(view);

            tv_ok = view.findViewById(R.id.tv_ok);
            ImageButton ib_close = view.findViewById(R.id.ib_close);
            iv_status = view.findViewById(R.id.iv_status);
            tv_title = view.findViewById(R.id.tv_title);

            tv_ok.setOnClickListener(view1 -> {
                if (syDialog != null) {
                    syDialog.dismiss();
                }
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            });

            ib_close.setOnClickListener(view1 -> {
                if (syDialog != null) {
                    syDialog.dismiss();
                }
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
            });
            syDialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Runs on every show, so each show resends the state for the current style to the device
         * and restyles the views. The window is placed at the bottom, sized to the display's full
         * pixel width with its current height kept, on a transparent background.
         */
        @Override
        protected void onStart() {
            super.onStart();
            //根据具体业务，设置dialog的显示位置、宽高
            Window window = getWindow();
            //底部弹出后退出动画
            //在底部，宽度撑满
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            window.setLayout(width, window.getAttributes().height);
            //透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Style 1 casts progress_round's drawable to AnimationDrawable and starts it, so that
            // resource has to be an animation; its button text is empty. Styles 2 and 3 set a
            // static result icon, and their button text reads done.
            switch (style) {
                case 1:
                    // 1、同步中；
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendNfcState(0, 0));
                    iv_status.setImageResource(R.drawable.progress_round);
                    animationDrawable = (AnimationDrawable) iv_status.getDrawable();
                    animationDrawable.start();
                    tv_title.setText("同步中");
                    tv_ok.setText("");
                    break;
                case 2:
                    // 2、同步完成；
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendNfcState(1, 0));
                    iv_status.setImageResource(R.drawable.v_ok);
                    tv_title.setText("同步完成");
                    tv_ok.setText("完成");
                    break;
                case 3:
                    // 3、同步失败
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendNfcState(1, 1));
                    iv_status.setImageResource(R.drawable.v_fail);
                    tv_title.setText("同步失败");
                    tv_ok.setText("完成");
                    break;
            }
        }
    }

}
