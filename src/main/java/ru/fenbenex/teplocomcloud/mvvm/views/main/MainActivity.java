/*
 * Hosts the main screen: a navigation drawer whose menu items swap fragments into one container,
 * plus the reactions to connection and access events from the shared view model. A menu click goes
 * through showFragment, which either replaces the container's fragment or handles logout and exit.
 * The shared view model's callbacks lead to returnToStart or to a snackbar. The selected item and
 * any pending return to the start screen are saved across recreation, so a failed or deferred
 * action is retried in onStart or onResume. The screen is kept in portrait.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.navigation.NavigationView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.entity.AppConfig;
import ru.fenbenex.teplocomcloud.entity.HomeCacheHolder;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.boiler.BoilerControlFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.main.home.HomeFragment;
import ru.fenbenex.teplocomcloud.mvvm.views.start.StartActivity;
import ru.fenbenex.teplocomcloud.repositories.StorageRepository;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    private static final String USER_MANUAL_URL = "https://vendor.example/media/manuals/telecom/TEPLOCOM-CLOUD.pdf";

    private static final String KEY_MENU_ITEM_ID = "KEY_MENU_ITEM_ID";
    private static final String KEY_RETURN_TO_HOME = "KEY_RETURN_TO_HOME";

    /**
     * Every fragment this activity puts into main_root_frame gets this tag, so getCurrentFragment
     * returns the one added most recently with it.
     */
    public static final String FRAGMENT_TAG = "MainActivity.FRAGMENT_TAG";

    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private SharedViewModel mSharedViewModel;

    private FragmentManager mFragmentManager;

    /**
     * The menu item asked for by the latest showFragment call. It differs from mCurrentItemId when
     * the transaction failed, and onStart retries it.
     */
    private int mTryToSetItemId;
    private int mCurrentItemId;
    /**
     * Blocks a second showFragment(int) call while one is running. Every exit path of that method
     * resets it.
     */
    private boolean mFmBusyNow;
    /**
     * Time in milliseconds of the last back press on the home fragment. A second press within 2000
     * ms exits.
     */
    private long mPrevClickToExit;

    /**
     * True between a portrait onResume and onPause. returnToStart only navigates while this holds.
     */
    private boolean mIsOnScreen = true;
    /**
     * Set by every returnToStart call and saved in the bundle, so a navigation that was deferred
     * while off screen runs on the next portrait onResume.
     */
    private boolean mIsNeedReturnToStart;
    /**
     * Makes sure StartActivity is launched and this activity finished at most once.
     */
    private boolean mIsExitNow;
    /**
     * Makes sure the device-busy toast and its redirect happen only once, however often access is
     * denied.
     */
    private boolean mIsAccessDenied;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mSharedViewModel = ViewModelProviders.of(this).get(SharedViewModel.class);
        mSharedViewModel.setObserver(new SharedViewModel.Observer() {
            @Override public void onConnectionBroken() {
                returnToStart();
            }

            @Override public void onConnectionProblem(boolean isProblem) {
                if (isProblem) {
                    showMessage();
                } else {
                    hideMessage();
                }
            }

            @Override public void onAccessDenied() {
                accessDenied();
            }
        });

        // The restored id is also copied to mTryToSetItemId, so onStart does not see a mismatch
        // and load the fragment a second time.
        if (savedInstanceState != null) {
            mCurrentItemId = savedInstanceState.getInt(KEY_MENU_ITEM_ID);
            mTryToSetItemId = mCurrentItemId;
            mIsNeedReturnToStart = savedInstanceState.getBoolean(KEY_RETURN_TO_HOME);
        } else {
            mCurrentItemId = R.id.menu_nav_home;
        }

        mFragmentManager = getSupportFragmentManager();
        initViews();
        observeViewModel();
        setupNavigationMenu();
        // The views and menu listener must exist before this call, because showFragment marks the
        // item as checked in the navigation view.
        showFragment(mCurrentItemId);
    }

    @Override protected void onStart() {
        super.onStart();
        // Example: if commitNow threw because the state was already saved, mCurrentItemId still
        // holds the old item while mTryToSetItemId holds the requested one, so the request is
        // repeated here.
        if (mCurrentItemId != mTryToSetItemId) {
            showFragment(mTryToSetItemId);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // In landscape only portrait is requested. mIsOnScreen and the pending return are handled
        // once the activity resumes in portrait.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mIsOnScreen = true;
            if (mIsNeedReturnToStart) {
                returnToStart();
            }
        }
    }

    @Override protected void onPause() {
        super.onPause();
        mIsOnScreen = false;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        HomeCacheHolder.clearCache();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_MENU_ITEM_ID, mCurrentItemId);
        outState.putBoolean(KEY_RETURN_TO_HOME, mIsNeedReturnToStart);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button opens the drawer, and the event is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        mDrawerLayout = findViewById(R.id.main_drawer_lo);
        mNavigationView = findViewById(R.id.main_navigation_view);
    }

    private void observeViewModel() {
        mSharedViewModel.getIsMenuVisibleLiveData().observe(this, isMenuVisible -> {
            if (isMenuVisible != null) {
                // A null value is ignored. False locks the drawer closed, so it cannot be swiped
                // open either.
                mDrawerLayout.setDrawerLockMode(isMenuVisible ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
    }

    private void setupNavigationMenu() {
        mNavigationView.setNavigationItemSelectedListener(item -> {
            // Returning true keeps the already selected item highlighted.
            if (mCurrentItemId == item.getItemId()) {
                mDrawerLayout.closeDrawers();
                // не реагируем на клики по элементу, который уже выбран
                return true;
            } else if (item.getItemId() == R.id.menu_nav_manual) {
                // Returning false leaves the manual item unchecked and the drawer open while the
                // external viewer starts.
                openUserManual();
                return false;
            } else {
                mDrawerLayout.closeDrawers();
                // The result of showFragment decides whether the navigation view marks the clicked
                // item as checked.
                return showFragment(item.getItemId());
            }
        });
    }

    public boolean showFragment(int menuItemId) {
        if (mFmBusyNow) {
            return false;
        } else {
            mFmBusyNow = true;
        }
        Fragment fragment;
        Utils.hideKeyboard(this);
        // The request is recorded before the switch. The logout branch puts the old id back,
        // because no fragment change happens there.
        mTryToSetItemId = menuItemId;
        switch (menuItemId) {
            case R.id.menu_nav_informing:
                fragment = new InformingFragment();
                break;
            case R.id.menu_nav_logout:
                AppConfig.UserData userData = StorageRepository.getInstance().getAppConfig().getUserData();
                // A user with a non-empty saved login is asked to confirm. Otherwise the app goes
                // straight to the start screen. Both paths return false, so the logout item never
                // stays checked.
                if (userData != null && userData.getLogin() != null && !userData.getLogin().isEmpty()) {
                    mTryToSetItemId = mCurrentItemId;
                    mFmBusyNow = false;
                    showLogoutDialog();
                    return false;
                } else {
                    returnToStart();
                    mFmBusyNow = false;
                    return false;
                }
            case R.id.menu_nav_time_settings:
                fragment = new DataTimeFragment();
                break;
            case R.id.menu_nav_schedule:
                fragment = new ScheduleFragment();
                break;
            case R.id.menu_nav_boiler_control:
                fragment = new BoilerControlFragment();
                break;
            case R.id.menu_nav_wifi_gsm_settings:
                fragment = WifiGsmFragment.newInstance();
                break;
            case R.id.menu_nav_relay:
                fragment = RelaySettingsFragment.newInstance();
                break;
            case R.id.menu_nav_about:
                fragment = AboutFragment.newInstance();
                break;
            case R.id.menu_nav_exit:
                // Unlike returnToStart, this launches StartActivity without extras and ignores
                // mIsOnScreen and mIsExitNow.
                finish();
                startActivity(new Intent(this, StartActivity.class));
                mFmBusyNow = false;
                return false;
            case R.id.menu_nav_home:
                fragment = new HomeFragment();
                break;
            // Unknown ids change nothing and report that no item was selected.
            default:
                mFmBusyNow = false;
                return false;
        }
        try {
            // commitNow runs synchronously, so mCurrentItemId is updated only after the new
            // fragment is actually in the container.
            mFragmentManager.beginTransaction()
                    .replace(R.id.main_root_frame, fragment, FRAGMENT_TAG)
                    .commitNow();
        } catch (IllegalStateException e) {
            // The failure still returns true but leaves mCurrentItemId unchanged, so onStart can
            // retry through mTryToSetItemId. The finally block clears the busy flag on both paths.
            Log.e(TAG, Log.getStackTraceString(e));
            return true;
        } finally {
            mFmBusyNow = false;
        }
        mNavigationView.setCheckedItem(menuItemId);
        mCurrentItemId = menuItemId;
        return true;
    }

    /**
     * Stacks the fragment over the current one and records it on the back stack under its class
     * name, so the next back press pops it. The menu selection does not change.
     */
    public void addFragment(Fragment fragment) {
        mFragmentManager.beginTransaction()
                .add(R.id.main_root_frame, fragment, FRAGMENT_TAG)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    /**
     * Replaces everything with the given fragment. Each fragment in the manager is removed, and
     * one back-stack pop is requested for each of them. For example, with a home fragment and one
     * added fragment there are two removals and two pops. Both commits are asynchronous and
     * mFmBusyNow is not used.
     */
    public void showFragment(int menuItemId, Fragment fragment) {
        Utils.hideKeyboard(this);
        mTryToSetItemId = menuItemId;
        List<Fragment> list = mFragmentManager.getFragments();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        try {
            for (Fragment fr : list) {
                transaction.remove(fr);
                // убираем все фрагменты в стеке, добавляемый будет единственным
                mFragmentManager.popBackStack();
            }
            transaction.commit();
            mFragmentManager.beginTransaction()
                    .add(R.id.main_root_frame, fragment, FRAGMENT_TAG)
                    .commit();
        } catch (IllegalStateException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return;
        }
        mNavigationView.setCheckedItem(menuItemId);
        mCurrentItemId = menuItemId;
    }

    private void logout() {
        StorageRepository storageRepository = StorageRepository.getInstance();
        AppConfig appConfig = storageRepository.getAppConfig();
        appConfig.setRememberMe(false);
        // Empty login and password make the login check in the logout branch of showFragment take
        // the direct-return path next time.
        appConfig.setUserData(new AppConfig.UserData("", ""));
        storageRepository.saveAppConfig(appConfig);
    }

    private void showMessage() {
        // The snackbar is anchored to the fragment container.
        ResourceProvider.showSnackBar(findViewById(R.id.main_root_frame), R.string.network_error);
    }

    private void hideMessage() {
        ResourceProvider.hideSnackBar();
    }

    private void showLogoutDialog() {
        ResourceProvider.showAlertDialog(this,
                R.string.home_logout,
                R.string.home_logout_msg,
                R.string.yes,
                R.string.cancel,
                () -> {
                    logout();
                    returnToStart();
                },
                () -> mNavigationView.setCheckedItem(mCurrentItemId));
    }

    private void openUserManual() {
        // не скачиваем pdf, просто открываем по ссылке
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(USER_MANUAL_URL));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Copies the bundled PDF asset into the app's external downloads directory and opens it
     * through a FileProvider content URI with read permission granted. A failed copy is logged and
     * rethrown as a RuntimeException, and a missing viewer is only logged.
     */
    private void CopyReadAssets() {
        AssetManager assetManager = getAssets();
        File outFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "lemax_manual.pdf");
        try {
            InputStream in = assetManager.open("lemax_manual.pdf");
            OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            throw new RuntimeException(e);
        }
        // FileProvider requires this authority to match a provider declared for the app, or
        // getUriForFile throws.
        Uri path = FileProvider.getUriForFile(getApplicationContext(),
                "ru.fenbenex.teplocomcloud.provider",
                outFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");
        Log.d("thread, current= ", Thread.currentThread().getName());
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("openPdfReaderApps", e.getMessage());
        }
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. The caller flushes and closes
     * both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    @Override public void onBackPressed() {
        // The drawer is closed first, whatever the back press does next.
        if (mNavigationView != null && mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mNavigationView);
        }
        Fragment homeFragment = mFragmentManager.findFragmentById(R.id.main_root_frame);
        // Back-stack entries from addFragment are popped first. Next, on the home fragment, a
        // double press exits: a press at 10000 ms followed by one at 11500 ms satisfies 10000 +
        // 2000 > 11500 and exits. Any other fragment goes back to home.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (homeFragment instanceof HomeFragment) {
            if (mPrevClickToExit + 2000> System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                mPrevClickToExit = System.currentTimeMillis();
                ResourceProvider.showToast(this, R.string.click_to_exit);
            }
        } else {
            showFragment(R.id.menu_nav_home);
        }
    }

    public Fragment getCurrentFragment() {
        return mFragmentManager.findFragmentByTag(FRAGMENT_TAG);
    }

    private void accessDenied() {
        // Later denials are ignored once the first has shown the toast and started the redirect.
        if (!mIsAccessDenied) {
            mIsAccessDenied = true;
            ResourceProvider.showToast(this, R.string.device_busy);
            returnToStart();
        }
    }

    /**
     * The pending flag is set even when navigation is skipped because the screen is off. onResume
     * then calls this again, and mIsExitNow stops a second launch.
     */
    public synchronized void returnToStart() {
        if (!mIsExitNow && mIsOnScreen) {
            Intent intent = new Intent(this, StartActivity.class);
            intent.putExtra("FRAGMENT", "GO_TO_WEB_LOGIN");
            startActivity(intent);
            finish();
            mIsExitNow = true;
        }
        mIsNeedReturnToStart = true;
    }

    /**
     * The long toast is shown even when the navigation itself is deferred until the next portrait
     * onResume.
     */
    public void returnToStart(String message) {
        ResourceProvider.showLongToast(this, message);
        returnToStart();
    }
}
