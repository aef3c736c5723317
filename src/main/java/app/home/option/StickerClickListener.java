/*
 * On click, starts the gallery pick flow with request code 101, using the wrapped home activity
 * both as context and as the activity that receives the picker result.
 */
package app.home.option;

import android.view.View;

// Home option screen button action.
public final class StickerClickListener
        implements View.OnClickListener {

    public final HomeOptionActivity optionActivity;

    public StickerClickListener(HomeOptionActivity optionActivity) {
        this.optionActivity = optionActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeOptionActivity optionActivity = this.optionActivity;
        optionActivity.pickImageWithPermission(101, optionActivity.home);
    }
}
