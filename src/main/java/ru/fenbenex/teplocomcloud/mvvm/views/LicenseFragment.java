/*
 * Full-screen fragment that loads a user agreement text into a WebView, shows a progress bar while
 * the page loads and pops the fragment back stack when the close button is pressed.
 */
package ru.fenbenex.teplocomcloud.mvvm.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.fenbenex.teplocomcloud.R;

public class LicenseFragment extends Fragment {
    private static final String TAG = "LicenseFragment";
    private ImageButton mCloseButton;
    private ProgressBar mProgressBar;
    private WebView mWebView;

    public static LicenseFragment newInstance() {
        return new LicenseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_license, container, false);

        initViews(view);
        setupListeners();

        // Turns off the over-scroll glow at the edges of the page.
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Runs on every view creation, so returning from the back stack loads the page again.
        mWebView.loadUrl("https://vendor.example/media/files/user_agreement.txt");

        return view;
    }

    private void initViews(View view) {
        mWebView = view.findViewById(R.id.web_view);
        mCloseButton = view.findViewById(R.id.close_btn);
        mProgressBar = view.findViewById(R.id.progress);
    }

    private void setupListeners() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Shows the bar again whenever a new load starts after an earlier one finished and
                // hid it.
                if (progress < 100 && mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                mProgressBar.setProgress(progress);

                // Hidden at exactly 100; a load that never reaches 100 leaves the bar visible.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links opened from the page load inside this WebView instead of being handed to
                // another app.
                view.loadUrl(url);
                return false;
            }
        });

        mCloseButton.setOnClickListener(v -> {
            // Null once the fragment is detached, in which case the click does nothing.
            FragmentManager fm = getFragmentManager();
            if (fm != null) {
                fm.popBackStack();
            }
        });
    }
}
