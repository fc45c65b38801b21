/*
 * Shows a swipeable guide of five full-screen images with a row of dot indicators, and leaves it
 * for the login or main screen from the last page. onCreate binds the views, opens the private
 * "yindao" preferences, then calls initData, which turns the drawable ids into a list that
 * initViewPager walks to inflate one page per image. initViewPager builds the dots first, then
 * installs a page listener that moves the red dot and shows the enter button only on the last
 * page, and finally sets an adapter that serves the prebuilt page views. Tapping that button
 * clears the "istrue" flag and chooses the next screen from the stored account id.
 */
package com.example.administrator.wangjie;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.wangjie.common.SharedPreferencesUtil;
import com.example.administrator.wangjie.common.StringUtils;
import com.example.administrator.wangjie.login.Activity.Activity.loginActivity;
import com.example.administrator.wangjie.store.common.HackyViewPager;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.vip_goods)
    HackyViewPager vipGoods;
    @BindView(R.id.ll)
    LinearLayout ll;
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Drawable ids in display order; its length sets the page count, and initViewPager loads
     * images from this array with the same index it uses for picList.
     */
    private int[] yindaye =  new int[]{R.drawable.yindao_zero,R.drawable.yindao_one,R.drawable.yindao_two,R.drawable.yindao_three,R.drawable.yindao_four};
    private LinearLayout pointLinearLayout;
    private ArrayList<View> allListView;
    private ImageView[] points;
    private SharedPreferences recordpreferencesyindao;

    @BindView(R.id.activity_guide)
    RelativeLayout activityGuide;
    /**
     * Index of the most recently selected page, updated on every page change.
     */
    private int position = 0;
    @BindView(R.id.tev_jinru)
    TextView tevJinru;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Opened before initData so the last-page click handler has a preferences object to write
        // to.
        recordpreferencesyindao = getSharedPreferences("yindao", MODE_PRIVATE);
        initData();
    }

    private void initData() {

        // Each id is stored as its decimal string; picList only supplies the page count, since the
        // images are loaded from yindaye directly.
        for(int i=0;i<yindaye.length;i++){
            picList.add(String.valueOf(yindaye[i]));
        }
        initViewPager(picList);
    }

    private void initViewPager(ArrayList<String> picList) {

        // Drops any earlier page list so a repeated call starts from an empty list instead of
        // appending to the old pages.
        if (allListView != null) {
            allListView.clear();
            allListView = null;
        }

        allListView = new ArrayList<>();

        for (int i = 0; i < picList.size(); i++) {
            // Inflated with no parent; the adapter attaches it to the pager later in
            // instantiateItem.
            View item_spec = LayoutInflater.from(this).inflate(R.layout.pic_item, null);
            ImageView guige = (ImageView) item_spec.findViewById(R.id.pic_item);
            Glide.with(this).load(yindaye[i]).into(guige);
            allListView.add(item_spec);
        }

        // The dots must exist before the listener runs, because onPageSelected indexes points by
        // page number.
        initDownPoint(allListView);

        ViewPagerAdapter vpAdapter = new ViewPagerAdapter();
        vipGoods.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                position = i;

                // All dots go grey and then the selected one turns red, so exactly one is
                // highlighted; moving from page 1 to page 2 greys dot 1 and reds dot 2.
                for (int j = 0; j < points.length; j++) {
                    points[j].setBackgroundResource(R.drawable.bg_point_gay);
                }

                points[i].setBackgroundResource(R.drawable.bg_point_oval_red);
                // Hidden on every selection and shown only at index 4, the fifth page, which is
                // the last one with the five ids in yindaye.
                tevJinru.setVisibility(View.GONE);
                if(i==4){
                    tevJinru.setVisibility(View.VISIBLE);
                    tevJinru.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPreferences.Editor edit = recordpreferencesyindao.edit();
                            // commit writes synchronously, so the flag is stored before finish()
                            // closes this screen.
                            edit.putBoolean("istrue",false );
                            edit.commit();
                            Intent intent = new Intent();
                            // An ACCOUNTID that is missing (default "") or empty leads to
                            // loginActivity; any other value goes to MainActivity.
                            intent.setClass(GuideActivity.this, StringUtils.isEmpty((String) SharedPreferencesUtil.get(GuideActivity.this, "ACCOUNTID", "")) ? loginActivity.class : MainActivity.class);
                            // If the target activity is already in the task, the activities above
                            // it are cleared.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    });
                }




            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vipGoods.setAdapter(vpAdapter);
    }

    // 指引页面更改小圆点
    private void initDownPoint(ArrayList<View> allListView) {
        // With a single page no dots are built and the indicator layout is left as it is.
        if (allListView.size() == 1) {
            return;
        }

        pointLinearLayout = (LinearLayout) findViewById(R.id.ll);
        pointLinearLayout.setVisibility(View.VISIBLE);
        points = new ImageView[allListView.size()];
        // 循环取得小点图片
        for (int i = 0; i < allListView.size(); i++) {

            ImageView qiuqiu = new ImageView(this);
            // 设置小球的宽高
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20,
                    20);
            // Margins are left 7, top 10, right 7, bottom 10, in pixels like the 20 by 20 size
            // above.
            layoutParams.setMargins(7, 10, 7, 10);
            qiuqiu.setLayoutParams(layoutParams);

            points[i] = qiuqiu;
            // The first dot starts red to match page 0, because onPageSelected does not run for
            // the page shown at start.
            if (i == 0) {
                points[i].setBackgroundResource(R.drawable.bg_point_oval_red);
            } else {
                points[i].setBackgroundResource(R.drawable.bg_point_gay);
            }
            pointLinearLayout.addView(points[i]);
        }
    }


    /**
     * Serves the views already built in allListView rather than creating pages on demand.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        /**
         * 取得有多少项
         */
        @Override
        public int getCount() {
            return allListView.size();
        }

        /**
         * 判断是否由对象生成界面
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, as returned by instantiateItem.
            return view == object;
        }

        // 释放资源
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in allListView and is re-added when the page comes
            // back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The same view is attached and returned, so it serves as its own key in
            // isViewFromObject.
            container.addView(allListView.get(position));
            return allListView.get(position);

        }
    }

}
