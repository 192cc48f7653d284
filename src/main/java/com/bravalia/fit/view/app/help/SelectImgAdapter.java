/*
 * Shows the image strip with two row kinds keyed by ImgEntity's item type: 0 inflates the add tile
 * and 1 inflates a picked-image tile.
 */
package com.bravalia.fit.view.app.help;

import androidx.viewbinding.ViewBinding;

import com.bravalia.commonui.utils.ImageUtil;
import com.bravalia.commonui.viewHolder.BaseMultiAdapter;
import com.bravalia.commonui.viewHolder.BaseViewHolder;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.ItemIssueAddImgBinding;
import com.bravalia.fit.databinding.ItemIssueImgBinding;

public class SelectImgAdapter extends BaseMultiAdapter<ImgEntity> {

    public SelectImgAdapter() {
        addViewBinding(0, ItemIssueAddImgBinding::inflate);
        addViewBinding(1, ItemIssueImgBinding::inflate);
        // Registers iv_delete for child clicks; taps on it are handled only if the owner sets a
        // child-click listener.
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder<ViewBinding> holder, ImgEntity item) {
        ViewBinding binding = holder.getBinding();
        // Only image tiles load a picture; the add tile has nothing to bind.
        if (binding instanceof ItemIssueImgBinding) {
            ImageUtil.load(((ItemIssueImgBinding) binding).ivImg, item.getPath());
        }
    }

}
