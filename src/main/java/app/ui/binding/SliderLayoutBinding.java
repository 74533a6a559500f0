/*
 * Wraps a linear layout and the rounds slider it contains as a view binding, with the layout
 * returned as the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.slider.Slider;


public final class SliderLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Slider roundsSlider;

  public SliderLayoutBinding(@NonNull LinearLayout rootView, @NonNull Slider roundsSlider) {
    this.rootView = rootView;
    this.roundsSlider = roundsSlider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
