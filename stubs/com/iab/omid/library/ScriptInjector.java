// Stand-in for the IAB Open Measurement SDK ScriptInjector: puts the script in a script tag right
// after the opening head tag, else after the opening html tag, else in front of the document.
package com.iab.omid.library;

import java.util.Locale;

public final class ScriptInjector {
    public static String injectScriptContentIntoHtml(String script, String html) {
        String tag = "<script type=\"text/javascript\">" + script + "</script>";
        String lower = html.toLowerCase(Locale.US);
        for (String open : new String[]{"<head", "<html"}) {
            int start = lower.indexOf(open);
            int end = start < 0 ? -1 : lower.indexOf('>', start);
            if (end >= 0) {
                return html.substring(0, end + 1) + tag + html.substring(end + 1);
            }
        }
        return tag + html;
    }
}
