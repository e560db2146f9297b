/*
 * Robolectric tests that show each of three dialog helpers in a host activity, press its buttons,
 * and check the texts shown and the order of listener calls. The helper is then closed with its
 * static DissmissDialog. The listeners add names to the shared calls list, so each test compares
 * that list with the order of its presses. pressAll finds the dialog through ShadowDialog and
 * checks that pressing buttons leaves it open, which makes each dismissal an effect of
 * DissmissDialog alone.
 */
package com.garvalio.mybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garvalio.mybase.view.DialogFragmentHelper;
import com.garvalio.mybase.view.DialogPayHelper;
import com.garvalio.mybase.view.IDialogResultListener;
import com.garvalio.xielunwen.view.DialogShareListener;
import com.garvalio.xielunwen.view.DialogSharetHelper;
import com.garvalio.xielunwen.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dialog helpers shown through MyDialog: texts, one listener call per button, DissmissDialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogHelpersTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own host activity
     * and an empty calls list.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    /**
     * Maps the two callbacks to "sure" and "cancel" so that the tests can assert the order of the
     * calls.
     */
    private final IDialogResultListener result = new IDialogResultListener() {
        @Override
        public void Sure() {
            calls.add("sure");
        }

        @Override
        public void Cancle() {
            calls.add("cancel");
        }
    };

    @Test
    public void insertDialogShowsTextsCallsListenerAndDismisses() {
        DialogFragmentHelper.showInsertDialog(host.getSupportFragmentManager(), "提示", "确定删除吗？", result, true);
        // Sure is pressed before cancel, so the expected list below is sure then cancel.
        Dialog dialog = pressAll(R.id.btn_sure, R.id.btn_cancle);
        assertEquals("提示", text(dialog, R.id.tv_title));
        assertEquals("确定删除吗？", text(dialog, R.id.tv_msg));
        assertEquals(Arrays.asList("sure", "cancel"), calls);
        // The call takes no dialog, so the closing check uses the dialog that pressAll found.
        DialogFragmentHelper.DissmissDialog();
        App.later(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payDialogShowsTextsCallsListenerAndDismisses() {
        DialogPayHelper.showInsertDialog(host.getSupportFragmentManager(), "支付", "需要15积分", result, false);
        // The presses come in the opposite order to the insert test, so the list must follow the
        // presses rather than a fixed order.
        Dialog dialog = pressAll(R.id.tv_cancle, R.id.tv_sure);
        assertEquals("支付", text(dialog, R.id.tv_title));
        assertEquals("需要15积分", text(dialog, R.id.tv_msg));
        assertEquals(Arrays.asList("cancel", "sure"), calls);
        DialogPayHelper.DissmissDialog();
        App.later(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareDialogCallsOneListenerMethodPerButtonAndDismisses() {
        // Each of the five callbacks adds a different name, so one press that fired two callbacks,
        // or the wrong one, would change the list.
        DialogSharetHelper.showInsertDialog(host.getSupportFragmentManager(), new DialogShareListener() {
            @Override
            public void WeiXin() {
                calls.add("weixin");
            }

            @Override
            public void Friend() {
                calls.add("friend");
            }

            @Override
            public void QQ() {
                calls.add("qq");
            }

            @Override
            public void KongJian() {
                calls.add("qzone");
            }

            @Override
            public void Cancle() {
                calls.add("cancel");
            }
        }, true);
        // The ids are in the same order as the expected names below, one press per callback.
        Dialog dialog = pressAll(R.id.tv_weixin, R.id.tv_pengyou, R.id.tv_qq, R.id.tv_qqq, R.id.tv_cancle);
        assertEquals(Arrays.asList("weixin", "friend", "qq", "qzone", "cancel"), calls);
        DialogSharetHelper.DissmissDialog();
        App.later(0);
        assertFalse(dialog.isShowing());
    }

    /** Takes the dialog just shown and presses these buttons in turn; it stays open. */
    private static Dialog pressAll(int... buttons) {
        App.later(0);
        // The most recently created dialog is taken to be the one that the helper just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int id : buttons) {
            dialog.findViewById(id).performClick();
        }
        // Checks that no button press closed the dialog.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        // This throws if the id is missing from the dialog or the view is not a TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
