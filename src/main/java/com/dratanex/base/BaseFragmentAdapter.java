package com.dratanex.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over a list of fragments added in page order.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragmentSet = new ArrayList<>();

    /**
     * @param behavior FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT (1) resumes
     *                 only the page shown; BEHAVIOR_SET_USER_VISIBLE_HINT (0) sets the hint
     */
    public BaseFragmentAdapter(@NonNull FragmentManager manager, int behavior) {
        super(manager, behavior);
    }

    public void addFragment(F fragment) {
        mFragmentSet.add(fragment);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }
}
