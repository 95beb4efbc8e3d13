/*
 * Hosts the start flow's fragments in the start_root container and picks the first one. The intent
 * extra under FRAGMENT_ARG can request the web devices or web login page; otherwise the start page
 * is added only when no fragment exists yet. StartViewModel requests pages through showFragment,
 * and other pages call showFragment, removeCurrentFragment and goBack directly.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.start;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.start.StartViewModel;

public class StartActivity extends AppCompatActivity {
    public static final String TAG = "StartActivity";

    /**
     * Intent extra key. Its value is compared with the two GO_TO_ constants below to choose the
     * first page.
     */
    public static final String FRAGMENT_ARG = "FRAGMENT";
    public static final String GO_TO_WEB_LOGIN_FMT_ARGS = "GO_TO_WEB_LOGIN";
    public static final String GO_TO_WEB_DEVICES_FMT_ARGS = "GO_TO_WEB_DEVICES";

    private FragmentManager mFragmentManager;
    private StartViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_start);
        mFragmentManager = getSupportFragmentManager();
        mViewModel = ViewModelProviders.of(this).get(StartViewModel.class);
        observeViewModel();

        if (GO_TO_WEB_DEVICES_FMT_ARGS.equals(getIntent().getStringExtra(FRAGMENT_ARG))) {
            // The intent is cleared once it has been read, so later getIntent() calls in this
            // instance no longer carry the request.
            setIntent(null);
            mFragmentManager.beginTransaction()
                    .replace(R.id.start_root, new WebDevicesFragment(), WebDevicesFragment.class.getCanonicalName())
                    .commit();
        } else if (GO_TO_WEB_LOGIN_FMT_ARGS.equals(getIntent().getStringExtra(FRAGMENT_ARG))) {
            setIntent(null);
            mFragmentManager.beginTransaction()
                    .replace(R.id.start_root, new WebLoginFragment(), WebLoginFragment.class.getCanonicalName())
                    .commit();
        } else if (mFragmentManager.getFragments().size() == 0) {
            showFragment(StartFragment.newInstance());
        }
    }

    private void observeViewModel() {
        mViewModel.observeShowFragment(this::showFragment);
    }

    /**
     * Removes whatever fragment is in start_root, in a transaction that is not added to the back
     * stack. An empty container makes this a no-op.
     */
    public synchronized void removeCurrentFragment() {
        Fragment currFragment = mFragmentManager.findFragmentById(R.id.start_root);
        if (currFragment != null) mFragmentManager
                .beginTransaction()
                .remove(currFragment)
                .commit();
    }

    public void goBack() {
        // Pops two back-stack entries. A first page has none to go back to, so the start page
        // replaces it.
        if (mFragmentManager.getBackStackEntryCount() == 0) {
            mFragmentManager.beginTransaction()
                    .replace(R.id.start_root, StartFragment.newInstance(), StartFragment.class.getCanonicalName())
                    .commit();
        }
        mFragmentManager.popBackStack();
        mFragmentManager.popBackStack();
    }

    @Override
    public void onBackPressed() {
        // With exactly two entries, back is handled twice, so both entries pop in one press: 2
        // becomes 0. Any other count gets the single default back.
        if (mFragmentManager.getBackStackEntryCount() == 2) super.onBackPressed();
        super.onBackPressed();
    }

    public void showFragment(Fragment fragment) {
        Fragment currFragment = mFragmentManager.findFragmentById(R.id.start_root);
        // A fragment already in the container is hidden and replaced, with a back-stack entry
        // named by the new page's simple class name. The first page into an empty container is
        // added without an entry, so back has nothing of its own to pop.
        if (currFragment != null) {
            mFragmentManager
                    .beginTransaction()
                    .hide(currFragment)
                    .replace(R.id.start_root, fragment, fragment.getClass().getCanonicalName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        } else {
            mFragmentManager
                    .beginTransaction()
                    .add(R.id.start_root, fragment, fragment.getClass().getCanonicalName())
                    .commit();
        }
    }
}
