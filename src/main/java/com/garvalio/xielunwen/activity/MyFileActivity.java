/*
 * Lists the files in one local download folder, shows each file's name and modification time, and
 * lets the user open a file in another app or delete it. initData attaches a FileListAdapter,
 * resolves rootPath through DownLoadFileUtils and calls getFileDir, which rebuilds parallel lists
 * of names, paths, times and sizes and hands the names to the adapter. The adapter's two row icons
 * feed the child-click listener from initEvent, which maps the row position back to a path.
 * initEvent uses mAdapter, so it must run after initData.
 */
package com.garvalio.xielunwen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvalio.mybase.utils.DownLoadFileUtils;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.utils.FileUtils;
import com.garvalio.xielunwen.utils.OpenFiles;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/MyFileActivity")
public class MyFileActivity extends BaseActivity {
    @BindView(R.id.rey_view)
    RecyclerView rey_view;
    private FileListAdapter mAdapter;
    /**
     * Index-aligned with paths: the name at position i belongs to the file at paths.get(i). Both
     * stay null until getFileDir first runs.
     */
    private List<String> items = null;// 存放名称
    private List<String> paths = null;// 存放路径
    private List<String> times = null;
    private List<String> fileSize = null;// 大小

    /**
     * Set once in initData. getFileDir compares against it, and deletion always relists from it.
     */
    private String rootPath = "";

    @Override
    protected void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter base, View view, int position) {
                try {
                    switch (view.getId()) {
                        case R.id.img_share:
                            // Matching uses contains on the file name, and the first hit wins in
                            // the order pdf, ppt, doc, xls. So "notes.docx" opens through the Word
                            // intent and "a.pdf.doc" through the PDF one, while names matching
                            // none of them do nothing.
                            if (items.get(position).contains(".pdf")) {
                                try {
                                    Intent intent = OpenFiles.getPdfFileIntent(paths.get(position));
                                    // startActivity throws when no installed app handles the
                                    // intent, and the inner catch turns that into a toast.
                                    startActivity(intent);
                                } catch (Exception e) {
                                    MyToast.showLong(MyFileActivity.this, "没有找到打开该文件的应用程序");
                                }
                            } else if (items.get(position).contains(".ppt")) {
                                try {
                                    Intent intent = OpenFiles.getPPTFileIntent(paths.get(position));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    MyToast.showLong(MyFileActivity.this, "没有找到打开该文件的应用程序");
                                }
                            } else if (items.get(position).contains(".ppt")) {
                                try {
                                    Intent intent = OpenFiles.getPPTFileIntent(paths.get(position));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    MyToast.showLong(MyFileActivity.this, "没有找到打开该文件的应用程序");
                                }
                            } else if (items.get(position).contains(".doc")) {
                                try {
                                    Intent intent = OpenFiles.getWordFileIntent(paths.get(position));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    MyToast.showLong(MyFileActivity.this, "没有找到打开该文件的应用程序");
                                }
                            } else if (items.get(position).contains(".xls")) {
                                try {
                                    Intent intent = OpenFiles.getExcelFileIntent(paths.get(position));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    MyToast.showLong(MyFileActivity.this, "没有找到打开该文件的应用程序");
                                }
                            }
                            break;
                        case R.id.img_delete:
                            deleteLastFromFloder(paths.get(position));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Deletes the file at desPath if it exists and toasts whether File.delete succeeded, which it
     * does not for a non-empty folder. The list is then rebuilt from rootPath even when nothing
     * was found. Returns false on every path.
     */
    private boolean deleteLastFromFloder(String desPath) {
        try {
            File desFile = new File(desPath);
            if (desFile.exists()) {
                MyToast.showLong(MyFileActivity.this, desFile.delete() ? "删除成功" : "删除失败");
            }
            getFileDir(rootPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void initData() {
        rey_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FileListAdapter();
        rey_view.setAdapter(mAdapter);
        mBaseTitle.setTitle("下载管理");
        rootPath = DownLoadFileUtils.customLocalStoragePath("LunWen");
        getFileDir(rootPath);
    }

    /**
     * Builds new lists rather than clearing the old ones, then passes items to setNewData, so the
     * adapter and the items field share one list after each call.
     */
    private void getFileDir(String filePath) {
        try {
            items = new ArrayList<String>();
            paths = new ArrayList<String>();
            times = new ArrayList<String>();
            fileSize = new ArrayList<String>();
            File f = new File(filePath);
            // listFiles returns null when the path is not a readable directory, and the null check
            // then leaves only any navigation rows.
            File[] files = f.listFiles();// 列出所有文件
            // Only when listing a folder other than rootPath are two navigation rows added, with
            // their paths set to rootPath and to the parent folder.
            if (!filePath.equals(rootPath)) {
                items.add("返回根目录");
                paths.add(rootPath);
                items.add("返回上一层目录");
                paths.add(f.getParent());
            }
            // 将所有文件存入list中
            if (files != null) {
                for (File file : files) {
                    long modified = file.lastModified();
                    // format receives the millisecond timestamp. A file whose time cannot be read
                    // gives 0, shown as the epoch in the device's time zone.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = dateFormat.format(modified);
                    fileSize.add(FileUtils.getAutoFileOrFilesSize(file.getPath()) + "");
                    times.add(time);
                    items.add(file.getName());
                    paths.add(file.getPath());
                }
            }
            mAdapter.setNewData(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills rey_view from the window's views, so initData, which uses rey_view, must
        // not run before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_file;
    }

    public class FileListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public FileListAdapter() {
            super(R.layout.item_file_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, String bean) {
            MyLog.i("====================>" + bean);
            holder.setText(R.id.tv_name, bean);
            // The time is found by matching the row's name against items. With two equal names,
            // the later entry's time is shown.
            for (int i = 0; i < items.size(); i++) {
                if (bean.equals(items.get(i))) {
                    holder.setText(R.id.tv_time, times.get(i));
                }
            }
            // Registering both icons is what makes the child-click listener in initEvent fire for
            // them.
            holder.addOnClickListener(R.id.img_share);
            holder.addOnClickListener(R.id.img_delete);
        }
    }

}
