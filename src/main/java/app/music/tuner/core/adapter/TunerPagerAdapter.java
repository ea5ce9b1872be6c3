/*
 * Serves a caller-built list of fragments as pager pages: position i shows element i, and the page
 * count is the list's size.
 */
package app.music.tuner.core.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of TunerSelectActivity, one fragment per instrument.
 */
public class TunerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so caller edits to the list change the pages, seen after
     * notifyDataSetChanged.
     */
    public List<Fragment> fragments;

    public TunerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this mode, only the page on screen is resumed; off-screen fragments stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
