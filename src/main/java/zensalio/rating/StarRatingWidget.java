/*
 * Host that turns string properties into star-rating settings and applies them to a
 * StarRatingView. dispatchEvent only parses and stores values. refresh pushes all of them to the
 * view in one configure call, so changes show only after refresh.
 */
package zensalio.rating;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import zensalio.layout2.ViewHost;
import zensalio.util2.GradientUtils;
import zensalio.util2.ValueParser;

public class StarRatingWidget extends ViewHost {


  private int highColor = DEFAULT_HIGH_COLOR;
  private int lowColor = DEFAULT_LOW_COLOR;
  private float score = 4;
  private float gap;
  private float starSize = 20;


  public StarRatingWidget(Context context) {
    super(context);
  }

  public StarRatingView createView() {
    StarRatingView view = new StarRatingView(context);
    // Registering this host as the view's Painter routes the view's lifecycle and layout callbacks
    // back here.
    view.setListener(this);
    return view;
  }

  @Override
  public void dispatchEvent(String property, String value) {
    super.dispatchEvent(property,value);
    // Both capitalisations of the colour keys are accepted. Each parser's second argument matches
    // the field's starting value, except the highlight colour, which uses parseColorOrBlack.
    switch(property) {
      case "lowLightColor":
      case "lowlightColor":
        lowColor = GradientUtils.parseColor(value,DEFAULT_LOW_COLOR);
        break;
      case "highLightColor":
      case "highlightColor":
        highColor =  GradientUtils.parseColorOrBlack(value);
        break;
      case "gap":
        gap = ValueParser.parseFloat(value,0.0F);
        break;
      case "size":
        starSize = ValueParser.parseFloat(value,20.0F);
        break;
      case "score":
        score = ValueParser.parseFloat(value,4.0F);
        break;

    }
  }

  /**
   * The view made at construction, the one refresh configures.
   */
  @Override
   public View getView() {
    return view;
  }

  @Override
  public void refresh() {
    super.refresh();
    // A custom gap is used only when isCustomized() is true, otherwise the gap is fixed at 5. The
    // float gap is truncated, so 2.7 becomes 2.
    if(isCustomized()) {
      ((StarRatingView)view).configure(score,highColor,lowColor, starSize,(int)gap);
    }else {
      ((StarRatingView)view).configure(score,highColor,lowColor, starSize, 5);
    }
  }

  private final static int DEFAULT_HIGH_COLOR = Color.parseColor("#FFC642");
  private final static int DEFAULT_LOW_COLOR = Color.parseColor("#e3e3e4");
}
