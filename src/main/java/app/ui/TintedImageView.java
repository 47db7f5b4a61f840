/*
 * Image view that tints its drawable with the theme's accent color in SRC_IN mode, so the drawable
 * keeps its shape but takes on the accent color.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintedImageView
  extends ImageView
{
  private void applyTint(Context context)
  {
    setColorFilter(ThemeUtils.getAccentColor(getResources(), context.getTheme()), PorterDuff.Mode.SRC_IN);
  }
  
  public TintedImageView(Context context)
  {
    super(context);
    applyTint(context);
  }
  
  public TintedImageView(Context context, AttributeSet attrs)
  {
    // Passes 0 as the default style attribute, so the tint is applied in the three-argument
    // constructor.
    this(context, attrs, 0);
  }
  
  public TintedImageView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    applyTint(context);
  }
}
