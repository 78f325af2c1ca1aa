/*
 * Displays one topic. aa is a title rendered from HTML, and bb is Base64-encoded content decoded
 * with Utils.base64toString. newInstance stores the three values in the arguments bundle, onCreate
 * reads them back, and onCreateView chooses the layout. With "html" the decoded content loads into
 * a WebView; with any other value it is rendered as formatted text in a TextView.
 */
package com.rennelia.rrb;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Instances of this class are fragments representing a single
// object in our collection.
public class LearnDetailFragment extends Fragment {

    TextView titleView, descView;
    private String aaText;
    private String bbText, showAsHtml;
    WebView webView;

    /**
     * Passing the values through setArguments, not constructor fields, lets the framework recreate
     * the fragment with the same data after a configuration change.
     */
    public static LearnDetailFragment newInstance(String aaTitle, String bbDesc, String showAsHtml) {
        LearnDetailFragment testFragment = new LearnDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aa", aaTitle);
        bundle.putString("bb", bbDesc);
        bundle.putString("showAsHtml", showAsHtml);

        testFragment.setArguments(bundle);
        return testFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aaText = getArguments().getString("aa");
        bbText = getArguments().getString("bb");
        showAsHtml = getArguments().getString("showAsHtml");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        // Only the exact string "html" picks the WebView layout. showAsHtml must be non-null here.
        if(showAsHtml.equals("html")){
            rootView = inflater.inflate(
                    R.layout.learn_detail_fragment_z, container, false);
            titleView = rootView.findViewById(R.id.txtaa);
            webView = rootView.findViewById(R.id.txtbb);
            String text = Utils.base64toString(bbText);

            WebSettings settings = webView.getSettings();
            // The wide viewport together with overview mode scales wide content down to the screen
            // width.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            }
            // Pinch zoom is enabled, but the on-screen zoom buttons are hidden.
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            // Text is drawn at 150% of its normal size.
            settings.setTextZoom(150);

            titleView.setText(Utils.fromHtml(aaText));
            // With this base URL, relative references in the content resolve to files in the app's
            // assets folder.
            webView.loadDataWithBaseURL("file:///android_asset/", text ,"text/html", "utf-8", null);

        }else {
            rootView = inflater.inflate(
                    R.layout.learn_detail_fragment, container, false);
            titleView = rootView.findViewById(R.id.txtaa);
            descView = rootView.findViewById(R.id.txtbb);
            String text = Utils.base64toString(bbText);

            titleView.setText(Utils.fromHtml(aaText));
            descView.setText(Utils.fromHtml(text));
        }
        return rootView;
    }
}
