/*
 * Lets the user share a run as an image: either a photo set on the fragment, or a 1080 by 1080
 * picture built from a picked photo plus the run's distance, unit, points, activity type, app name
 * and squad name. onCreateView wires the view: a toggle between the two images, four target icons
 * that each set shareTarget and resize the preview, and an Rx subscription to the photo picker's
 * URI subject that rebuilds generatedImage whenever a URI arrives. Choosing a target goes through
 * checkStoragePermission, which either shares at once or waits for onRequestPermissionsResult with
 * request code 2. shareToTarget then either hands a saved media-store URI to a fixed app package
 * or only saves the image to the gallery. The useGeneratedImage flag, set by the toggle, decides
 * which bitmap is saved on both paths.
 */
package co.seldarel.squadr.fragments.statistics;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.databinding.StatisticsDetailsShareRunBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShareRunFragment extends BaseFragment {

    /**
     * These three collaborators must be set before onCreateView, which dereferences each of them
     * without a null check; the logged user must also have a squad.
     */
    LoggedUserProvider loggedUserProvider;
    /**
     * currentRun is the run being shared; while it is null the picker will not open and the run's
     * text is left out of the composed image.
     */
    RunsAccessModel runHolder;
    /**
     * Opens the picker dialog and publishes the picked image URI through getUriSubject, which
     * onCreateView subscribes to.
     */
    PhotoPicker shareService;

    /**
     * The user's own photo, set through setPhoto; it is shown and shared when the first radio
     * button is chosen, and that button changes nothing visible while this is null.
     */
    Bitmap photo;
    /**
     * Selected target, one of four strings matched in shareToTarget; the initial value equals the
     * case used by the first icon.
     */
    String shareTarget = "Facebook";
    /**
     * Composed image; it stays null until the first picked URI is processed, and until then the
     * second radio button shows a placeholder.
     */
    Bitmap generatedImage;
    /**
     * True selects generatedImage and false selects photo, both for the preview and for saving;
     * onCreateView sets it to true.
     */
    boolean useGeneratedImage;
    StatisticsDetailsShareRunBinding binding;
    /**
     * Media-store URI from the last launchShareIntent call, or null if that save returned nothing.
     */
    Uri imageUri;
    /**
     * Holds the picker subscription so that onDestroy and a repeated onCreateView can cancel it.
     */
    private CompositeSubscription subscription;

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    /**
     * Inflates the binding, then registers every listener. The picker handler captures squadName
     * and originalImage from this call, so those values stay fixed for the life of that
     * subscription.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_statistics_details_share_run, container, false);
        // Dark mode comes from the THEME string resource and is true only when it is exactly
        // "dark".
        binding.setDarkMode(getString(R.string.THEME).equals("dark"));
        // A recreated view would otherwise leave the old subscription still drawing into the
        // previous binding.
        if (subscription != null)
            subscription.unsubscribe();
        subscription = new CompositeSubscription();

        // A top padding equal to the status bar height keeps the content below it; the cast
        // requires the host activity to be MainActivity.
        binding.getRoot().setPadding(0, ((MainActivity)getActivity()).getStatusBarHeight(),0, 0);

        String squadName = loggedUserProvider.getUser().getSquad().getSquadName();

        // The description is filled only when both a run and a squad name exist; the format
        // receives points, squad name and app name, in that order.
        if (runHolder.currentRun != null && squadName != null) {
            binding.textViewPartageRunInfo.setText(String.format(getResources().getString(R.string.sharerun_message_description),
                    runHolder.currentRun.getPoints(), squadName, getString(R.string.app_name)));
        }

        // Starts on the generated-image choice, matching useGeneratedImage, which is set right
        // after.
        binding.segmentedMenu.check(binding.radioButtonTwo.getId());
        useGeneratedImage = true;
        Context context = getContext();
        // Placeholder shown by the second radio button until generatedImage exists.
        Bitmap originalImage = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.sr_picker_image);
        // All four icons start in the neutral color; a target click later paints one of them in
        // the accent color.
        binding.facebookIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
        binding.twitterIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
        binding.instaIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
        binding.saveIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));

        //Opens the photo picker
        binding.photoSelected.setOnClickListener(
                view -> {
                    // The picker opens only when there is a run to describe and the generated
                    // choice is active, because the picked photo only feeds generatedImage.
                    if (runHolder.currentRun == null || !useGeneratedImage) {
                        return;
                    }

                    shareService.showPhotoDialog(ShareRunFragment.this.getActivity(), false, false);
                });

        binding.radioButtonTwo.setOnClickListener(view -> {

                useGeneratedImage = true;
                // Clearing the URI first drops any URI-based image before a bitmap is set.
                binding.photoSelected.setImageURI(null);

                if (generatedImage != null) {
                    binding.photoSelected.setImageBitmap(generatedImage);
                } else {
                    // Without a generated image the placeholder shows and the icons are hidden, so
                    // no target can be tapped for an image that does not exist yet.
                    binding.photoSelected.setImageBitmap(originalImage);
                    setLogoVisibility(false);
                }
        });

        binding.radioButtonOne.setOnClickListener(view -> {
                useGeneratedImage = false;
                // With no photo only the flag changes, and the preview keeps its current image.
                if(photo != null){
                    binding.photoSelected.setVisibility(View.VISIBLE);
                    binding.photoSelected.setImageURI(null);
                    binding.photoSelected.setImageBitmap(photo);
                    setLogoVisibility(true);
                }

        });
        // Factor from dp to px. Each size below is dp * scale + 0.5, truncated, which rounds to
        // the nearest pixel: at density 2.0, 320 dp gives 640.5, so 640 px, and 150 dp gives
        // 300.5, so 300 px.
        float scale = getContext().getResources().getDisplayMetrics().density;

        //Handles the social media selection
        binding.facebookIcon.setOnClickListener(
                view -> {
                        // All four target listeners follow the same steps: record the target,
                        // paint their own icon in the accent color and the others neutral, resize
                        // the preview, then start sharing through checkStoragePermission.
                        shareTarget = "Facebook";
                        binding.textViewPartageRunInfo.setVisibility(View.INVISIBLE);
                        binding.commentRelativeLayout.setVisibility(View.INVISIBLE);
                        binding.facebookIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                        binding.twitterIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.instaIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.saveIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.photoSelected.getLayoutParams().width = (int) (320 * scale + 0.5f);
                        binding.photoSelected.getLayoutParams().height = (int) (320 * scale + 0.5f);
                        binding.pickerPhotoStroke.getLayoutParams().width = (int) (320 * scale + 0.5f);
                        binding.pickerPhotoStroke.getLayoutParams().height = (int) (320 * scale + 0.5f);
                        // A height of 0 together with INVISIBLE hides the description and the
                        // comment box and frees their space for the 320 dp preview.
                        binding.textViewPartageRunInfo.getLayoutParams().height = 0;
                        binding.commentRelativeLayout.getLayoutParams().height = 0;
                        checkStoragePermission();

                }
        );

        binding.twitterIcon.setOnClickListener(
                view -> {

                        // Only this target shows the description and comment fields, because
                        // shareToTarget passes true for it and launchShareIntent copies their text
                        // into the intent. The preview shrinks to 150 dp to make room for 45 dp of
                        // text and a 105 dp comment box.
                        shareTarget = "Twitter";
                        binding.textViewPartageRunInfo.setVisibility(View.VISIBLE);
                        binding.commentRelativeLayout.setVisibility(View.VISIBLE);
                        binding.twitterIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                        binding.facebookIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.instaIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.saveIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.photoSelected.getLayoutParams().width = (int) (150 * scale + 0.5f);
                        binding.photoSelected.getLayoutParams().height = (int) (150 * scale + 0.5f);
                        binding.pickerPhotoStroke.getLayoutParams().width = (int) (150 * scale + 0.5f);
                        binding.pickerPhotoStroke.getLayoutParams().height = (int) (150 * scale + 0.5f);
                        binding.textViewPartageRunInfo.getLayoutParams().height = (int) (45 * scale + 0.5f);
                        binding.commentRelativeLayout.getLayoutParams().height = (int) (105 * scale + 0.5f);
                        checkStoragePermission();
                }
        );

        binding.instaIcon.setOnClickListener(
                view -> {

                        shareTarget = "Instagram";
                        binding.textViewPartageRunInfo.setVisibility(View.INVISIBLE);
                        binding.commentRelativeLayout.setVisibility(View.INVISIBLE);
                        binding.instaIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                        binding.facebookIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.twitterIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.saveIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.photoSelected.getLayoutParams().width = (int) (320 * scale + 0.5f);
                        binding.photoSelected.getLayoutParams().height = (int) (320 * scale + 0.5f);
                        binding.pickerPhotoStroke.getLayoutParams().width = (int) (320 * scale + 0.5f);
                        binding.pickerPhotoStroke.getLayoutParams().height = (int) (320 * scale + 0.5f);
                        binding.textViewPartageRunInfo.getLayoutParams().height = 0;
                        binding.commentRelativeLayout.getLayoutParams().height = 0;
                        checkStoragePermission();
                }
        );

        binding.saveIcon.setOnClickListener(
                view -> {

                        // Save uses the same large layout as the other image-only targets, but
                        // shareToTarget only writes the image to the gallery for it.
                        shareTarget = "Save";
                        binding.textViewPartageRunInfo.setVisibility(View.INVISIBLE);
                        binding.commentRelativeLayout.setVisibility(View.INVISIBLE);
                        binding.saveIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                        binding.facebookIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.twitterIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.instaIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
                        binding.photoSelected.getLayoutParams().width = (int) (320 * scale + 0.5f);
                        binding.photoSelected.getLayoutParams().height = (int) (320 * scale + 0.5f);
                        binding.pickerPhotoStroke.getLayoutParams().width = (int) (320 * scale + 0.5f);
                        binding.pickerPhotoStroke.getLayoutParams().height = (int) (320 * scale + 0.5f);
                        binding.textViewPartageRunInfo.getLayoutParams().height = 0;
                        binding.commentRelativeLayout.getLayoutParams().height = 0;
                        checkStoragePermission();
                }
        );

        binding.backButton.setOnClickListener(view -> getActivity().onBackPressed());




        // Builds the shareable image from the picked photo and the run's details
        subscription.add(this.shareService.getUriSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {

                    // Null values are skipped; this handler pushes null back into the subject
                    // itself after finishing each image.
                    if (uri == null) {
                        return;
                    }

                    // currentRun is read again when the URI arrives, so it may be null here, and
                    // every run-dependent layer below checks for that.
                    Run run = this.runHolder.currentRun;

                    Bitmap backGroundImage = null;

                    // A decode failure is logged and leaves backGroundImage null, which ends the
                    // handler without changing the preview.
                    try {
                        backGroundImage = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
                    } catch (IOException e) {
                        ErrorLogger.log(e, "onCreateView");
                    }
                    if (backGroundImage == null) {
                        return;
                    }

                    // The photo is stretched, not cropped, to a 1080 by 1080 square, the fixed
                    // canvas that overlayBitmap draws into. Every coordinate below is a pixel on
                    // that square, and the gradient covers the bottom quarter, rows 810 to 1080.
                    backGroundImage = Bitmap.createScaledBitmap(backGroundImage, 1080, 1080, true);
                    //Gradient placed at the bottom of the photo
                    Bitmap gradientBitmap =  Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.gradient_share_run_photo), 1080, 270, true);
                    //Creating the bitmap that will display the photo
                    generatedImage = overlayBitmap(backGroundImage, gradientBitmap, 0, 810);


                    Bitmap imageToBeAdded1 = gradientBitmap;
                    //Adding the distance
                    if (run != null) {
                        imageToBeAdded1 = renderText(run.getDistance(), 70, Color.WHITE);
                    }
                    // Subtracting the width right-aligns the distance so it ends at x 930: a
                    // rendering 200 px wide starts at x 730. The unit then starts at x 950,
                    // leaving a 20 px gap.
                    generatedImage = overlayBitmap(generatedImage, imageToBeAdded1, (float) 930 - imageToBeAdded1.getWidth(), 740);

                    Bitmap imageToBeAdded2;
                    //Adding the unit
                    if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())){
                        imageToBeAdded2 = renderText("MI", 50, Color.WHITE);
                    }else {
                        imageToBeAdded2 = renderText("KM", 50, Color.WHITE);
                    }
                    generatedImage = overlayBitmap(generatedImage, imageToBeAdded2,950, 758);

                    //Adding the points
                    if (run != null) {
                        imageToBeAdded2 = renderText(run.getPoints(), 120, Color.WHITE);
                    }
                    // The points also end near x 932. At 120 px they are the largest text, and
                    // their label starts at x 953, just to their right.
                    generatedImage = overlayBitmap(generatedImage, imageToBeAdded2, (float) 932 - imageToBeAdded2.getWidth(), 810);

                    //Adding the label of the points
                    imageToBeAdded1 = renderText(getString(R.string.home_points_label), 60, Color.WHITE);
                    generatedImage = overlayBitmap(generatedImage, imageToBeAdded1, 953, 855);

                    //Adding the type of activity that was done
                    if (run != null) {
                        // Only "running" and "cycling" get a localized label; any other activity
                        // type renders an empty string.
                        switch (run.activity_type) {
                            case "running":
                                imageToBeAdded1 = renderText(getString(R.string.statistics_runs_activity_running), 55, Color.WHITE);
                                break;
                            case "cycling":
                                imageToBeAdded1 = renderText(getString(R.string.statistics_runs_activity_cycling), 55, Color.WHITE);
                                break;
                            default:
                                imageToBeAdded1 = renderText("", 55, Color.WHITE);
                                break;
                        }
                    }

                    // Left column at x 50: activity type at y 740, then the fixed word at y 900
                    // and the app name at y 950.
                    generatedImage = overlayBitmap(generatedImage, imageToBeAdded1, 50, 740);

                    imageToBeAdded1 = renderText("Challenge", 50, Color.WHITE);
                    generatedImage = overlayBitmap(generatedImage, imageToBeAdded1, 50, 900);

                    //Adding the app's name
                    imageToBeAdded1 = renderText(getString(R.string.app_name), 50, Color.WHITE);
                    generatedImage = overlayBitmap(generatedImage, imageToBeAdded1, 50, 950);

                    //Adding the squad's name
                    if (squadName != null) {
                        imageToBeAdded1 = renderText(squadName, 50, Color.WHITE);
                        // The squad name is right-aligned to end at x 997: a rendering 300 px wide
                        // starts at x 697.
                        generatedImage = overlayBitmap(generatedImage, imageToBeAdded1, (float) 997 - imageToBeAdded1.getWidth() , 940);
                    }



                    // Shows the finished image and reveals the target icons even when the first
                    // radio button is selected; useGeneratedImage is not changed here.
                    binding.photoSelected.setVisibility(View.VISIBLE);
                    binding.photoSelected.setImageURI(null);
                    binding.photoSelected.setImageBitmap(generatedImage);
                    setLogoVisibility(true);
                    // Resets the subject to null so the same URI is not processed again; that null
                    // reaches this handler and is dropped by the check at its top.
                    shareService.getUriSubject().onNext(null);

                }, error -> {

                    // Errors from the stream are only logged.
                    ErrorLogger.log(error, "onCreateView");
                }));

        //Finally returning the view for display
        return binding.getRoot();
    }

    /**
     * Handles only request code 2, the one sent by checkStoragePermission, and checks only the
     * first grant result; a denial does nothing, so the selected target is not shared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareToTarget();
        }
    }

    @Override
    public void onDestroy(){
        // Ends the picker subscription so that no further emissions reach this fragment's binding.
        if (subscription != null)
            subscription.unsubscribe();

        super.onDestroy();
    }

    /**
     * Requests the external storage permission if it is missing, otherwise shares right away
     */
    private void checkStoragePermission(){
        // When the permission is already granted, or no context or activity is attached, sharing
        // runs right away. Otherwise it resumes in onRequestPermissionsResult after the user
        // answers.
        if (getContext() != null && getActivity() != null
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            shareToTarget();
        }
    }

    /**
     * method that creates an overlay of the 2 bitmaps
     * @param bmp1 base image
     * @param bmp2 overlay image
     * @param x overlay image's x position
     * @param y overlay image's y position
     * @return combined overlay image
     */
    public Bitmap overlayBitmap(Bitmap bmp1, Bitmap bmp2, float x, float y){
        // The result is always a new 1080 by 1080 ARGB_8888 bitmap, whatever the input sizes. bmp1
        // is drawn at the origin, and any part of bmp2 beyond the square is clipped. Each call
        // allocates a fresh bitmap, so the compose chain creates one bitmap per layer.
        Bitmap bmOverlay = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, 0, 0, null);
        canvas.drawBitmap(bmp2, x, y, null);
        return bmOverlay;
    }


    /**
     * method for rendering text on a bitmap canvas
     * @param text text to be rendered
     * @param textSize size of the text
     * @param color color of the text chosen
     * @return bitmap of the text
     */
    public Bitmap renderText(String text, float textSize, int color) {
        Paint paint = new Paint();

        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Drawing at y = -ascent puts the tops of the glyphs at row 0. For example, ascent -50 and
        // descent 15 give a baseline of 50 and a height of 65.5, truncated to 65.
        float baseline = -paint.ascent(); // ascent() is negative
        // The bitmap is exactly as wide as the rounded text advance, which lets callers
        // right-align text by subtracting getWidth().
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);

        return image;
    }

    /**
     * Launch the share intent depending on what is selected
     */
    public void shareToTarget() {
        // The three app targets pass a fixed package name, and only the second passes true to add
        // text. Any other value of shareTarget does nothing.
        switch (shareTarget) {
            case "Facebook":
                launchShareIntent("com.facebook.katana", false);
                break;
            case "Twitter":
                launchShareIntent("com.twitter.android", true);
                break;
            case "Instagram":
                launchShareIntent("com.instagram.android", false);
                break;
            case "Save":
                Uri savedUri;
                // Save stores the image chosen by useGeneratedImage. The toast appears only when
                // saveBitmap returns a URI, so a missing permission or a null bitmap ends without
                // any message.
                if(useGeneratedImage)
                    savedUri = saveBitmap(getContext(), generatedImage);
                else
                    savedUri = saveBitmap(getContext(), photo);

                if (savedUri != null)
                    Toast.makeText(getContext(), getString(R.string.statistics_share_save_success),
                            Toast.LENGTH_SHORT).show();

                break;
        }
    }


    /**
     *
     * @param packageName package of the app to share to
     * @param isTwitter whether the run description and the comment are added as text
     */
    private void launchShareIntent(String packageName, boolean isTwitter) {

        // The image is first written to the media store to get a URI that the receiving app can
        // read.
        if(useGeneratedImage)
            imageUri = saveBitmap(getContext(), generatedImage);
        else
            imageUri = saveBitmap(getContext(), photo);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The text is the description followed by the user's comment on a new line.
        if (isTwitter) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, binding.textViewPartageRunInfo.getText()
                    + "\n" + binding.commentEditText.getText().toString());
        }
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/jpeg");
        // Setting the package sends the intent straight to that app, with no chooser.
        shareIntent.setPackage(packageName);

        // resolveActivity returns null when no installed activity in that package handles the
        // intent; the toast then names shareTarget.
        if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            String message = String.format(getString(R.string.statistics_share_appnotinstalled),  shareTarget);
            Toast.makeText(getContext(), message,
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     *
     * @param context needed to get access from the content resolver
     * @param bmp bitmap to save
     * @return uri of the saved bitmap, or null if it could not be saved
     */
    public Uri saveBitmap(Context context, Bitmap bmp) {
        Uri uri = null;
        // Returns null for a null bitmap or a missing write permission. Otherwise it parses the
        // URI string returned by insertImage for an image titled "Squad.".
        if(bmp == null)
            return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return uri;

        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "Squad.", null);

        // insertImage returns null on failure, so uri stays null in that case and for an empty
        // string.
        if (path != null && !TextUtils.isEmpty(path)) {
            uri = Uri.parse(path);
        }
        return uri;
    }

    /**
     * Hide/show the icons container
     * @param visible decides whether it is visible or not
     */
    private void setLogoVisibility(boolean visible){
        // INVISIBLE rather than GONE keeps the container's space, so the layout does not shift
        // when the icons appear.
        if (visible){
            binding.iconsContainer.setVisibility(View.VISIBLE);
        }else {
            binding.iconsContainer.setVisibility(View.INVISIBLE);
        }
    }
}
