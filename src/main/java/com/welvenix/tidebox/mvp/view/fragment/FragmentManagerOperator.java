/*
 * Places fragments into one container through a given FragmentManager, either by adding one
 * outright or by making one fragment the only visible one among those the manager holds. Each call
 * builds and commits its own transaction.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentManagerOperator {

    private FragmentManager mFragmentManager;
    private int mContainerId;

    public FragmentManagerOperator(FragmentManager mFragmentManager, int mContainerId) {
        this.mFragmentManager = mFragmentManager;
        this.mContainerId = mContainerId;
    }

    public void add(Fragment fragment) {
        FragmentTransaction tran = mFragmentManager.beginTransaction();
        tran.add(mContainerId, fragment);
        // commit schedules the transaction rather than running it at once, and throws if the
        // host's state has already been saved.
        tran.commit();
    }

    /**
     * Hides every fragment the manager holds, then adds from if it is new or shows it if present.
     * With A visible and B hidden, changeFragment(B) hides both and then shows B, leaving only B
     * visible; fragments in other containers are hidden as well.
     */
    public void changeFragment(Fragment from) {
        FragmentTransaction tran = mFragmentManager.beginTransaction();
        List<Fragment> addedFragments = mFragmentManager.getFragments();
        for (Fragment f : addedFragments) {
            tran.hide(f);
        }
        if (!addedFragments.contains(from)) {
            tran.add(mContainerId, from);
        } else {
            tran.show(from);
        }
        tran.commit();
    }


}
