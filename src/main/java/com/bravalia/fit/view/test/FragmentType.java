/*
 * Ties each tab constant to a Fragment subclass given at declaration and kept in a final field.
 * ordinal() follows declaration order, from HOME at 0 to HEADSET at 5, so reordering the constants
 * changes those values.
 */
package com.bravalia.fit.view.test;

import androidx.fragment.app.Fragment;

import com.bravalia.fit.view.device.home.DeviceHomeFragment;
import com.bravalia.fit.view.home.HeadsetFragment;
import com.bravalia.fit.view.home.HomePageFragment;
import com.bravalia.fit.view.home.JacketFragment;
import com.bravalia.fit.view.sport.TabSportFragment;
import com.bravalia.fit.view.user.ZhMineFragment;

/**
 * The pages of the main tab bar, each with the fragment class that MainFragmentStateAdapter
 * creates for it.
 */
public enum FragmentType {
    HOME(HomePageFragment.class),
    SPORT(TabSportFragment.class),
    DEVICE(DeviceHomeFragment.class),
    ME(ZhMineFragment.class),
    JACKET(JacketFragment.class),
    HEADSET(HeadsetFragment.class);

    private final Class<? extends Fragment> fragmentClass;

    FragmentType(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    /**
     * Returns the class rather than an instance, so each caller creates its own fragment.
     */
    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }
}
