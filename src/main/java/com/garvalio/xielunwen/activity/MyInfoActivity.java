/*
 * Shows the user's profile, reloading it from the server on each resume so changes made on the
 * name or phone screens show when the user comes back. Tapping the avatar row opens the gallery
 * picker; the picked image is copied into a cache file and uploaded, and after a 900 reply the
 * profile is loaded again to show the new avatar. The name row opens its change screen with the
 * current name, and the phone row opens its own screen. Any non-900 reply is shown as a toast.
 */
package com.garvalio.xielunwen.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.garvalio.mybase.utils.MyGlide;
import com.garvalio.mybase.utils.MyLog;
import com.garvalio.mybase.utils.MyToast;
import com.garvalio.mybase.utils.SpHelper;
import com.garvalio.xielunwen.R;
import com.garvalio.xielunwen.base.BaseActivity;
import com.garvalio.xielunwen.bean.UserM;
import com.garvalio.xielunwen.request.MyRequest;
import com.garvalio.xielunwen.request.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料: avatar, nickname and phone. An image picked from the gallery becomes the new avatar; the name and phone
 * rows open their change screens.
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("个人资料");
    }

    @Override
    protected void initEvent() {
        ll_head.setOnClickListener(this);
        ll_name.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show too, so initData does not need its own load.
        getInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_head:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
                break;
            case R.id.ll_name:
                // Hands the name shown now to the change screen, so it can start from the current
                // value.
                ARouter.getInstance().build("/ui/ChangeNameActivity").withString("name", tv_name.getText().toString()).navigation();
                break;
            case R.id.ll_phone:
                ARouter.getInstance().build("/ui/ChangePhoneActivity").navigation();
                break;
        }
    }

    private void getInfo() {
        MyRequest.userInfo(SpHelper.getString(this, "userAccessToken"), new RequestCallBack() {
            @Override
            public void response(int code, String result) {
                MyLog.i("个人资料======》" + result);
                if (code == 900) {
                    // Parses the reply body into UserM, then fills the name, the phone and a round
                    // avatar.
                    UserM userM = JSONObject.parseObject(result, UserM.class);
                    tv_name.setText(userM.getUsername());
                    tv_phone.setText(userM.getPhone());
                    MyGlide.loadCircleImage(MyInfoActivity.this, userM.getImg(), img_head);
                } else {
                    MyToast.showLong(MyInfoActivity.this, result);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the result only for the pick request, a confirmed choice and a reply with a uri; a
        // cancelled pick changes nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    /**
     * Copies the picked image into the cache (a gallery uri is no file) and sends it up as the new avatar.
     */
    private void upload(Uri uri) {
        // Every upload reuses the same cache file, overwriting the last picked image.
        File file = new File(getCacheDir(), "avatar.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            MyToast.showLong(this, "图片读取失败");
            return;
        }
        List<File> files = new ArrayList<>();
        files.add(file);
        // The progress dialog covers the upload; it is closed first in the reply, whatever the
        // code.
        showProgressDialog("");
        MyRequest.upFile(SpHelper.getString(this, "userAccessToken"), files, new RequestCallBack() {
            @Override
            public void response(int code, String result) {
                cancelProgressDialog();
                if (code == 900) {
                    MyToast.showLong(MyInfoActivity.this, "头像上传成功");
                    // Reloads the profile so the avatar just sent is shown.
                    getInfo();
                } else {
                    MyToast.showLong(MyInfoActivity.this, result);
                }
            }
        });
    }
}
