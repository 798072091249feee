/*
 * Pages a fixed list of fragments through a FragmentPagerAdapter, taking each page's title from a
 * parallel list.
 */
package com.drarovio.enterprise.ui.attachment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 附件分类页：getItem返回传入的Fragment实例本身，调用方据此上传
 */
public class AttachmentAdapter extends FragmentPagerAdapter {
    /**
     * titles and fragments are matched by index, so titles must be at least as long as fragments
     * or getTitle throws IndexOutOfBoundsException.
     */
    private final List<String> titles;
    private final List<? extends Fragment> fragments;

    public AttachmentAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows fragments alone, and the length of titles is never checked.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public String getTitle(int position) {
        return titles.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }
}
