// Stand-in for the image picker navigator over ImageSelector (yuyh, not served; some screens call it by its
// obfuscated name q1.b_2). The library's own album and camera pages are not rebuilt: the album opens a plain
// chooser (ACTION_GET_CONTENT image/*), the camera ACTION_IMAGE_CAPTURE, with the screen's request code. The
// answer is read as the library hands it back: extra "result" = the picked paths (album, ArrayList<String>)
// or the photo's path (camera, String).
package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class ImagePickerNavigator {
    private static final ImagePickerNavigator INSTANCE = new ImagePickerNavigator();
    private ImageLoader loader;

    public static ImagePickerNavigator getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        this.loader = loader;
    }

    public void openImageList(Activity activity, ISListConfig config, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.maxNum > 1);
        if (config.title != null) intent.putExtra(Intent.EXTRA_TITLE, config.title);
        activity.startActivityForResult(intent, requestCode);
    }

    public void openCamera(Activity activity, ISCameraConfig config, int requestCode) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }
}
