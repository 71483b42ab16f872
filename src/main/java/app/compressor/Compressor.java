package app.compressor;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.LayoutUtil;

public class Compressor
{
    /**
     * These are the defaults: scale to fit within 612 x 816, keeping aspect ratio, then write JPEG
     * at quality 80.
     */
    public float maxWidth = 612.0f;
    public float maxHeight = 816.0f;
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public int quality = 80;
    public String destination;
    public Context context;

    public Compressor(Context context, CompressTask compressTask) {
        this.context = context;
        this.destination = LayoutUtil.appendToString(new StringBuilder().append(context.getCacheDir().getPath()), File.separator, "Compressor");
    }

    /**
     * Writes a scaled copy of the image into the destination directory.
     *
     * @param image the actual image file
     * @return the written file
     */
    public File compressToFile(File image)
    {
        Uri uri = Uri.fromFile(image);
        // The output extension follows the format name, so JPEG gives "jpeg" and photo.png is
        // written as photo.jpeg.
        String extension = format.name().toLowerCase();
        File directory = new File(destination);
        // Creates the destination directory on first use, together with any missing parents.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        StringBuilder builder = new StringBuilder();
        builder.append(directory.getAbsolutePath());
        builder.append(File.separator);

        // name of the source file, taken from the content provider if possible
        String fileName = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        // Falls back to the last path segment, e.g. /sdcard/DCIM/a.b.png gives a.b.png.
        if (fileName == null) {
            fileName = uri.getPath();
            int cut = fileName.lastIndexOf(File.separator);
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }

        // split off the original extension
        int dot = fileName.lastIndexOf(".");
        String[] nameAndExtension;
        // Only the last dot splits the name, so "a.b.png" keeps "a.b". A name with no dot is kept
        // whole.
        if (dot != -1) {
            nameAndExtension = new String[]{fileName.substring(0, dot), fileName.substring(dot)};
        } else {
            nameAndExtension = new String[]{fileName, ""};
        }
        // For example, "a.b" becomes <destination>/a.b.jpeg. An earlier output with the same
        // source name is overwritten.
        String filePath = builder.append(nameAndExtension[0]).append(".").append(extension).toString();

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            // The bitmap is decoded, scaled and rotated first, then compressed straight into the
            // open file. A source that is no image leaves the file empty.
            Bitmap scaled = ImageScaler.decodeSampledBitmap(context, uri, maxWidth, maxHeight, config);
            if (scaled != null) {
                scaled.compress(format, quality, outputStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // closing failures are ignored
                }
            }
        }
        // A File for the path is returned even when opening the stream failed, so the file may not
        // exist, or be empty when the source is no image.
        return new File(filePath);
    }
}
