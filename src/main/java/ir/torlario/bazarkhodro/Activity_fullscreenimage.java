/*
 * Shows a full-screen slider over the images named in the "showimage" extra. The extra is split on
 * one separator character, and each part becomes an AdvertInfo whose model holds the full image
 * address. The adapter then feeds the slider, which uses worm indicator and simple transform
 * animations.
 */
package ir.torlario.bazarkhodro;

import android.content.Context;
import android.os.Bundle;


import com.smarteist.autoimageslider.SliderView;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;

import app.model.AdvertInfo;
import app.util.FullscreenSliderAdapter;
import androidx.appcompat.app.AppCompatActivity;

public class Activity_fullscreenimage extends AppCompatActivity {
  public Context context = this;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fullscreenimage);
    // The extra must be present, since calling split on a null string throws NullPointerException.
    // An empty extra still yields one element, and so one slide holding only the base path.
    String showimage=getIntent().getStringExtra("showimage");
    String[]imagesarray=showimage.split("\u263b");
    SliderView sliderView = findViewById(R.id.imageSlider);
    FullscreenSliderAdapter sliderAdapter = new FullscreenSliderAdapter(context);

    for (int i=0;i<imagesarray.length;i++){
      AdvertInfo slideInfo=new AdvertInfo();
      // Example: two names joined by the separator produce two slides, each with the base path
      // followed by its name.
      slideInfo.model=new StringBuilder().append("https://app-server.example/api/images/").append(imagesarray[i]).toString();
      slideInfo.title="";
      slideInfo.mileage=0;
      sliderAdapter.items.add(slideInfo);
      sliderAdapter.notifyDataSetChanged();
    }

    sliderView.setSliderAdapter(sliderAdapter);
    sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
    sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
  }
}
