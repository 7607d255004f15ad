/*
 * Hosts a five-tab main screen and routes incoming intents once startup data is available.
 * onCreate and onNewIntent both call loadInitData. It uses the init response cached in CashTools,
 * or fetches and caches one first when the cached one is missing or has no columns. Only then are
 * the tabs built by setupTabs and the intent dispatched by handleIntent. On other tabs, back
 * returns to the first tab; on the first tab, a second press within two seconds leaves for the
 * home screen.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassMainFragment;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ReadFragMent;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.TeacherListFragment;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate.WoCreateFragment;
import cn.dorvetia.wawoapp.invo.InitRespVo;
import cn.dorvetia.wawoapp.outvo.InitVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.VesionTools;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import org.apache.commons.lang3.StringUtils;

/**主tab
 */
public class Main2Activity extends BaseActivity{
    
    
    @InjectView(android.R.id.tabhost)
    protected FragmentTabHost mTabHost;
    
    /**
     * Parallel arrays indexed by tab position. setupTabs loops over tabFragments.length and reads
     * tabIcons[i] and tabTitles[i], so all three must keep the same length and order. Index 1 is
     * the tab handleIntent selects.
     */
    private Class<?> tabFragments[] = new Class<?>[] { ReadFragMent.class,ClassMainFragment.class,
            TeacherListFragment.class,WoCreateFragment.class, Fragment5.class
    };

    private int tabIcons[] = new int[] { R.drawable.maintab_1_selector, R.drawable.maintab_2_selector,
            R.drawable.maintab_3_selector, R.drawable.maintab_4_selector, R.drawable.maintab_5_selector
    };
    private int tabTitles[] = new int[] { R.string.maintab1, R.string.maintab2,
            R.string.maintab3, R.string.maintab4,R.string.maintab5};

    /**
     * Milliseconds of a first back press on tab 0 that is waiting for its second; 0 means none is
     * pending.
     */
    private long lastBackPressTime = 0;

    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tabs are built only if the widget is missing or empty, so an intent delivered to an
        // activity whose tabs already exist reuses them instead of adding a second set.
        loadInitData(intent,mTabHost.getTabWidget() == null || mTabHost.getTabWidget().getTabCount() == 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main2);
        loadInitData(getIntent(),true);        
    }

    /**
     * Runs both steps at once when cached init data has at least one column; otherwise they run in
     * fetchInitData's success callback, and neither runs if the request fails.
     */
    private void loadInitData(Intent intent,boolean needSetupTabs) {
        InitRespVo initVo = CashTools.getInstance(activity).getInitRespVo();
        if(initVo!=null && !initVo.getColumns().isEmpty()){
            if(needSetupTabs){
                setupTabs();
            }
            handleIntent(intent);
        }else{
            fetchInitData(intent,needSetupTabs);
        }        
    }
    
    public void handleIntent(final Intent intent) {
        if (StringUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            mTabHost.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Uri uri = intent.getData();        
                    if (uri != null && StringUtils.equals("/open/classplay", uri.getPath())) {
                        try {
                            // Example: a data URI with path /open/classplay and query id=42 starts
                            // ClassPlayActivity with TAG_CLASS_ID 42. A missing or non-numeric id
                            // makes Integer.valueOf throw NumberFormatException, which is caught,
                            // and nothing opens.
                            int classid = Integer.valueOf(uri.getQueryParameter("id"));
                            Intent intent = new Intent(activity, ClassPlayActivity.class);
                            intent.putExtra("TAG_CLASS_ID", classid);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            }, 600);

        } else if (StringUtils.equals(intent.getAction(), "cn.dorvetia.wawoapp.app.startlogin.ac")) {
            Uri uri = intent.getData();
            if (StringUtils.equals("/mobile", uri.getPath())) {
                try {
                    String mobile = uri.getQueryParameter("mobile");
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    loginIntent.putExtra("LOGIN_USER_NAME", mobile);
                    activity.startActivity(loginIntent);
                } catch (Exception e) {
                }
            }            
        }else if(StringUtils.equals(intent.getAction(),"cn.dorvetia.wawoapp.app.startclass.main.fr")){
            // Selects index 1 of tabFragments, the ClassMainFragment tab; both callers build the
            // tabs before calling handleIntent.
            mTabHost.setCurrentTab(1);        
        }
        
        
        
    }

    /**
     * Posts the app version code while a non-cancelable loading dialog is shown. A reply that
     * parses to null, or carries any code other than "000000", goes to handleFailure. That path
     * only closes the dialog and shows a toast, so the tabs are not built and the intent is not
     * handled.
     */
    private void fetchInitData(final Intent intent,final boolean needSetupTabs) {
        final InitVo initVo = new InitVo(VesionTools.getVersionCode(this));
        showNonCancelableLoadingDialog("初始化数据...",
                HttpUtil.getInstance().postJson(false, this, "http://api-server.example:8082/app_center/api/rest/client/init?source=android", initVo, new JsonReqHandler<InitVo>(
                        initVo) {
                    @Override
                    public void handleSuccess(InitVo req, String json) {
                        dismissLoadingDialog();
                        ResponseVo rsvo = Json.fromJson(json, ResponseVo.class);
                        if (rsvo == null) {
                            handleFailure(req, new CException("数据解析失败"));
                            return;
                        }
                        if ("000000".equals(rsvo.getCode())) {
                            InitRespVo respVo = Json.fromJson(rsvo.getData(), InitRespVo.class);
                            // Caching lets later loadInitData calls skip the network, but only
                            // while the columns list is non-empty; an empty list makes the next
                            // call fetch again.
                            CashTools.getInstance(activity).setInitRespVo(respVo);
                            if(needSetupTabs){
                                setupTabs();
                            }                                
                            handleIntent(intent);
                        } else {
                            handleFailure(req, new CException(rsvo.getMessage()));
                        }
                    }

                    @Override
                    public void handleFailure(InitVo req, CException cause) {
                        dismissLoadingDialog();
                        showToast("获取初始化数据失败，请重新打开APP");
                    }
                }));
    }
    
    
    /**
     * Must run at most once per tab host, because each call adds another tab for every
     * tabFragments entry; both callers gate it on needSetupTabs.
     */
    final void setupTabs() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                
        mTabHost.setup(this, fragmentManager, R.id.realtabcontent);
        int count = tabFragments.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec =  mTabHost.newTabSpec(getResources().getString(tabTitles[i])).setIndicator(createTabView(mTabHost, i));
            mTabHost.addTab(tabSpec, tabFragments[i], null);            
        }
        TabWidget tabWidget = mTabHost.getTabWidget();
        tabWidget.setDividerDrawable(null);

        fragmentTransaction.commitAllowingStateLoss();
        
        
        
    }

    private View createTabView(ViewGroup tabhost, int i) {
        View view = View.inflate(this, R.layout.maintab_tabitem, null);
        ImageView imageview = (ImageView) view.findViewById(R.id.imageview);
        imageview.setImageResource(tabIcons[i]);
        TextView textview = (TextView) view.findViewById(R.id.textview);
        textview.setText(tabTitles[i]);

        return view;
    }

    /**
     * On a tab other than the first, back switches to tab 0. On tab 0, a second press within 2000
     * ms opens the home screen; super.onBackPressed is not called, so the activity is not
     * finished. Example: presses at 10,000 and 11,500 ms differ by 1,500, so the app leaves.
     * Presses at 10,000 and 12,500 ms differ by 2,500, so the second press shows the toast again
     * and becomes the new first press.
     */
    @Override
    public void onBackPressed() {

        if (mTabHost.getCurrentTab() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();

                lastBackPressTime = System.currentTimeMillis();
            } else {
                lastBackPressTime = 0;
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        } else {
            mTabHost.setCurrentTab(0);
        }
    }

}
