/*
 * Shows and edits the signed-in member's profile: nickname, sex, age and head image. The profile
 * is fetched from the server in onCreate and on most resumes, and the response fills the views.
 * Nickname and age are edited locally through input dialogs and sent together when the ok button
 * is tapped. Sex is posted to the server as soon as it is picked. A head image from the camera or
 * the album screen is uploaded first, and the server path it returns is kept in userimage for the
 * final save. Every request is routed through CallServer to the one httpListener, which branches
 * on the what code (1 to 6) given when the request was queued.
 */
package com.example.administrator.wangjie.me.activity.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.MyApplication;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.login.Activity.Activity.bean.login_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.bean.gerenziliao_image_bean;
import com.example.administrator.wangjie.me.activity.common.service.ActionSheetDialog;
import com.example.administrator.wangjie.me.activity.common.service.album.AlbumActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.BasicBinary;
import com.yanzhenjie.nohttp.BitmapBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The butterknife-bound views are filled by the fetch handler and read back when the profile is
 * submitted, so they hold the only copy of unsaved edits.
 */
public class gerenziliao_Activity extends AppCompatActivity {
    private MyApplication myApplicationNEW;
    /**
     * Log tag used for request and response tracing throughout the screen.
     */
    private static final String TAG = "6161";
    @BindView(R.id.edt_sex)
    TextView edt_sex;

    @BindView(R.id.tv_nickname_content)
    TextView tvNicknameContent;

    @BindView(R.id.rl_md_age)
    RelativeLayout rl_md_age;

    @BindView(R.id.text_age)
    TextView text_age;

    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, which also
     * handles code 59.
     */
    private static final int FROM_CAMERA = 0;
    private static final int FROM_ALBUM = 1;
    private static final int CROP_PHOTO = 2;
    private static final int NAME = 3;
    /**
     * Holds only the most recently built request, because each network method overwrites it, so
     * onDestroy can cancel only that one.
     */
    private Request<String> request;
    /**
     * Set to the server's half path after a successful upload (what 1) and added as the image
     * field only when it is non-empty, so a save without a new picture leaves the image unchanged
     * on the server.
     */
    private String userimage = "";//存放提交时的图片
    private boolean skipResumeRefresh = false;//从拍照、相册或权限弹窗返回时不重新获取资料


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run before initData_huoqu, because the fetch response writes
        // into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gerenziliao_);
        ButterKnife.bind(this);
        // NoHttp must be initialised before any createStringRequest call in this screen.
        NoHttp.initialize(this);
        myApplicationNEW = (MyApplication) getApplication();
        //设置空的 VmPolicy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        initData_huoqu();
    }

    /**
     * Fills nickname, sex and head image from the NAME, SEX and IMAGE preference keys, which the
     * response handler writes in cases 4, 3 and 2.
     */
    private void initData() {
        tvNicknameContent.setText((String) SharedPreferencesUtil.get(this, "NAME", ""));
        edt_sex.setText((String) SharedPreferencesUtil.get(this, "SEX", ""));
        Glide.with(this).load((String) SharedPreferencesUtil.get(this, "IMAGE", "")).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(ivHeadImg);
    }

    /**
     * Dispatches taps on the ok button, the nickname, sex and age rows and the head image to the
     * matching dialog or action.
     */
    @OnClick({R.id.ok, R.id.rl_md_nickname, R.id.rl_md_sex, R.id.rl_md_age, R.id.image_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                init_data_ok();
                break;
            case R.id.rl_md_nickname: //名称
                init_name_dialog();
                break;
            // The sex sheet adds "女" then "男", and sex_headClickListener maps sheet positions 1
            // and 2 in that order.
            case R.id.rl_md_sex: {
                ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
                dialog.setCanceledOnTouchOutside(true);
                dialog.addSheetItem("女", ActionSheetDialog.SheetItemColor.black, null, sex_headClickListener);
                dialog.addSheetItem("男", ActionSheetDialog.SheetItemColor.black, null, sex_headClickListener);
                dialog.show();
                break;
            }
            case R.id.rl_md_age:
                init_age_dialog();
                break;
            case R.id.image_user: //头像
                // The photo sheet lists camera first and album second, and headClickListener
                // treats position 1 as camera and 2 as album.
                ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
                dialog.setCanceledOnTouchOutside(true);
                dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                dialog.addSheetItem("从相册中选取", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                dialog.show();
                break;
        }
    }

    /**
     * Shared by the nickname and age dialogs. The focus listeners read this field when focus
     * changes, so they act on whichever dialog was built last.
     */
    private AlertView mAlertViewExt;

    /**
     * Builds an input dialog that writes the text into the nickname label only. Nothing is sent
     * until the ok button runs init_data_ok.
     */
    private void init_name_dialog() {//输入昵称
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.my_age_dialog, null);
        final EditText edit_name = (EditText) extView.findViewById(R.id.ed_age);

        edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The bottom margin becomes 120 only when the input method is active and the field
                // has focus, and falls back to 0 otherwise.
                boolean isOpen = imm.isActive();
                mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }
        });

        mAlertViewExt = new AlertView("请输入昵称", null, "取消", new String[]{"完成"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                String edit_name_ = edit_name.getText().toString();
                // The empty check runs before the button position is examined. With an empty
                // field, any button shows the toast and returns without dismissing.
                if (TextUtils.isEmpty(edit_name_)) {
                    MyToast.show(gerenziliao_Activity.this, "您输入的内容不能为空");
                    return;
                }
                // Position 0 copies the text into the label. Any other position dismisses the
                // dialog.
                if (position == 0) {
                    tvNicknameContent.setText(edit_name_);
                } else {
                    mAlertViewExt.dismiss();
                }
            }
        });
        mAlertViewExt.show();
        mAlertViewExt.addExtView(extView);
    }

    /**
     * Same flow as the nickname dialog, on the same layout and field id, but it writes into the
     * age label. The age is sent only with the final save.
     */
    private void init_age_dialog() {//输入年龄
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.my_age_dialog, null);
        final EditText edit_age = (EditText) extView.findViewById(R.id.ed_age);

        edit_age.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }
        });

        mAlertViewExt = new AlertView("提示", "请输入年龄", "取消", new String[]{"完成"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                String edit_age_ = edit_age.getText().toString();
                if (TextUtils.isEmpty(edit_age_)) {
                    MyToast.show(gerenziliao_Activity.this, "您输入的内容不能为空");
                    return;
                }
                // Position 0 copies the text into the age label, and other positions dismiss.
                if (position == 0) {
                    text_age.setText(edit_age_);
                } else {
                    mAlertViewExt.dismiss();
                }
            }
        });
        mAlertViewExt.show();
        mAlertViewExt.addExtView(extView);
    }

    /**
     * Final save: posts sex, age and trimmed nickname, plus the uploaded image path when one
     * exists, under what 5. On success the handler refetches the profile.
     */
    private void init_data_ok() {
        request = NoHttp.createStringRequest("https://api.service.example/sunday/mobile/member/update", RequestMethod.POST);
        // 缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<String, String>();

        // createStringRequest has just returned a value, so this check only guards the body below.
        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));//请求头

            request.add("sex", edt_sex.getText().toString());
            request.add("age", text_age.getText().toString());
            request.add("nickName", tvNicknameContent.getText().toString().trim());
            if (!TextUtils.isEmpty(userimage)) request.add("image", userimage);
            Log.i(TAG, "init_data_ok: 性别" + edt_sex.getText().toString());
            Log.i(TAG, "init_data_ok: 用户名" + tvNicknameContent.getText().toString().trim());
            Log.i(TAG, "init_data_ok: 图片" + userimage);
            // The nonce goes into the side map, not the request. Sign is computed from that map
            // while it holds only the nonce, so the form fields added above do not enter it.
            map.put("nonce", random());//随机数(String):Y
            map.put("sign", MD5signeasy.Sort(map));//签名(String):Y
            // DataUtil adds the nonce and sign from the map to the request before it is queued.
            DataUtil.requestDateContrl(map, request);//添加一些请求参数
            CallServer.getRequestInstance().add(this, 5, request, httpListener, false, false);
        }
    }

    /**
     * Sheet positions start at 1 here. Position 1 asks for the camera, position 2 for the album,
     * and any other value does nothing.
     */
    ActionSheetDialog.OnSheetItemClickListener headClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int position, String name) {
            if (1 == position) {
                getRuntimeRight();

            } else if (2 == position) {
                getRuntimeRight_();
            }
        }
    };

    /**
     * Writes the tapped label into edt_sex and stores 0 or 1 as the view's id. The sex is then
     * posted at once through initData_sex, whichever position was tapped.
     */
    ActionSheetDialog.OnSheetItemClickListener sex_headClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @SuppressLint("ResourceType")
        @Override
        public void onClick(int position, String name) {
            if (1 == position) {
                edt_sex.setId(0);
                edt_sex.setText(name);
            } else if (2 == position) {
                edt_sex.setId(1);
                edt_sex.setText(name);
            }
            initData_sex(edt_sex);
        }
    };

    //危险权限还需要动态获取权限
    private void getRuntimeRight() {
        // If camera permission is missing, the system dialog is shown with request code 1, and
        // onRequestPermissionsResult opens the camera after a grant. Otherwise the camera opens
        // directly.
        if (ContextCompat.checkSelfPermission(gerenziliao_Activity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(gerenziliao_Activity.this, new String[]{Manifest.permission.CAMERA}, 1);//第一个为打开相机权限
        } else {
            jumpScanPage();//此处进行跳转，选择调入相机拍照
        }
    }

    //危险权限还需要动态获取权限
    private void getRuntimeRight_() {
        // The same pattern for storage read permission, with request code 2, leading to the album
        // screen.
        if (ContextCompat.checkSelfPermission(gerenziliao_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(gerenziliao_Activity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);//第2个为打开相册权限
        } else {
            openAlbum();//此处进行跳转，选择从相册中选取图片
        }
    }

    /**
     * The permission dialog pauses and resumes this activity, so the flag is set to stop onResume
     * from refetching and overwriting edits. A denial, or an empty result array, opens nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        skipResumeRefresh = true;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                jumpScanPage();
            } else if (requestCode == 2) {
                openAlbum();
            }
        }
    }

    //使用隐式Intent，启动相机程序
    private void jumpScanPage() {
        // Without an output uri, the camera app returns a small thumbnail bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//添加相机拍照，
        startActivityForResult(intent, FROM_CAMERA);
    }

    //打开相册页面选择相片
    private void openAlbum() {
        // The album screen is expected to return an image file path in its "data1" extra.
        Intent intent = new Intent(gerenziliao_Activity.this, AlbumActivity.class);
        startActivityForResult(intent, FROM_ALBUM);
    }

    /**
     * Asks a crop activity for a square 200 by 200 image returned inline as a bitmap
     * ("return-data"), delivered to onActivityResult under CROP_PHOTO.
     */
    private void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_PHOTO);
    }


    //启动Intent后返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set first, so the resume that follows any returned activity skips the profile refetch
        // and keeps local edits.
        skipResumeRefresh = true;
        switch (requestCode) {
            case FROM_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The bitmap is shown before the null check, so a missing thumbnail clears the
                    // head image view and no upload is made.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    ivHeadImg.setImageBitmap(bitmap);
                    if (bitmap != null) {
                        //请求上传图片
                        uploadImage(bitmap);
                    }
                }
                break;
            case FROM_ALBUM:
                if (resultCode == RESULT_OK) {
                    String decode = (String) data.getExtras().get("data1");//这获取到的是图片的路径
                    // decodeFile returns null when the path cannot be decoded. The view is then
                    // cleared and the upload skipped.
                    Bitmap bitmap = BitmapFactory.decodeFile(decode);
                    ivHeadImg.setImageBitmap(bitmap);
                    if (bitmap != null) {
                        //请求上传图片
                        uploadImage(bitmap);
                    }
                }
                break;
            case CROP_PHOTO:
                if (data != null) {
                    Bitmap bitmap = data.getExtras().getParcelable("data");
                    if (bitmap != null) {
                        uploadImage(bitmap);
                    }
                }
                break;
            case NAME:
                // Repeats the case's own request-code test. A result code of 1 is what carries a
                // new nickname in "name_change".
                if (requestCode == NAME && resultCode == 1) {
                    String nickstr = data.getStringExtra("name_change");
                    tvNicknameContent.setText(nickstr);
                }
                break;
            // In a Java switch the position of default does not matter, so case 59 below is still
            // matched.
            default:
                break;
            case 59:
                // A result code of 59 carries a "tag" extra that is stored on the application's
                // user info object.
                if (resultCode == 59) {
                    if (data != null) {
                        myApplicationNEW.getUserInfo().setUserTag(data.getStringExtra("tag"));
                    }
                }
                break;
        }
        // The superclass gets the result after local handling, so any fragments are still told
        // about it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the current profile under what 6. The handler writes nickname, sex, age and image
     * into the views, replacing anything typed but not yet saved.
     */
    private void initData_huoqu() {
        request = NoHttp.createStringRequest("https://api.service.example/sunday/mobile/member/getMember", RequestMethod.POST);
        // 缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));//请求头
            map.put("nonce", random());//随机数(String):Y
            map.put("sign", MD5signeasy.Sort(map));//签名(String):Y
            DataUtil.requestDateContrl(map, request);//添加一些请求参数
            CallServer.getRequestInstance().add(this, 6, request, httpListener, false, false);
        }
    }

    /**
     * Posts only the sex field, under what 4. The parameter shadows the bound view of the same
     * name, so the caller decides which view is read.
     */
    private void initData_sex(TextView edt_sex) {
        request = NoHttp.createStringRequest("https://api.service.example/sunday/mobile/member/update", RequestMethod.POST);
        // 缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));//请求头

            request.add("sex", edt_sex.getText().toString());

            map.put("nonce", random());//随机数(String):Y
            map.put("sign", MD5signeasy.Sort(map));//签名(String):Y
            DataUtil.requestDateContrl(map, request);//添加一些请求参数
            CallServer.getRequestInstance().add(this, 4, request, httpListener, false, false);
        }
    }

    /**
     * Posts only the nickname, under what 3. On success the returned nickname is stored under the
     * NAME preference key.
     */
    private void initData_name(TextView tvNicknameContent) {
        request = NoHttp.createStringRequest("https://api.service.example/sunday/mobile/member/update", RequestMethod.POST);
        // 缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));//请求头

            request.add("nickName", String.valueOf(tvNicknameContent.getText()));

            map.put("nonce", random());//随机数(String):Y
            map.put("sign", MD5signeasy.Sort(map));//签名(String):Y
            DataUtil.requestDateContrl(map, request);//添加一些请求参数
            CallServer.getRequestInstance().add(this, 3, request, httpListener, false, false);
        }
    }

    /**
     * Posts only the given image path, under what 2. On success the returned image is stored under
     * the IMAGE preference key.
     */
    private void initData_image(String userimage) {
        request = NoHttp.createStringRequest("https://api.service.example/sunday/mobile/member/update", RequestMethod.POST);
        // 缓存模式
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> map = new HashMap<String, String>();

        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));//请求头

            request.add("image", userimage);

            map.put("nonce", random());//随机数(String):Y
            map.put("sign", MD5signeasy.Sort(map));//签名(String):Y
            DataUtil.requestDateContrl(map, request);//添加一些请求参数
            CallServer.getRequestInstance().add(this, 2, request, httpListener, false, false);
        }
    }

    /**
     * A single SecureRandom shared by every instance supplies the nonces.
     */
    private static final Random NONCE_RANDOM = new SecureRandom();

    /**
     * Returns a decimal string from 0 to 999999 with no zero padding, so a draw of 42 gives "42".
     */
    public String random() {
        return String.valueOf(NONCE_RANDOM.nextInt(1000000));
    }

    /**
     * Attached to the uploaded bitmap under what 1. All of its callbacks are empty, so upload
     * progress is not shown.
     */
    OnUploadListener uploadListener = new OnUploadListener() {

        @Override
        public void onStart(int what) {
        }

        @Override
        public void onCancel(int what) {
        }

        @Override
        public void onProgress(int what, int progress) {
        }

        @Override
        public void onFinish(int what) {
        }

        @Override
        public void onError(int what, Exception exception) {
        }

    };

    /**
     * Multipart upload of the bitmap as field "file", named userHead.jpg, under what 1. Unlike the
     * update calls, it adds no accountId header.
     */
    private void uploadImage(Bitmap picture) {
        request = NoHttp.createStringRequest("https://api.service.example/sunday/mobile/upload/uploadSingle", RequestMethod.POST);
        Map<String, String> map = new HashMap<String, String>();


        if (request != null) {
            // BitmapBinary wraps the in-memory bitmap, so no temporary file is written before
            // upload.
            BasicBinary binary = new BitmapBinary(picture, "userHead.jpg");
            binary.setUploadListener(1, uploadListener);
            request.add("file", binary);
            map.put("nonce", random());//随机数(String):Y
            map.put("sign", MD5signeasy.Sort(map));//签名(String):Y
            DataUtil.requestDateContrl(map, request);//添加一些请求参数
            CallServer.getRequestInstance().add(this, 1, request, httpListener, false, false);
        }
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            Log.i(TAG, "onSucceed: " + response);
            // Only HTTP 200 responses to non-HEAD requests are parsed. Anything else is dropped
            // here without a message.
            if (response.getHeaders().getResponseCode() == 200) {// 请求成功
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {// 不是请求头
                    JSONObject mJsonObject = null;
                    try {
                        // If the body is not valid JSON, mJsonObject stays null, and every case
                        // below then skips its success branch.
                        mJsonObject = new JSONObject(response.get());//接口返回的数据
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {

                        case 1://上传图片
                            try {
                                // A code of "0" means success. The result is parsed into the bean,
                                // and its half path becomes the value that init_data_ok sends as
                                // image.
                                if (mJsonObject != null && mJsonObject.getString("code").equals("0")) {
                                    Log.i(TAG, "图片上传的数值" + mJsonObject);
                                    Gson gson = new Gson();
                                    gerenziliao_image_bean referImageB = GsonControl.getPerson(mJsonObject.getString("result"), gerenziliao_image_bean.class);
                                    userimage = referImageB.getHalfPath();

                                    //显示图片
                                    Glide.with(gerenziliao_Activity.this).load(userimage).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().bitmapTransform(new CropCircleTransformation(gerenziliao_Activity.this)).into(ivHeadImg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2://保存头像
                            try {
                                // Persists the image the server reports after the update, so
                                // initData can show it from preferences later.
                                if (mJsonObject != null && mJsonObject.getString("code").equals("0")) {
                                    Log.i(TAG, "保存头像的数值" + mJsonObject);
                                    login_bean login = GsonControl.getPerson(mJsonObject.getString("result"), login_bean.class);
                                    SharedPreferencesUtil.put(gerenziliao_Activity.this, "IMAGE", login.getImage());

                                } else {
                                    MyToast.show(gerenziliao_Activity.this, mJsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3://保存昵称
                            try {
                                // Persists the server's copy of the nickname under NAME.
                                if (mJsonObject != null && mJsonObject.getString("code").equals("0")) {
                                    Log.i(TAG, "保存头像的数值" + mJsonObject);
                                    login_bean login = GsonControl.getPerson(mJsonObject.getString("result"), login_bean.class);
                                    SharedPreferencesUtil.put(gerenziliao_Activity.this, "NAME", login.getNickName());

                                } else {
                                    MyToast.show(gerenziliao_Activity.this, mJsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case 4://保存性别
                            try {
                                // Persists the server's copy of the sex under SEX.
                                if (mJsonObject != null && mJsonObject.getString("code").equals("0")) {
                                    Log.i(TAG, "保存头像的数值" + mJsonObject);
                                    login_bean login = GsonControl.getPerson(mJsonObject.getString("result"), login_bean.class);
                                    SharedPreferencesUtil.put(gerenziliao_Activity.this, "SEX", login.getSex());

                                } else {
                                    MyToast.show(gerenziliao_Activity.this, mJsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 5://最终保存
                            try {
                                // After a successful final save, the profile is fetched again, so
                                // the views show what the server stored.
                                if (mJsonObject != null && mJsonObject.getString("code").equals("0")) {
                                    Log.i(TAG, "onSucceed: 最终保存");

                                    initData_huoqu();

                                } else {
                                    MyToast.show(gerenziliao_Activity.this, mJsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 6://获取资料
                            try {
                                if (mJsonObject != null && mJsonObject.getString("code").equals("0")) {
                                    Log.i(TAG, "onSucceed: 获取登陆信息");

                                    login_bean infobean = GsonControl.getPerson(mJsonObject.getString("result"), login_bean.class);
                                    // GsonControl may yield null, in which case the views keep
                                    // their current text. A failed image load shows the moren
                                    // drawable.
                                    if (infobean != null) {
                                        tvNicknameContent.setText(infobean.getNickName());
                                        edt_sex.setText(infobean.getSex());
                                        text_age.setText(infobean.getAge());
                                        Glide.with(gerenziliao_Activity.this).load(infobean.getImage()).error(R.drawable.moren).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(ivHeadImg);
                                    }

                                } else {
                                    MyToast.show(gerenziliao_Activity.this, mJsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed once: the next resume after a permission or activity result skips
        // the fetch, and later resumes fetch again. On the first resume after onCreate the flag is
        // false, so a fetch is issued here as well as in onCreate.
        if (skipResumeRefresh) {
            skipResumeRefresh = false;
        } else {
            initData_huoqu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last request built, so its response does not reach a destroyed activity.
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Prepares MyToast with this activity, then shows msg through systemNotice.
     */
    public void sysNotice(String msg) {
        MyToast.getToast(this);
        MyToast.systemNotice(msg);
    }

}
