package com.galbetia.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

/**
 * Shows the app's user agreement (bundled page assets/agreement.html).
 */
public class AgreementFragment extends Fragment {

    @BindView(R.id.webView)
    WebView mWebView;
    Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_webview, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(page());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(title());
        if (getActivity() instanceof BaseBaseActivity) {
            ((BaseBaseActivity) getActivity()).setDisplayHomeAsUpEnabled(true);
        }
    }

    protected String page() {
        return "file:///android_asset/agreement.html";
    }

    protected int title() {
        return R.string.useprotocol;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
