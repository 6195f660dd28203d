/*
 * Declares one method that turns an Android Context into a Bitmap.
 */
package com.solrirex.SmartImageView;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {
    public Bitmap getBitmap(Context context);
}
