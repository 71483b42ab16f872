package addadvert.listeners;

import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;

import java.util.Hashtable;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Builds the full submit body: picker fields, image list, description, user id and whether the
 * advert is new or an update.
 */
public class SubmitAdvertRequest extends StringRequest {
    
    public final DetailsTabController owner;
    public final String images;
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
        final Hashtable<String, String> params = d.c.a.a.a_2.w("type", "SENTADDADVERT");

        // advert fields joined with the ☻ separator
        StringBuilder question = new StringBuilder();
        // Field order is fixed: dataPart1 through dataPart17 in sequence with ☻ between them.
        // Dropping or reordering one shifts every later field, and a null part becomes the text
        // "null".
        question.append(Activity_addAdvert.pickerData.dataPart1);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart2);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart3);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart4);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart5);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart6);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart7);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart8);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart9);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart10);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart11);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart12);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart13);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart14);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart15);
        question.append("☻");
        question.append(Activity_addAdvert.pickerData.dataPart16);
        question.append("☻");
        d.c.a.a.a_2.A(question, Activity_addAdvert.pickerData.dataPart17, "☻", params, "data");

        // Built from AppState.menuItems in ContinueConfirmListener. It is empty when every slot
        // was null or empty.
        params.put("images", this.images);

        StringBuilder builder = d.c.a.a.a_2.v(params, "desc", this.desc);
        params.put("uid", d.c.a.a.a_2.c(this.owner.messageHelper, this.owner.context, builder, ""));

        // advertId 0 saves a new advert with typesave NEW; any other id takes the update branch.
        if (Activity_addAdvert.advertId == 0) {
            params.put("typesave", "NEW");
        } else {
            d.c.a.a.a_2.A(d.c.a.a.a_2.v(params, "typesave", "UPDATE"), Activity_addAdvert.advertId, "", params, "aid");
        }
        return params;
    }
       
}
