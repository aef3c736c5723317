/*
 * Shows a text input screen for a TextData. It inflates the layout, opens the soft keyboard and
 * copies every edit of the field into textData.text. The starting TextData comes from the
 * "text_data" argument, or a default is built when that entry is absent, and its text, caret, font
 * and colour are applied to the field. The keyboard, toggle and OK controls are wired to the small
 * listener classes, which report back through TextEditListener. Half a second after creation the
 * root layout and toolbar are raised to the front.
 */
package app.editor.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.photo.editor.util.font.TypefaceLoader;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.photo.editor.sticker.TextData;

public class TextEditFragment extends Fragment {
    public EditText inputField;
    public TextEditListener listener;
    public ImageView keyboardButton;

    public ImageView okButton;
    public RelativeLayout rootLayout;
    public Activity activity;
    public TextData textData;
    public LinearLayout toolbar;

    public boolean keyboardShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_canvas_texview, container, false);
        activity = getActivity();
        toolbar = rootView.findViewById(R.id.text_lib_toolbar);
        inputField = rootView.findViewById(R.id.tempTextinput);
        // The keyboard is forced open here first; toggleKeyboard below then requests focus and
        // shows it again.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // The watcher writes into textData, which is assigned further down, so textData must be
        // set before any text change arrives; the setText call below runs after that assignment.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String input =
                        charSequence.toString().compareToIgnoreCase("") != 0 ? charSequence.toString()
                                : "";
                textData.text = input;
            }
        });
        keyboardButton = rootView.findViewById(R.id.text_lib_keyboard);

        okButton = rootView.findViewById(R.id.text_lib_ok);
        rootLayout = rootView.findViewById(R.id.rootTextlib);
        LinearLayout layoutCanvasText = rootView.findViewById(R.id.layoutCanvasText);
        rootView.findViewById(R.id.llClick).setOnClickListener(new KeyboardToggleListener(this));
        toggleKeyboard();
        Bundle bundle = getArguments();
        if (bundle != null) {
            TextData textData_ = (TextData) bundle.getSerializable("text_data");
            if (textData_ == null) {
                // The default is sized by the myFontSize dimension and placed at the horizontal
                // centre minus half the measured text width, at a third of screen height; a 1920
                // px tall screen gives yPos 640.
                textData_ = new TextData(activity.getResources().getDimension(R.dimen.myFontSize));
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                float f = (float) displayMetrics.widthPixels;
                float f2 = (float) displayMetrics.heightPixels;
                Rect rect = new Rect();
                textData_.paint.getTextBounds("", 0, 0, rect);
                textData_.xPos = (f / 2.0f) - ((float) (rect.width() / 2));
                textData_.yPos = f2 / 3.0f;
                this.textData = new TextData();
            } else {
                this.textData = new TextData();
            }
            if (this.textData != null) {
                // The fragment works on its own TextData instance, filled through copyFrom from
                // whichever source was chosen.
                this.textData.copyFrom(textData_);
                if (this.textData != null) {
                    this.inputField.setText(this.textData.text);
                    // The caret goes to the end of the loaded text.
                    this.inputField.setSelection(this.textData.text.length());
                    if (this.textData.fontPath != null) {
                        // A font path that fails to load leaves the field's current typeface in
                        // place.
                        Typeface typeface = TypefaceLoader.load(getContext(), this.textData.fontPath);
                        if (typeface != null) {
                            this.inputField.setTypeface(typeface);
                        }
                    }
                    this.inputField.setTextColor(this.textData.textColor);
                }
            }
        }
        this.keyboardButton.setOnClickListener(new HideKeyboardListener(this));

        this.okButton.setOnClickListener(new TextConfirmListener(this));
        // The Handler is built on the thread running onCreateView, so the raise runs on the UI
        // thread after 500 ms.
        new Handler().postDelayed(new BringToFrontTask(this), 500L);
        return rootView;
    }

    /**
     * onKeyboardHidden is called from the keyboard button, and onTextConfirmed from the OK button,
     * which calls it only when the text is non-empty.
     */
    public interface TextEditListener {
        void onKeyboardHidden();

        void onTextConfirmed(TextData textData);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On every resume, focus goes to the toolbar rather than the input field.
        toolbar.requestFocus();
    }

    /**
     * keyboardShown records the last request made through this method, not whether the keyboard is
     * actually visible.
     */
    public final void toggleKeyboard() {
        if (this.keyboardShown) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputField.getWindowToken(), 0);
            keyboardShown = false;
            return;
        }
        inputField.requestFocus();
        // The show request is posted to run 100 ms after focus is requested; keyboardShown turns
        // true at once, before that request runs.
        inputField.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                        inputField, 0);
            }
        }, 100L);
        keyboardShown = true;
    }

}
