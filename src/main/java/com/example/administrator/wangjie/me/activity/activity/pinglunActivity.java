/*
 * Lets the user review an order. On start it fetches the order detail to show the first product
 * and keep its id. The user can add photos from the camera or an album screen, and each photo is
 * uploaded as soon as it is picked. The publish button then posts the product id, star rating,
 * text and uploaded image paths in one signed request. All four server calls share httpListener
 * and are told apart by the what codes 0 (detail), 2 (camera upload), 3 (album upload) and 4
 * (comment), and their results collect in the list fields that init_fubu later reads.
 */
package com.example.administrator.wangjie.me.activity.activity;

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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.wangjie.R;
import com.example.administrator.wangjie.common.BToast;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.util.DataUtil;
import com.example.administrator.wangjie.common.util.GsonControl;
import com.example.administrator.wangjie.common.widget.MyToast;
import com.example.administrator.wangjie.indent.indent_bean.indent_products;
import com.example.administrator.wangjie.indent.indent_bean.indent_xq_bean;
import com.example.administrator.wangjie.md5Over.MD5signeasy;
import com.example.administrator.wangjie.me.activity.common.service.ActionSheetDialog;
import com.example.administrator.wangjie.me.activity.common.service.album.AlbumActivity;
import com.example.administrator.wangjie.nohttp.CallServer;
import com.example.administrator.wangjie.nohttp.HttpListener;
import com.example.administrator.wangjie.wangjie_you.bean.add_user_three_id_bean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.BitmapBinary;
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
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhouzhuo.zzimagebox.ZzImageBox;

import org.json.JSONException;
import org.json.JSONObject;

//发布评论
public class pinglunActivity extends AppCompatActivity {
    private static final String TAG = "6161";
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell a camera
     * shot from an album pick.
     */
    private static final int FROM_CAMERA = 0;
    private static final int FROM_ALBUM = 273;

    /**
     * Holds the stream opened on a camera shot in onActivityResult; that method's finally block
     * closes it.
     */
    private FileInputStream is = null;

    /**
     * Every request builder writes this one field, so the listener reads each upload's tag from
     * response.request() and never from here.
     */
    private Request<String> request;

    /**
     * Comes from the launching intent's orderId extra and is sent by both the detail request and
     * the comment request.
     */
    private String order_id;//订单id

    @BindView(R.id.tubiao)
    ImageView tubiao;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.kuanshi)
    TextView kuanshi;
    @BindView(R.id.wenzi)
    EditText ed_pinglun;
    @BindView(R.id.zz_image_box)
    ZzImageBox imageBox;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    /**
     * Product ids taken from the order detail reply and sent as productIds; only the what-0 branch
     * fills it, so it stays empty if that reply has not arrived or failed.
     */
    private List<String> setList = new ArrayList<>();
    /**
     * Server paths of uploaded photos, index-aligned with uploadedFrom: entry i is the path
     * returned for the local image at entry i there.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Local path (the request tag) of each photo whose upload succeeded, in completion order;
     * onDeleteClick uses it to find the matching imageList entry.
     */
    private List<String> uploadedFrom = new ArrayList<>();
    /**
     * Rebuilt on every publish with a single entry: the trimmed text, or a default when the text
     * is empty.
     */
    private List<String> pinglunList = new ArrayList<>();
    /**
     * Holds at most one value, the latest star rating as text, e.g. a rating of 3.5 is stored as
     * "3.5"; it stays empty until the bar is moved.
     */
    private List<String> pingfenList = new ArrayList<>();
    /**
     * Local path the camera is told to write to; it is saved across recreation because the
     * activity may be destroyed while the camera app runs.
     */
    private String image_came;
    /**
     * Path of the latest album pick, also used as that upload's tag.
     */
    private String image_album;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinglun);
        ButterKnife.bind(this);
        NoHttp.initialize(this);
        //使用Builder模式创建StrictMode
        StrictMode.VmPolicy.Builder builder = new
                StrictMode.VmPolicy.Builder();
        //创建StrictMode
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Read before init_Data_indent, which sends it; a missing extra leaves it null.
        order_id = getIntent().getStringExtra("orderId");//订单id
        // Restores the pending camera path so onActivityResult can still open the photo after the
        // activity was recreated.
        if (savedInstanceState != null) {
            image_came = savedInstanceState.getString("image_came");
        }

        // Sends the detail request (what 0); its reply fills name, kuanshi, tubiao and setList
        // later, on the listener.
        init_Data_indent();//订单详情接口

        init_view();
    }


    //初始化控件数据
    private void init_view() {
        // Only the latest rating is kept; init_fubu sends it, or "5" if this listener never fired.
        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //rating: 得到评星结果
                //fromUser，是否由用户触发
                Log.i(TAG, "onRatingChanged: 星星"+rating);
                pingfenList.clear();
                pingfenList.add(rating+"");
            }
        });
        imageBox.setOnImageClickListener(new ZzImageBox.OnImageClickListener() {
            @Override
            public void onImageClick(int index, String originalUrl, String compressedUrl, int viewType, ImageView imageView) {
            }

            @Override
            public void onDeleteClick(int index, String originalUrl, String compressedUrl, int viewType) {
                //取消图片，已上传的也不再发送
                imageBox.removeImage(index);
                // originalUrl is the string given to addImage, which is also the upload's tag, so
                // its index in uploadedFrom is the index of its server path in imageList. A photo
                // whose upload never succeeded is not found, and only the box entry goes.
                int uploaded = uploadedFrom.indexOf(originalUrl);
                if (uploaded >= 0) {
                    uploadedFrom.remove(uploaded);
                    imageList.remove(uploaded);
                }
            }

            @Override
            public void onAddClick() {
                //选择拍照还是选择图库
                ActionSheetDialog dialog = new ActionSheetDialog(pinglunActivity.this).builder();
                dialog.setCanceledOnTouchOutside(true);
                dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.black,
                        null, headClickListener);
                dialog.addSheetItem("从相册中选取", ActionSheetDialog.SheetItemColor.black, null, headClickListener);
                dialog.show();
                Log.d("ZzImageBox", "add clicked");
                Log.d("ZzImageBox", "all images\n" + imageBox.getAllImages().toString());
            }
        });

    }

    ActionSheetDialog.OnSheetItemClickListener headClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int who, String pen) {
            // 1 leads to the camera path and 2 to the album path; any other value is ignored.
            if (1 == who) {//拍照
                getRuntimeRight();
            } else if (2 == who) {//从相册中选取
                getRuntimeRight_();
            }
        }
    };


    //拍照权限
    private void getRuntimeRight() {
        // 首先,检查权限
        if (ContextCompat.checkSelfPermission(pinglunActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is matched in onRequestPermissionsResult, which goes on to
            // jumpScanPage once the permission is granted.
            ActivityCompat.requestPermissions(pinglunActivity.this, new String[]{Manifest.permission.CAMERA,}, 1);
        } else {
            // Have permission, do the thing!
            jumpScanPage();
        }
    }

    //相册权限
    private void getRuntimeRight_() {
        // 首先,检查权限
        if (ContextCompat.checkSelfPermission(pinglunActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 goes on to openAlbum once the permission is granted.
            ActivityCompat.requestPermissions(pinglunActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,}, 2);
        } else {
            // Have permission, do the thing!
            openAlbum();
        }
    }

    //跳转拍照页面
    private void jumpScanPage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name comes from the current time in milliseconds, so successive shots get separate
        // files.
        image_came = Environment.getExternalStorageDirectory().getPath() + "/kuaijian" + System.currentTimeMillis() + ".jpg";
        // With EXTRA_OUTPUT the camera writes the full image to this file, so onActivityResult
        // reads the photo from image_came and not from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(image_came)));
        startActivityForResult(intent, FROM_CAMERA);
    }

    //跳转图库页面
    private void openAlbum() {
        // The chosen file path comes back in the data1 extra, which onActivityResult reads.
        startActivityForResult(new Intent(pinglunActivity.this, AlbumActivity.class), FROM_ALBUM);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because each request asks for a single permission; a
        // denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                jumpScanPage();
            } else if (requestCode == 2) {
                openAlbum();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so a recreated activity still knows where the camera
        // wrote.
        outState.putString("image_came", image_came);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Bitmap bitmap = null;
        switch (requestCode) {

            case FROM_CAMERA:
                if (resultCode == RESULT_OK) {
                    File outputImage = new File(image_came);
                    try {
                        is = new FileInputStream(outputImage);
                        // The decode only checks that the file is a readable image. The image box
                        // shows the path even if decoding fails, but the photo is uploaded only
                        // when a bitmap came back.
                        bitmap = BitmapFactory.decodeStream(is);
                        imageBox.addImage(String.valueOf(outputImage));
                        Log.i(TAG, "onActivityResult: 相机照片" + outputImage.getPath());
                        if (bitmap != null) {
                            // Sends the file itself (what 2); the decoded bitmap is used only for
                            // the check above.
                            uploadImage(outputImage);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                // Runs whether or not opening or decoding threw, so the stream is
                                // not left open.
                                is.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case FROM_ALBUM:
                if (resultCode == RESULT_OK) {
                    // The picked path is read from the data1 extra and decoded into a bitmap; a
                    // failed decode still adds the path to the box but skips the upload.
                    bitmap = BitmapFactory.decodeFile((String) data.getExtras().get("data1"));
                    image_album = String.valueOf(data.getExtras().get("data1"));
                    imageBox.addImage(image_album);
                    if (bitmap != null) {
                        // Album picks send the decoded bitmap under a fixed file name (what 3);
                        // camera shots send the file instead.
                        uploadImage_album(bitmap);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //随机数
    public String random() {
        // nextInt(1000000) gives 0 to 999999, returned without padding, e.g. 4207 becomes "4207";
        // it is used as the nonce.
        SecureRandom rand = new SecureRandom();
        int result = rand.nextInt(1000000);
        return String.valueOf(result);
    }


    //评论接口
    private void init_fubu() {
        // Publish request, routed back as what 4.
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/order/comment", RequestMethod.POST);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 设置缓存模式。
        Map<String, String> signParams = new HashMap<String, String>();
        Map<String, Object> downParams = new HashMap<String, Object>();


        if (request != null) {
            // accountId header is read from saved preferences with an empty-string default.
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));

            signParams.put("orderId", order_id);//订单id
            Log.i(TAG, "订单id " + order_id);
            // setList gets one id per detail reply and is empty if that reply has not arrived.
            downParams.put("productIds", setList);//商品的id
            Log.i(TAG, "init_fubu: 商品id的集合" + setList);
            // No rating change yet means a score of 5; the value is added to the field itself, so
            // later publishes send it again.
            if (pingfenList == null || pingfenList.size() == 0) {
                pingfenList.add("5");
                downParams.put("scores", pingfenList);
            } else {
                downParams.put("scores", pingfenList);//评分的集合
            }
            Log.i(TAG, "init_fubu: 评分集合" + pingfenList);
            // Cleared first so repeated publishes send one comment and not a growing list.
            pinglunList.clear();
            if (ed_pinglun.getText().toString().trim().length() == 0) {
                pinglunList.add("系统默认好评!");
            } else {
                pinglunList.add(ed_pinglun.getText().toString().trim());
            }
            downParams.put("contents", pinglunList);//评论的集合
            Log.i(TAG, "init_fubu: 评论集合" + pinglunList);
            // 补位只加在副本上，不改动字段 imageList
            List<String> imageList = new ArrayList<>(this.imageList);
            // Pads the copy to three slots: none gives one entry "noImage,noImage,noImage", one
            // path gives [path, "noImage,noImage"], two give [a, b, "noImage"], and three are sent
            // as they are.
            if (imageList == null || imageList.size() == 0) {
                imageList.add("noImage,noImage,noImage");
                downParams.put("images", imageList);//图片的集合
            } else if (imageList.size() == 1) {
                imageList.add("noImage,noImage");
                downParams.put("images", imageList);//图片的集合
            } else if (imageList.size() == 2) {
                imageList.add("noImage");
                downParams.put("images", imageList);//图片的集合
            } else if (imageList.size() == 3) {
                downParams.put("images", imageList);//图片的集合
            }
            Log.i(TAG, "init_fubu: 图片集合" + imageList);
            // The sign is computed over the map as it stands (orderId and nonce), so it must be
            // put last; the downParams lists are not part of it.
            signParams.put("nonce", random());
            signParams.put("sign", MD5signeasy.Sort(signParams));
            // Signed params and list params are attached through DataUtil before the request is
            // queued with what 4.
            DataUtil.requestDateContrl(signParams, request);
            DataUtil.requestDateContrl_list(downParams, request);
            CallServer.getRequestInstance().add(this, 4, request, httpListener, true, false);
        }
    }

    //bitmap图片上传接口
    private void uploadImage_album(Bitmap bitmap) {
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/upload/uploadSingle", RequestMethod.POST);//图片上传
        Map<String, String> signParams = new HashMap<String, String>();
        if (request != null) {
            BitmapBinary binary = new BitmapBinary(bitmap, "kuaijianalbum.jpg");
            // The tag is the album path, the same string given to imageBox.addImage, so the
            // listener can record which photo this upload belongs to.
            request.setTag(image_album);
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            request.add("file", binary);
            signParams.put("nonce", random());
            signParams.put("sign", MD5signeasy.Sort(signParams));
            DataUtil.requestDateContrl(signParams, request);
            CallServer.getRequestInstance().add(this, 3, request, httpListener, false, false);
        }
    }

    //图片上传接口
    private void uploadImage(File file) {
        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/upload/uploadSingle", RequestMethod.POST);//图片上传
        Map<String, String> signParams = new HashMap<String, String>();
        if (request != null) {
            FileBinary binary = new FileBinary(file);
            // String.valueOf(file) is the file path, matching the string onActivityResult gave to
            // addImage.
            request.setTag(String.valueOf(file));
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            request.add("file", binary);
            Log.i(TAG, "uploadImage: 正面" + binary);
            signParams.put("nonce", random());
            signParams.put("sign", MD5signeasy.Sort(signParams));
            DataUtil.requestDateContrl(signParams, request);
            // what 2 routes the reply to the camera-upload branch of httpListener.
            CallServer.getRequestInstance().add(this, 2, request, httpListener, false, false);
        }
    }

    //订单详情
    private void init_Data_indent() {

        request = NoHttp.createStringRequest("https://admin.shop.example/sunday/mobile/order/getDetail", RequestMethod.POST);// 这里需要和返回的数据格式吻合。
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);// 设置缓存模式。
        Map<String, String> signParams = new HashMap<String, String>();

        if (request != null) {
            request.addHeader("accountId", "" + SharedPreferencesUtil.get(this, "ACCOUNTID", ""));
            signParams.put("orderId", order_id);//订单id
            Log.i(TAG, "订单id " + order_id);
            signParams.put("nonce", random());
            signParams.put("sign", MD5signeasy.Sort(signParams));
            DataUtil.requestDateContrl(signParams, request);
            // what 0 routes the reply to the detail branch that fills the product views.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {

            // Only HTTP 200 replies are handled. A body that isn't JSON leaves object null:
            // branches 2 to 4 then do nothing, and branch 0 ends in its catch.
            if (response.getHeaders().getResponseCode() == 200
                    && RequestMethod.HEAD != response.request().getRequestMethod()) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    case 0:
                        try {
                            if (object != null && object.getString("code").equals("0")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<indent_products>>() {
                                }.getType();
                                // Only the products array inside result is read into the list
                                // below.
                                JSONObject jsonObject = new JSONObject(object.optString("result"));
                                indent_xq_bean indent_xq_beans  = GsonControl.getPerson(object.getString("result"), indent_xq_bean.class);
                                List<indent_products> list = gson.fromJson(jsonObject.optString("products"), type);
                                if (list != null) {
                                    // Only the first product is shown and its id saved; an empty
                                    // list makes get(0) throw, and the generic catch below takes
                                    // it.
                                    name.setText(list.get(0).getName());
                                    kuanshi.setText(list.get(0).getStandard());
                                    setList.add(list.get(0).getId());//随商品id保存
                                    Glide.with(pinglunActivity.this).load(list.get(0).getImage())
                                            .error(R.drawable.moren).diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .fitCenter().into(tubiao);
                                }
                                break;
                            } else {
                                MyToast.show(pinglunActivity.this, object.getString("message"));
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            if (object != null && object.getString("code").equals("0")) {
                                add_user_three_id_bean faceDate = GsonControl.getPerson(object.getString("result"), add_user_three_id_bean.class);
                                // Path and tag are appended in the same step, so both lists give
                                // the same index to the same photo.
                                imageList.add(faceDate.getHalfPath());
                                uploadedFrom.add(String.valueOf(response.request().getTag()));
                            } else if (object != null) {
                                MyToast.show(pinglunActivity.this, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            if (object != null && object.getString("code").equals("0")) {
                                add_user_three_id_bean faceDate = GsonControl.getPerson(object.getString("result"), add_user_three_id_bean.class);
                                // Same bookkeeping as branch 2, for album uploads.
                                imageList.add(faceDate.getHalfPath());
                                uploadedFrom.add(String.valueOf(response.request().getTag()));
                            } else if (object != null) {
                                MyToast.show(pinglunActivity.this, object.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        try {
                            if (object != null && object.getString("code").equals("0")) {//发布评论
                                Log.i(TAG, "onSucceed: 发布");
                                BToast.showText(pinglunActivity.this, "发布评论成功！");
                                // The screen closes only when the server returns code 0; otherwise
                                // its message is shown and the user can publish again.
                                finish();
                            } else if (object != null) {
                                MyToast.show(pinglunActivity.this, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }

        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        }
    };


    @OnClick({R.id.fanhui, R.id.fabu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabu:
                init_fubu();//发布
                break;
            case R.id.fanhui:
                finish();
                break;
        }

    }

}
