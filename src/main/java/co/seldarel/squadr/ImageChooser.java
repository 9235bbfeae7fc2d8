package co.seldarel.squadr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dagger.android.support.DaggerAppCompatActivity;
import timber.log.Timber;

/**
 * Started by PhotoPicker.openImageChooser: takes a photo ("fromCamera" 1) or picks one from the
 * library (0), copies it into a file of the cache, hands that file's Uri to the PhotoPicker and
 * finishes. The uploader reads the Uri as a file path, hence the copy.
 */
public class ImageChooser extends DaggerAppCompatActivity {
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAPTURE = 2;

    PhotoPicker profileUploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the picker is open: its result still comes here.
            return;
        }
        if (getIntent().getIntExtra("fromCamera", 0) == 1) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
        }
    }

    /**
     * A cancelled pick sends nothing. The camera hands back its picture as the "data" bitmap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            File file = new File(getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (requestCode == REQUEST_CAPTURE) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                }
                profileUploader.sendImage(Uri.fromFile(file));
            } catch (IOException e) {
                Timber.e(e, "onActivityResult");
            }
        }
        finish();
    }
}
