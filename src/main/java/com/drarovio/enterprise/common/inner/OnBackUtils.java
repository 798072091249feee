/*
 * Lets a fragment pass the back key to its child fragments before its own child back stack is
 * popped.
 */
package com.drarovio.enterprise.common.inner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 返回键分发：交给可见的子Fragment处理
 */
public class OnBackUtils {

    /**
     * @return 是否有子Fragment处理了返回键
     */
    public static boolean handleBackPress(Fragment fragment) {
        // Each visible child implementing OnBackInterface is asked in getFragments order, and the
        // first to return true ends the search. Otherwise the child back stack is popped if it is
        // not empty, and false leaves the press to the caller.
        FragmentManager manager = fragment.getChildFragmentManager();
        for (Fragment child : manager.getFragments()) {
            if (child.isVisible() && child instanceof OnBackInterface
                    && ((OnBackInterface) child).onBackPressed()) {
                return true;
            }
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
