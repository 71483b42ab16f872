package ir.torlario.bazarkhodro;

import android.content.Context;
import android.os.Bundle;

import c.b.a.j_2;

import com.smarteist.autoimageslider.SliderView;

import d.m.a.c_2;

import app.model.AdvertInfo;
import app.util.FullscreenSliderAdapter;

public class Activity_fullscreenimage extends j_2 {
  public Context context = this;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fullscreenimage);
    String showimage=getIntent().getStringExtra("showimage");
    String[]imagesarray=showimage.split("\u263b");
    SliderView sliderView = findViewById(R.id.imageSlider);
    FullscreenSliderAdapter sliderAdapter = new FullscreenSliderAdapter(context);

    for (int i=0;i<imagesarray.length;i++){
      AdvertInfo slideInfo=new AdvertInfo();
      // Each name is appended to the images URL and stored in the model field.
      slideInfo.model=new StringBuilder().append("https://app-server.example/api/images/").append(imagesarray[i]).toString();
      slideInfo.title="";
      slideInfo.mileage=0;
      sliderAdapter.items.add(slideInfo);
      sliderAdapter.j();
    }

    sliderView.setSliderAdapter(sliderAdapter);
    sliderView.setIndicatorAnimation(d.m.a.a.d.d.e_2.WORM);
    sliderView.setSliderTransformAnimation(c_2.SIMPLETRANSFORMATION);
  }
}
