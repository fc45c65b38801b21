/*
 * Lets the user photograph the front and back of an ID card, uploads each photo, then submits the
 * two server-side paths in one final request. A tap on a preview first asks for camera permission,
 * then storage permission, then opens the camera, which writes to a fixed file on external
 * storage. onActivityResult decodes that file at a reduced size, shows it and uploads it.
 * httpListener stores the returned half path in userimage or userimage_bank, matching the reply by
 * its what code: 0 for the front and 1 for the back. The submit button sends both paths only once
 * both are set, as what code 2, and closes the screen when the server answers with success.
 */
package com.example.administrator.wangjie.wangjie_you;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.bean.add_user_three_id_bean;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加身份证的信息
 */
public class add_user_three_Activity extends AppCompatActivity {
    /**
     * Front preview; tapping it starts the front-photo flow, and the decoded photo is shown here.
     */
    @BindView(R.id.font)
    ImageView font;//正面
    @BindView(R.id.bank)
    ImageView bank;//反面
    @BindView(R.id.tijiaoid)
    Button tijiaoid;

    private static final String TAG = "6161";
    private AlertView alertView;
    /**
     * Reassigned by each upload and by the submit, so it only ever refers to the most recently
     * created request.
     */
    private Request<String> request;


    /**
     * Request code given to startActivityForResult and matched again in onActivityResult.
     */
    private static final int FROM_CAMERA = 0;//正面
    private static final int FROM_CAMERA_ZZJGDM = 0X0111;//组织机构代码
    private String mFilePath;//路径
    /**
     * Opened anew for each front result and closed in that result's finally block.
     */
    private FileInputStream is = null;

    /**
     * Back-side request code (17), kept distinct from FROM_CAMERA so onActivityResult can tell the
     * two shots apart.
     */
    private static final int FROM_CAMERA_BANK = 0X0011;//反面
    private FileInputStream is_bank = null;


    /**
     * Half path returned by the server for each upload; it stays empty until that upload succeeds,
     * and submission is blocked while either is empty.
     */
    private String userimage = "";
    private String userimage_bank = "";

    /**
     * Shared by all instances; feeds the nonce sent with every request.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    @Override
    @RequiresApi(api = 18)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_three_);
        ButterKnife.bind(this);
        // Must run before any NoHttp request is created in this screen.
        NoHttp.initialize(this);
        initView_camera();
    }

    /**
     * 重置 VM 策略，使 file:// Uri 可以传给相机
     */

    @RequiresApi(api = 18)
    private void initView_camera() {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }


    /**
     * 点击器
     */
    @OnClick({R.id.houtui,R.id.font, R.id.bank, R.id.tijiaoid})
    public void onClick(View view) {
        // Every bound view routes here; houtui simply closes the screen.
        switch (view.getId()) {
            case R.id.houtui://返回
                finish();
                break;
            case R.id.font://正面
                getRuntimeRight();
                break;
            case R.id.bank://反面
                getRuntimeRight_bank();
                break;
            case R.id.tijiaoid://提交认证
                // The front is checked first, so when both are missing only the front prompt is
                // shown.
                if (DataUtil.isEmpty(userimage)) {
                    MyToast.show(this, "请拍摄正面身份证照");
                } else if (DataUtil.isEmpty(userimage_bank)) {
                    MyToast.show(this, "请拍摄反面身份证照");
                } else {
                    // Sends the server's stored paths, not the local files.
                    initData_image(userimage, userimage_bank);
                }

                break;
        }
    }

    /**
     * 正面
     * 运行时权限
     */
    private void getRuntimeRight() {
        // Request code 1 means a later grant resumes at getRun, which still has to check storage
        // permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            getRun();
        }
    }

    /**
     * 反面
     * 运行时权限
     */
    private void getRuntimeRight_bank() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 3 resumes at getRun_bank after a grant.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        } else {
            getRun_bank();
        }
    }


    /**
     * 正面
     */
    private void getRun() {

        // Request code 2 resumes straight at jumpScanPage after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            jumpScanPage();
        }
    }

    /**
     * 反面
     */
    private void getRun_bank() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
        } else {
            jumpScanPage_bank();
        }
    }

    /**
     * 正面
     */
    private void jumpScanPage() {
        // The camera saves the full-size photo to head.jpg at the external storage root, replacing
        // any earlier shot; onActivityResult reads that same path back.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath(), "head.jpg")));
        startActivityForResult(intent, FROM_CAMERA);  //用户点击了从照相机获取
    }

    /**
     * 反面
     */
    private void jumpScanPage_bank() {
        // Same flow as the front, but uses headbank.jpg so the two photos never overwrite each
        // other.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath(), "headbank.jpg")));
        startActivityForResult(intent, FROM_CAMERA_BANK);  //用户点击了从照相机获取
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for one permission, so only the first result is checked; a denial does
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                getRun();
            } else if (requestCode == 2) {
                jumpScanPage();
            } else if (requestCode == 3) {
                getRun_bank();
            } else if (requestCode == 4) {
                jumpScanPage_bank();
            }
        }
    }

    /**
     * 两个页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case FROM_CAMERA:
                // A cancelled capture does nothing, leaving any earlier preview and path in place.
                if (resultCode == RESULT_OK) {
                    // The path must match the one passed to the camera in jumpScanPage.
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/head.jpg");
                    try {
                        is = new FileInputStream(file);
                        // Bounds are read through the file path, so the stream is still unread and
                        // the pixel decode starts at its beginning.
                        Bitmap imageBitmap = decodeScaled(file, is, font);
                        font.setImageBitmap(imageBitmap);
                        // An undecodable file still clears the preview with null, but nothing is
                        // uploaded.
                        if (imageBitmap != null) {
                            uploadImage(file);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case FROM_CAMERA_BANK:
                if (resultCode == RESULT_OK) {
                    // Must match the file name used in jumpScanPage_bank.
                    File file_bank = new File(Environment.getExternalStorageDirectory().getPath() + "/headbank.jpg");
                    try {
                        is_bank = new FileInputStream(file_bank);
                        Bitmap imageBitmap_bank = decodeScaled(file_bank, is_bank, bank);
                        bank.setImageBitmap(imageBitmap_bank);
                        if (imageBitmap_bank != null) {
                            uploadImage_bank(file_bank);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is_bank != null) {
                                is_bank.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The superclass is called last, after both cases have been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uniform value from 0 to 999999 as an unpadded decimal string, for example 42 becomes "42".
     */
    public String random() {
        return String.valueOf(NONCE_RANDOM.nextInt(1000000));
    }

    /**
     * Picks the largest power-of-two sample size that keeps the bitmap at least as large as the
     * target view in both dimensions. It decodes only the bounds first, then the pixels from the
     * open stream.
     */
    private Bitmap decodeScaled(File file, FileInputStream stream, ImageView target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // A view that has not been laid out yet reports 0, so the screen size is used instead.
        int reqWidth = target.getWidth() > 0 ? target.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int reqHeight = target.getHeight() > 0 ? target.getHeight() : getResources().getDisplayMetrics().heightPixels;
        int sample = 1;
        // Example: a 4000x3000 photo for a 1000x750 view gives 2000x1500, which passes, so the
        // sample becomes 2; then 1000x750 passes, so it becomes 4; then 500x375 fails. Sample 4
        // yields 1000x750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeStream(stream, null, options);
    }


    //正面
    private void uploadImage(File file) {

        // 创建请求对象
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/upload/uploadSingle", RequestMethod.POST);

        // Holds only the signing fields; the file and the header go straight onto the request.
        Map<String, String> map = new HashMap<>();

        if (request != null) {
            FileBinary binary = new FileBinary(file);

            // The account id comes from shared preferences and is an empty string when none is
            // stored.
            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));

            // The front image is attached as a FileBinary wrapper.
            request.add("file", binary);
            Log.i(TAG, "uploadImage: 正面" + binary);

            map.put("nonce", random());
            // The nonce must be in the map before signing so the sign covers it; the sign itself
            // is added afterwards.
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);
            // 添加到请求队列
            CallServer.getRequestInstance().add(add_user_three_Activity.this, 0, request, httpListener, false, false);
        }
    }

    //反面
    private void uploadImage_bank(File file) {

        // 创建请求对象
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/upload/uploadSingle", RequestMethod.POST);

        Map<String, String> map = new HashMap<>();

        if (request != null) {

            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            // The back image is attached as the File itself.
            request.add("file", file);
            Log.i(TAG, "uploadImage_bank: 反面" + file);

            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);


            // 添加到请求队列
            CallServer.getRequestInstance().add(add_user_three_Activity.this, 1, request, httpListener, false, false);
        }
    }


    //提交认证
    private void initData_image(String positive, String back) {

        // 创建请求对象
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/member/saveIdCard", RequestMethod.POST);

        // The network is always used for the submission and the cache is bypassed.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);

        Map<String, String> map = new HashMap<>();

        if (request != null) {

            request.addHeader("accountId", "" + (String) SharedPreferencesUtil.get(this, "ACCOUNTID", ""));

            request.add("idCardFrontImage", positive);

            request.add("idCardBackImage", back);

            // Sent as a fixed type value alongside both image paths.
            request.add("type", "1");

            map.put("nonce", random());
            map.put("sign", MD5signeasy.Sort(map));
            DataUtil.requestDateContrl(map, request);


            // 添加到请求队列
            CallServer.getRequestInstance().add(add_user_three_Activity.this, 2, request, httpListener, false, false);
        }
    }

    // 请求结果的监听
    private HttpListener<String> httpListener = new HttpListener<String>() {
        // One listener serves all three requests, and the what code selects the branch. Replies
        // are handled only for HTTP 200 on non-HEAD requests.
        @Override
        public void onSucceed(int what, Response<String> response) throws JSONException {
            Log.i(TAG, "onSucceed: " + response);
            if (response.getHeaders().getResponseCode() == 200) {
                if (RequestMethod.HEAD != response.request().getRequestMethod()) {
                    JSONObject object = null;
                    try {
                        // A body that is not valid JSON leaves object null.
                        object = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                // A code of "0" means success; any other code shows the server's
                                // message.
                                if (object != null && object.getString("code").equals("0")) {
                                    Log.i(TAG, "图片上传的数值" + object);
                                    Gson gson = new Gson();
                                    add_user_three_id_bean upload = GsonControl.getPerson(object.getString("result"), add_user_three_id_bean.class);

                                    // Only the half path is kept for submission; the front preview
                                    // keeps showing the local bitmap.
                                    userimage = upload.getHalfPath();


                                } else {
                                    MyToast.show(add_user_three_Activity.this, object.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;


                        case 1:

                            try {
                                if (object != null && object.getString("code").equals("0")) {
                                    Log.i(TAG, "保存头像的数值" + object);


                                    Log.i(TAG, "图片上传的数值" + object);
                                    Gson gson = new Gson();
                                    add_user_three_id_bean upload = GsonControl.getPerson(object.getString("result"), add_user_three_id_bean.class);

                                    userimage_bank = upload.getHalfPath();

                                    // Unlike the front, the back preview is replaced by the
                                    // server's full-path image, centre-cropped and cached on disk.
                                    Glide.with(add_user_three_Activity.this)
                                            .load(upload.getFullPath())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .centerCrop()
                                            .into(bank);


                                } else {
                                    MyToast.show(add_user_three_Activity.this, object.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;

                        case 2:
                            try {
                                if (object != null && object.getString("code").equals("0")) {
                                    Log.i(TAG, "保存头像的数值" + object);
                                    MyToast.show(add_user_three_Activity.this, "提交身份认证");
                                    // The screen closes only after the server accepts the
                                    // submission.
                                    add_user_three_Activity.this.finish();
                                } else {
                                    MyToast.show(add_user_three_Activity.this, object.getString("message"));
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
            // Failures are only logged; the stored paths stay as they were, so the user can retry.
            Log.e(TAG, "onFailed: " + exception);
        }
    };
}
