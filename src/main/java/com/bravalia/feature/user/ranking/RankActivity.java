/*
 * Shows a paged ranking list with pull-to-refresh and automatic load-more, and lets the user
 * toggle a like on a row. Refresh resets pageNum to 1 before loadData requests that page. The rank
 * observer replaces or appends rows according to pageNum, sets the load-more state from the row
 * count and then advances pageNum. A like tap stores clickPos and requests the opposite state, and
 * the praise observer flips the stored flag and count locally.
 */
package com.bravalia.feature.user.ranking;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.DebouncingUtils;
import com.bravalia.common.base.BaseActivity;
import com.bravalia.common.network.entity.RankingModel;
import com.bravalia.common.utils.DateUtil;
import com.bravalia.feature.user.R;
import com.bravalia.feature.user.databinding.ActivityRankBinding;

/**
 * 排行榜
 */
public class RankActivity extends BaseActivity<RankViewModel, ActivityRankBinding> {

    /** Rows in a full ranking page; a shorter page is the last. */
    private static final int PAGE_SIZE = 20;
    private final RankAdapter mAdapter = new RankAdapter();
    /**
     * The next page to request; the observer raises it after every result, so its pageNum == 1
     * test sees the page just received.
     */
    private int pageNum = 1;
    private RankingModel rankModel;
    /**
     * -1 means no row was tapped, so a praise result is applied to the first own-ranking entry of
     * the last response.
     */
    private int clickPos = -1;

    @Override
    public void initViews() {
        mBinding.barTitle.getIvBack().setOnClickListener(v -> finish());
        mBinding.srlRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.color_ff5555),
                ContextCompat.getColor(context, R.color.color_f59423),
                ContextCompat.getColor(context, R.color.color_primary));

        mBinding.tvPhbDate.setText(DateUtil.toString(System.currentTimeMillis(), "yyyy-MM-dd"));
        mBinding.rvPhb.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvPhb.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps within 500 ms of the last accepted one are dropped, so a double tap cannot send
            // two opposite requests.
            if (!DebouncingUtils.isValid("setLikeClickListener", 500)) {
                return;
            }
            clickPos = position;
            setLike(mAdapter.getItem(position));
        });
        mBinding.srlRefresh.setOnRefreshListener(() -> {
            // Load-more stays off while page 1 reloads; the observer turns it back on when that
            // page arrives.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            pageNum = 1;
            loadData();
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mBinding.srlRefresh.setRefreshing(false);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            loadData();
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    @Override
    public void loadData() {
        mViewModel.rank(pageNum);
    }

    @Override
    public void addObserve() {
        mViewModel.getRankResult().observe(this, rankModel -> {
            this.rankModel = rankModel;
            if (pageNum == 1) {
                mAdapter.setList(rankModel.getGlobalRanking());
                mBinding.srlRefresh.setRefreshing(false);
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            } else {
                mAdapter.addData(rankModel.getGlobalRanking());
            }
            // A full page of 20 rows means more may follow, so loading completes and the next
            // scroll requests the next page; a page of 7 rows marks the list as ended.
            if (rankModel.getGlobalRanking().size() < PAGE_SIZE) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            pageNum++;
        });
        mViewModel.getRankPraiseResult().observe(this, unused -> {
            if (clickPos == -1) {
                RankingModel.ListBean bean = rankModel.getMyRanking().get(0);
                // The flag flips first and the count then moves with the new state: liked 0 with 5
                // likes becomes 1 with 6, and liked 1 with 5 becomes 0 with 4.
                bean.setIsPraise(bean.getIsPraise() == 0 ? 1 : 0);
                bean.setPraiseCount(bean.getPraiseCount() + (bean.getIsPraise() == 1 ? 1 : -1));
            } else {
                RankingModel.ListBean item = mAdapter.getItem(clickPos);
                item.setIsPraise(item.getIsPraise() == 0 ? 1 : 0);
                item.setPraiseCount(item.getPraiseCount() + (item.getIsPraise() == 1 ? 1 : -1));
                mAdapter.notifyItemChanged(clickPos);
            }
        });
    }

    private void setLike(RankingModel.ListBean bean) {
        // Sends "0" when the row is liked and "1" otherwise; the local state changes only when the
        // praise result arrives.
        mViewModel.rankPraise(bean.getIsPraise() == 1 ? "0" : "1", bean.getUserId() + "");
    }

    private void share() {

    }
}
