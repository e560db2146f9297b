/*
 * Lets the user type a search keyword, keeps a list of at most 10 recent keywords, and shows
 * server-supplied hot keywords, each as a tappable chip that opens the search result screen.
 * initData loads the saved history into hisList and fl_history, then requests the hot list, which
 * fills fl_hot when the response arrives. The search button runs search(), which reorders hisList,
 * rebuilds fl_history from it, saves it, and navigates. The delete button empties hisList, the
 * stored history and fl_history together. hisList, fl_history and the saved history are kept in
 * step by writing all three at once.
 */
package com.garvalio.xielunwen.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.came.viewbguilib.ButtonBgUi;
import com.google.android.flexbox.FlexboxLayout;
import com.garvalio.mybase.tool.JSONTools;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.StringUtil;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;
import com.garvalio.xielunwen.utils.HistoryArticle;
import com.garvalio.xielunwen.view.CreatHotView;

import java.util.List;

import org.json.JSONArray;

/**
 * The route path is the one other screens pass to ARouter to open this activity.
 */
@Route(path = "/ui/SearchArticleActivity")
public class SearchArticleActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.fl_hot)
    FlexboxLayout fl_hot;
    @BindView(R.id.fl_history)
    FlexboxLayout fl_history;
    @BindView(R.id.btn_delete)
    ButtonBgUi btn_delete;

    /**
     * The last text read from the search box when the search button was pressed.
     */
    private String keyword;
    /**
     * Recent keywords, newest first, as loaded from and saved back to HistoryArticle. It is null
     * until initData runs, and every click handler dereferences it.
     */
    private List<String> hisList;


    @Override
    protected void initEvent() {
        // Clears all three copies of the history: the in-memory list, the saved copy (overwritten
        // with the now empty list), and the chips on screen.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hisList.clear();
                HistoryArticle.setHistory(SearchArticleActivity.this, hisList);
                fl_history.removeAllViews();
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
                InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard with HIDE_NOT_ALWAYS before reading the text.
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                keyword = edt_search.getText().toString();
                // An empty keyword shows a toast and neither saves history nor navigates.
                if (!StringUtil.isEmpty(keyword)) {
                    search(keyword);
                } else {
                    MyToast.showLong(SearchArticleActivity.this, "请输入关键词");
                }
            }
        });
    }

    /**
     * Moves the keyword to the front of the history, capped at 10, then redraws, saves and opens
     * the result screen. Example: for history [a, b, c], searching "b" gives [b, a, c]. With 10
     * entries, a new keyword drops the entry at index 9 and is inserted at the front, so the size
     * stays 10. Any exception is printed and the remaining steps are skipped.
     */
    private void search(String keyword) {
        try {
            // Removes only the first equal entry, so that a repeated keyword moves to the front
            // rather than appearing twice.
            for (int i = 0; i < hisList.size(); i++) {
                if (keyword.equals(hisList.get(i))) {
                    hisList.remove(i);
                    break;
                }
            }
            if (hisList.size() < 10) {
                hisList.add(0, keyword);
            } else{
                hisList.remove(9);
                hisList.add(0, keyword);
            }
            // Rebuilds the history chips from the list, because only a full rebuild puts the moved
            // keyword first on screen.
            fl_history.removeAllViews();
            for (int i = 0; i < hisList.size(); i++) {
                fl_history.addView(createHistoryTextView(hisList.get(i)));
            }
            // Saves the history before navigating, so the stored copy matches what is on screen.
            HistoryArticle.setHistory(SearchArticleActivity.this, hisList);
            ARouter.getInstance().build("/ui/SearchReaultActivity").withString("keyword", keyword).navigation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the history chips from storage before the hot keywords are requested. Those arrive
     * later through the request callback.
     */
    @Override
    protected void initData() {
        hisList = HistoryArticle.getHistory(this);
        for (int i = 0; i < hisList.size(); i++) {
            fl_history.addView(createHistoryTextView(hisList.get(i)));
        }
        getHot();
    }

    /**
     * Only when code is 900 is the response parsed as a JSON array, one chip per element's
     * toString(). Otherwise the raw response is toasted. Chips are appended without clearing, so
     * every call adds more.
     */
    private void getHot() {
        MyRequest.searchHot(new RequestCallBack() {
            @Override
            public void response(int code, String response) {
                try {
                    if (code == 900) {
                        MyLog.i("热门搜索=====》"+response);
                        JSONArray array = JSONTools.parseArray(response);
                        for (int i = 0; i <array.length() ; i++) {
                            fl_hot.addView(createHotTextView(array.get(i).toString()));
                        }
                    } else {
                        MyToast.showLong(SearchArticleActivity.this,response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a hot-keyword chip: wrap-content width, centred text, a drawable background, and dp
     * padding and margins converted to pixels. A tap opens the result screen with this chip's text
     * as the keyword.
     */
    private TextView createHotTextView(final String name) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.black_normal));
        textView.setBackgroundResource(R.drawable.bg_search_text);
        textView.setTag(name);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/ui/SearchReaultActivity").withString("keyword", name).navigation();
            }
        });
        int verticalPadding = CreatHotView.dpToPixel(this, 4);
        int horizontalPadding = CreatHotView.dpToPixel(this, 8);
        ViewCompat.setPaddingRelative(textView, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int sideMargin = CreatHotView.dpToPixel(this, 6);
        int topMargin = CreatHotView.dpToPixel(this, 1);
        params.setMargins(sideMargin, topMargin, sideMargin, 0);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Builds a history row. Unlike a hot chip, it fills the parent's width, aligns its text left,
     * uses a white background and has no side margins, so history entries stack one per line.
     */
    private TextView createHistoryTextView(final String name) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.LEFT);
        textView.setText(name);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.black_normal));
        textView.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setTag(name);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/ui/SearchReaultActivity").withString("keyword", name).navigation();
            }
        });
        int verticalPadding = CreatHotView.dpToPixel(this, 4);
        int horizontalPadding = CreatHotView.dpToPixel(this, 8);
        ViewCompat.setPaddingRelative(textView, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int topMargin = CreatHotView.dpToPixel(this, 1);
        params.setMargins(0, topMargin, 0, 0);
        textView.setLayoutParams(params);
        return textView;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
