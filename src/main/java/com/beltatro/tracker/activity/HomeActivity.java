/*
 * Hosts the app's screens as fragments stacked in one container, with fragmentStack following the
 * fragment manager's back stack. onCreate registers a broadcast receiver and starts push. It then
 * reads the saved login state and shows the login or home fragment. showFragment, pushFragment and
 * addFragment hide the top fragment and add the new one, or pop back when its tag already exists;
 * recordFragment then updates the list and the Back listener. onBackPressed offers Back to that
 * listener first, then pops one entry or arms a double-press exit, depending on back-stack depth
 * and login state.
 */
package com.beltatro.tracker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.beltatro.tracker.R;
import com.beltatro.tracker.application.MainApplication;
import com.beltatro.tracker.bean.AlarmTypeInfo;
import com.beltatro.tracker.bean.Location;
import com.beltatro.tracker.bean.MessageInfo;
import com.beltatro.tracker.bean.TagInfo;
import com.beltatro.tracker.bean.UserInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.fragment.DeviceTrackingFragment;
import com.beltatro.tracker.fragment.HomeFragment;
import com.beltatro.tracker.fragment.LoginFragment;
import com.beltatro.tracker.fragment.MessageGeneralListFragment;
import com.beltatro.tracker.fragment.MySelfFragment;
import com.beltatro.tracker.fragment.StatisticalFormsFragment;
import com.beltatro.tracker.impl.BackPressListener;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.util.CrashHandler;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends FragmentActivity {
    private static final String TAG = "HomeActivity";

    public static final String ACTION_HOME_MESSAGE = "action_intent_home_message";
    public static final String KEY_PUSH_MESSAGE = "key_of_push_message";
    public static final String KEY_PUSH_EXTRA = "key_of_push_extra";
    /**
     * Back-stack depths that onBackPressed treats specially; at depth one Back arms the exit
     * instead of popping the last screen.
     */
    private static final int BACK_STACK_ONE = 1;
    private static final int BACK_STACK_TWO = 2;
    /**
     * Top-level fragments in the order shown, top last, and null until the first recordFragment.
     * recordFragment adds to it or truncates it and popFragmentStack drops its top, so it follows
     * the manager's back stack.
     */
    private List<Fragment> fragmentStack;
    /**
     * Fragment offered Back first. recordFragment sets it to the newly shown fragment when that
     * fragment implements BackPressListener, and to null otherwise.
     */
    private BackPressListener backPressListener;
    /**
     * Time of the press that armed the exit, read together with exitPending by handleBackExit.
     */
    private long lastBackPressTime;
    private boolean exitPending = false;
    private FragmentManager fragmentManager;
    private MainApplication app;
    private HomeBroadcastReceiver receiver;
    private MainHandler handler;


    /**
     * Static, so it is shared by every instance; it is true between onResume and onPause.
     */
    public static boolean resumed = false;
    public List<TagInfo> tags;
    public List<AlarmTypeInfo> alarmTypes;
    /**
     * Read from preferences at start and set by afterLogin and onLogoutFinished; onBackPressed
     * checks it at depth two.
     */
    public boolean loggedIn = false;
    public UserInfo userInfo;
    public Location location;
    public List carBrandList;

    private LinearLayout fragmentContainer;

    public HomeActivity() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getStringExtra(KEY_PUSH_EXTRA);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Registered first and unregistered in onDestroy; the receiver is an inner class, so it
        // keeps this activity reachable until then.
        registerHomeReceiver();
        handler = new MainHandler(this);
        app = (MainApplication) getApplication();
        MapNavigationHelper.getInstance().init(this);
        // Must be set before initUserData, which commits the first fragment through it.
        fragmentManager = getSupportFragmentManager();

        initPush();
        bindViews();
        initUserData();
    }

    private void bindViews() {
        fragmentContainer = findViewById(R.id.home_fragment_container);

    }

    /**
     * 初始化推送
     */
    private void initPush() {
        final boolean debug = true;// 调试Log
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(getApplicationContext());
    }

    /**
     * 读取保存的登录信息并显示对应界面
     */
    private void initUserData() {
        // Copies the saved user name, token and id into static fields of the config class.
        AppConfig.currentUser = PreferenceHelper.readString(this, "key_of_login_user_name");
        AppConfig.accessToken = PreferenceHelper.readString(this, "key_of_access_token");
        AppConfig.userId = PreferenceHelper.readString(this, "key_of_user_id");
        // Only this saved flag picks the first screen.
        loggedIn = PreferenceHelper.readBoolean(this, "key_of_login_state");

        Log.d(TAG, "initData: USER_ID : " + AppConfig.userId);
        if (!loggedIn) {
            showLoginFragment();
        } else {
            showHomeFragment();
        }
    }

    /**
     * 显示登录界面Fragment
     */
    public void showLoginFragment() {
        // 清空backStack和栈记录
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The list is emptied too, so its top no longer names a fragment the pop above removed;
        // pushFragment would otherwise try to hide that fragment.
        if (!CollectionUtils.isEmpty(fragmentStack)) {
            fragmentStack.clear();
        }
        // Saved in history, so login becomes back-stack entry 1 and Back there goes to
        // handleBackExit.
        pushFragment(new LoginFragment(), "LoginFragment", true);
    }


    /**
     * 显示主界面Fragment
     */
    public void showHomeFragment() {
        pushFragment(new HomeFragment(), "HomeFragment", true);
    }

    /**
     *
     * 切换Fragment
     */

    public void showFragment(Fragment targetFragment, String fragmentTag, boolean needSaveInHistory, boolean hidenCurrentFragment) {
        // The list's last entry is the fragment on show, and it is hidden below when another
        // fragment is added.
        Fragment curFragment = null;
        if (fragmentStack != null && fragmentStack.size() != 0) {
            curFragment = fragmentStack.get(fragmentStack.size() - 1);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment with this tag already exists, so the code pops back to the entry named after
        // the target's class. This works only if the tag and the class name refer to the same
        // screen. The passed instance is not added, and recordFragment then matches it by class
        // name.
        if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
            // 已添加过则回退到该Fragment
            fragmentManager.popBackStackImmediate(targetFragment.getClass().getName(), 0);
        } else {
            transaction.setCustomAnimations(R.anim.anim_right_open, R.anim.anim_right_close);
            transaction.add(R.id.home_fragment_container, targetFragment, fragmentTag);
            if (curFragment != null) {
                // Hidden rather than removed, so the covered fragment keeps its view and state and
                // reappears when this entry is popped.
                transaction.hide(curFragment);
            }
            transaction.show(targetFragment);
            if (needSaveInHistory) {
                // The entry is named by class name; the popBackStackImmediate calls in this class
                // find entries by that name.
                transaction.addToBackStack(targetFragment.getClass().getName());
            }
            // Does not throw after onSaveInstanceState, but such a change can be lost if the
            // activity is restored. The commit runs later on the main thread, not before this
            // method returns.
            transaction.commitAllowingStateLoss();
        }
        // Runs on both paths, so the list and the Back listener follow even a pop back to an
        // existing fragment.
        recordFragment(targetFragment);
    }

    /**
     * Same as the four-argument form with the last argument true.
     */
    public void showFragment(Fragment targetFragment, String fragmentTag, boolean needSaveInHistory) {
        showFragment(targetFragment, fragmentTag, needSaveInHistory, true);
    }

    /**
     * After a login: the login screens are cleared and the home screen is shown.
     */
    public void afterLogin() {
        // Set before the home fragment is pushed, so Back at depth two sees the logged-in state.
        loggedIn = true;
        // The login screens are popped and the list emptied, so home becomes back-stack entry 1.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (!CollectionUtils.isEmpty(fragmentStack)) {
            fragmentStack.clear();
        }
        showHomeFragment();
    }

    public void onLogoutFinished() {
        loggedIn = false;
        showLoginFragment();
    }

    /**
     * Back to the home screen, every screen above it closed.
     */
    public void backToMain() {
        // Flag 0 keeps the entry named after HomeFragment's class and pops everything above it at
        // once; nothing is popped if no entry has that name.
        fragmentManager.popBackStackImmediate(HomeFragment.class.getName(), 0);
    }

    /**
     * push fragment
     */
    public void pushFragment(Fragment targetFragment, String fragmentTag, boolean needSaveInHistory) {
        // Same steps as showFragment: hide the top, then add and show the target and name its
        // entry by class, or pop back when the tag already exists.
        Fragment curFragment = null;
        if (fragmentStack != null && fragmentStack.size() != 0) {
            curFragment = fragmentStack.get(fragmentStack.size() - 1);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
            // 已添加过则回退到该Fragment
            fragmentManager.popBackStackImmediate(targetFragment.getClass().getName(), 0);
        } else {
            transaction.setCustomAnimations(R.anim.anim_right_open, R.anim.anim_right_close);
            transaction.add(R.id.home_fragment_container, targetFragment, fragmentTag);
            if (curFragment != null) {
                transaction.hide(curFragment);
            }
            transaction.show(targetFragment);
            if (needSaveInHistory) {
                transaction.addToBackStack(targetFragment.getClass().getName());
            }
            transaction.commitAllowingStateLoss();
        }
        recordFragment(targetFragment);
    }

    /**
     * add fragment
     */
    public void addFragment(Fragment targetFragment, String fragmentTag, boolean needSaveInHistory) {
        // Same body as pushFragment.
        Fragment curFragment = null;
        if (fragmentStack != null && fragmentStack.size() != 0) {
            curFragment = fragmentStack.get(fragmentStack.size() - 1);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
            // 已添加过则回退到该Fragment
            fragmentManager.popBackStackImmediate(targetFragment.getClass().getName(), 0);
        } else {
            transaction.setCustomAnimations(R.anim.anim_right_open, R.anim.anim_right_close);
            transaction.add(R.id.home_fragment_container, targetFragment, fragmentTag);
            if (curFragment != null) {
                transaction.hide(curFragment);
            }
            transaction.show(targetFragment);
            if (needSaveInHistory) {
                transaction.addToBackStack(targetFragment.getClass().getName());
            }
            transaction.commitAllowingStateLoss();
        }
        recordFragment(targetFragment);
    }

    public void recordFragment(Fragment targetFragment) {
        if (fragmentStack == null) {
            fragmentStack = new ArrayList<>();
        }
        // A page of the home screen's pager is no screen of its own: it takes Back while the home
        // screen is the one shown, and the home screen stays the fragment a new screen hides.
        if (targetFragment.getParentFragment() != null) {
            // Only a child of the fragment on top takes over Back; a child of a hidden fragment
            // changes nothing.
            if (!fragmentStack.isEmpty() && fragmentStack.get(fragmentStack.size() - 1) == targetFragment.getParentFragment()) {
                backPressListener = targetFragment instanceof BackPressListener ? (BackPressListener) targetFragment : null;
            }
            return;
        }
        // Matches by class name, not by instance, and the first match wins. Example: with the list
        // [Home, A, B], showing A again gives index 1, and subList(0, 2) = [Home, A].
        int index = -1;
        for (int i = 0; i < fragmentStack.size(); i++) { //　若重复则删除对应Fragment之上的Fragment栈对应的内容
            Fragment item = fragmentStack.get(i);
            if (targetFragment.getClass().getName().equals(item.getClass().getName())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            // subList returns a view backed by the previous list, and later adds write through it.
            fragmentStack = fragmentStack.subList(0, index + 1);
        } else {
            fragmentStack.add(targetFragment);
        }
        // The fragment just shown is the one Back goes to first.
        backPressListener = targetFragment instanceof BackPressListener ? (BackPressListener) targetFragment : null;
    }

    /**
     * Called right after fragmentManager.popBackStack so the list loses its top in step; the Back
     * listener is not reset here.
     */
    private void popFragmentStack() {
        if (fragmentStack != null && fragmentStack.size() != 0) {
            fragmentStack.remove(fragmentStack.size() - 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Depth is read before the listener runs, and the switch uses this value even if the
        // listener changed the stack.
        int fragmentRecordNumber = fragmentManager.getBackStackEntryCount();

        boolean consumed = false;
        // The current fragment gets the first chance at Back; when it consumes the press, no pop
        // or exit happens. A fragment already popped off no longer gets it.
        if (backPressListener instanceof Fragment && ((Fragment) backPressListener).isAdded()) {
            consumed = backPressListener.onBackPressed();
        }

        if (!consumed) {
            // Example: logged in at depth 2 with a MySelfFragment as listener gives the exit
            // prompt; the same depth with loggedIn false pops one entry.
            switch (fragmentRecordNumber) {
                case 0: {
                    handleBackExit();
                    break;
                }
                case BACK_STACK_ONE: {
                    handleBackExit();
                    break;
                }
                case BACK_STACK_TWO: {
                    if (loggedIn && (backPressListener instanceof DeviceTrackingFragment
                            || backPressListener instanceof StatisticalFormsFragment
                            || backPressListener instanceof MessageGeneralListFragment
                            || backPressListener instanceof MySelfFragment)) {
                        handleBackExit();
                    } else {
                        // popBackStack runs asynchronously while the list shrinks at once; in the
                        // end both have lost one entry.
                        fragmentManager.popBackStack();
                        popFragmentStack();
                    }
                    break;
                }
                default: {
                    fragmentManager.popBackStack();
                    popFragmentStack();
                }
            }
        }
    }

    public BackPressListener getBackPressListener() {
        return backPressListener;
    }

    /**
     * Lets a fragment take Back directly; the next recordFragment replaces it.
     */
    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    public void refreshData() {
    }

    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public void onResume() {
        // Set before super, so code run during super.onResume already sees true.
        resumed = true;
        super.onResume();
        Log.d(TAG, "onResume");
        // Starts the Umeng analytics session, which onPause ends.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
        Log.d(TAG, "onPause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy and release!!!");
        // The application is told this activity is gone, then the reference is dropped; the
        // receiver is unregistered last.
        app.removeActivity(this);
        app = null;
        unregisterHomeReceiver();
    }

    public void initTracking() {
        // Passing the application context means this call gives the handler no reference to the
        // activity.
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(getApplicationContext());
    }

    public void registerHomeReceiver() {
        receiver = new HomeActivity.HomeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_HOME_MESSAGE);
        // Listens for two actions; only the push one is acted on in onReceive.
        filter.addAction("tracker_action_push_message");
        registerReceiver(receiver, filter);
    }

    public void unregisterHomeReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public class HomeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            if ("tracker_action_push_message".equals(intent.getAction())) {
                // The extra is a JSON object whose "json" field holds a second JSON string, which
                // Gson maps onto MessageInfo; a missing field gives an empty string.
                String extras = intent.getStringExtra(KEY_PUSH_EXTRA);
                if (!TextUtils.isEmpty(extras)) {
                    try {
                        JSONObject jsonObject = new JSONObject(extras);
                        extras = jsonObject.optString("json");
                        MessageInfo messageInfo = new Gson().fromJson(extras, MessageInfo.class);
                    } catch (JSONException e) {
                        // Only a malformed outer string lands here; Gson reports a malformed inner
                        // string with its own unchecked exception, which is not caught here.
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    private void handleBackExit() {
        // First press arms the exit. A second press within 2000 ms kills the process. A slower
        // second press arms again, so a quick press after it exits.
        if (!exitPending || System.currentTimeMillis() - lastBackPressTime >= 2 * 1000) {
            // Example: presses at 0 ms and 1500 ms end the process, while presses at 0 ms and 2500
            // ms only re-arm the exit.
            exitPending = true;
            lastBackPressTime = System.currentTimeMillis();
        } else {
            exitPending = false;
            android.os.Process.killProcess(android.os.Process.myPid());
            finish();
        }
        // Shown on every press that does not end the process.
        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a destroyed
     * activity in memory. handleMessage has only a default case, so every message is ignored.
     */
    static class MainHandler extends Handler {

        WeakReference<HomeActivity> activityRef;

        MainHandler(HomeActivity activity) {
            activityRef = new WeakReference<HomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null) {
                HomeActivity activity = activityRef.get();
                switch (msg.what) {
                    default:
                        break;
                }
            }
        }
    }
}
