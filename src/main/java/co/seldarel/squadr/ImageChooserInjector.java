/*
 * Stores a PhotoPicker into an ImageChooser's field named profileUploader.
 */
package co.seldarel.squadr;

public final class ImageChooserInjector {
  public static void injectPhotoPicker(ImageChooser instance, PhotoPicker photoPicker) {
    instance.profileUploader = photoPicker;
  }
}
