/*
 * Builds the POST body that saves an advert. All advert fields are read from the static
 * Activity_addAdvert.pickerData when Volley calls getParams, not when the request is created, so
 * changes made before sending are included. The body carries the joined fields, the image list,
 * the title-and-description text and a user id. It also says whether this is a new save or an
 * update of the current advertId.
 */
package addadvert.listeners;

import app.util.LayoutUtil;
import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;

import java.util.Hashtable;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class SubmitAdvertRequest extends StringRequest {
    
    public final DetailsTabController owner;
    /**
     * This is the separator-joined image string built by ContinueConfirmListener, and it is empty
     * when no image was chosen.
     */
    public final String images;
    /**
     * This holds the title and description joined by DetailsTabController.
     */
    public final String desc;
    
    public SubmitAdvertRequest(
            final DetailsTabController owner,
            final int method,
            final String url,
            final Response.Listener listener,
            final Response.ErrorListener errorListener,
            final String images,
            final String desc) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.images = images;
        this.desc = desc;
    }
    
    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        final Hashtable<String, String> params = LayoutUtil.params("type", "SENTADDADVERT");

        // advert fields joined with the ☻ separator
        StringBuilder question = new StringBuilder();
        // Field order is fixed: the advert's type, city, group, brand, car type, model and price,
        // then its body, kilometres, fuel, insurance months, exterior and interior colour, chassis,
        // plate and gear, then the price type, with ☻ between them. Dropping or reordering one
        // shifts every later field.
        question.append(Activity_addAdvert.pickerData.typeId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.cityId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.groupId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.brandId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.carTypeId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.modelId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.price);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.badaneId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.kilometer);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.gasId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.bimeh);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.colorExtId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.colorIntId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.shasyId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.pelakId);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.gearId);
        question.append("☻");
        // The price type comes from TypeSwitchListener, which stores the chosen tab position, for
        // example 0 for the first tab.
        LayoutUtil.putJoined(question, Activity_addAdvert.pickerData.priceTypeId, "☻", params, "data");

        // Hashtable rejects null values, so images must be non-null, and ContinueConfirmListener
        // starts it from "".
        params.put("images", this.images);

        // The builder returned for the description is what buildUserId receives next.
        StringBuilder builder = LayoutUtil.putParam(params, "desc", this.desc);
        params.put("uid", LayoutUtil.buildUserId(this.owner.messageHelper, this.owner.context, builder, ""));

        // An advertId of 0 marks a new advert. An id of 42 instead sends typesave UPDATE with 42
        // under "aid".
        if (Activity_addAdvert.advertId == 0) {
            params.put("typesave", "NEW");
        } else {
            LayoutUtil.putJoined(LayoutUtil.putParam(params, "typesave", "UPDATE"), Activity_addAdvert.advertId, "", params, "aid");
        }
        return params;
    }
       
}
