package com.solvalor.newpiceditorrepo.ui.dispersion;

/**
 * Back press on the dispersion screen: it is swallowed, so the screen is left only through the
 * fragment's cancel or apply button.
 */
public class BackPressHandler {
    public static void handle() {
    }
}
