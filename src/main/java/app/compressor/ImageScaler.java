package app.compressor;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/***A class to handle image processing**/
public class ImageScaler
{
    /**
     * method to decode a new bitmap from the file, calculating the image size.
     */
   public static Bitmap decodeSampledBitmap(Context ctx, Uri imageUri, float maxWidth, float maxHeight, Bitmap.Config bitmapConfig) {

        // Uses the provider's _data column when the resolver returns a cursor, otherwise the URI's
        // own path.
        final String imagePath = getRealPathFromURI(ctx, imageUri);

        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        Bitmap scaledBitmap = BitmapFactory.decodeFile(imagePath, options);

        if (scaledBitmap == null) {
            InputStream is = null;
            try {
                is = new FileInputStream(imagePath);
                BitmapFactory.decodeStream(is, null, options);
                if (is != null) {
                    is.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        // outWidth and outHeight are -1 when the bounds decode failed, so the size is taken from a
        // full decode instead. When that fails too the file is no image and null is returned.
        if (actualWidth < 0 || actualHeight < 0)
        {
            Bitmap decoded = BitmapFactory.decodeFile(imagePath);
            if (decoded == null)
                return null;
            actualWidth = decoded.getWidth();
            actualHeight = decoded.getHeight();
        }

        // Example: 4000 x 3000 gives imgRatio 1.33 against maxRatio 0.75, so width becomes 612 and
        // height 3000 * 612 / 4000 = 459. Images already inside the bounds keep their size.
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

        //width and height values are set maintaining aspect ratio of the image
        if (actualHeight > maxHeight || actualWidth > maxWidth)
        {
            // An image taller than the bounds' ratio is pinned to maxHeight and its width is
            // scaled; a wider one is pinned to maxWidth.
            if (imgRatio < maxRatio)
            {
                //adjust width according to maxHeight
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            }
            else if (imgRatio > maxRatio)
            {
                //adjust height according to maxWidth
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            }
            else
            {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

// Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        //inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

        //this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Supplies a 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 1024];

        // load the bitmap from its path
        Bitmap bmp = null;

        try
        {
            // This decode applies inSampleSize, and the decoder may round it down to a power of
            // two. After it, outWidth and outHeight hold the sampled size.
            scaledBitmap = BitmapFactory.decodeFile(imagePath, options);

            if (scaledBitmap == null)
            {
                InputStream is = null;
                try
                {
                    is = new FileInputStream(imagePath);
                    scaledBitmap = BitmapFactory.decodeStream(is, null, options);
                    if (is != null)
                    {
                        is.close();
                    }
                } catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (OutOfMemoryError exception)
        {
            exception.printStackTrace();

        }
        try
        {
            bmp = Bitmap.createBitmap(actualWidth, actualHeight, bitmapConfig);
        }
        catch (OutOfMemoryError exception)
        {
            exception.printStackTrace();
        }

        // The ratios are measured against the sampled bitmap. Example: 4000 wide with inSampleSize
        // 7 decodes at 1000, so ratioX = 612 / 1000 = 0.612.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, 0, 0);

        Canvas canvas = new Canvas(bmp);
        canvas.setMatrix(scaleMatrix);

        // The filter flag smooths the downscale onto the target canvas.
        canvas.drawBitmap(scaledBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

//check the rotation of the image and display it properly
        ExifInterface exif;
        try
        {
            exif = new ExifInterface(imagePath);

            // A missing orientation tag reads as 0, which leaves the image unrotated.
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();

            // EXIF values 6, 3 and 8 map to 90, 180 and 270 degrees. Any other value leaves the
            // matrix as identity.
            if (orientation == 6)
                {
                    matrix.postRotate(90);
                } else if (orientation == 3)
                {
                    matrix.postRotate(180);
                } else if (orientation == 8)
                {
                    matrix.postRotate(270);
                }

            // Rotation runs after scaling, so a 90 or 270 turn swaps the sides, e.g. 612 x 459
            // becomes 459 x 612.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

        } catch (IOException e)
        {
            e.printStackTrace();
        }

        scaledBitmap = bmp;

        return scaledBitmap;
    }

    /**
     * method for the calculation of the sample size.
     * @param options bounds of the decoded image
     * @param reqWidth required width
     * @param reqHeight required height
     * @return calculated inSamples size
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Takes the smaller of the two rounded ratios. Example: 4000 x 3000 to 612 x 459 gives
        // round(6.54) = 7 for both.
        if (height > reqHeight || width > reqWidth) {

            // the smaller of the height and width ratios
            int heightRatio = Math.round((float) height / reqHeight);
            int widthRatio = Math.round((float) width / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        final float totalPixels = width * height;

        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Raises the sample until the pixel count is at most twice the requested count. For
        // 12,000,000 / 49 = 244,898 against a cap of 561,816, 7 already fits.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }
    /**
     * Expects a cursor positioned on a row that has a _data column.
     */
    private static String getRealPathFromURI(Context ctx, Uri contentUri) {
        Cursor cursor = ctx.getContentResolver().query(contentUri, null, null, null, null);

        String path;
        if (cursor == null)
        {
            path = contentUri.getPath();
        }
        else
        {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex("_data");
            path = cursor.getString(idx);
            cursor.close();
        }
        return path;
    }
}
