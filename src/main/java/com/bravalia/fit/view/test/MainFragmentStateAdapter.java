package com.bravalia.fit.view.test;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page per FragmentType. Instances are cached per type, so the same fragment is returned each
 * time a type is asked for.
 */
public class MainFragmentStateAdapter extends FragmentStateAdapter {

    private List<FragmentType> fragmentTypes;
    private Map<FragmentType, Fragment> fragmentCache;

    public MainFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity,List<FragmentType> fragmentTypes) {
        super(fragmentActivity);
        this.fragmentTypes = fragmentTypes;
        this.fragmentCache = new HashMap<>();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        FragmentType type = this.fragmentTypes.get(position);
        if(this.fragmentCache.containsKey(type))
            return this.fragmentCache.get(type);

        try {
            // This needs a no-arg constructor. On failure an empty Fragment is returned and not
            // cached, so a later call tries again.
            Fragment fragment = (Fragment) type.getFragmentClass().newInstance();
            this.fragmentCache.put(type, fragment);
            return fragment;
        }
        catch(Exception e) {
            e.printStackTrace();
            return new Fragment();
        }
    }

    @Override
    public int getItemCount() {
        return this.fragmentTypes.size();
    }

    public List<FragmentType> getFragmentTypes() {
        return fragmentTypes;
    }

    /**
     * The cache survives updates, so types that stay in the list reuse their old fragment.
     */
    public void updateFragmentTypes(List<FragmentType> fragmentTypes) {
        this.fragmentTypes = fragmentTypes;
        notifyDataSetChanged();
    }

}
