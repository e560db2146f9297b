/*
 * Home screen: a list of news items under a header that holds a banner carousel, a category grid,
 * a phone icon and a more link. getBanner fills the banner, news and categories from one response
 * and resets paging, while getHot appends further news pages when the list scrolls to its end.
 * Taps go through ARouter to the article, category, check, download and file-making screens, or
 * play a video full screen. initData has to run before initEvent, because every header view and
 * both adapters that initEvent attaches listeners to are assigned only there.
 */
package com.garvalio.xielunwen.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvalio.mybase.Banner;
import com.garvalio.mybase.Transformer;
import com.garvalio.mybase.listener.OnBannerListener;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.mybase.view.EmptyView;
import com.garvalio.xielunwen.MainActivity;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.adapter.CateAdapter;
import com.garvalio.xielunwen.adapter.HomeAdapter;
import com.garvalio.xielunwen.base.BaseFragment;
import com.garvalio.xielunwen.bean.HomeM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;
import com.garvalio.xielunwen.utils.GlideImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.edt_search)
    TextView edt_search;
    @BindView(R.id.rey_view)
    RecyclerView rey_view;
    @BindView(R.id.ref_view)
    SwipeRefreshLayout ref_view;
    MainActivity mainActivity;
    private Banner banner;
    private ImageView img_phone;
    private RecyclerView rey_sort;
    private HomeAdapter mAdapter;
    private CateAdapter cateAdapter;
    /**
     * Page number that getHot requests next; it grows only after a full page of ten arrives.
     */
    private int page = 2;
    private List<HomeM> mList;
    private LinearLayout ll_more;
    private EmptyView emptyView;
    private HomeM homeM;
    private List<String> pathList;
    private List<HomeM.BannerBean> bannerBeanList;
    private HomeM.BannerBean bannerBean;
    private List<HomeM.NewsBean> newsBeanList;
    private HomeM.NewsBean newsBean;
    private List<HomeM.CateBean> cateBeanList;
    private HomeM.CateBean cateBean;

    Unbinder unbinder;

    @Override
    protected void initEvent() {
        img_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls order() on the activity held in MainActivity's static mActivity, not on
                // the mainActivity field.
                MainActivity.mActivity.order();
            }
        });
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/ui/SearchArticleActivity").navigation();
            }
        });
        ref_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden right away rather than when getBanner's response arrives.
                getBanner();
                ref_view.setRefreshing(false);
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerBeanList, which getBanner replaces together with the
                // images handed to the banner, so both stay in the same order.
                ARouter.getInstance().build("/ui/ArticleDetailActivity")
                        .withString("id", "" + bannerBeanList.get(position).getLinkId())
                        .navigation();

            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the current page; getHot's callback then decides whether the load-more
                // row completes, ends or fails.
                getHot();
            }
        },rey_view);

        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Prefixing "" turns any type value, null included, into a string for comparison.
                // Type 0 opens the category list, types 1 to 3 open the check, download and
                // file-making screens, and any other type is ignored.
                if ("0".equals("" + cateAdapter.getData().get(position).getType())) {
                    // Before the category list opens, every isCheck flag is reset to "0" and only
                    // the tapped category is marked "1"; cateBeanList is then passed as a
                    // Serializable under "data".
                    for (int i = 0; i < cateAdapter.getData().size(); i++) {
                        cateAdapter.getData().get(i).setIsCheck("0");
                    }
                    cateAdapter.getData().get(position).setIsCheck("1");
                    ARouter.getInstance().build("/ui/ArticleSortActivty")
                            .withSerializable("data", (Serializable) cateBeanList)
                            .navigation();
                } else if ("1".equals("" + cateAdapter.getData().get(position).getType())) {
                    ARouter.getInstance().build("/ui/CheckArticleActivity")
                            .navigation();
                } else if ("2".equals("" + cateAdapter.getData().get(position).getType())) {
                    ARouter.getInstance().build("/ui/FileDownActivity")
                            .navigation();
                } else if ("3".equals("" + cateAdapter.getData().get(position).getType())) {
                    ARouter.getInstance().build("/ui/MakeFileActivity")
                            .navigation();
                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyLog.i("============"+mAdapter.getData().get(position).getVedio());
                // Items without a video open the article detail by id. Items with a video play
                // full screen with their title, and articleDetail is still sent with the saved
                // userAccessToken, with its answer ignored.
                if (StringUtil.isEmpty(mAdapter.getData().get(position).getVedio())) {
                    ARouter.getInstance().build("/ui/ArticleDetailActivity")
                            .withString("id", "" + mAdapter.getData().get(position).getId())
                            .navigation();
                } else {
                    JzvdStd.startFullscreenDirectly(mContext, JzvdStd.class, mAdapter.getData().get(position).getVedio(), mAdapter.getData().get(position).getTitle());
                    MyRequest.articleDetail(SpHelper.getString(mContext, "userAccessToken"), "" + mAdapter.getData().get(position).getId(), new RequestCallBack() {
                        @Override
                        public void response(int code, String body) {
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The header is inflated without a parent, so its width and height are set by hand to full
        // width and content height before it is added to the list.
        View headerView = getLayoutInflater().inflate(R.layout.item_header_home, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rey_sort = headerView.findViewById(R.id.rey_sort);
        banner = headerView.findViewById(R.id.my_banner);
        img_phone = headerView.findViewById(R.id.img_phone);
        ll_more = headerView.findViewById(R.id.ll_more);

        emptyView = new EmptyView(mContext);

        mAdapter = new HomeAdapter();
        cateAdapter = new CateAdapter();

        mList = new ArrayList<>();
        pathList = new ArrayList<>();
        bannerBeanList = new ArrayList<>();
        newsBeanList = new ArrayList<>();
        cateBeanList = new ArrayList<>();

        rey_view.setAdapter(mAdapter);
        rey_sort.setAdapter(cateAdapter);

        // Both adapters start on empty lists until getBanner's response arrives.
        mAdapter.setNewData(newsBeanList);
        cateAdapter.setNewData(cateBeanList);

        // rey_sort, banner, img_phone and ll_more live in this header, not in the fragment layout,
        // which is why they are found on headerView rather than bound by ButterKnife.
        mAdapter.addHeaderView(headerView);

        banner.setImageLoader(new GlideImageLoader());

        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < cateAdapter.getData().size(); i++) {
                    cateAdapter.getData().get(i).setIsCheck("0");
                }
                // Marks the first category as selected. Until the categories have arrived there is
                // nothing to open, so the tap does nothing.
                if (cateAdapter.getData().isEmpty()) {
                    return;
                }
                cateAdapter.getData().get(0).setIsCheck("1");

                ARouter.getInstance().build("/ui/ArticleSortActivty")
                        .withSerializable("data", (Serializable) cateBeanList)
                        .navigation();
            }
        });

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Reloaded on every resume, replacing the news list that load-more has appended to; paging
        // then starts again at page 2.
        getBanner();
    }

    private void getHot() {
        MyRequest.homeHot(page + "", new RequestCallBack() {
            @Override
            public void response(int code, String body) {
                try {
                    MyLog.i("精品推荐=====》" + JSONTools.getString(body, "list"));
                    try {
                        // newsBeanList now holds only this page; addData appends it after the
                        // items already shown.
                        newsBeanList = (JSONArray.parseArray(JSONTools.getString(body, "list"), HomeM.NewsBean.class));
                        MyLog.i("精品推荐=====》" + cateBeanList.size());
                        mAdapter.addData(newsBeanList);
                        mAdapter.loadMoreComplete();
                        // Example: page 2 returns 10 items, so page becomes 3 and loading may
                        // continue; page 3 then returns 4 items, so loading ends and page stays 3.
                        if (newsBeanList.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            page++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An error answer or one without its list: the row offers to try again.
                        mAdapter.loadMoreFail();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getBanner() {
        MyRequest.getBanner(new RequestCallBack() {
            @Override
            public void response(int code, String body) {
                try {
                    MyLog.i("首页==========》" + body);

                    // Banner, news and categories come from one body. If any of the three arrays
                    // is missing, getJSONArray throws: fields parsed before it keep their new
                    // values, but neither adapter nor the banner is updated.
                    JSONObject json = JSONTools.parseJSON(body);
                    bannerBeanList = (com.alibaba.fastjson.JSONObject.parseArray(json.getJSONArray("banner").toString(), HomeM.BannerBean.class));
                    newsBeanList = (com.alibaba.fastjson.JSONObject.parseArray(json.getJSONArray("news").toString(), HomeM.NewsBean.class));
                    cateBeanList = (com.alibaba.fastjson.JSONObject.parseArray(json.getJSONArray("cate").toString(), HomeM.CateBean.class));
                    // setNewData replaces any pages that load-more appended, which is why page is
                    // reset right after.
                    mAdapter.setNewData(newsBeanList);
                    page = 2;
                    cateAdapter.setNewData(cateBeanList);
                    // pathList is cleared and refilled in bannerBeanList order, so image index i
                    // matches bannerBeanList index i for clicks.
                    pathList.clear();

                    for (int i = 0; i < bannerBeanList.size(); i++) {
                        pathList.add(bannerBeanList.get(i).getImg());
                    }

                    banner.setImages(pathList);
                    banner.setBannerAnimation(Transformer.DepthPage);
                    banner.isAutoPlay(true);
                    // Autoplay uses a 3000 ms delay and centred indicators, and start is called
                    // after every setting, so each response rebuilds the carousel with the current
                    // images.
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(Banner.CENTER);
                    banner.start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        //停止 轮播
        banner.stopAutoPlay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // When Jzvd handles the back press for a video, false is returned and the base handling is
        // skipped.
        if (Jzvd.backPress()) {
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Any playing video is released together with the view bindings.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }
}
