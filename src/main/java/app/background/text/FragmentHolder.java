package app.background.text;

import androidx.fragment.app.Fragment;

/**
 * Holds the sticker editor fragment that FrameFragment opened, so back can check it first.
 */
public class FragmentHolder {
    public Fragment stickerFragment;
}
