/*
 * Runs a feedback form: the user picks a problem type on another screen, types a description,
 * attaches up to three pictures and submits, with or without device logs. The chosen type's label
 * and number come back through the activity-result launcher. Picked pictures are held in
 * selectionData and mirrored into the adapter by setData, and submit checks the form before
 * handing everything to the view model. When the view model publishes a post result, the issue
 * code is passed to HelpResultActivity and this screen finishes.
 */
package com.bravalia.fit.view.app.help;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.snackbar.Snackbar;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.permissions.PermissionGroup;
import com.bravalia.common.permissions.PermissionsManager;
import com.bravalia.commonui.MyTitleBar;
import com.bravalia.commonui.dialog.CommonBottomTipDialog;
import com.bravalia.commonui.dialog.LoadingDialog;
import com.bravalia.commonui.utils.PermissTipHelper;
import com.bravalia.commonui.utils.UIHelper;
import com.bravalia.commonui.utils.pictureselector.PictureSelectorUtil;
import com.bravalia.commponent.Navigator;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ActivityEdithelpBinding;
import com.bravalia.fit.view.user.user.FeedBackTypeActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class EditHelpActivity extends BaseActivity<EditHelpViewModel, ActivityEdithelpBinding> {
    private Handler handler = new Handler(Looper.getMainLooper());
    public static final String NETWORK_EXCEPTION = "network_exception";
    private ActivityResultLauncher activityResultLauncher;
    private final List<LocalMedia> selectionData = new ArrayList<>();
    private int equipmentType = -1;
    private boolean isFromEar;
    private int problemTypeNum;
    private SelectImgAdapter mAdapter = new SelectImgAdapter();

    @Override
    public void initData() {
        // AndroidX requires the launcher to be registered before the activity is started; the
        // later launch from llType relies on that.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if(result.getResultCode() == Activity.RESULT_OK) {
                        // getData() is taken to be non-null for RESULT_OK. A missing typeName
                        // leaves the label empty, which then fails the check in submit.
                        String stringExtra = result.getData().getStringExtra("typeName");
                        mBinding.tvType.setText(stringExtra);
                        // Defaults to 0 when the extra is missing.
                        problemTypeNum = result.getData().getIntExtra("problemTypeNum", 0);
                    }
                });

        mBinding.rvImg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvImg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds an 8dp gap after every tile, the last one included.
                outRect.right = UIHelper.dp2px(8);
            }
        });
        mBinding.rvImg.setAdapter(mAdapter);
        // Renders the empty selection, which gives just the add tile.
        setData(selectionData);
    }

    @Override
    public void initViews() {
        initListener();
    }

    private void initListener() {
        mBinding.mTopBar.setCallBack(new MyTitleBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });

        mBinding.tvSubmit.setOnClickListener(v -> submit());
        mBinding.llType.setOnClickListener(v -> {
            Intent intent = new Intent(this, FeedBackTypeActivity.class);
            activityResultLauncher.launch(intent);
        });
        // Every tile, whether a picked image or the add tile, opens the picker; position is not
        // used.
        mAdapter.setOnItemClickListener((adapter, view, position) ->{
            selectPhoto();
        });
    }

    private void setData(List<LocalMedia> result) {
        List<ImgEntity> list = new ArrayList<>();
        for (LocalMedia localMedia : result) {
            list.add(new ImgEntity(localMedia.getPath()));
        }
        // The add tile is appended only while fewer than three images are chosen: two picks give
        // three items, and three picks give three items with no add tile.
        if (result.size() < 3) {
            list.add(new ImgEntity(""));
        }
        // A new list is built each time and replaces the adapter data as a whole.
        mAdapter.setNewInstance(list);
    }


    private void submit() {
        if(TextUtils.isEmpty(mBinding.tvType.getText().toString())){
            ToastUtils.showShort(R.string.tip_21_0630_01);
            return;
        }

        String opinion = mBinding.etContent.getText().toString();
        if(TextUtils.isEmpty(opinion)){
            ToastUtils.showShort(R.string.tip9);
            return;
        }
        // A ticked log box sends logs straight away; otherwise the dialog asks the user, and the
        // answer decides.
        if(mBinding.checkBoxLog.isChecked()){
            compressImage(true, false);
        }else{
            showLogTipDialog();
        }
    }

    private void compressImage(Boolean isShowLog, Boolean agree) {
        // Logs are sent when the box was ticked (true, false) or the dialog was accepted (false,
        // true). Submitting directly from the dialog passes (false, false) and sends none.
        boolean withLog = isShowLog || agree;

        // equipmentType is passed as -1, because nothing in this class assigns it.
        mViewModel.postHttp(problemTypeNum, mBinding.tvType.getText().toString(), mBinding.etContent.getText().toString(), selectionData, equipmentType, withLog);
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(context);
    }

    @Override
    public void dismissLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void addObserve() {
        // Each emitted issue code opens the result screen and closes this form, so pressing back
        // does not return to it.
        mViewModel.getPostResult().observe(this, issueCode -> {
            Bundle bundle = new Bundle();
            bundle.putString("issueCode", issueCode);
            Navigator.start(context, HelpResultActivity.class, bundle);
            EditHelpActivity.this.finish();
        });
    }

    private void selectPhoto() {
        PictureSelectorUtil.selectPicMultiple(this, selectionData, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // selectionData is final and is also handed to the picker as the current
                // selection, so it is refilled in place rather than replaced.
                selectionData.clear();
                selectionData.addAll(result);
                setData(selectionData);
            }

            @Override
            public void onCancel() {
            }
        }, new OnPermissionsInterceptListener() {
            @Override
            public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                PermissionsManager.queryPermission(new PermissionsManager.Callback() {

                    @Override
                    public void onGranted() {
                        // On grant the picker is told to go on. onDenied reports nothing back, so
                        // the picker gets no call in that case.
                        call.onCall(permissionArray, true);
                    }

                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public Snackbar onShowDesc() {
                        Activity activity = ActivityUtils.getTopActivity();
                        // With no top activity, no description bar is shown and null is returned.
                        if (activity == null) return null;
                        return PermissTipHelper.showDesc(activity.getWindow().getDecorView(), "FILE", "CAMERA");
                    }
                }, PermissionGroup.CAMERA_PERMISSIONS);

            }

            /**
             * 判断是否有这个权限
             * @param fragment
             * @param permissionArray
             * @return
             */
            @Override
            public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                // Answers for the whole camera group, whatever permissionArray the picker asks
                // about.
                return PermissionsManager.checkPermission(PermissionGroup.CAMERA_PERMISSIONS);
            }
        });
    }

    private void showLogTipDialog() {
        String title = getString(R.string.device_logcat_dialog_title);
        String content = getString(R.string.device_logcat_dialog_desc);
        CommonBottomTipDialog dialog = new CommonBottomTipDialog(context, title, content,
                new String[]{getString(R.string.device_logcat_submit_directly), getString(R.string.device_logcat_agree_and_submit)});
        dialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                compressImage(false, true);
            }

            @Override
            public void onFail() {
                compressImage(false, false);
            }
        });
        // The dialog is not cancelable, so the user must choose one of the two buttons before
        // anything is sent.
        dialog.setCancelable(false);
        dialog.show();
    }
}
