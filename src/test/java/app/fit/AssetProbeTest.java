package app.fit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.util.Arrays;
import app.AppDriver;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = app.AssetListShadow.class)
public class AssetProbeTest {
    @Test public void probe() throws Exception {
        android.content.res.AssetManager a = AppDriver.context().getAssets();
        for (String p : new String[]{"", "bg", "bg/bg1", "bg/bg1/", "brushes", "brushes/brush1", "draw", "draw/round", "overlay", "frames/basic"})
            System.out.println("LIST '" + p + "' " + Arrays.toString(a.list(p)));
        System.out.println("OPEN " + a.open("bg/bg1/bg1_01.png").available());
    }
}
