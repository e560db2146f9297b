package com.garvalio.mybase.backpressed;

import android.support.v4.app.Fragment;

/**
 * Fragment that may consume the back key before its BackHandledActivity handles it.
 */
public class BackHandledFragment extends Fragment {

    /**
     * @return true to let the activity handle back (default), false when this fragment consumed it
     */
    public boolean onBackPressed() {
        return true;
    }
}
