// Stand-in for the renamed uCrop copy com.media.picture.ucrop.UCrop: builds the crop request that UCropActivity carries out.
package com.media.picture.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

public class UCrop {

    static final String EXTRA_INPUT_URI = "com.media.picture.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.media.picture.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.media.picture.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.media.picture.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.media.picture.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.media.picture.ucrop.MaxSizeY";
    static final String EXTRA_COMPRESSION_FORMAT = "com.media.picture.ucrop.CompressionFormat";
    static final String EXTRA_COMPRESSION_QUALITY = "com.media.picture.ucrop.CompressionQuality";

    private final Intent cropIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_INPUT_URI, source);
        cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * In the library the user adjusts the crop at this ratio on screen; here UCropActivity just
     * takes the centred area.
     */
    public UCrop withAspectRatio(float x, float y) {
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
        cropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_SIZE_X, width);
        cropIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropIntent.putExtra(EXTRA_COMPRESSION_FORMAT, options.compressFormat.name());
        cropIntent.putExtra(EXTRA_COMPRESSION_QUALITY, options.compressQuality);
        return this;
    }

    public Intent getIntent(Context context) {
        cropIntent.setClass(context, UCropActivity.class);
        return cropIntent;
    }

    public void start(Context context, ActivityResultLauncher<Intent> launcher) {
        launcher.launch(getIntent(context));
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Look of the crop screen; only the output format and quality affect this stand-in's result. */
    public static class Options {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        int compressQuality = 90;

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            compressFormat = format;
        }

        public void setCompressionQuality(int quality) {
            compressQuality = quality;
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setNavigationBarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setRootViewBackgroundColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void setCropFrameColor(int color) {
        }
    }
}
