/*
 * Search screen that shows up to ten past searches plus hot keywords loaded from the server, and
 * opens the file list route with a keyword. The in-memory hisList is loaded in initData and
 * changed by search and the delete button; it is written back through HistorySearchUtil after each
 * change and again in onPause. A typed search moves its keyword to the front of the history and
 * rebuilds the history rows. Tapping a hot or history item navigates with that word directly and
 * leaves the history as it is. Hot keywords from the fileDownList request become wrap-sized chips,
 * and history entries become full-width rows.
 */
package com.garvalio.xielunwen.activity;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.came.viewbguilib.ButtonBgUi;
import com.google.android.flexbox.FlexboxLayout;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.FileDownListM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;
import com.garvalio.xielunwen.utils.HistorySearchUtil;
import com.garvalio.xielunwen.view.CreatHotView;

import java.util.List;

/**
 * 搜索界面
 */

@Route(path = "/ui/SearchActivity")
public class SearchActivity extends BaseActivity {
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.fl_hot)
    FlexboxLayout fl_hot;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.fl_history)
    FlexboxLayout flHistory;
    @BindView(R.id.btn_delete)
    ButtonBgUi btn_delete;

    private FileDownListM fileDownListM;
    /**
     * Search history, newest first, with no repeats and at most ten entries; search, the delete
     * button and onPause all use it.
     */
    private List<String> hisList;
    private String keyword;

    @Override
    protected void initEvent() {
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list in place, saves the empty list and removes the rows, so memory,
                // storage and screen all match.
                hisList.clear();
                HistorySearchUtil.setHistory(SearchActivity.this, hisList);
                flHistory.removeAllViews();
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = edt_search.getText().toString();
                // An empty box only shows a toast; nothing is saved or opened.
                if (StringUtil.isEmpty(keyword)) {
                    MyToast.showLong(SearchActivity.this, "请输入搜索内容");
                    return;
                }
                search(keyword);
            }
        });
    }

    private void search(String keyword) {
        try {
            //清除重复值
            for (int i = 0; i < hisList.size(); i++) {
                if (keyword.equals(hisList.get(i))) {//相同内容
                    hisList.remove(i);
                    break;
                }
            }
            // Keeps the cap at ten. With ten entries and a new keyword, index 9 (the oldest) goes
            // and the keyword goes in at 0, so the list still has ten. If the keyword was already
            // present, removing it made room and it simply moves to the front.
            if (hisList.size() < 10) {
                hisList.add(0, keyword);
            } else {
                hisList.remove(9);
                hisList.add(0, keyword);
            }
            // All rows are rebuilt from the list, because entries can move as well as be added or
            // dropped.
            flHistory.removeAllViews();
            for (int i = 0; i < hisList.size(); i++) {
                flHistory.addView(createHistoryTextView(hisList.get(i)));
            }
            HistorySearchUtil.setHistory(SearchActivity.this, hisList);
            // Navigation comes after saving, so the new order is stored before the next screen
            // opens.
            ARouter.getInstance().build("/ui/MyFileListActivity").withString("keyword", keyword).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        hisList = HistorySearchUtil.getHistory(this);
        for (int i = 0; i < hisList.size(); i++) {
            flHistory.addView(createHistoryTextView(hisList.get(i)));
        }
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves again when leaving, so the stored history matches hisList whenever the screen is
        // paused.
        HistorySearchUtil.setHistory(SearchActivity.this, hisList);
    }

    private void getData() {
        MyRequest.fileDownList(new RequestCallBack() {
            @Override
            public void response(int errorCode, String data) {
                //下载文献
                try {
                    MyLog.i("下载文献=======》" + data);
                    // Only a 900 reply adds hot keywords; other codes are ignored without a
                    // message, and a parse failure is caught and logged.
                    if (errorCode == 900) {
                        fileDownListM = JSON.parseObject(data, FileDownListM.class);
                        for (int i = 0; i < fileDownListM.getKeywords().size(); i++) {
                            fl_hot.addView(createHotTextView(fileDownListM.getKeywords().get(i)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建热门主题
     */
    private TextView createHotTextView(String name) {
        // Hot keyword chip: centered text with 8dp padding at the sides and 4dp top and bottom,
        // sized to its text with 6dp side margins so several chips fit on one flexbox line.
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText(name);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.black_normal));
        tv.setBackgroundResource(R.drawable.bg_search_text);
        tv.setTag(name);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates with name itself; the word is not added to the history.
                ARouter.getInstance().build("/ui/MyFileListActivity").withString("keyword", name).navigation();
            }
        });
        int dp4 = CreatHotView.dpToPixel(this, 4);//上下边距
        int dp8 = CreatHotView.dpToPixel(this, 8);//左右边距
        ViewCompat.setPaddingRelative(tv, dp8, dp4, dp8, dp4);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int dp6 = CreatHotView.dpToPixel(this, 6);//左右边距
        int dp1 = CreatHotView.dpToPixel(this, 1);//上边距
        params.setMargins(dp6, dp1, dp6, 0);
        tv.setLayoutParams(params);
        return tv;
    }

    /**
     * 创建历史记录
     */
    private TextView createHistoryTextView(String name) {
        // History row: left-aligned text on white with the same padding as the hot chips, but
        // MATCH_PARENT width so each entry takes its own line, separated by a 1dp top margin.
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.LEFT);
        tv.setText(name);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.black_normal));
        tv.setBackgroundColor(getResources().getColor(R.color.white));
        tv.setTag(name);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the hot chips, a tapped row opens the list with its word and does not
                // reorder the history.
                ARouter.getInstance().build("/ui/MyFileListActivity").withString("keyword", name).navigation();
            }
        });
        int dp4 = CreatHotView.dpToPixel(this, 4);//上下边距
        int dp8 = CreatHotView.dpToPixel(this, 8);//左右边距
        ViewCompat.setPaddingRelative(tv, dp8, dp4, dp8, dp4);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int dp1 = CreatHotView.dpToPixel(this, 1);//上边距
        params.setMargins(0, dp1, 0, 0);
        tv.setLayoutParams(params);
        return tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
