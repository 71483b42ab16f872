/*
 * Resets the wizard's static state on every create, fetches the option lists with
 * AdvertSettingsRequest, and stores picked photos in five slots through onActivityResult. The
 * state is static: advertId, pickerData, imagePaths, imageBitmaps, viewPager and AdvertFormPage's
 * slot fields. A new instance therefore shares, and resets, the values of any earlier one. A photo
 * pick relies on AdvertFormPage having set targetSlot and targetView before the camera or gallery
 * starts.
 */
package ir.torlario.bazarkhodro.AddAdvert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import addadvert.listeners.AdvertFormPage;
import addadvert.listeners.AdvertSettingsRequest;
import addadvert.listeners.OptionsErrorCallback;
import addadvert.listeners.OptionsLoadCallback;
import app.compressor.Compressor;
import app.network.RequestQueueHolder;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Native add/edit advert wizard. It loads the option lists with GETSETTINGADVERT (and, for an
 * advert id passed as "aid", that advert's values), then shows the three pages: photos with advert
 * type and city, car details, and title with description.
 */
public class Activity_addAdvert extends AppCompatActivity {

    /** Request codes of the camera and gallery picks started from the photo source sheet. */
    public static final int REQUEST_CAMERA = 2;
    /**
     * onActivityResult acts only on these two codes and ignores any other.
     */
    public static final int REQUEST_GALLERY = 3;

    public Context context = this;
    public AppUtils networkUtil = new AppUtils();

    /** 0 for a new advert, otherwise the id of the advert being edited. */
    public static int advertId = 0;
    /**
     * Replaced with a fresh instance in onCreate, so no choice from an earlier run carries into a
     * new wizard.
     */
    public static PickerData pickerData = new PickerData();
    /**
     * One entry per photo slot, indexed by slot number: the compressed file path, or null while
     * the slot is empty.
     */
    public static String[] imagePaths = new String[5];
    /**
     * The decoded bitmap for each filled slot, parallel to imagePaths.
     */
    public static Bitmap[] imageBitmaps = new Bitmap[5];
    public static ViewPager viewPager;

    /**
     * The wizard's choices, one field per value. The starting values mean "not chosen" where the
     * checks test for them: type 9, city 0, group 2000, and 1000 for brand, car type, model,
     * body and fuel.
     */
    public static class PickerData {
        public int typeId = 9;
        public String typeName = "";
        public int cityId = 0;
        public String cityName = "";
        public int groupId = 2000;
        public int brandId = 1000;
        public int carTypeId = 1000;
        public int modelId = 1000;
        public int badaneId = 1000;
        public int gasId = 1000;
        /**
         * kilometer and price are long, so values above the int range still fit.
         */
        public long kilometer = 0;
        public int bimeh = 0;
        public int colorExtId = 0;
        public int colorIntId = 0;
        public int shasyId = 0;
        public int pelakId = 0;
        public int gearId = 0;
        public int priceTypeId = 0;
        public long price = 0;
        public String title = "";
        public String description = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_advert);
        advertId = getIntent().getIntExtra("aid", 0);
        pickerData = new PickerData();
        imagePaths = new String[5];
        imageBitmaps = new Bitmap[5];
        // The slot flags and photoCount restart together; photoCount must equal the number of
        // flags set to 1.
        AdvertFormPage.slotFlags = new int[]{0, 0, 0, 0, 0};
        AdvertFormPage.photoCount = 0;
        // Each menuItems entry is blanked; onActivityResult later stores slot i's file name at
        // index i.
        for (int i = 0; i < AppState.menuItems.length; i++) {
            AppState.menuItems[i] = "";
        }
        // OptionsLoadCallback only appends, so every list it fills starts empty here.
        AppState.carGroups.clear();
        AppState.bodyTypes.clear();
        AppState.fuelTypes.clear();
        AppState.years.clear();
        AppState.exteriorColors.clear();
        AppState.interiorColors.clear();
        AppState.cityList.clear();
        AppState.bodyConditions.clear();
        AppState.plateTypes.clear();
        AppState.gearTypes.clear();
        AppState.insuranceMonths.clear();
        AppState.advertTypes.clear();
        AppState.brands.clear();
        AppState.carTypes.clear();

        // When offline, the lists stay empty and only a toast is shown; nothing retries the load.
        if (networkUtil.isNetworkAvailable(context)) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("کمی صبر کنید...");
            progressDialog.show();
            AdvertSettingsRequest request = new AdvertSettingsRequest(this, Request.Method.POST, "https://server.example/api/getdata.php",
                    new OptionsLoadCallback(this, progressDialog), new OptionsErrorCallback(this, progressDialog));
            // Volley retry policy: a 10 s timeout and one retry whose timeout grows to 20 s.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            RequestQueueHolder.getInstance(context).add(request);
        } else {
            networkUtil.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }

    /**
     * Takes the photo picked for the slot chosen in AdvertFormPage: the camera's picture or the
     * gallery's file is copied to the cache, compressed, shown in the slot and named for the
     * submit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for any other request code, a cancelled pick, or missing data, leaving the
        // slot untouched. A camera result also needs data, because its picture arrives in the
        // "data" extra.
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The millisecond timestamp gives each pick its own cache file, so a new pick does not
        // overwrite the file an earlier slot points to.
        File picked = new File(getCacheDir(), "advert_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(picked);
            try {
                // For the camera, the Bitmap from the "data" extra is written as JPEG at quality
                // 100. For the gallery, the content stream is copied unchanged in 8 KB chunks.
                if (requestCode == REQUEST_CAMERA) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, and each write uses only the n
                    // bytes actually read.
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                }
            } finally {
                // Closed in finally, so the file handle is released even if writing throws.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            networkUtil.showToast(context, "خطا در دریافت تصویر", AppState.activeStateOn);
            // After a read or write failure the slot keeps whatever photo it had before.
            return;
        }
        // The bitmap shown and the path stored both come from this compressed file, not from the
        // uncompressed copy.
        File compressed = new Compressor(context, null).compressToFile(picked);
        Bitmap bitmap = BitmapFactory.decodeFile(compressed.getPath());
        if (bitmap == null) { // the picked file is no image
            networkUtil.showToast(context, "خطا در دریافت تصویر", AppState.activeStateOn);
            return;
        }
        // The index must be 0 to 4 to fit the five-entry arrays and flags.
        int slot = AdvertFormPage.targetSlot;
        AdvertFormPage.targetView.setImageBitmap(bitmap);
        imageBitmaps[slot] = bitmap;
        imagePaths[slot] = compressed.getPath();
        // Only a slot's first photo raises photoCount; replacing a photo leaves it unchanged.
        // Example: filling slot 2, then slot 2 again, then slot 0 gives counts of 1, 1 and 2.
        if (AdvertFormPage.slotFlags[slot] == 0) {
            AdvertFormPage.slotFlags[slot] = 1;
            AdvertFormPage.photoCount++;
        }
        // Stores only the compressed file's name for this slot; the full path is kept separately
        // in imagePaths.
        AppState.menuItems[slot] = compressed.getName();
    }
}
