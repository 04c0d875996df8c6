// Stand-in for the ImagePicker library: starts ImagePickerActivity for a result with REQUEST_CODE.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static final int REQUEST_CODE = 2404;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private int maxKb;
        private int maxWidth;
        private int maxHeight;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder compress(int maxKb) {
            this.maxKb = maxKb;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        /**
         * Goes straight to the system gallery in this stub, unlike ImagePicker, which first lets
         * the user choose camera or gallery.
         */
        public void start() {
            Intent intent = new Intent(activity, ImagePickerActivity.class)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_KB, maxKb)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
