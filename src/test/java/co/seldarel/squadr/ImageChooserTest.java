package co.seldarel.squadr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageChooserTest {

  @Test
  public void aPickedImageIsCopiedToAFileWhoseUriGoesToThePhotoPicker() throws Exception {
    byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
    Uri picked = Uri.parse("content://media/external/images/media/7");
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
        .registerInputStream(picked, new ByteArrayInputStream(image));
    ImageChooser chooser = start(0);
    Intent request = shadowOf(chooser).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
    List<Uri> sent = new ArrayList<>();
    chooser.profileUploader.getUriSubject().subscribe(uri -> { if (uri != null) sent.add(uri); });

    shadowOf(chooser).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));

    assertEquals(1, sent.size());
    assertArrayEquals(image, Files.readAllBytes(new File(sent.get(0).getPath()).toPath()));
    assertTrue(chooser.isFinishing());
  }

  @Test
  public void theCameraIsAskedForWhenFromCameraIsOne() {
    ImageChooser chooser = start(1);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(chooser).getNextStartedActivityForResult().intent.getAction());
  }

  private static ImageChooser start(int fromCamera) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageChooser.class).putExtra("fromCamera", fromCamera);
    return Robolectric.buildActivity(ImageChooser.class, intent).setup().get();
  }
}
