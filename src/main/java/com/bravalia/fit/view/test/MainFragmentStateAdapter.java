package com.bravalia.fit.view.test;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page per FragmentType. The latest instance per type is kept in a cache, but a new fragment is
 * created each time a type is asked for.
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

        try {
            // This needs a no-arg constructor. On failure an empty Fragment is returned and not
            // cached, so a later call tries again.
            Fragment fragment = type.getFragmentClass().newInstance();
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

    @Override
    public long getItemId(int position) {
        return itemIdOf(this.fragmentTypes.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for(FragmentType type : this.fragmentTypes)
            if(itemIdOf(type) == itemId)
                return true;
        return false;
    }

    private static long itemIdOf(FragmentType type) {
        return type.getFragmentClass().getName().hashCode();
    }

    public List<FragmentType> getFragmentTypes() {
        return fragmentTypes;
    }

    /**
     * Item ids follow the types, so types that stay in the list keep their old fragment.
     */
    public void updateFragmentTypes(List<FragmentType> fragmentTypes) {
        this.fragmentTypes = fragmentTypes;
        notifyDataSetChanged();
    }

}
