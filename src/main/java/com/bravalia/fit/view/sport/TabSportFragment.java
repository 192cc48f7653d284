/*
 * Hosts the four sport pages (run, indoor run, step, cycling) in a ViewPager2 linked to a
 * TabLayout, and lets tab taps, a global sport-index LiveData and direct calls change the visible
 * page. Picking a tab jumps the pager without animation, and swiping is turned off, so these are
 * the only ways to switch pages. The global observer is registered with observeForever, so it is
 * replaced on each addObserve call and removed in onDestroy. startSport searches the adapter's
 * pages for the one whose sport type matches and asks it to start.
 */
package com.bravalia.fit.view.sport;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.bravalia.common.GlobalLiveDataManager;
import com.bravalia.common.base.BaseFragment;
import com.bravalia.commonui.adapter.ViewPager2Adapter;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.FragmentTabSportBinding;

import java.lang.reflect.Constructor;

/**
 * 运动首页
 */
public class TabSportFragment extends BaseFragment<TabSportViewModel, FragmentTabSportBinding> {

    private ViewPager2Adapter adapter;

    private Observer<Integer> sportIndexObserver;

    /**
     * Builds the fragment through its no-argument constructor by reflection. On any failure it
     * prints the stack trace and returns null, so callers must check for null.
     */
    public static TabSportFragment newInstance() {
        try {
            Class clz = TabSportFragment.class;
            Constructor constructor = clz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (TabSportFragment) constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void initViews() {
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mBinding.viewPager2.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapter = new ViewPager2Adapter(requireActivity());
        adapter.addFragment(new RunFragment())
                .addFragment(new IndoorRunFragment())
                .addFragment(new StepFragment())
                .addFragment(new CyclingFragment());

        mBinding.viewPager2.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page alive, so switching pages does not
        // recreate them.
        mBinding.viewPager2.setOffscreenPageLimit(4);
        mBinding.viewPager2.setUserInputEnabled(false);

        // Titles are read from sportArr by position, so the array needs at least as many entries
        // as the adapter has pages.
        String[] arr = getResources().getStringArray(R.array.sportArr);
        new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2, (tab, position) -> tab.setText(arr[position])).attach();
    }

    @Override
    public void addObserve() {
        // 全局页面跳转
        if (sportIndexObserver != null) {
            GlobalLiveDataManager.Companion.getInstance().getSportIndexLiveData().removeObserver(sportIndexObserver);
        }
        sportIndexObserver = integer -> {
            // observeForever ignores the fragment lifecycle, so the callback checks that the
            // fragment is still attached before it touches the binding.
            if (getActivity() == null || !isAdded()) return;

            // The value is used directly as the page position, for example 2 selects StepFragment.
            mBinding.viewPager2.setCurrentItem(integer);
        };
        GlobalLiveDataManager.Companion.getInstance().getSportIndexLiveData().observeForever(sportIndexObserver);
    }

    @Override
    public void onDestroy() {
        // An observeForever observer is never removed automatically, so this removal releases the
        // fragment's reference from the global LiveData.
        if (sportIndexObserver != null) {
            GlobalLiveDataManager.Companion.getInstance().getSportIndexLiveData().removeObserver(sportIndexObserver);
            sportIndexObserver = null;
        }
        super.onDestroy();
    }

    /**
     * 已知运动类型，直接选择指定页面
     */
    public void checkPage(int toPageType) {
        // toPageType is passed straight to the pager as a position, so it must follow the adapter
        // order: 0 run, 1 indoor run, 2 step, 3 cycling.
        if (!isAdded()) return;

        mBinding.viewPager2.setCurrentItem(toPageType);
    }

    /**
     * 开始指定运动
     */
    public void startSport(int sportType, boolean serverReceived) {
        // The adapter is null until initViews runs, so calls made before then do nothing.
        if (adapter == null) return;

        for (Fragment fragment : adapter.getFragments()) {
            if (!(fragment instanceof BaseSportFragment)) continue;

            BaseSportFragment sportFragment = (BaseSportFragment) fragment;
            if (sportFragment.getSportType() == sportType) {
                sportFragment.requestSportToGo(serverReceived);
                // Only the first page with a matching sport type is started.
                break;
            }
        }
    }
}
