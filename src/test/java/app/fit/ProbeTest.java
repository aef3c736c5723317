package app.fit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppDriver;
import beauty.shop.hair.color.changer.different.hair.colors.R;
import com.solvalor.newpiceditorrepo.ui.edit.EditActivity;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = app.AssetListShadow.class)
public class ProbeTest {
    void probe(int label, String tag) throws Exception {
        EditActivity editor = AppDriver.openEditor(0);
        AppDriver.tapMenu(editor, label);
        AppDriver.waitUntil(() -> editor.getSupportFragmentManager().findFragmentByTag(tag) != null);
        androidx.fragment.app.Fragment f = editor.getSupportFragmentManager().findFragmentByTag(tag);
        System.out.println("PROBE " + tag + " view=" + f.getView());
    }
    @Test public void border() throws Exception { probe(R.string.border, "borderFragment"); }
    @Test public void brush() throws Exception { probe(R.string.brush, "brushFragment"); }
    @Test public void fit() throws Exception { probe(R.string.fit, "fitFragment"); }
    @Test public void photo() throws Exception { probe(R.string.add_photo, "photoFragment"); }
    @Test public void bg() throws Exception { probe(R.string.backgroud_lable, "backgroundFragment"); }
    @Test public void bb() throws Exception { probe(R.string.border_bitmap, "borderBitmapFragment"); }
}
