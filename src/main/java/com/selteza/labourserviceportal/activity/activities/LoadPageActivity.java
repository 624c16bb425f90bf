package com.selteza.labourserviceportal.activity.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.selteza.labourserviceportal.databinding.ActivityLoadPageBinding;

/**
 * Shows the web page named by the "url" extra; links open inside the same WebView.
 */
public class LoadPageActivity extends BaseActivity {

    ActivityLoadPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoadPageBinding.inflate(getLayoutInflater());
        root = binding.getRoot();
        setContentView(root);
        makeActionOverflowMenuShown();
        setToolbar(false);

        // A plain WebViewClient keeps followed links in this view instead of handing them to a
        // browser.
        binding.webViewLoadPage.setWebViewClient(new WebViewClient());
        binding.webViewLoadPage.loadUrl(getIntent().getStringExtra("url"));

        binding.btnBackLoadPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
