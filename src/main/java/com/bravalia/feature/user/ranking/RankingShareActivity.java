/*
 * Builds a share card from the content image and rank passed in the intent and from the stored
 * user, then adds a QR code once its URL arrives. initViews sizes its views from contentImage and
 * ranking, which initData reads from the intent. The title bar menu captures the scroll view,
 * saves it as a JPEG in the image cache, shares that file, reports integral tasks 3 and 9 done and
 * closes the screen.
 */
package com.bravalia.feature.user.ranking;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.utils.AppPath;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.common.utils.ShareUtils;
import com.bravalia.common.work.IntegralTaskBiz;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.utils.ImageUtil;
import com.bravalia.commonui.utils.ImageUtils;
import com.bravalia.commonui.utils.UIHelper;
import com.bravalia.feature.user.R;
import com.bravalia.feature.user.databinding.ActivityRankingshareBinding;
import com.king.zxing.util.CodeUtils;

public class RankingShareActivity extends BaseActivity<RankingShareViewModel, ActivityRankingshareBinding> {

    private ImageModel contentImage = null;
    private int ranking;

    @Override
    public void initData() {
        contentImage = (ImageModel) getIntent().getSerializableExtra("contentImage");
        // A missing extra gives 0, which is shown as "NO.0".
        ranking = getIntent().getIntExtra("ranking", 0);
    }

    @Override
    public void initViews() {
        int maxWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40);
        // Keeps a 634:451 ratio and multiplies before dividing, so integer math keeps its
        // precision: a width of 1000 px gives 451000 / 634 = 711 px.
        int h = maxWidth * 451 / 634;
        UIHelper.setViewSize(mBinding.ivBg, maxWidth, h);
        ImageUtil.load(this, R.drawable.image_share_ranking_bg, mBinding.ivBg);
        UserModel user = UserDao.getUser();
        ImageUtil.load(this, user.getAvatar(), mBinding.ivAvatar);
        mBinding.tvName.setText(user.getNickname());
        mBinding.tvTime.setText(DateUtil.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        mBinding.tvNo.setText(String.format("NO.%s", ranking));

        // Scales the height to the fitted width: an 800 x 1200 image at width 1000 gets 1200 *
        // 1000 / 800 = 1500.
        int maxHeight = contentImage.getHeight() * maxWidth / contentImage.getWidth();
        UIHelper.setViewSize(mBinding.ivContent, maxWidth, maxHeight);
        ImageUtil.load(this, contentImage.getPath(), mBinding.ivContent);
        mBinding.topBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                Bitmap bitmap = ImageUtils.shotNestedScrollView(mBinding.mNestedScrollView);
                // The timestamp gives each capture its own file name.
                String temp = AppPath.getAppImageCache() + System.currentTimeMillis() + "_rank_share_temp.jpg";
                com.blankj.utilcode.util.ImageUtils.save(bitmap, temp, Bitmap.CompressFormat.JPEG);
                ShareUtils.shareImage(context, temp);
                IntegralTaskBiz.integralTaskDone(3);
                IntegralTaskBiz.integralTaskDone(9);
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        mViewModel.qrCodeUrl();
    }

    @Override
    public void addObserve() {
        mViewModel.getQrCodeUrlResult().observe(this, s -> {
            // Encodes the URL as a 400 px QR code, passing the launcher icon as the logo bitmap.
            Bitmap bitmap = CodeUtils.createQRCode(s, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            mBinding.ivQr.setImageBitmap(bitmap);
        });
    }
}
