/*
 * Base screen for the app's activities. onCreate fixes portrait orientation, makes the window
 * translucent, inflates the subclass layout, binds views, sets up an optional shared title bar and
 * then calls the subclass's initData and initEvent in that order. Each created activity is
 * registered with AppManager and passed to its finishActivity on destroy. AutoSize is stopped in
 * onStop and restarted in onRestart. A single lazily created ProgressDialog backs the show and
 * cancel helpers.
 */
package com.garvalio.xielunwen.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.garvalio.mybase.backpressed.BackHandledActivity;
import com.garvalio.mybase.tool.DeviceHelper;
import com.garvalio.mybase.view.BaseTitle;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.utils.SoftKeyboardUtil;

import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseActivity extends BackHandledActivity implements View.OnClickListener {

    private final String LOG_TAG = BaseActivity.class.getSimpleName();
    /**
     * Created on the first show and reused afterwards, so repeated show calls only change its
     * message and whether it can be cancelled.
     */
    private ProgressDialog mProgressDialog;
    protected BaseTitle mBaseTitle;

    abstract protected int getLayoutId();//获取布局ID，必须复写

    abstract protected void initData();//初始化数据，必须复写

    abstract protected void initEvent();//设置监听器，必须复写

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent that reaches an activity which is not the root of its task would
        // stack a second copy over a running task, so that copy is finished at once and none of
        // the setup below runs.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                Log.w(LOG_TAG, "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                finish();
                return;
            }
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DeviceHelper.translucent(this);
        // Views must exist before ButterKnife.bind and initTitleView can look them up, so the
        // layout is set first.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        initTitleView();

        // initData runs before initEvent, so a subclass may attach listeners in initEvent to
        // objects it builds in initData.
        initData();
        initEvent();

        AppManager.getInstance().addActivity(this);
        SoftKeyboardUtil.hintKey(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // 横竖屏切换被系统杀掉时，可在此保存Fragment状态
        // 使用getSupportFragmentManager().putFragment(outState, tag, fragment)进行保存
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // 与onSaveInstanceState()一样。
        super.onRestoreInstanceState(savedInstanceState);
    }

    protected void initTitleView() {
        // Layouts without R.id.base_title leave mBaseTitle null and skip all title setup;
        // subclasses must check for null before using it.
        mBaseTitle = findViewById(R.id.base_title);
        if (null != mBaseTitle) {
            mBaseTitle.setTitleColor(R.color.black_normal);
            mBaseTitle.setBgColor(R.color.white);
            mBaseTitle.setTitle(R.string.app_name);
            mBaseTitle.setLeftIcon(R.mipmap.iv_back_black);
            // Both sides report to onClick below, which reacts only to R.id.tv_left; a right-side
            // tap does nothing unless a subclass overrides onClick.
            mBaseTitle.setLeftOnClickListener(this);
            mBaseTitle.setRightOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AutoSizeConfig.getInstance().stop(this);//AutoSize释放
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AutoSizeConfig.getInstance().restart();//AutoSize重启
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // isBackPressed comes from BackHandledActivity; the default back handling runs only when
        // it returns true.
        if (isBackPressed()) {
            super.onBackPressed();
        }

    }

    /**
     * 显示等待框 等待可取消
     */
    protected void showProgressDialog(String tip) {
        showProgressDialog(tip, true, true);
    }

    /**
     * 显示等待框 设置等待可取消
     */
    protected void showProgressDialog(String tip, boolean isCancel) {
        showProgressDialog(tip, true, isCancel);
    }

    /**
     * 关闭等待框
     */
    protected void cancelProgressDialog() {
        showProgressDialog("", false, true);
    }

    /**
     * 显示等待框
     *
     * @param tip        提示文字
     * @param isShow     是否显示
     * @param canCelable 是否取消
     */
    private void showProgressDialog(String tip, boolean isShow, boolean canCelable) {
        // Example: showProgressDialog("") followed by showProgressDialog("Saving") leaves one
        // dialog on screen whose message changes from R.string.waiting to Saving, since the second
        // call finds it already showing.
        if (isShow) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setCancelable(canCelable);
            if (TextUtils.isEmpty(tip)) {
                tip = getString(R.string.waiting);
            }
            mProgressDialog.setMessage(tip);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            // Before the first show the field is null, so cancelProgressDialog does nothing.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog.cancel();
            }
        }
    }

    /**
     * Gives anonymous listeners inside subclasses a way to reach the activity itself.
     */
    protected BaseActivity getActivity() {
        return this;
    }

}
