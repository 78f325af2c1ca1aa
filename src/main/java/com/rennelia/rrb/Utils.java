/*
 * Static helpers that turn the databases' stored text into displayable form.
 */
package com.rennelia.rrb;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;

import java.nio.charset.Charset;

public class Utils {

    /**
     * Decodes the databases' Base64 columns, which hold UTF-8 text or HTML.
     */
    public static String base64toString(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), Charset.forName("UTF-8"));
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // The flag-taking form exists from API 24; older versions use the one-argument call, which
        // is why the deprecation warning is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
