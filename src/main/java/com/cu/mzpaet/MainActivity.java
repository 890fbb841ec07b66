/*
 * Builds the home screen: an endless image carousel with indicator dots, a vertically scrolling
 * notice strip, and a grid of buttons that open module lists or the call screen. Notices load in a
 * chain. initData sends message 0, and each message starts a background fetch for the next notice
 * type in the types array. Each fetch sends message 0 again when it finishes, so the four types
 * load one after another. The shared list starts with a loading placeholder, is cleared when the
 * first real article arrives, and is restored to the placeholder if no fetch returned anything.
 */
package com.cu.mzpaet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cu.mzpaet.model.Article;
import com.cu.mzpaet.model.PostParameter;
import com.cu.mzpaet.service.ArticleService;
import com.cu.mzpaet.util.ActivityUtil;
import com.cu.mzpaet.util.ArticleType;
import com.cu.mzpaet.util.ModelUtil;
import com.cu.mzpaet.util.MyGallery;
import com.cu.mzpaet.util.Util;
import com.cu.mzpaet.util.VerticalScrollTextView;
import com.cu.mzpaet.util.VersionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页面
 * 非常重要的类：点击主页面的功能按钮进入相应的模块
 *
 */
public class MainActivity extends BaseActivity {
    /**
     * These four cells are sized together as a 2x2 grid in init; layout_5 is added to layout_list
     * only after that sizing, so it keeps its own size but still gets the click listener.
     */
    private int[] ids = new int[]{R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4};
    /**
     * Set to false by the first fetch that returns at least one article; checked after the last
     * type has loaded.
     */
    private boolean isNull = true;//是否没有获取到公告数据
    private MyGallery gallery;//相册
    /**
     * The length of this array sets the number of indicator dots and the modulus that maps endless
     * gallery positions back to an image.
     */
    public int[] myImageIds = new int[]{R.drawable.img3, R.drawable.img1, R.drawable.img2};//图片集
    private List<LinearLayout> layout_list;//按钮列表
    private LinearLayout layout_5, layout_message;//布局
    private RelativeLayout layout_gallay, layout_nav;//布局
    private LinearLayout layout_dian;//轮播图指示
    int iv_height = 0;//图片高度
    private List<ImageView> listimg;//轮播点序列
    private VerticalScrollTextView tv_message;//滚动公告
    private List<Article> list;//公告列表
    private ArticleService service;//公告服务
    /*点击事件*/
    public View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_1:
                    toPage(ModelUtil.ModelType.JGYW);
                    break;
                case R.id.layout_2:
                    toPage(ModelUtil.ModelType.HZYW);
                    break;
                case R.id.layout_3:
                    toPage(ModelUtil.ModelType.PAFK);
                    break;
                // This cell opens the call screen directly instead of a module list.
                case R.id.layout_5:
                    startActivity(new Intent(context, CallPolicesssActivity.class));
                    break;
                case R.id.layout_4:
                    toPage(ModelUtil.ModelType.CRJ);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 应用程序开始
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_main, "平安E通");
        layout_list = new ArrayList<LinearLayout>();
        list = new ArrayList<Article>();
        listimg = new ArrayList<ImageView>();
        // Placeholder shown by the notice strip until real articles arrive; it has only a title,
        // so tapping it opens nothing.
        Article art = new Article();
        art.setTitle("正在加载数据...");
        list.add(art);
        init();
        // Runs after init, so the notice view is already bound to list before any fetch can change
        // it.
        initData();
        // 检查新版本：没有新版本时不做处理
        VersionUtil version = new VersionUtil(context, this, new Handler());
        version.setFileName("mzpaet");
        version.start();
    }

    /**
     * 初始化
     */
    private void init() {
        layout_gallay = (RelativeLayout) findViewById(R.id.layout_gallay);
        layout_dian = (LinearLayout) findViewById(R.id.layout_dian);
        gallery = (MyGallery) findViewById(R.id.gallery);
        ImageAdapter imageAdapter = new ImageAdapter();
        gallery.setAdapter(imageAdapter);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Gallery positions run up to Integer.MAX_VALUE, so the position is reduced modulo
                // the image count; position 7 with 3 images lights dot 1.
                gallayChangeIndex(arg2 % myImageIds.length);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        layout_message = (LinearLayout) findViewById(R.id.layout_message);
        tv_message = (VerticalScrollTextView) findViewById(R.id.tv_message);
        tv_message.setContext(context);
        tv_message.setList(list);
        tv_message.updateUI();/*获取数据*/
        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_message.index picks the article currently shown; the detail page opens only
                // for an article that has content, which excludes the loading placeholder.
                Article art = list.get(tv_message.index);
                if (art != null && art.getContent() != null) {
                    Intent intent = new Intent(context, ArticleInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("info", list.get(tv_message.index));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        for (int id : ids) {
            LinearLayout layout = (LinearLayout) findViewById(id);
            layout_list.add(layout);
        }
        int messageHeight = Util.dip2px(context, 35);
        // Scales the carousel height against an 800-pixel reference height; with fheight 1280 the
        // factor is 1.6 and iv_height becomes 416.
        float beishu = (float) fheight / 800;
        iv_height = (int) (260 * beishu);
        // The height left for the button grid is the screen height minus 20, two fixed bars of 54
        // and 51 dip, the carousel and the 35-dip notice strip.
        int height = fheight - 20 - (Util.dip2px(context, 54) + Util.dip2px(context, 51)) - iv_height - messageHeight;
        layout_nav = (RelativeLayout) findViewById(R.id.layout_nav);
        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
        par.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout_nav.setLayoutParams(par);
        RelativeLayout.LayoutParams iv_par = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, iv_height);
        iv_par.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // All three areas are pinned to the bottom, so bottom margins stack them: the grid at the
        // bottom, the notice strip above it, and the carousel above both.
        iv_par.setMargins(0, 0, 0, height + messageHeight);
        layout_gallay.setLayoutParams(iv_par);
        RelativeLayout.LayoutParams iv_par1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, messageHeight);
        iv_par1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iv_par1.setMargins(0, 0, 0, height);
        layout_message.setLayoutParams(iv_par1);
        for (LinearLayout layout : layout_list) {
            // Half the width and half the grid height per cell gives the 2x2 grid.
            LinearLayout.LayoutParams pars = new LinearLayout.LayoutParams(fwidth / 2, height / 2);
            layout.setLayoutParams(pars);
        }
        layout_5 = (LinearLayout) findViewById(R.id.layout_5);
        layout_list.add(layout_5);
        for (LinearLayout layout : layout_list) {
            layout.setOnClickListener(click);
        }
        // The dots must exist before gallayChangeIndex(0), otherwise there is nothing to
        // highlight.
        addgallerySwitchDiv();
        gallayChangeIndex(0);
    }

    /**
     * 创建轮播图的指示图片
     */
    public void addgallerySwitchDiv() {
        // Adds one dot per image; listimg holds the same views so gallayChangeIndex can restyle
        // them.
        layout_dian.removeAllViews();
        for (int i = 0; i < myImageIds.length; i++) {
            ImageView image = new ImageView(context);
            layout_dian.addView(image);
            listimg.add(image);
        }
    }

    /**
     * 切换轮播图指示点，选中第index个
     */
    public void gallayChangeIndex(int index) {
        // Highlights only the dot at index and resets every other dot; an index outside the range
        // leaves every dot unselected.
        for (int i = 0; i < listimg.size(); i++) {
            ImageView image = listimg.get(i);
            if (i == index) {
                image.setImageResource(R.drawable.gallery_1_two);
            } else {
                image.setImageResource(R.drawable.gallery_1_one);
            }
        }
    }

    /**
     * 刷新数据：包括公告
     */
    public void initData() {
        service = new ArticleService();
        // Message 0 starts the fetch chain; with index at -1 the first fetch is for types[0].
        handler.sendEmptyMessage(0);
    }

    /**
     * 获取公告数据
     */
    public void getData(final ArticleType type) {
        // The network request runs off the main thread; the handler message at the end drives the
        // next fetch.
        new Thread() {
            public void run() {
                PostParameter par = new PostParameter();
                par.setCLWID(ActivityUtil.getArticleClwid(type));
                Map<String, String> para = new HashMap<String, String>();
                para.put("PageNo", "1");
                par.setOtherPara(para);
                final List<Article> newlist = service.getData(par);
                if (newlist.size() > 0) {
                    isNull = false;
                }
                // The notice view reads list on the main thread, so the batch is added there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        for (Article art : newlist) {
                            // The first article of the first non-empty batch clears the
                            // placeholder, and later batches are appended after it.
                            if (isFrist) {
                                isFrist = false;
                                list.clear();
                            }
                            list.add(art);
                        }
                    }
                });
                // Posted after the list update, so the next step of the chain runs after this
                // batch has been added.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    private boolean isFrist = true;//是否首次获取到数据

    /**
     * 跳转页面：跳转到模块列表页面
     */
    public void toPage(ModelUtil.ModelType type) {
        ModelListActivity.type = type;
        Intent intent = new Intent(this, ModelListActivity.class);
        startActivity(intent);
    }

    /**
     * Starts at -1 and is pre-incremented in the handler, so it always points at the type last
     * fetched.
     */
    private int index = -1;//刷新的公告类型的index

    ArticleType[] types = {ArticleType.JRFB, ArticleType.JFTX, ArticleType.JTZK, ArticleType.QNXZ};//按照顺序

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Fetches the next type while any remain; once index reaches types.length - 1
                    // the chain stops.
                    if (index < types.length - 1) {
                        getData(types[++index]);
                    } else {
                        // Every fetch came back empty, so the list goes back to the single loading
                        // placeholder.
                        if (isNull) {
                            list.clear();
                            Article art = new Article();
                            art.setTitle("正在加载数据...");
                            list.add(art);
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * dip密度转为像素,px
     */
    public int px2dip(float pxValue) {
        float scale = context.getResources().getDisplayMetrics().densityDpi;
        // Multiplies by densityDpi/160 and subtracts 20; for example, 100 at densityDpi 240 gives
        // 150 - 20 = 130.
        return (int) (pxValue * scale / 160) - 20;
    }

    /**
     * 轮播图相册的适配器类
     */
    public class ImageAdapter extends BaseAdapter {
        int mGalleryItemBackground;

        /**
         * 组构ImageAdapter
         */
        public ImageAdapter() {

        }

        /**
         * 获取数量
         */
        public int getCount() {
            // A near-infinite count lets the gallery scroll endlessly; getView wraps the position
            // onto the three images.
            return Integer.MAX_VALUE;
        }

        /**
         * 获取位置
         */
        public Object getItem(int position) {
            return position;
        }

        /**
         * 获取ID
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * 获取视图
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(context);
            // A new ImageView is built for every call and convertView is not reused; the height
            // matches the carousel height computed in init.
            imageView.setImageResource(myImageIds[position % myImageIds.length]);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iv_height));
            imageView.setBackgroundResource(mGalleryItemBackground);
            return imageView;
        }
    }

    /**
     * A second back press within these 3000 ms leaves the screen.
     */
    long waitTime = 3000;//按返回键退出的时间设定
    long touchTime = 0;//时间
    boolean ismainfinish = true;//是否退出到桌面

    /**
     * 监听后退按钮
     */
    public void onBackPressed() {
        if(isMainFinish) {
            long currentTime = System.currentTimeMillis();
            // A first press, or one 3000 ms or more after the last, only shows the hint and
            // records the time; a press at 11500 after one at 10000 is 1500 ms apart and finishes
            // the activity.
            if ((currentTime - touchTime) >= waitTime) {
                ShowMessage("再按一次退出");
                ismainfinish = true;
                touchTime = currentTime;
            } else {
                // Stops finish() from being called again if back is pressed repeatedly inside the
                // window.
                if (ismainfinish) {
                    ismainfinish = false;
                    finish();
                }
            }
        }
    }

}
