/*
 * Shows the signed-in user's profile header and a menu of entries that each open another screen.
 * After the base fragment creates the view, onCreateView binds the layout's views into the
 * annotated fields. initEvent routes every menu click to onClick. Each resume calls getInfo, which
 * posts the stored access token and fills in the name, score, avatar and code from the parsed
 * UserM. The binding is released in onDestroyView, after which the view fields are null again.
 */
package com.garvalio.xielunwen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.garvalio.mybase.utils.MyGlide;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.activity.AboutActivity;
import com.garvalio.xielunwen.activity.AppShareActivity;
import com.garvalio.xielunwen.activity.MyCodeActivity;
import com.garvalio.xielunwen.activity.MyFileActivity;
import com.garvalio.xielunwen.activity.MyHistoryActivity;
import com.garvalio.xielunwen.activity.MyInfoActivity;
import com.garvalio.xielunwen.activity.MyJiFenActivity;
import com.garvalio.xielunwen.activity.MyMouldActicity;
import com.garvalio.xielunwen.activity.SettingActivity;
import com.garvalio.xielunwen.base.BaseFragment;
import com.garvalio.xielunwen.bean.UserM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

/**
 * Implements OnClickListener itself so that one switch in onClick serves all ten menu entries.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_myinfo)
    TextView tv_myinfo;
    @BindView(R.id.tv_myjifen)
    TextView tv_myjifen;
    @BindView(R.id.tv_mycollect)
    TextView tv_mycollect;
    @BindView(R.id.tv_myhistory)
    TextView tv_myhistory;
    @BindView(R.id.tv_mymuban)
    TextView tv_mymuban;
    @BindView(R.id.tv_myshare)
    TextView tv_myshare;
    @BindView(R.id.tv_myabout)
    TextView tv_myabout;
    @BindView(R.id.tv_myycode)
    TextView tv_myycode;
    @BindView(R.id.tv_mysetting)
    TextView tv_mysetting;
    @BindView(R.id.tv_myfile)
    TextView tv_myfile;

    @Override
    protected int layoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Left empty because profile data is not loaded once at setup; getInfo fetches it again on
     * every resume.
     */
    @Override
    protected void initData() {

    }

    /**
     * The view fields are assigned only by the binding made in onCreateView, so this must run
     * after it. imageView, tv_name and tv_jifen get no listener and only display data.
     */
    @Override
    protected void initEvent() {
        tv_myinfo.setOnClickListener(this);
        tv_myjifen.setOnClickListener(this);
        tv_mycollect.setOnClickListener(this);
        tv_myhistory.setOnClickListener(this);
        tv_mymuban.setOnClickListener(this);
        tv_myshare.setOnClickListener(this);
        tv_myabout.setOnClickListener(this);
        tv_myycode.setOnClickListener(this);
        tv_mysetting.setOnClickListener(this);
        tv_myfile.setOnClickListener(this);

    }





    /**
     * Dispatches on the clicked view's id. Any exception thrown while starting a screen is caught
     * and printed, so a failed launch leaves the user on this fragment instead of crashing.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_myinfo:
                    startActivity(new Intent(mContext, MyInfoActivity.class));
                    break;
                case R.id.tv_myjifen:
                    startActivity(new Intent(mContext, MyJiFenActivity.class));
                    break;
                case R.id.tv_mycollect:
                    // Unlike the other entries, the collection screen is reached through ARouter
                    // by route path rather than by class reference. It opens only if a destination
                    // is registered under that path.
                    ARouter.getInstance().build("/ui/MyCollectionActivity").navigation();
                    break;
                case R.id.tv_myhistory:
                    startActivity(new Intent(mContext, MyHistoryActivity.class));
                    break;
                case R.id.tv_mymuban:
                    startActivity(new Intent(mContext, MyMouldActicity.class));
                    break;
                case R.id.tv_myshare:
                    startActivity(new Intent(mContext, AppShareActivity.class));
                    break;
                case R.id.tv_myabout:
                    startActivity(new Intent(mContext, AboutActivity.class));
                    break;
                case R.id.tv_myycode:
                    startActivity(new Intent(mContext, MyCodeActivity.class));
                    break;
                case R.id.tv_mysetting:
                    startActivity(new Intent(mContext, SettingActivity.class));
                    break;
                case R.id.tv_myfile:
                    startActivity(new Intent(mContext, MyFileActivity.class));
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the profile again on every resume, so a score, name or avatar changed on other
     * screens shows up when the user returns.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        getInfo();
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    /**
     * Holds the last parsed profile; it is written only in getInfo's callback and replaced on each
     * response.
     */
    private UserM userM;

    /**
     * Reads the token stored under userAccessToken and posts it. The callback ignores the status
     * code and parses the whole result as UserM.
     */
    private void getInfo() {
        MyRequest.userInfo(SpHelper.getString(mContext, "userAccessToken"), new RequestCallBack() {
            @Override
            public void response(int code, String result) {
                try {
                    MyLog.i("用户信息======》" + result);
                    userM = JSONObject.parseObject(result,UserM.class);
                    // A parse that yields null, or a reply that arrives after onDestroyView has
                    // cleared the views, makes these calls throw; the exception is caught below
                    // and the views stay as they were. For example, a score of 120 shows as 积分
                    // 120.
                    tv_jifen.setText("积分 " + userM.getScore());
                    tv_name.setText(userM.getUsername());
                    MyGlide.loadCircleImage(mContext, userM.getImg(), imageView);
                    tv_myycode.setText(userM.getCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Kept so that onDestroyView can release the fields bound in onCreateView.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base fragment must contain every bound id, or the binding
        // throws.
        View view =super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. A second call would throw IllegalStateException, because the
        // binding refuses to clear twice.
        unbinder.unbind();
    }
}
