package com.garvalio.mybase.backpressed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Activity that first offers the back key to its visible BackHandledFragments.
 */
public class BackHandledActivity extends FragmentActivity {

    /**
     * Asks the added, not hidden BackHandledFragments in order; the first one that consumes the
     * press ends the search.
     *
     * @return true when the activity should handle back, false when a fragment consumed it
     */
    protected boolean isBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BackHandledFragment && fragment.isAdded() && !fragment.isHidden()
                    && !((BackHandledFragment) fragment).onBackPressed()) {
                return false;
            }
        }
        return true;
    }
}
