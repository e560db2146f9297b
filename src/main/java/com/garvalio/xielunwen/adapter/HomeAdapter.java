/*
 * Builds each home news row from its title, author and add time, plus a nested image grid. The
 * grid's column count and cell layout depend on how many images the item has and whether it has a
 * video. Each bind creates two new inner adapters and attaches at most one of them, giving it
 * either the cover or the image list. Tapping a cell opens the video full screen and sends
 * article-detail requests, or opens a photo dialog at the tapped position.
 */
package com.garvalio.xielunwen.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvalio.mybase.utils.MyGlide;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.mybase.view.PhotoShowDialog;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.bean.HomeM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeM.NewsBean, BaseViewHolder> {

    public HomeAdapter() {

        super(R.layout.item_home);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeM.NewsBean item) {
        // getImg() is read here first, so a null image list throws before anything in the row is
        // bound.
        MyLog.i("首页==========》"+item.getImg().size());
        RecyclerView reyImg = helper.getView(R.id.rey_img);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_pub, item.getAuthor());
        // Appending "" turns the add time into text, whatever its type.
        helper.setText(R.id.tv_time_add, item.getAddTime()+"");
        //处理图片
        ImageAdapter imageAdapter = new ImageAdapter();
        ImageAdapter2 imageAdapter2 = new ImageAdapter2();
        // Any item with a video shows only its cover in one column, whatever its image count.
        // Without a video, 1 image gets one column, 2 images two columns and 3 images three
        // columns; other counts show no grid. A reused row drops the previous item's grid first.
        reyImg.setAdapter(null);
        // With no images and no video nothing is attached, so the grid stays empty.
        if (item.getImg().size() == 0) {
            //没有图片,有视频时显示视频封面
            if (!StringUtil.isEmpty(item.getVedio())) {

                // The cover list holds the single entry getVedioImg(), so the one-column grid
                // shows exactly one cell.
                List<String> coverImg = new ArrayList<>();
                coverImg.add(item.getVedioImg());
                reyImg.setLayoutManager(new GridLayoutManager(mContext, 1));
                reyImg.setAdapter(imageAdapter);
                imageAdapter.setNewData(coverImg);
            }

        } else if (item.getImg().size() == 1) {
            //一张图
            if (!StringUtil.isEmpty(item.getVedio())) {

                List<String> coverImg = new ArrayList<>();
                coverImg.add(item.getVedioImg());
                reyImg.setLayoutManager(new GridLayoutManager(mContext, 1));
                reyImg.setAdapter(imageAdapter);
                imageAdapter.setNewData(coverImg);
            } else {
                // A lone image without a video uses the same one-column item_img cell as a video
                // cover.
                reyImg.setLayoutManager(new GridLayoutManager(mContext, 1));
                reyImg.setAdapter(imageAdapter);
                imageAdapter.setNewData(item.getImg());
            }

        } else if (item.getImg().size() == 2) {
            if (!StringUtil.isEmpty(item.getVedio())) {

                List<String> coverImg = new ArrayList<>();
                coverImg.add(item.getVedioImg());
                reyImg.setLayoutManager(new GridLayoutManager(mContext, 1));
                reyImg.setAdapter(imageAdapter);
                imageAdapter.setNewData(coverImg);
            } else {
                //两张图

                reyImg.setLayoutManager(new GridLayoutManager(mContext, 2));
                reyImg.setAdapter(imageAdapter2);
                imageAdapter2.setNewData(item.getImg());
            }
        } else if (item.getImg().size() == 3) {
            if (!StringUtil.isEmpty(item.getVedio())) {
                List<String> coverImg = new ArrayList<>();
                coverImg.add(item.getVedioImg());
                reyImg.setLayoutManager(new GridLayoutManager(mContext, 1));
                reyImg.setAdapter(imageAdapter);
                imageAdapter.setNewData(coverImg);
            } else {
                //3张图

                reyImg.setLayoutManager(new GridLayoutManager(mContext, 3));
                reyImg.setAdapter(imageAdapter2);
                imageAdapter2.setNewData(item.getImg());
            }
        }


        //点击播放视频或查看大图
        imageAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //当前id 以及视频状态分析
                if (!StringUtil.isEmpty(item.getVedio())) {
                    //有视频
                    JzvdStd.startFullscreenDirectly(mContext, JzvdStd.class, item.getVedio(), item.getTitle());
                    // The token is read from SpHelper under "userAccessToken", and the id is
                    // turned into a string; the callback ignores both the code and the response.
                    MyRequest.articleDetail(SpHelper.getString(mContext, "userAccessToken"), item.getId() + "", new RequestCallBack() {
                        @Override
                        public void response(int code, String response) {
                        }
                    });
                    MyRequest.articleDetail(SpHelper.getString(mContext, "userAccessToken"), item.getId() + "", new RequestCallBack() {
                        @Override
                        public void response(int code, String response) {
                        }
                    });
                } else {
                    // The position lines up with item.getImg(), because this adapter is only ever
                    // given that same list.
                    new PhotoShowDialog(mContext, item.getImg(), position).show();
                }
            }
        });

        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //当前id 以及视频状态分析
                if (!StringUtil.isEmpty(item.getVedio())) {
                    //有视频
                    JzvdStd.startFullscreenDirectly(mContext, JzvdStd.class, item.getVedio(), item.getTitle());
                    // The same token and id lookup as in the grid listener; the result is not
                    // used.
                    MyRequest.articleDetail(SpHelper.getString(mContext, "userAccessToken"), item.getId() + "", new RequestCallBack() {
                        @Override
                        public void response(int code, String response) {
                        }
                    });
                    MyRequest.articleDetail(SpHelper.getString(mContext, "userAccessToken"), item.getId() + "", new RequestCallBack() {
                        @Override
                        public void response(int code, String response) {
                        }
                    });
                } else {
                    // Without a video this adapter only holds the single image, so the position is
                    // 0 and the dialog opens on that image.
                    new PhotoShowDialog(mContext, item.getImg(), position).show();
                }
            }
        });

    }

    /**
     * Loads each address string into img_place of item_img; it serves the one-column cover or
     * single image.
     */
    public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.item_img);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ImageView imgPlace = holder.getView(R.id.img_place);
            MyGlide.loadImage(mContext, item, imgPlace);
        }
    }

    /**
     * Like ImageAdapter but uses the item_img2 cell; it serves the two- and three-column grids.
     */
    public class ImageAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter2() {
            super(R.layout.item_img2);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ImageView imgPlace = holder.getView(R.id.img_place);
            MyGlide.loadImage(mContext, item, imgPlace);
        }
    }
}
