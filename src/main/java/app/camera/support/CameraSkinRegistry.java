/*
 * Builds a shared list of CameraSkin entries once, when the class loads. Each entry pairs a
 * thumbnail drawable with a full-size preview drawable.
 */
package app.camera.support;

import com.app.starsage.R;
import com.app.starsage.entity.CameraSkin;

import java.util.ArrayList;
import java.util.List;

public class CameraSkinRegistry {
    /**
     * The list is public and mutable, so any code can add, remove or reorder entries. The static
     * block below fills it once per class load.
     */
    public static List<CameraSkin> skins;

    static {
        if (skins == null) {
            skins = new ArrayList<>();
        } else {
            skins.clear();
        }
        CameraSkin skin0 = new CameraSkin();
        skin0.setSkinThumbnail(R.drawable.camera_skin0);
        skin0.setSkinOriginal(R.drawable.camera_main_pre0);
        skins.add(skin0);
        CameraSkin skin1 = new CameraSkin();
        skin1.setSkinThumbnail(R.drawable.camera_skin1);
        skin1.setSkinOriginal(R.drawable.camera_main_pre1);
        skins.add(skin1);
        CameraSkin skin2 = new CameraSkin();
        skin2.setSkinThumbnail(R.drawable.camera_skin2);
        skin2.setSkinOriginal(R.drawable.camera_main_pre2);
        skins.add(skin2);
        CameraSkin skin3 = new CameraSkin();
        skin3.setSkinThumbnail(R.drawable.camera_skin3);
        skin3.setSkinOriginal(R.drawable.camera_main_pre3);
        skins.add(skin3);
        // From here on, list positions run one behind the drawable numbers: index 4 holds
        // camera_skin5 and index 7 holds camera_skin8, for eight entries in all. Code that indexes
        // skins must use list positions, not these numbers.
        CameraSkin skin5 = new CameraSkin();
        skin5.setSkinThumbnail(R.drawable.camera_skin5);
        skin5.setSkinOriginal(R.drawable.camera_main_pre5);
        skins.add(skin5);
        CameraSkin skin6 = new CameraSkin();
        skin6.setSkinThumbnail(R.drawable.camera_skin6);
        skin6.setSkinOriginal(R.drawable.camera_main_pre6);
        skins.add(skin6);
        CameraSkin skin7 = new CameraSkin();
        skin7.setSkinThumbnail(R.drawable.camera_skin7);
        skin7.setSkinOriginal(R.drawable.camera_main_pre7);
        skins.add(skin7);
        CameraSkin skin8 = new CameraSkin();
        skin8.setSkinThumbnail(R.drawable.camera_skin8);
        skin8.setSkinOriginal(R.drawable.camera_main_pre8);
        skins.add(skin8);
    }
}
